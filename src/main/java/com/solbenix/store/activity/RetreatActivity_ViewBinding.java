/*
 * Binds RetreatActivity's views. The constructor fills seventeen view fields by id from the given
 * root and attaches debounced click listeners to the agree and reject buttons, both of which call
 * onViewClicked. unbind nulls those fields and detaches the listeners. The activity checks msvView
 * and srl_view for null before updating the screen, so a server reply that arrives after unbind
 * leaves the screen alone.
 */
package com.solbenix.store.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbenix.baselibs.widget.MultipleStatusView;
import com.solbenix.store.R;

public class RetreatActivity_ViewBinding implements Unbinder {
  private RetreatActivity target;

  /**
   * Both click targets are remembered here because unbind nulls the activity's tvAgree and
   * tvRetreat fields before it removes their listeners.
   */
  private View tvAgreeClickView;

  private View tvRetreatClickView;

  public RetreatActivity_ViewBinding(RetreatActivity target) {
    // Searches from the decor view, so it must be called after the retreat layout has been set as
    // the content view.
    this(target, target.getWindow().getDecorView());
  }

  public RetreatActivity_ViewBinding(final RetreatActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view is not of the stated type,
    // naming the field in the message.
    target.srl_view = Utils.findRequiredViewAsType(source, R.id.srl_view, "field 'srl_view'", SwipeRefreshLayout.class);
    target.msvView = Utils.findRequiredViewAsType(source, R.id.msv_view, "field 'msvView'", MultipleStatusView.class);
    target.tvStore = Utils.findRequiredViewAsType(source, R.id.tv_store, "field 'tvStore'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.llButton = Utils.findRequiredViewAsType(source, R.id.ll_button, "field 'llButton'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_agree, "field 'tvAgree' and method 'onViewClicked'");
    target.tvAgree = Utils.castView(view, R.id.tv_agree, "field 'tvAgree'", TextView.class);
    tvAgreeClickView = view;
    // Both buttons share one handler, and onViewClicked tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_reason = Utils.findRequiredViewAsType(source, R.id.ll_reason, "field 'll_reason'", LinearLayout.class);
    target.ll_retreat = Utils.findRequiredViewAsType(source, R.id.ll_retreat, "field 'll_retreat'", LinearLayout.class);
    target.ll_retreat_g = Utils.findRequiredViewAsType(source, R.id.ll_retreat_g, "field 'll_retreat_g'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_retreat, "field 'tvRetreat' and method 'onViewClicked'");
    target.tvRetreat = Utils.castView(view, R.id.tv_retreat, "field 'tvRetreat'", TextView.class);
    tvRetreatClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_reason_retreat = Utils.findRequiredViewAsType(source, R.id.tv_reason_retreat, "field 'tv_reason_retreat'", TextView.class);
    target.tv_reason_retreat_g = Utils.findRequiredViewAsType(source, R.id.tv_reason_retreat_g, "field 'tv_reason_retreat_g'", TextView.class);
  }

  @Override
  public void unbind() {
    RetreatActivity target = this.target;
    // A second unbind throws here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl_view = null;
    target.msvView = null;
    target.tvStore = null;
    target.tvStatus = null;
    target.tvAddress = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvTime = null;
    target.tvReason = null;
    target.llButton = null;
    target.tvAgree = null;
    target.ll_reason = null;
    target.ll_retreat = null;
    target.ll_retreat_g = null;
    target.tvRetreat = null;
    target.tv_reason_retreat = null;
    target.tv_reason_retreat_g = null;

    // Listeners are removed last, using the saved references, so the anonymous handlers that hold
    // the activity are released from the views.
    tvAgreeClickView.setOnClickListener(null);
    tvAgreeClickView = null;
    tvRetreatClickView.setOnClickListener(null);
    tvRetreatClickView = null;
  }
}
