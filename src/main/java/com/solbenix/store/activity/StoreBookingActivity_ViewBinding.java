/*
 * Connects StoreBookingActivity's tab view and pager fields to their views by id, using the
 * window's decor view as the root in the one-argument constructor. unbind nulls both fields and
 * throws IllegalStateException if the bindings were already cleared.
 */
package com.solbenix.store.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbenix.baselibs.widget.CustomViewPager;
import com.solbenix.store.R;
import com.solbenix.store.view.TabLayoutFourView;

public class StoreBookingActivity_ViewBinding implements Unbinder {
  private StoreBookingActivity target;

  @UiThread
  public StoreBookingActivity_ViewBinding(StoreBookingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreBookingActivity_ViewBinding(StoreBookingActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.tlfView = Utils.findRequiredViewAsType(source, R.id.tlfView, "field 'tlfView'", TabLayoutFourView.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreBookingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlfView = null;
    target.vpContent = null;
  }
}
