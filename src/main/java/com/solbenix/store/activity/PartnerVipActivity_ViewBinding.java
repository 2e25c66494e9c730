/*
 * Connects PartnerVipActivity's eight view fields to views looked up under a root view, and routes
 * clicks on tv_tips_time and tv_bind to onViewClicked. Both click listeners are debounced, and the
 * two clicked views are kept so unbind can detach their listeners along with nulling the fields.
 * Lookups throw if an id is missing or the view has another type.
 */
package com.solbenix.store.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbenix.store.R;
import com.solbenix.store.view.TabLayoutTwoVipView;

public class PartnerVipActivity_ViewBinding implements Unbinder {
  private PartnerVipActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View tvTipsTimeView;

  /**
   * tv_bind has no field in the activity; this reference exists only to clear its listener on
   * unbind.
   */
  private View tvBindView;

  @UiThread
  public PartnerVipActivity_ViewBinding(PartnerVipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartnerVipActivity_ViewBinding(final PartnerVipActivity target, View source) {
    this.target = target;

    View view;
    target.tvTipsTop = Utils.findRequiredViewAsType(source, R.id.tv_tips_top, "field 'tvTipsTop'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tv_num_num = Utils.findRequiredViewAsType(source, R.id.tv_num_num, "field 'tv_num_num'", TextView.class);
    // The view is looked up once and then cast, because it serves both as the tvTipsTime field and
    // as a click source.
    view = Utils.findRequiredView(source, R.id.tv_tips_time, "field 'tvTipsTime' and method 'onViewClicked'");
    target.tvTipsTime = Utils.castView(view, R.id.tv_tips_time, "field 'tvTipsTime'", TextView.class);
    tvTipsTimeView = view;
    // DebouncingOnClickListener drops quick repeat clicks, so a double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    target.tltView = Utils.findRequiredViewAsType(source, R.id.tlt_view, "field 'tltView'", TabLayoutTwoVipView.class);
    target.tv_tips_t = Utils.findRequiredViewAsType(source, R.id.tv_tips_t, "field 'tv_tips_t'", TextView.class);
    target.ll_tips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'll_tips'", LinearLayout.class);
    // Looked up only for its click handler; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.tv_bind, "method 'onViewClicked'");
    tvBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PartnerVipActivity target = this.target;
    // target is nulled right after this check, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTipsTop = null;
    target.tvNum = null;
    target.tv_num_num = null;
    target.tvTipsTime = null;
    target.vpContent = null;
    target.tltView = null;
    target.tv_tips_t = null;
    target.ll_tips = null;

    // Removing the listeners drops their references to the activity, which the anonymous listeners
    // hold through target.
    tvTipsTimeView.setOnClickListener(null);
    tvTipsTimeView = null;
    tvBindView.setOnClickListener(null);
    tvBindView = null;
  }
}
