/*
 * Binds StoreVipFragment's view pager and two-tab header to views found by id under a root view,
 * and sets both back to null on unbind.
 */
package com.solbenix.store.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbenix.store.R;
import com.solbenix.store.view.TabLayoutTwoVipView;

public class StoreVipFragment_ViewBinding implements Unbinder {
  private StoreVipFragment target;

  public StoreVipFragment_ViewBinding(StoreVipFragment target, View source) {
    this.target = target;

    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    target.tltView = Utils.findRequiredViewAsType(source, R.id.tlt_view, "field 'tltView'", TabLayoutTwoVipView.class);
  }

  @Override
  public void unbind() {
    StoreVipFragment target = this.target;
    // A second unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpContent = null;
    target.tltView = null;
  }
}
