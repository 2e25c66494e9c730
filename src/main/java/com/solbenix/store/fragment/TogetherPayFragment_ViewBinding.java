/*
 * Binds TogetherPayFragment's view pager and two-tab header to views found by id under a root
 * view, and sets both to null on unbind so later events see the cleared fields.
 */
package com.solbenix.store.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbenix.store.R;
import com.solbenix.store.view.TabLayoutTwoVipView;

public class TogetherPayFragment_ViewBinding implements Unbinder {
  private TogetherPayFragment target;

  public TogetherPayFragment_ViewBinding(TogetherPayFragment target, View source) {
    this.target = target;

    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    target.tltView = Utils.findRequiredViewAsType(source, R.id.tlt_view, "field 'tltView'", TabLayoutTwoVipView.class);
  }

  @Override
  public void unbind() {
    TogetherPayFragment target = this.target;
    // Unbinding twice throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpContent = null;
    target.tltView = null;
  }
}
