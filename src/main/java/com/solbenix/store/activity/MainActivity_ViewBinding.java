/*
 * Binds the views of MainActivity's layout to the activity's fields and routes clicks on 27 of
 * those views to the activity's onViewClicked method. The constructor runs every lookup in one
 * pass over a view tree. Nine of the clickable views also fill an activity field, and the other 18
 * are kept only in this binding's private fields. All 27 share a single debouncing listener.
 * unbind reverses the work: it nulls the activity's fields, detaches each listener and drops the
 * stored views, and it may run only once per binding.
 */
package com.solbenix.store.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbenix.baselibs.widget.CustomTextView;
import com.solbenix.baselibs.widget.MultipleStatusView;
import com.solbenix.store.R;

/**
 * Implements ButterKnife's Unbinder, so the owner can keep this object as an Unbinder and call
 * unbind when its views go away.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind, which sets it to null. A null value therefore marks a
   * binding that has already been cleared.
   */
  private MainActivity target;

  /**
   * This field and the 26 like it below each keep one clickable view, so unbind can remove that
   * view's listener even when the activity has no field for it.
   */
  private View llMyPartnerView;

  private View llStoreDetailView;

  private View flMsgView;

  private View tvWithdrawView;

  private View tvReportResultView;

  private View tvReportView;

  private View imgEnterpriseView;

  private View tvBonusDetailView;

  private View ctvSureView;

  private View imgSettingView;

  private View llMyVipView;

  private View imgWaitView;

  private View imgAllView;

  private View llProfitWaitView;

  private View llProfitAllView;

  private View tvDivvyView;

  private View llTimeView;

  private View imgInTransitView;

  private View llStoreReportView;

  private View tvAttestationView;

  private View llTransitView;

  private View tvCopyView;

  private View tvLogCopyView;

  private View llMonthlyOnlineView;

  private View llMonthlyView;

  private View tvWithdrawDetailView;

  private View tvPickView;

  /**
   * Searches the activity window's decor view, which spans the whole window hierarchy. The layout
   * must already be inflated when this runs, because each required lookup throws if its id is
   * absent.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Works on any root view. Lookups run in source order, so an exception from a missing id or a
   * wrong type stops binding partway, leaving earlier fields assigned and earlier listeners
   * attached.
   */
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Scratch variable, reused for each view that needs both a field cast and a listener.
    View view;
    // findRequiredViewAsType finds the id under source and casts the result. The quoted
    // description goes only into the exception message when the view is missing or has a different
    // class.
    target.msvView = Utils.findRequiredViewAsType(source, R.id.msv_view, "field 'msvView'", MultipleStatusView.class);
    target.srlView = Utils.findRequiredViewAsType(source, R.id.srl_view, "field 'srlView'", SwipeRefreshLayout.class);
    // The description names both the field and the handler, so a failure message shows which
    // binding needed this view.
    view = Utils.findRequiredView(source, R.id.ll_my_partner, "field 'llMyPartner' and method 'onViewClicked'");
    // castView converts the view found above to LinearLayout. It throws IllegalStateException,
    // quoting the description, if the view is some other class.
    target.llMyPartner = Utils.castView(view, R.id.ll_my_partner, "field 'llMyPartner'", LinearLayout.class);
    View.OnClickListener viewOnClickListener;
    llMyPartnerView = view;
    // The one listener instance for all 27 clickable views. DebouncingOnClickListener filters
    // rapid repeat clicks before it calls doClick, so a quick double tap on any of these views
    // reaches the activity once.
    view.setOnClickListener(viewOnClickListener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clicked view ends up here. The activity's onViewClicked tells the clicks apart by
        // the view it receives, for example by its id.
        target.onViewClicked(v);
      }
    });
    // Display-only views like this one get a field but no listener.
    target.llStoreNo = Utils.findRequiredViewAsType(source, R.id.ll_store_no, "field 'llStoreNo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_store_detail, "field 'llStoreDetail' and method 'onViewClicked'");
    target.llStoreDetail = Utils.castView(view, R.id.ll_store_detail, "field 'llStoreDetail'", LinearLayout.class);
    llStoreDetailView = view;
    // Shares the listener created for ll_my_partner rather than building a new one.
    view.setOnClickListener(viewOnClickListener);
    target.llStoreMonth = Utils.findRequiredViewAsType(source, R.id.ll_store_month, "field 'llStoreMonth'", LinearLayout.class);
    target.llBonus = Utils.findRequiredViewAsType(source, R.id.ll_bonus, "field 'llBonus'", LinearLayout.class);
    target.llStorePartner = Utils.findRequiredViewAsType(source, R.id.ll_store_partner, "field 'llStorePartner'", LinearLayout.class);
    target.llStoreList = Utils.findRequiredViewAsType(source, R.id.ll_store_list, "field 'llStoreList'", LinearLayout.class);
    target.tvUse = Utils.findRequiredViewAsType(source, R.id.tv_use, "field 'tvUse'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.imgStatus = Utils.findRequiredViewAsType(source, R.id.img_status, "field 'imgStatus'", ImageView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.tvVisVip = Utils.findRequiredViewAsType(source, R.id.tv_vis_vip, "field 'tvVisVip'", TextView.class);
    // Uses findRequiredView without a class argument, so the field is a plain View and no cast
    // check applies. view_red and view_line1 below are bound the same way.
    target.viewSpace = Utils.findRequiredView(source, R.id.view_space, "field 'viewSpace'");
    view = Utils.findRequiredView(source, R.id.fl_msg, "field 'flMsg' and method 'onViewClicked'");
    target.flMsg = Utils.castView(view, R.id.fl_msg, "field 'flMsg'", FrameLayout.class);
    flMsgView = view;
    view.setOnClickListener(viewOnClickListener);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvStore = Utils.findRequiredViewAsType(source, R.id.tv_store, "field 'tvStore'", TextView.class);
    // Bound as the base library's CustomTextView. A plain TextView with this id would fail the
    // cast and abort binding.
    target.tvStoreStatus = Utils.findRequiredViewAsType(source, R.id.tv_store_status, "field 'tvStoreStatus'", CustomTextView.class);
    target.tvStoreAddress = Utils.findRequiredViewAsType(source, R.id.tv_store_address, "field 'tvStoreAddress'", TextView.class);
    target.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tvVip'", TextView.class);
    target.tvPartner = Utils.findRequiredViewAsType(source, R.id.tv_partner, "field 'tvPartner'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tv_partner_amount = Utils.findRequiredViewAsType(source, R.id.tv_partner_amount, "field 'tv_partner_amount'", TextView.class);
    target.tvMonthPrice = Utils.findRequiredViewAsType(source, R.id.tv_month_price, "field 'tvMonthPrice'", TextView.class);
    target.tvMonthlyOnline = Utils.findRequiredViewAsType(source, R.id.tv_monthly_online, "field 'tvMonthlyOnline'", TextView.class);
    target.imgHeard = Utils.findRequiredViewAsType(source, R.id.img_heard, "field 'imgHeard'", ImageView.class);
    target.viewRed = Utils.findRequiredView(source, R.id.view_red, "field 'viewRed'");
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.tvUnsettledAmount = Utils.findRequiredViewAsType(source, R.id.tv_unsettled_amount, "field 'tvUnsettledAmount'", TextView.class);
    target.tvSettledAmount = Utils.findRequiredViewAsType(source, R.id.tv_settled_amount, "field 'tvSettledAmount'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvTopName = Utils.findRequiredViewAsType(source, R.id.tv_top_name, "field 'tvTopName'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.llEnterprise = Utils.findRequiredViewAsType(source, R.id.ll_enterprise, "field 'llEnterprise'", LinearLayout.class);
    target.llBonusNo = Utils.findRequiredViewAsType(source, R.id.ll_bonus_no, "field 'llBonusNo'", LinearLayout.class);
    target.llBonusHave = Utils.findRequiredViewAsType(source, R.id.ll_bonus_have, "field 'llBonusHave'", LinearLayout.class);
    target.tvReportTime = Utils.findRequiredViewAsType(source, R.id.tv_report_time, "field 'tvReportTime'", TextView.class);
    // tv_withdraw is also cast to CustomTextView, so its layout element must have that class or a
    // subclass.
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'tvWithdraw' and method 'onViewClicked'");
    target.tvWithdraw = Utils.castView(view, R.id.tv_withdraw, "field 'tvWithdraw'", CustomTextView.class);
    tvWithdrawView = view;
    view.setOnClickListener(viewOnClickListener);
    view = Utils.findRequiredView(source, R.id.tv_report_result, "field 'tvReportResult' and method 'onViewClicked'");
    target.tvReportResult = Utils.castView(view, R.id.tv_report_result, "field 'tvReportResult'", TextView.class);
    tvReportResultView = view;
    view.setOnClickListener(viewOnClickListener);
    view = Utils.findRequiredView(source, R.id.tv_report, "field 'tvReport' and method 'onViewClicked'");
    target.tvReport = Utils.castView(view, R.id.tv_report, "field 'tvReport'", TextView.class);
    tvReportView = view;
    view.setOnClickListener(viewOnClickListener);
    target.tvPartnerPrice = Utils.findRequiredViewAsType(source, R.id.tv_partner_price, "field 'tvPartnerPrice'", TextView.class);
    target.tvVipPrice = Utils.findRequiredViewAsType(source, R.id.tv_vip_price, "field 'tvVipPrice'", TextView.class);
    target.tvTransit = Utils.findRequiredViewAsType(source, R.id.tv_transit, "field 'tvTransit'", TextView.class);
    target.tvEnterTitle = Utils.findRequiredViewAsType(source, R.id.tv_enter_title, "field 'tvEnterTitle'", TextView.class);
    target.tvEnterSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_enter_sub_title, "field 'tvEnterSubTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_enterprise, "field 'imgEnterprise' and method 'onViewClicked'");
    target.imgEnterprise = Utils.castView(view, R.id.img_enterprise, "field 'imgEnterprise'", ImageView.class);
    imgEnterpriseView = view;
    view.setOnClickListener(viewOnClickListener);
    target.tvCommission = Utils.findRequiredViewAsType(source, R.id.tv_commission, "field 'tvCommission'", TextView.class);
    target.tvCost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'tvCost'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bonus_detail, "field 'tvBonusDetail' and method 'onViewClicked'");
    target.tvBonusDetail = Utils.castView(view, R.id.tv_bonus_detail, "field 'tvBonusDetail'", TextView.class);
    tvBonusDetailView = view;
    view.setOnClickListener(viewOnClickListener);
    target.tvPartnerTitle = Utils.findRequiredViewAsType(source, R.id.tv_partner_title, "field 'tvPartnerTitle'", TextView.class);
    target.tvPartnerSub = Utils.findRequiredViewAsType(source, R.id.tv_partner_sub, "field 'tvPartnerSub'", TextView.class);
    target.tvStoreTitle = Utils.findRequiredViewAsType(source, R.id.tv_store_title, "field 'tvStoreTitle'", TextView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
    target.llOrder = Utils.findRequiredViewAsType(source, R.id.ll_order, "field 'llOrder'", LinearLayout.class);
    target.tvLogistics = Utils.findRequiredViewAsType(source, R.id.tv_logistics, "field 'tvLogistics'", TextView.class);
    target.tvLogId = Utils.findRequiredViewAsType(source, R.id.tv_log_id, "field 'tvLogId'", TextView.class);
    target.llLogId = Utils.findRequiredViewAsType(source, R.id.ll_log_id, "field 'llLogId'", LinearLayout.class);
    target.llLog = Utils.findRequiredViewAsType(source, R.id.ll_log, "field 'llLog'", LinearLayout.class);
    // ctv_sure is cast to TextView, so any TextView subclass in the layout passes.
    view = Utils.findRequiredView(source, R.id.ctv_sure, "field 'ctvSure' and method 'onViewClicked'");
    target.ctvSure = Utils.castView(view, R.id.ctv_sure, "field 'ctvSure'", TextView.class);
    ctvSureView = view;
    view.setOnClickListener(viewOnClickListener);
    target.rvTab = Utils.findRequiredViewAsType(source, R.id.rv_tab, "field 'rvTab'", RecyclerView.class);
    // The field names with underscores (ll_middle, tv_partner_amount and others) are used exactly
    // as the activity declares them. Renaming one requires changing this binding and unbind
    // together.
    target.ll_middle = Utils.findRequiredViewAsType(source, R.id.ll_middle, "field 'll_middle'", LinearLayout.class);
    target.ll_middle_partner = Utils.findRequiredViewAsType(source, R.id.ll_middle_partner, "field 'll_middle_partner'", LinearLayout.class);
    target.viewLine1 = Utils.findRequiredView(source, R.id.view_line1, "field 'viewLine1'");
    target.tv_vip_price_partner = Utils.findRequiredViewAsType(source, R.id.tv_vip_price_partner, "field 'tv_vip_price_partner'", TextView.class);
    target.ll_product_amount = Utils.findRequiredViewAsType(source, R.id.ll_product_amount, "field 'll_product_amount'", LinearLayout.class);
    target.tv_product_amount = Utils.findRequiredViewAsType(source, R.id.tv_product_amount, "field 'tv_product_amount'", TextView.class);
    // From here on the views are bound only for clicks: the activity gets no field for them, so
    // the private field is the only reference kept. The description mentions just the method.
    view = Utils.findRequiredView(source, R.id.img_setting, "method 'onViewClicked'");
    imgSettingView = view;
    view.setOnClickListener(viewOnClickListener);
    view = Utils.findRequiredView(source, R.id.ll_my_vip, "method 'onViewClicked'");
    llMyVipView = view;
    view.setOnClickListener(viewOnClickListener);
    view = Utils.findRequiredView(source, R.id.img_wait, "method 'onViewClicked'");
    imgWaitView = view;
    view.setOnClickListener(viewOnClickListener);
    view = Utils.findRequiredView(source, R.id.img_all, "method 'onViewClicked'");
    imgAllView = view;
    view.setOnClickListener(viewOnClickListener);
    view = Utils.findRequiredView(source, R.id.ll_profit_wait, "method 'onViewClicked'");
    llProfitWaitView = view;
    view.setOnClickListener(viewOnClickListener);
    view = Utils.findRequiredView(source, R.id.ll_profit_all, "method 'onViewClicked'");
    llProfitAllView = view;
    view.setOnClickListener(viewOnClickListener);
    view = Utils.findRequiredView(source, R.id.tv_divvy, "method 'onViewClicked'");
    tvDivvyView = view;
    view.setOnClickListener(viewOnClickListener);
    view = Utils.findRequiredView(source, R.id.ll_time, "method 'onViewClicked'");
    llTimeView = view;
    view.setOnClickListener(viewOnClickListener);
    view = Utils.findRequiredView(source, R.id.img_in_transit, "method 'onViewClicked'");
    imgInTransitView = view;
    view.setOnClickListener(viewOnClickListener);
    view = Utils.findRequiredView(source, R.id.ll_store_report, "method 'onViewClicked'");
    llStoreReportView = view;
    view.setOnClickListener(viewOnClickListener);
    view = Utils.findRequiredView(source, R.id.tv_attestation, "method 'onViewClicked'");
    tvAttestationView = view;
    view.setOnClickListener(viewOnClickListener);
    view = Utils.findRequiredView(source, R.id.ll_transit, "method 'onViewClicked'");
    llTransitView = view;
    view.setOnClickListener(viewOnClickListener);
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onViewClicked'");
    tvCopyView = view;
    view.setOnClickListener(viewOnClickListener);
    view = Utils.findRequiredView(source, R.id.tv_log_copy, "method 'onViewClicked'");
    tvLogCopyView = view;
    view.setOnClickListener(viewOnClickListener);
    view = Utils.findRequiredView(source, R.id.ll_monthly_online, "method 'onViewClicked'");
    llMonthlyOnlineView = view;
    view.setOnClickListener(viewOnClickListener);
    view = Utils.findRequiredView(source, R.id.ll_monthly, "method 'onViewClicked'");
    llMonthlyView = view;
    view.setOnClickListener(viewOnClickListener);
    view = Utils.findRequiredView(source, R.id.tv_withdraw_detail, "method 'onViewClicked'");
    tvWithdrawDetailView = view;
    view.setOnClickListener(viewOnClickListener);
    // Last of the click bindings. Every one of the 27 views has now received the same listener
    // instance.
    view = Utils.findRequiredView(source, R.id.tv_pick, "method 'onViewClicked'");
    tvPickView = view;
    view.setOnClickListener(viewOnClickListener);
  }

  /**
   * Clears every reference the constructor created. The caller should invoke it once when the
   * activity's views are discarded, and should not touch the bound fields afterwards.
   */
  @Override
  public void unbind() {
    // Copies target into a local so the field can be cleared first while the activity's fields are
    // still reachable.
    MainActivity target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other fields, so a call that fails partway still counts as unbound and
    // cannot be repeated.
    this.target = null;

    // Nulls each activity field that the constructor assigned. From this point, activity code that
    // reads one of them gets null.
    target.msvView = null;
    target.srlView = null;
    target.llMyPartner = null;
    target.llStoreNo = null;
    target.llStoreDetail = null;
    target.llStoreMonth = null;
    target.llBonus = null;
    target.llStorePartner = null;
    target.llStoreList = null;
    target.tvUse = null;
    target.tvEndTime = null;
    target.imgStatus = null;
    target.tvDetail = null;
    target.tvVisVip = null;
    target.viewSpace = null;
    target.flMsg = null;
    target.rvList = null;
    target.tvStore = null;
    target.tvStoreStatus = null;
    target.tvStoreAddress = null;
    target.tvVip = null;
    target.tvPartner = null;
    target.tvAmount = null;
    target.tv_partner_amount = null;
    target.tvMonthPrice = null;
    target.tvMonthlyOnline = null;
    target.imgHeard = null;
    target.viewRed = null;
    target.scrollView = null;
    target.tvUnsettledAmount = null;
    target.tvSettledAmount = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvTopName = null;
    target.llTop = null;
    target.llEnterprise = null;
    target.llBonusNo = null;
    target.llBonusHave = null;
    target.tvReportTime = null;
    target.tvWithdraw = null;
    target.tvReportResult = null;
    target.tvReport = null;
    target.tvPartnerPrice = null;
    target.tvVipPrice = null;
    target.tvTransit = null;
    target.tvEnterTitle = null;
    target.tvEnterSubTitle = null;
    target.imgEnterprise = null;
    target.tvCommission = null;
    target.tvCost = null;
    target.tvBonusDetail = null;
    target.tvPartnerTitle = null;
    target.tvPartnerSub = null;
    target.tvStoreTitle = null;
    target.imgRight = null;
    target.tvType = null;
    target.tvOrder = null;
    target.llOrder = null;
    target.tvLogistics = null;
    target.tvLogId = null;
    target.llLogId = null;
    target.llLog = null;
    target.ctvSure = null;
    target.rvTab = null;
    target.ll_middle = null;
    target.ll_middle_partner = null;
    target.viewLine1 = null;
    target.tv_vip_price_partner = null;
    target.ll_product_amount = null;
    target.tv_product_amount = null;

    // Detaching the listener matters because the anonymous listener captures the activity through
    // target. A view that outlived the binding would otherwise still hold the activity and could
    // forward clicks to it.
    llMyPartnerView.setOnClickListener(null);
    llMyPartnerView = null;
    llStoreDetailView.setOnClickListener(null);
    llStoreDetailView = null;
    flMsgView.setOnClickListener(null);
    flMsgView = null;
    tvWithdrawView.setOnClickListener(null);
    tvWithdrawView = null;
    tvReportResultView.setOnClickListener(null);
    tvReportResultView = null;
    tvReportView.setOnClickListener(null);
    tvReportView = null;
    imgEnterpriseView.setOnClickListener(null);
    imgEnterpriseView = null;
    tvBonusDetailView.setOnClickListener(null);
    tvBonusDetailView = null;
    ctvSureView.setOnClickListener(null);
    ctvSureView = null;
    // The views bound only for clicks are detached the same way. No activity field refers to them,
    // so these binding fields are the only handles through which the listener can be removed.
    imgSettingView.setOnClickListener(null);
    imgSettingView = null;
    llMyVipView.setOnClickListener(null);
    llMyVipView = null;
    imgWaitView.setOnClickListener(null);
    imgWaitView = null;
    imgAllView.setOnClickListener(null);
    imgAllView = null;
    llProfitWaitView.setOnClickListener(null);
    llProfitWaitView = null;
    llProfitAllView.setOnClickListener(null);
    llProfitAllView = null;
    tvDivvyView.setOnClickListener(null);
    tvDivvyView = null;
    llTimeView.setOnClickListener(null);
    llTimeView = null;
    imgInTransitView.setOnClickListener(null);
    imgInTransitView = null;
    llStoreReportView.setOnClickListener(null);
    llStoreReportView = null;
    tvAttestationView.setOnClickListener(null);
    tvAttestationView = null;
    llTransitView.setOnClickListener(null);
    llTransitView = null;
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
    tvLogCopyView.setOnClickListener(null);
    tvLogCopyView = null;
    llMonthlyOnlineView.setOnClickListener(null);
    llMonthlyOnlineView = null;
    llMonthlyView.setOnClickListener(null);
    llMonthlyView = null;
    tvWithdrawDetailView.setOnClickListener(null);
    tvWithdrawDetailView = null;
    // The last of the 27 detachments. Afterwards this binding holds no views and no activity, and
    // any further use of it throws at the check above.
    tvPickView.setOnClickListener(null);
    tvPickView = null;
  }
}
