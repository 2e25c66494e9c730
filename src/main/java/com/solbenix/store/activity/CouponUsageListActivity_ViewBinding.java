/*
 * Binds CouponUsageListActivity's list and refresh layout to their layout views and clears them in
 * unbind; it sets no click listeners. findRequiredViewAsType fails when a view with that id is
 * missing or of another type, so the layout must contain both.
 */
package com.solbenix.store.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbenix.store.R;

public class CouponUsageListActivity_ViewBinding implements Unbinder {
  private CouponUsageListActivity target;

  public CouponUsageListActivity_ViewBinding(CouponUsageListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CouponUsageListActivity_ViewBinding(CouponUsageListActivity target, View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CouponUsageListActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null and must not be used.
    target.recycleView = null;
    target.refreshLayout = null;
  }
}
