/*
 * Connects CouponActivity's pager, tab view and usage row to its layout, and unbind clears them
 * again. The one-argument constructor searches the activity's whole decor view.
 */
package com.solbenix.store.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbenix.store.R;
import com.solbenix.store.view.TabLayoutView;

public class CouponActivity_ViewBinding implements Unbinder {
  private CouponActivity target;

  private View llUsageView;

  public CouponActivity_ViewBinding(CouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CouponActivity_ViewBinding(final CouponActivity target, View source) {
    this.target = target;

    View view;
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    target.tlSubtitle = Utils.findRequiredViewAsType(source, R.id.tl_subtitle, "field 'tlSubtitle'", TabLayoutView.class);
    // Clicks on the usage row pass through a DebouncingOnClickListener before onClick, which then
    // applies its own FastClickHelper check.
    view = Utils.findRequiredView(source, R.id.ll_usage, "method 'onClick'");
    // Kept so unbind can detach the listener later.
    llUsageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    CouponActivity target = this.target;
    // unbind may run only once; a second call throws instead of clearing fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpContent = null;
    target.tlSubtitle = null;

    // Removing the listener stops the row from calling into the activity after unbind.
    llUsageView.setOnClickListener(null);
    llUsageView = null;
  }
}
