/*
 * Connects StoreAmountDetailsActivity's annotated view fields to the views in its layout and
 * detaches them again. The one-argument constructor uses the window's decor view as the search
 * root and delegates to the two-argument one, which looks up each id and assigns the matching
 * field. unbind clears the stored target and then every field, so the activity's null checks can
 * tell that its views are gone.
 */
package com.solbenix.store.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbenix.baselibs.widget.MultipleStatusView;
import com.solbenix.store.R;

public class StoreAmountDetailsActivity_ViewBinding implements Unbinder {
  private StoreAmountDetailsActivity target;

  @UiThread
  public StoreAmountDetailsActivity_ViewBinding(StoreAmountDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreAmountDetailsActivity_ViewBinding(StoreAmountDetailsActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing from source or the view is not of
    // the given class, so a layout change must keep every id and type listed here.
    target.srlView = Utils.findRequiredViewAsType(source, R.id.srl_view, "field 'srlView'", SwipeRefreshLayout.class);
    target.msvView = Utils.findRequiredViewAsType(source, R.id.msv_view, "field 'msvView'", MultipleStatusView.class);
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvGoods = Utils.findRequiredViewAsType(source, R.id.tv_goods, "field 'tvGoods'", TextView.class);
    target.tvOperation = Utils.findRequiredViewAsType(source, R.id.tv_operation, "field 'tvOperation'", TextView.class);
    target.tvDelivery = Utils.findRequiredViewAsType(source, R.id.tv_delivery, "field 'tvDelivery'", TextView.class);
    target.tvCpcn = Utils.findRequiredViewAsType(source, R.id.tv_cpcn, "field 'tvCpcn'", TextView.class);
    target.tvCpcnNo = Utils.findRequiredViewAsType(source, R.id.tv_cpcn_no, "field 'tvCpcnNo'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.llState = Utils.findRequiredViewAsType(source, R.id.ll_state, "field 'llState'", LinearLayout.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tv_deduction = Utils.findRequiredViewAsType(source, R.id.tv_deduction, "field 'tv_deduction'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreAmountDetailsActivity target = this.target;
    // Unbinding twice is an error: target is cleared on the first call, so a second call finds
    // null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binding no longer holds the activity.
    this.target = null;

    target.srlView = null;
    target.msvView = null;
    target.rvView = null;
    target.tvAmount = null;
    target.tvGoods = null;
    target.tvOperation = null;
    target.tvDelivery = null;
    target.tvCpcn = null;
    target.tvCpcnNo = null;
    target.tvTime = null;
    target.llState = null;
    target.tvState = null;
    target.tv_deduction = null;
  }
}
