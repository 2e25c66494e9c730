/*
 * Connects StorePayDetailActivity's pager and tab header to its layout by id; when no source view
 * is given, the lookup starts from the window's decor view. unbind clears both fields, and a
 * second call throws. No click listeners are bound.
 */
package com.solbenix.store.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbenix.store.R;
import com.solbenix.store.view.TabLayoutTwoView;

public class StorePayDetailActivity_ViewBinding implements Unbinder {
  private StorePayDetailActivity target;

  public StorePayDetailActivity_ViewBinding(StorePayDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StorePayDetailActivity_ViewBinding(StorePayDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view has another type.
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    target.tltView = Utils.findRequiredViewAsType(source, R.id.tlt_view, "field 'tltView'", TabLayoutTwoView.class);
  }

  @Override
  public void unbind() {
    StorePayDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpContent = null;
    target.tltView = null;
  }
}
