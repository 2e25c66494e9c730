/*
 * Connects a StoreReportDetailActivity to the views of its layout and later disconnects them. The
 * constructors look up each required view by id, check it against the field's type and store it on
 * the activity. The submit text also gets a debounced click handler that forwards to
 * onViewClicked. unbind clears every field and that listener, and it may run only once, because
 * the target reference it checks is nulled on the first call.
 */
package com.solbenix.store.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbenix.baselibs.widget.HeaderBarView;
import com.solbenix.baselibs.widget.MultipleStatusView;
import com.solbenix.store.R;

public class StoreReportDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private StoreReportDetailActivity target;

  /**
   * Held separately from target.tvSubmit so unbind can still detach the click listener after the
   * activity's field has been cleared.
   */
  private View tvSubmitView;

  @UiThread
  public StoreReportDetailActivity_ViewBinding(StoreReportDetailActivity target) {
    // Lookup starts at the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreReportDetailActivity_ViewBinding(final StoreReportDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is of another
    // type, and the quoted field name goes into the error message.
    target.srl_view = Utils.findRequiredViewAsType(source, R.id.srl_view, "field 'srl_view'", SwipeRefreshLayout.class);
    target.msvView = Utils.findRequiredViewAsType(source, R.id.msv_view, "field 'msvView'", MultipleStatusView.class);
    target.hbvTitle = Utils.findRequiredViewAsType(source, R.id.hbv_title, "field 'hbvTitle'", HeaderBarView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgStatus = Utils.findRequiredViewAsType(source, R.id.img_status, "field 'imgStatus'", ImageView.class);
    // The view is fetched once and serves both as the bound field and as the click source, so the
    // message names both the field and the method.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvRent = Utils.findRequiredViewAsType(source, R.id.tv_rent, "field 'tvRent'", TextView.class);
    target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.tv_quantity, "field 'tvQuantity'", TextView.class);
    target.tvSalary = Utils.findRequiredViewAsType(source, R.id.tv_salary, "field 'tvSalary'", TextView.class);
    target.tvInsurance = Utils.findRequiredViewAsType(source, R.id.tv_insurance, "field 'tvInsurance'", TextView.class);
    target.tvWater = Utils.findRequiredViewAsType(source, R.id.tv_water, "field 'tvWater'", TextView.class);
    target.tvNetworking = Utils.findRequiredViewAsType(source, R.id.tv_networking, "field 'tvNetworking'", TextView.class);
    target.tvTelephone = Utils.findRequiredViewAsType(source, R.id.tv_telephone, "field 'tvTelephone'", TextView.class);
    target.tvExtra = Utils.findRequiredViewAsType(source, R.id.tv_extra, "field 'tvExtra'", TextView.class);
    target.tvMemoTitle = Utils.findRequiredViewAsType(source, R.id.tv_memo_title, "field 'tvMemoTitle'", TextView.class);
    target.tvMemo = Utils.findRequiredViewAsType(source, R.id.tv_memo, "field 'tvMemo'", TextView.class);
    target.llOther = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'llOther'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Local copy lets the fields be cleared after this.target has been nulled.
    StoreReportDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl_view = null;
    target.msvView = null;
    target.hbvTitle = null;
    target.tvSubTitle = null;
    target.tvTitle = null;
    target.imgStatus = null;
    target.tvSubmit = null;
    target.tvStatus = null;
    target.tvRent = null;
    target.tvQuantity = null;
    target.tvSalary = null;
    target.tvInsurance = null;
    target.tvWater = null;
    target.tvNetworking = null;
    target.tvTelephone = null;
    target.tvExtra = null;
    target.tvMemoTitle = null;
    target.tvMemo = null;
    target.llOther = null;

    // Detaching the listener drops the anonymous class's reference to the activity, so the
    // activity can be collected once it is destroyed.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
