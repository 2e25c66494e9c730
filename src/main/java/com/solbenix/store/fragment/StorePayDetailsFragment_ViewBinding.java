/*
 * Binds a StorePayDetailsFragment's view pager and two-tab header to views found by id under a
 * given root view, and sets both fields back to null on unbind so the fragment can tell when its
 * views are gone.
 */
package com.solbenix.store.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbenix.store.R;
import com.solbenix.store.view.TabLayoutTwoVipView;

public class StorePayDetailsFragment_ViewBinding implements Unbinder {
  private StorePayDetailsFragment target;

  public StorePayDetailsFragment_ViewBinding(StorePayDetailsFragment target, View source) {
    this.target = target;

    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    target.tltView = Utils.findRequiredViewAsType(source, R.id.tlt_view, "field 'tltView'", TabLayoutTwoVipView.class);
  }

  @Override
  public void unbind() {
    StorePayDetailsFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpContent = null;
    target.tltView = null;
  }
}
