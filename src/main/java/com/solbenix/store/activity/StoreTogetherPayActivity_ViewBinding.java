/*
 * Binds the pager, tab bar and header bar of StoreTogetherPayActivity from its layout and clears
 * them on unbind. No click handlers are bound here, so unbind only nulls fields, and a second call
 * throws.
 */
package com.solbenix.store.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbenix.baselibs.widget.HeaderBarView;
import com.solbenix.store.R;
import com.solbenix.store.view.TabLayoutTwoView;

public class StoreTogetherPayActivity_ViewBinding implements Unbinder {
  private StoreTogetherPayActivity target;

  @UiThread
  public StoreTogetherPayActivity_ViewBinding(StoreTogetherPayActivity target) {
    // Lookup starts at the decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreTogetherPayActivity_ViewBinding(StoreTogetherPayActivity target, View source) {
    this.target = target;

    // Throws with the quoted field name if the view is missing or has a different type.
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    target.tltView = Utils.findRequiredViewAsType(source, R.id.tlt_view, "field 'tltView'", TabLayoutTwoView.class);
    target.hbvTitle = Utils.findRequiredViewAsType(source, R.id.hbv_title, "field 'hbvTitle'", HeaderBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreTogetherPayActivity target = this.target;
    // Target is nulled on the first call, so any repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpContent = null;
    target.tltView = null;
    target.hbvTitle = null;
  }
}
