/*
 * Connects StorePartnerActivity's fields and click handler to its layout, and disconnects them
 * again. The constructor finds each required view by id and assigns it to the activity's field.
 * For the three tabs, the bind button and the month row, it also sets a DebouncingOnClickListener
 * that forwards the tap to onViewClicked. unbind clears the fields and removes those listeners,
 * and it can succeed only once per binding.
 */
package com.solbenix.store.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbenix.baselibs.widget.MultipleStatusView;
import com.solbenix.store.R;

public class StorePartnerActivity_ViewBinding implements Unbinder {
  private StorePartnerActivity target;

  /**
   * These fields keep the five clickable views so unbind can remove their listeners. The month row
   * has no field in the activity, so view2 is its only reference here.
   */
  private View view3;

  private View view7;

  private View view8;

  private View view9;

  private View view2;

  /**
   * With no source view given, lookups start from the window's decor view, which holds the whole
   * content layout.
   */
  public StorePartnerActivity_ViewBinding(StorePartnerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StorePartnerActivity_ViewBinding(final StorePartnerActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at once if the layout lacks the id or the view is of another type,
    // instead of leaving the field null.
    target.srlView = Utils.findRequiredViewAsType(source, R.id.srl_view, "field 'srlView'", SwipeRefreshLayout.class);
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.msvView = Utils.findRequiredViewAsType(source, R.id.msv_view, "field 'msvView'", MultipleStatusView.class);
    // Views that are both fields and click targets are found first as plain views, then cast, so
    // the same reference can take a listener.
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onViewClicked'");
    target.tvFinish = Utils.castView(view, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish_no, "field 'tvFinishNo' and method 'onViewClicked'");
    target.tvFinishNo = Utils.castView(view, R.id.tv_finish_no, "field 'tvFinishNo'", TextView.class);
    view7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_retreat, "field 'tvRetreat' and method 'onViewClicked'");
    target.tvRetreat = Utils.castView(view, R.id.tv_retreat, "field 'tvRetreat'", TextView.class);
    view8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    // tvNo and tvOk get fields only, with no click handling.
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bind, "field 'tvBind' and method 'onViewClicked'");
    target.tvBind = Utils.castView(view, R.id.tv_bind, "field 'tvBind'", TextView.class);
    view9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    // The month row is bound only for its click, so it is not cast or stored on the activity.
    view = Utils.findRequiredView(source, R.id.ll_time, "method 'onViewClicked'");
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StorePartnerActivity target = this.target;
    // A second unbind throws, because the target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlView = null;
    target.rvView = null;
    target.msvView = null;
    target.tvFinish = null;
    target.tvFinishNo = null;
    target.tvRetreat = null;
    target.tvTime = null;
    target.tvAll = null;
    target.tvNo = null;
    target.tvOk = null;
    target.tvBind = null;
    target.imgRight = null;

    // Removing the listeners stops taps from reaching the activity after its fields are cleared.
    view3.setOnClickListener(null);
    view3 = null;
    view7.setOnClickListener(null);
    view7 = null;
    view8.setOnClickListener(null);
    view8 = null;
    view9.setOnClickListener(null);
    view9 = null;
    view2.setOnClickListener(null);
    view2 = null;
  }
}
