/*
 * Drives the home screen of the store app, filling it from a home-page response and switching its
 * layout by the user's role: store owner, store partner or staff. Setup in initData builds the tab
 * grid and the scroll and refresh listeners, then asks the presenter for the home page. The
 * presenter answers through responseHomePage, which caches the response in homePageBean and may
 * chain further requests: settlement figures for owners and partners with a store, or the paged
 * store list for staff. Those answers arrive in responseSettlementMonthly and responseBdList.
 * Click and tab handlers read homePageBean and settlementMonthlyBean and return early while either
 * is still null.
 */
package com.solbenix.store.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.gyf.immersionbar.ImmersionBar;
import com.solbenix.baselibs.base.XActivity;
import com.solbenix.baselibs.cache.CacheHelper;
import com.solbenix.baselibs.entity.UserIdentityBean;
import com.solbenix.baselibs.imageloader.ImageLoaderV4;
import com.solbenix.baselibs.utils.AppManager;
import com.solbenix.baselibs.utils.Arith;
import com.solbenix.baselibs.utils.FastClickHelper;
import com.solbenix.baselibs.utils.KLog;
import com.solbenix.baselibs.utils.StringUtils;
import com.solbenix.baselibs.utils.ToastUtils;
import com.solbenix.baselibs.utils.Utils;
import com.solbenix.baselibs.widget.CustomTextView;
import com.solbenix.baselibs.widget.MultipleStatusView;
import com.solbenix.store.R;
import com.solbenix.store.adapter.MainTabAdapter;
import com.solbenix.store.adapter.StoreListAdapter;
import com.solbenix.store.dialog.DialogUtils;
import com.solbenix.store.entity.BdListBean;
import com.solbenix.store.entity.HomePageBean;
import com.solbenix.store.entity.MainTabBean;
import com.solbenix.store.entity.SettlementMonthlyBean;
import com.solbenix.store.listener.OnDialogDateListener;
import com.solbenix.store.listener.OnDialogSureListener;
import com.solbenix.store.presenter.MainPresenter;

import java.util.Calendar;
import java.util.List;

/**
 * Acts as the view for MainPresenter, which it creates in newP. It is also the swipe-refresh
 * listener, the load-more listener for the staff store list and the item-click listener for the
 * tab grid.
 */
public class MainActivity extends XActivity<MainPresenter> implements SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener, OnItemClickListener {
    //顶部
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.view_red)
    View viewRed;
    @BindView(R.id.tv_top_name)
    TextView tvTopName;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    /**
     * Fade distance in pixels for the top bar. onScrollChange resets it to 300 on every scroll
     * event before using it.
     */
    private int toolbarHeight;
    @BindView(R.id.ll_enterprise)
    LinearLayout llEnterprise;
    @BindView(R.id.tv_enter_title)
    TextView tvEnterTitle;
    @BindView(R.id.tv_enter_sub_title)
    TextView tvEnterSubTitle;
    @BindView(R.id.img_enterprise)
    ImageView imgEnterprise;
    //基本信息
    @BindView(R.id.ll_order)
    LinearLayout llOrder;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.ll_log)
    LinearLayout llLog;
    @BindView(R.id.tv_logistics)
    TextView tvLogistics;
    @BindView(R.id.ll_log_id)
    LinearLayout llLogId;
    @BindView(R.id.tv_log_id)
    TextView tvLogId;
    @BindView(R.id.img_heard)
    ImageView imgHeard;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.ctv_sure)
    TextView ctvSure;
    //用户资产
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_transit)
    TextView tvTransit;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.tv_vip_price)
    TextView tvVipPrice;
    @BindView(R.id.tv_partner_price)
    TextView tvPartnerPrice;
    @BindView(R.id.tv_vip)
    TextView tvVip;
    @BindView(R.id.tv_partner)
    TextView tvPartner;
    @BindView(R.id.tv_vis_vip)
    TextView tvVisVip;
    //当前登录管理门店分账情况
    @BindView(R.id.tv_unsettled_amount)
    TextView tvUnsettledAmount;
    @BindView(R.id.tv_settled_amount)
    TextView tvSettledAmount;
    @BindView(R.id.view_line1)
    View viewLine1;
    @BindView(R.id.ll_middle)
    LinearLayout ll_middle;
    @BindView(R.id.ll_middle_partner)
    LinearLayout ll_middle_partner;
    @BindView(R.id.tv_vip_price_partner)
    TextView tv_vip_price_partner;
    @BindView(R.id.tv_partner_amount)
    TextView tv_partner_amount;
    @BindView(R.id.ll_product_amount)
    LinearLayout ll_product_amount;
    @BindView(R.id.tv_product_amount)
    TextView tv_product_amount;
    //线上商城收银
    @BindView(R.id.tv_monthly_online)
    TextView tvMonthlyOnline;
    // 门店信息
    @BindView(R.id.view_space)
    View viewSpace;
    @BindView(R.id.ll_store_detail)
    LinearLayout llStoreDetail;
    @BindView(R.id.img_status)
    ImageView imgStatus;
    @BindView(R.id.tv_store)
    TextView tvStore;
    @BindView(R.id.tv_store_address)
    TextView tvStoreAddress;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.tv_store_status)
    CustomTextView tvStoreStatus;
    @BindView(R.id.ll_store_no)
    LinearLayout llStoreNo;
    @BindView(R.id.ll_store_month)
    LinearLayout llStoreMonth;
    @BindView(R.id.ll_bonus)
    LinearLayout llBonus;
    @BindView(R.id.tv_month_price)
    TextView tvMonthPrice;
    @BindView(R.id.ll_store_partner)
    LinearLayout llStorePartner;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_use)
    TextView tvUse;
    @BindView(R.id.fl_msg)
    FrameLayout flMsg;
    //分红明细
    @BindView(R.id.tv_report_time)
    TextView tvReportTime;
    @BindView(R.id.ll_bonus_no)
    LinearLayout llBonusNo;
    @BindView(R.id.tv_report)
    TextView tvReport;
    @BindView(R.id.tv_report_result)
    TextView tvReportResult;
    @BindView(R.id.ll_bonus_have)
    LinearLayout llBonusHave;
    @BindView(R.id.tv_commission)
    TextView tvCommission;
    @BindView(R.id.tv_cost)
    TextView tvCost;
    @BindView(R.id.tv_bonus_detail)
    TextView tvBonusDetail;
    @BindView(R.id.ll_store_list)
    LinearLayout llStoreList;
    @BindView(R.id.tv_withdraw)
    CustomTextView tvWithdraw;
    @BindView(R.id.tv_store_title)
    TextView tvStoreTitle;
    @BindView(R.id.tv_partner_title)
    TextView tvPartnerTitle;
    @BindView(R.id.tv_partner_sub)
    TextView tvPartnerSub;

    /**
     * Set from the device clock in initView. year and month are later replaced by the month
     * picker; day is never changed after setup, so the daily booking-dialog key uses the day the
     * activity was created.
     */
    private int year, month, day;
    /**
     * Latest home-page response, set in responseHomePage only after any registration redirect
     * check. It stays null until then, which is why most click handlers test it first.
     */
    private HomePageBean homePageBean;
    /**
     * Latest monthly settlement response. The bonus-detail, cost-report and report-result clicks
     * need it and do nothing while it is null.
     */
    private SettlementMonthlyBean settlementMonthlyBean;
    /**
     * Adapter for the icon grid. It is created in initView and must exist before initListener
     * attaches the click listener to it.
     */
    private MainTabAdapter mainTabAdapter;

    @OnClick({R.id.tv_detail, R.id.ll_store_detail, R.id.fl_msg, R.id.img_setting, R.id.tv_report, R.id.tv_report_result, R.id.ll_monthly,
            R.id.ll_monthly_online,
            R.id.img_enterprise, R.id.tv_attestation,
            R.id.img_wait, R.id.img_in_transit, R.id.img_all, R.id.tv_withdraw_detail, R.id.tv_withdraw,
            R.id.ll_profit_wait, R.id.ll_profit_all, R.id.ll_transit, R.id.ctv_sure, R.id.tv_divvy, R.id.tv_copy, R.id.tv_log_copy, R.id.ll_time, R.id.ll_store_report, R.id.tv_bonus_detail, R.id.ll_my_vip, R.id.ll_my_partner})
    public void onViewClicked(View view) {
        // Throttles every button on the page through one shared check, so a quick second tap on
        // any bound view is dropped.
        if (!FastClickHelper.isClickAllowed()) return;
        switch (view.getId()) {
            case R.id.ll_my_vip://我的会员
                // An empty state also blocks this tap, not only a missing response.
                if (homePageBean == null || TextUtils.isEmpty(homePageBean.getState()))
                    return;
                // Owners and partners open different member screens. A partner without a store, or
                // any other role, gets no navigation.
                if (TextUtils.equals(homePageBean.getRole(), "store_owner")) {
                    StoreVipActivity.startActivity(context, 0);
                } else if (TextUtils.equals(homePageBean.getRole(), "store_partner")) {
                    if (homePageBean.getStore() == null) return;
                    //会员管理
                    PartnerVipActivity.startActivity(context, 0);
                }
                break;
            case R.id.ll_my_partner://我的合伙人
                StorePartnerActivity.startActivity(context);
                break;
            case R.id.tv_divvy://分账管理规则
                DialogUtils.insertDialog().dialogBottomDivvy(context);
                break;
            case R.id.ctv_sure://物流审批点击确认
                // The confirm dialog only appears when a shipment exists. Confirming sends the
                // shipment id, and the presenter's reply reaches responseReceiveExpress, which
                // reloads the whole home page so the shipment block reflects the new state.
                if (homePageBean != null && homePageBean.getOrder_express() != null)
                    DialogUtils.insertDialog().dialogCenterCommon(context, "确认收货", "确认收货后将不再展示物流信息", "取消", "确认", new OnDialogSureListener() {
                        @Override
                        public void onSure() {
                            getP().requestReceiveExpress(homePageBean.getOrder_express().getId());
                        }
                    });
                break;
            case R.id.tv_log_copy://物流编号复制
                // Copies the text currently shown in the tracking-number row, which
                // responseHomePage fills only for a shipped order, so it may be empty or stale
                // otherwise.
                StringUtils.copy(context, tvLogId.getText().toString());
                ToastUtils.showLongToast("复制成功");
                break;
            case R.id.tv_copy:
                StringUtils.copy(context, tvOrder.getText().toString());
                ToastUtils.showLongToast("复制成功");
                break;
            case R.id.tv_bonus_detail://分红明细
                // The dialog title is built from the month label currently shown, so it matches
                // whatever month the picker last chose.
                if (tvReportTime == null || settlementMonthlyBean == null || homePageBean == null)
                    return;
                DialogUtils.insertDialog().dialogBottomBonusDetail(context, tvReportTime.getText().toString() + "门店分红明细", settlementMonthlyBean, homePageBean.getRole());
                break;
            case R.id.ll_time://选择时间
                // The arrow flips up while the picker is open; onDismiss flips it back down.
                imgRight.setImageResource(R.mipmap.icon_arrow_up);
                Calendar end = Calendar.getInstance();
                // Calendar.MONTH is zero-based, so month1 - 1 is passed to the picker as the
                // current month index minus one.
                int month1 = end.get(Calendar.MONTH);
                // The picker gets the currently stored year and month, so it opens on the month
                // the page already shows.
                DialogUtils.insertDialog().dialogBottomSelectTime(context, year, month, month1 - 1, new OnDialogDateListener() {
                    @Override
                    public void onSureSelect(String date, String label, int year, int month) {
                        // Qualified names are needed because the callback parameters shadow the
                        // activity's year and month fields.
                        MainActivity.this.year = year;
                        MainActivity.this.month = month;
                        tvReportTime.setText(label);
                        // Reloads only the settlement section for the chosen month, with the
                        // loading indicator on, leaving the rest of the home page as it was.
                        getP().requestSettlementMonthly("" + MainActivity.this.year, "" + MainActivity.this.month, true);
                    }

                    @Override
                    public void onDismiss() {
                        imgRight.setImageResource(R.mipmap.icon_down_36);
                    }
                });
                break;
            case R.id.ll_store_report://门店成本
                // Unlike the bonus-detail tap, this one does not need homePageBean, only the
                // settlement data and the month label.
                if (tvReportTime == null || settlementMonthlyBean == null) return;
                DialogUtils.insertDialog().dialogBottomBonus(context, tvReportTime.getText().toString() + "门店成本申报金额", settlementMonthlyBean);
                break;
            case R.id.ll_transit://在途收益
                // Each profit panel opens the same detail screen filtered by one status value:
                // paid for in-transit, created for pending and settled for accumulated.
                ProfitDetailActivity.startActivity(context, "paid");
                break;
            case R.id.ll_profit_wait://待结算收益
                ProfitDetailActivity.startActivity(context, "created");
                break;
            case R.id.ll_profit_all://累计结算收益
                ProfitDetailActivity.startActivity(context, "settled");
                break;
            case R.id.ll_monthly://门店流水
                StoreTurnoverActivity.startActivity(context);
                break;
            case R.id.ll_monthly_online://商城流水
                MallTurnoverActivity.startActivity(context);
                break;
            case R.id.tv_withdraw://提现
                if (homePageBean == null || homePageBean.getUser_income_summary() == null)
                    return;
                // While a withdrawal is in progress the button leads to its status screen instead
                // of a new withdrawal. The button label set in responseHomePage follows the same
                // flag.
                if (homePageBean.getUser_income_summary().isIn_cash_out()) {//审批中
                    WithdrawalResultActivity.startActivity(context);
                } else {
                    // Passes the summary amounts straight through, along with the store ownership,
                    // or an empty string when there is no store.
                    WithdrawalActivity.startActivity(context,
                            homePageBean.getUser_income_summary().getOwner_amount(),
                            homePageBean.getUser_income_summary().getMember_order_amount(),
                            homePageBean.getUser_income_summary().getCash_out_amount(),
                            homePageBean.getStore() != null ? homePageBean.getStore().getOwnership() : "",
                            homePageBean.getUser_income_summary().getDirect_partner_amount(),
                            homePageBean.getUser_income_summary().getProduct_recommend_amount());
                    KLog.e(homePageBean.getUser_income_summary().getDirect_partner_amount());
                }
                break;
            case R.id.img_all://累计结算收益
                showTipsDialog("累计结算收益说明", "在本平台中结算成功转入余额的收益总金额");
                break;
            case R.id.img_in_transit://在途收益
                showTipsDialog("在途收益说明", "在本平台中仍可以对冲扣减的收益总金额");
                break;
            case R.id.img_wait://待结算收益
                showTipsDialog("待结算收益说明", "在本平台中不可以对冲扣减且等待结算的收益总金额");
                break;
            case R.id.tv_withdraw_detail://提现明细
                WithdrawalDetailsActivity.startActivity(context);
                break;
            case R.id.img_enterprise://企业认证
            case R.id.tv_attestation://企业认证
                WebActivity.startActivity(context, "https://app.example/pages/mine/enterprise/middle_page", "");
                break;
            case R.id.img_setting://设置
                // Settings needs the avatar and mobile from the response, so it is unavailable
                // until the first load finishes.
                if (homePageBean == null) return;
                SettingActivity.startActivity(context, homePageBean.getAvatar(), homePageBean.getMobile());
                break;
            case R.id.fl_msg://消息
                if (homePageBean == null) return;
                // The message centre gets the store's state when a store exists and an empty
                // string otherwise.
                if (homePageBean.getStore() == null)
                    MsgCenterActivity.startActivity(context, homePageBean.getRole(), homePageBean.getState(), "");
                else
                    MsgCenterActivity.startActivity(context, homePageBean.getRole(), homePageBean.getState(), homePageBean.getStore().getState());
                break;
            case R.id.ll_store_detail://门店详情
                StoreDetailActivity.startActivity(context);
                break;
            case R.id.tv_report://申报成本
                // Opens the cost-report form for the year and month currently selected on the
                // page, passed as strings.
                StoreReportActivity.startActivity(context, year + "", month + "");
                break;
            case R.id.tv_report_result://门店成本申请结果
                // The result screen is keyed by the cost id carried in the settlement response.
                if (settlementMonthlyBean == null) return;
                StoreReportDetailActivity.startActivity(context, settlementMonthlyBean.getStore_cost_id());
                break;
        }
    }

    /**
     * 分账状态弹窗
     */
    private void showTipsDialog(final String title, final String content) {
        // An empty first button label together with a null listener gives an information-only
        // dialog with a single acknowledge button.
        DialogUtils.insertDialog().dialogCenterCommon(context, title, content, "", "我知道了", null);
    }

    @Override
    public MainPresenter newP() {
        return new MainPresenter();
    }

    /**
     * Starts the home screen from an existing context, with no extra data; the screen loads
     * everything itself in initData.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    /**
     * 切换到某个门店身份后进入首页：缓存身份，再从应用 context 打开（调用方可能已关闭全部页面）
     */
    public static void startMainActivity(UserIdentityBean userIdentityBean) {
        CacheHelper.getInstance().setUser(userIdentityBean);
        Intent intent = new Intent(Utils.getContext(), MainActivity.class);
        // The application context is not an Activity, so starting an Activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Utils.getContext().startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initImmersionBar() {
        // Lays the top bar under the transparent status bar and gives it dark icons, which suits
        // the white bar that onScrollChange fades in.
        ImmersionBar.with(this).titleBar(llTop).transparentBar().statusBarDarkFont(true, 0.9f).navigationBarEnable(false).transparentNavigationBar().init();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Without the status view or the presenter nothing can be shown or requested, so setup is
        // skipped.
        if (msvView == null || getP() == null) return;
        try {
            // initView must run before initListener, because initListener attaches the item-click
            // listener to the adapter that initView creates.
            initView();
            initListener();
            // The loading state stays up until responseHomePage calls showContent or showErrorView
            // calls showError. Any exception thrown in these steps is caught here, so setup stops
            // at that step without closing the activity.
            msvView.showLoading();
            getP().checkAppUpgrade(this);
            requestApi();
        } catch (Exception e) {

        }
    }

    /**
     * 其他页面返回首页，刷新首页界面
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // Staff screens are not reloaded when the user comes back from another page. Other roles
        // reload silently, with isLoading false, and that flag is passed on to the settlement
        // request.
        if (homePageBean != null && TextUtils.equals(homePageBean.getRole(), "staff"))
            return;
        getP().requestHomePage(false);
    }

    private void initView() {
        Calendar calendar = Calendar.getInstance();
        // Because Calendar.MONTH is zero-based, the stored month is one less than the current
        // month's usual number. In March, for example, month is 2 and the label below reads the
        // year followed by 年2月.
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        tvReportTime.setText(year + "年" + month + "月");
        //tab
        rvTab.setLayoutManager(new GridLayoutManager(context, 4));
        mainTabAdapter = new MainTabAdapter(null);
        rvTab.setAdapter(mainTabAdapter);
    }

    private void iniRvList() {
        // Called only from the staff branch of initRole, so storeListAdapter stays null for other
        // roles. responseBdList and showRefreshView check for that null.
        rvList.setLayoutManager(new LinearLayoutManager(context));
        storeListAdapter = new StoreListAdapter(null);
        rvList.setAdapter(storeListAdapter);
        // Scrolling to the end calls onLoadMore, which asks the presenter for the next page with
        // refresh set to false.
        storeListAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        // Replaces the adapter's default empty view with one that shows the store-specific empty
        // icon.
        View viewEmpty = View.inflate(context, R.layout.empty_view_rv, null);
        ImageView iv_emptyIcon = viewEmpty.findViewById(R.id.iv_emptyIcon);
        iv_emptyIcon.setImageResource(R.mipmap.icon_empty_store);
        storeListAdapter.setEmptyView(viewEmpty);
        // The first page is requested with refresh true, so responseBdList replaces the list
        // contents instead of appending.
        getP().requestBdList(true);
    }

    private void initListener() {
        // The activity handles tab taps itself in onItemClick, matching on each tab's label.
        mainTabAdapter.setOnItemClickListener(this);
        srlView.setOnRefreshListener(this);
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Over the first 300 pixels of scroll the white top bar fades in. Beyond that it
                // is solid white and shows the user name.
                toolbarHeight = 300;
                if (scrollY <= toolbarHeight) {
                    // Worked example: at scrollY 150 the scale is 0.5 and the alpha is 127.5,
                    // which the int cast truncates to 127, so the bar is about half opaque.
                    float scale = (float) scrollY / toolbarHeight;
                    float alpha = scale * 255;
                    llTop.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                    tvTopName.setVisibility(View.GONE);
                } else {
                    // The name stays hidden during the fade and only shows once the bar is fully
                    // opaque.
                    llTop.setBackgroundColor(getResources().getColor(R.color.white));
                    tvTopName.setVisibility(View.VISIBLE);

                }
            }
        });
    }

    private void requestApi() {
        // The one entry point for a full reload with the loading indicator on. Initial setup, pull
        // to refresh and confirming receipt all use it.
        getP().requestHomePage(true);
    }

    @Override
    public MultipleStatusView findMultipleStatusView() {
        // The base class uses this view for its loading, content and error states.
        return findViewById(R.id.msv_view);
    }

    @Override
    public void onRefresh() {
        // Pull to refresh repeats the full home request. responseHomePage stops the spinner when
        // the answer arrives, and showErrorView stops it on failure only when the staff list
        // exists.
        requestApi();
    }

    public void responseHomePage(HomePageBean homePageBean, boolean isLoading) {
        // The role is cached before anything else, including before the registration redirect
        // below, so other screens can read it even when this one closes.
        CacheHelper.getInstance().setRole(homePageBean.getRole());
        // Stops the pull-to-refresh spinner for a refresh that succeeded.
        if (srlView.isRefreshing())
            srlView.setRefreshing(false);
        // The booking dialog appears at most once a day per mobile number. The stored key is year,
        // month and day joined as text, and a matching key for the same mobile skips the dialog.
        if (homePageBean.isUnconfirmed() && !TextUtils.equals(CacheHelper.getInstance().getHomeBooking(homePageBean.getMobile()), year + "" + month + day)) {
            DialogUtils.insertDialog().dialogBooking(context);
            CacheHelper.getInstance().setHomeBooking(homePageBean.getMobile(), year + "" + month + day);
        }
        //注册流程未完成时，按进度跳转到对应页面
        if (!TextUtils.isEmpty(homePageBean.getSchedule())) {
            // A non-empty schedule means registration is unfinished. The matching registration
            // step opens, and then the login screen and this screen both close, so the home page
            // is never shown and homePageBean is not set. An unknown schedule value opens nothing
            // but still closes both screens.
            switch (homePageBean.getSchedule()) {
                case "store_input":
                    StoreRegister2Activity.startActivity(context, "store_owner");
                    break;
                case "store_deposit_pay":
                    StoreRegister4Activity.startActivity(context, "store_owner", "");
                    break;
                case "store_pay"://店主交年费
                    StoreRegister3Activity.startActivity(context, "store_owner", "");
                    break;
                case "partner_pay"://合伙人交年费
                    //跳转到合伙人缴纳年费
                    StoreRegister3Activity.startActivity(context, "store_partner", "");
                    break;
                case "offline_store_audit":
                    //跳转到审核页面  门店店主
                    StoreRegisterApprovalActivity.startActivity(context, "store_owner", "");
                    break;
                case "offline_partner_audit":
                    //跳转到审核页面   合伙人
                    StoreRegisterApprovalActivity.startActivity(context, "store_partner", "");
                    break;
            }
            AppManager.getAppManager().finishActivity(LoginActivity.class);
            finish();
            return;
        }
        // Only a response with an empty schedule reaches this point and replaces the loading or
        // error view with content.
        msvView.showContent();
        // Stored before initStore and initRole so that click handlers and
        // responseSettlementMonthly see the same response that is on screen.
        this.homePageBean = homePageBean;
        // initStore returns at once for a null store, which leaves any earlier store text in
        // place.
        initStore(homePageBean.getStore());
        initRole(homePageBean, isLoading);
        tvEndTime.setText("到期时间：" + homePageBean.getExpire_at());
        // The monthly store and online totals use the same two-decimal formatter as the income
        // summary below.
        tvMonthPrice.setText(StringUtils.formatTwoV2NoRMB(homePageBean.getMonthly_amount()));
        tvMonthlyOnline.setText(StringUtils.formatTwoV2NoRMB(homePageBean.getMonthly_online_amount()));
        tvVip.setText(homePageBean.getMember_number());
        tvPartner.setText(homePageBean.getPartner_number());
        // Without an income summary, all the amount fields and the withdraw button keep their
        // previous values.
        if (homePageBean.getUser_income_summary() != null) {
            if (homePageBean.getUser_income_summary().isIn_cash_out()) {//审批中
                tvWithdraw.setText("进度查询");
                tvWithdraw.setClickable(true);
                tvWithdraw.setSolidColor(R.color.color_f76927);
            } else {
                tvWithdraw.setText("提现");
                // Withdrawing is allowed only with a positive withdrawable amount. For example,
                // 0.00 gives a grey button that cannot be clicked, and 12.50 gives an active
                // orange one. setClickable(false) stops the bound click handler from firing.
                if (homePageBean.getUser_income_summary().getCash_out_amount() <= 0.00) {
                    tvWithdraw.setClickable(false);
                    tvWithdraw.setSolidColor(R.color.color_CCCCCC);
                } else {
                    tvWithdraw.setClickable(true);
                    tvWithdraw.setSolidColor(R.color.color_f76927);
                }
            }

            // Member-order income goes into two fields, because owner and partner layouts show it
            // in different panels. Which panel is visible is decided in initRole.
            tvTransit.setText(StringUtils.formatTwoV2NoRMB(homePageBean.getUser_income_summary().getIn_transit_amount()));
            tvVipPrice.setText(StringUtils.formatTwoV2NoRMB(homePageBean.getUser_income_summary().getMember_order_amount()));
            tv_vip_price_partner.setText(StringUtils.formatTwoV2NoRMB(homePageBean.getUser_income_summary().getMember_order_amount()));
            tvPartnerPrice.setText(StringUtils.formatTwoV2NoRMB(homePageBean.getUser_income_summary().getPartner_amount()));
            tvAmount.setText(StringUtils.formatTwoV2NoRMB(homePageBean.getUser_income_summary().getOwner_amount()));
            tv_partner_amount.setText(StringUtils.formatTwoV2NoRMB(homePageBean.getUser_income_summary().getDirect_partner_amount()));
            tvUnsettledAmount.setText(StringUtils.formatTwoV2NoRMB(homePageBean.getUser_income_summary().getUnsettled_amount()));
            tvSettledAmount.setText(StringUtils.formatTwoV2NoRMB(homePageBean.getUser_income_summary().getSettled_amount()));
            tv_product_amount.setText(StringUtils.formatTwoV2NoRMB(homePageBean.getUser_income_summary().getProduct_recommend_amount()));
        }
        // The same user name is written both to the profile card and to the top-bar title, which
        // appears only after scrolling.
        ImageLoaderV4.getInstance().displayImage(context, homePageBean.getAvatar(), imgHeard);
        tvName.setText(homePageBean.getUsername());
        tvTopName.setText(homePageBean.getUsername());
        tvPhone.setText(homePageBean.getMobile());
        // The red dot on the message icon follows the has_message flag on each load.
        viewRed.setVisibility(homePageBean.isHas_message() ? View.VISIBLE : View.GONE);
        //企业认证状态
        setEnterprise(homePageBean.getEnterprise());
        //物流状态
        llOrder.setVisibility(View.GONE);
        // The order row is hidden by default. It shows for a confirmed order, with the status
        // label, and for a shipped order, with carrier, tracking number and the confirm-receipt
        // button. A received order or any other state leaves the whole block hidden.
        if (homePageBean.getOrder_express() != null) {
            tvType.setVisibility(View.GONE);
            llLogId.setVisibility(View.GONE);
            llLog.setVisibility(View.GONE);
            ctvSure.setVisibility(View.GONE);
            HomePageBean.OrderExpressBean orderExpressBean = homePageBean.getOrder_express();
            tvOrder.setText(orderExpressBean.getOrder_no());
            if (TextUtils.equals(orderExpressBean.getState(), "confirmed")) {
                tvType.setVisibility(View.VISIBLE);
                llOrder.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals(orderExpressBean.getState(), "shipped")) {
                tvType.setVisibility(View.GONE);
                llOrder.setVisibility(View.VISIBLE);
                llLog.setVisibility(View.VISIBLE);
                llLogId.setVisibility(View.VISIBLE);
                ctvSure.setVisibility(View.VISIBLE);
                tvLogistics.setText(orderExpressBean.getExpress_vendor());
                tvLogId.setText(orderExpressBean.getExpress_no());
            } else if (TextUtils.equals(orderExpressBean.getState(), "received")) {

            }
        }
    }

    /**
     * 企业认证状态
     */
    private void setEnterprise(HomePageBean.EnterpriseBean enterpriseBean) {
        // Both enterprise views are hidden first, so a null or changed state never leaves a stale
        // one showing.
        llEnterprise.setVisibility(View.GONE);
        imgEnterprise.setVisibility(View.GONE);
        if (enterpriseBean == null) return;
        // The verified badge needs both this state category and the accepted state. Any other
        // combination shows the prompt instead.
        if (TextUtils.equals(enterpriseBean.getState_category(), "cpcnAccountState") && TextUtils.equals(enterpriseBean.getState(), "accepted")) {
            imgEnterprise.setVisibility(View.VISIBLE);
        } else {
            llEnterprise.setVisibility(View.VISIBLE);
            // The presenter turns category, state and the Alipay account state into a subtitle. An
            // empty result hides the subtitle line and leaves only the title.
            String name = getP().getEnterpriseName(enterpriseBean.getState_category(), enterpriseBean.getState(), enterpriseBean.getAlipay_account_state());
            tvEnterSubTitle.setText(name);
            if (TextUtils.isEmpty(name))
                tvEnterSubTitle.setVisibility(View.GONE);
            else
                tvEnterSubTitle.setVisibility(View.VISIBLE);
        }
    }

    public void showErrorView(String msg) {
        // A failed full load shows the error page, stops refresh indicators through
        // showRefreshView and shows the message.
        msvView.showError();
        showRefreshView(false);
        ToastUtils.showLongToast(msg);
    }

    public void showErrorViewToast(String msg) {
        // For failures that should not replace the page content: only the message is shown.
        ToastUtils.showLongToast(msg);
    }

    /**
     * 角色类型
     */
    private void initRole(HomePageBean homePageBean, boolean isLoading) {
        // The title views that responseSettlementMonthly also toggles are reset here, so a role
        // change never leaves another role's heading visible.
        if (homePageBean == null) return;
        tvPartnerTitle.setVisibility(View.GONE);
        tvPartnerSub.setVisibility(View.GONE);
        tvStoreTitle.setVisibility(View.GONE);
        // Each role adds its tabs to the presenter's common list. The order of the add calls is
        // the order of the grid.
        List<MainTabBean> list = getP().getMainIconComm();
        // Only the three listed roles change the layout. Any other role keeps the common tab list
        // and the views as the layout or the previous load left them.
        switch (homePageBean.getRole()) {
            case "store_owner"://【店主角色】
                tvStoreTitle.setVisibility(View.VISIBLE);
                llMyPartner.setVisibility(View.VISIBLE);
                tvVisVip.setVisibility(View.GONE);
                viewSpace.setVisibility(View.VISIBLE);
                llStoreDetail.setVisibility(View.VISIBLE);
                llStoreNo.setVisibility(View.GONE);
                llStoreMonth.setVisibility(View.VISIBLE);
                llBonus.setVisibility(View.VISIBLE);
                getP().requestSettlementMonthly("" + year, "" + month, isLoading);
                llStorePartner.setVisibility(View.VISIBLE);
                tvUse.setVisibility(View.VISIBLE);
                flMsg.setVisibility(View.VISIBLE);
                llStoreList.setVisibility(View.GONE);
                tvEndTime.setVisibility(View.GONE);
                tvDetail.setVisibility(View.VISIBLE);
                llStoreDetail.setClickable(true);
                ll_product_amount.setVisibility(View.GONE);
                imgStatus.setImageResource(R.mipmap.icon_store_store);
                // Owners of a join store hide the middle income panel and get an extra expense
                // tab. Other owners keep the panel.
                ll_middle.setVisibility(TextUtils.equals(homePageBean.getStore().getOwnership(), "join") ? View.GONE : View.VISIBLE);
                ll_middle_partner.setVisibility(View.GONE);
                viewLine1.setVisibility(View.VISIBLE);
                // For a join store, the expense tab comes before the other owner tabs, so the grid
                // order differs between the two store types.
                if (TextUtils.equals(homePageBean.getStore().getOwnership(), "join"))
                    list.add(new MainTabBean("合作支出", R.mipmap.icon_pay));
                list.add(new MainTabBean("合作收入", R.mipmap.icon_income));
                list.add(new MainTabBean("产品自提申请", R.mipmap.icon_pick_up));
                list.add(new MainTabBean("门店款项", R.mipmap.icon_list));
                list.add(new MainTabBean("预约配置", R.mipmap.icon_store_setting));
                list.add(new MainTabBean("门店预约", R.mipmap.icon_store_report));
                list.add(new MainTabBean("会员邀请", R.mipmap.icon_invite_super));
                break;
            case "store_partner"://【合伙人角色】
                tvPartnerTitle.setVisibility(View.VISIBLE);
                tvPartnerSub.setVisibility(View.VISIBLE);
                imgStatus.setImageResource(R.mipmap.icon_store_partner);
                llMyPartner.setVisibility(View.GONE);
                tvVisVip.setVisibility(View.VISIBLE);
                viewSpace.setVisibility(View.GONE);
                llStorePartner.setVisibility(View.VISIBLE);
                tvUse.setVisibility(View.VISIBLE);
                llStoreList.setVisibility(View.GONE);
                tvEndTime.setVisibility(View.VISIBLE);
                tvDetail.setVisibility(View.GONE);
                ll_product_amount.setVisibility(View.VISIBLE);
                llStoreDetail.setClickable(false);
                list.add(new MainTabBean("合作收入", R.mipmap.icon_income));
                // Partners with a store get the settlement section and pick-up and invite tabs.
                // The middle panel depends on the store ownership: join stores show the partner
                // variant with its divider line, other stores show the standard panel.
                if (homePageBean.getStore() != null) {//门店合伙人
                    llStoreDetail.setVisibility(View.VISIBLE);
                    llStoreNo.setVisibility(View.GONE);
                    llStoreMonth.setVisibility(View.VISIBLE);
                    llBonus.setVisibility(View.VISIBLE);
                    // Settlement is requested only for roles with a store, which is why
                    // responseSettlementMonthly can rely on homePageBean being set, apart from its
                    // own null guards.
                    getP().requestSettlementMonthly("" + year, "" + month, isLoading);
                    list.add(new MainTabBean("产品自提", R.mipmap.icon_pick_up));
                    list.add(new MainTabBean("会员邀请", R.mipmap.icon_invite_super));
                    if (TextUtils.equals(homePageBean.getStore().getOwnership(), "join")) {
                        ll_middle.setVisibility(View.GONE);
                        viewLine1.setVisibility(View.VISIBLE);
                        ll_middle_partner.setVisibility(View.VISIBLE);
                    } else {
                        ll_middle.setVisibility(View.VISIBLE);
                        viewLine1.setVisibility(View.GONE);
                        ll_middle_partner.setVisibility(View.GONE);
                    }
                } else {
                    // A partner without a store gets a product-recommendation tab and the no-store
                    // placeholder instead of the store and settlement sections.
                    list.add(new MainTabBean("产品推荐", R.mipmap.icon_home_store));
                    llStoreDetail.setVisibility(View.GONE);
                    llStoreNo.setVisibility(View.VISIBLE);
                    llStoreMonth.setVisibility(View.GONE);
                    llBonus.setVisibility(View.GONE);
                    viewLine1.setVisibility(View.GONE);
                    ll_middle_partner.setVisibility(View.GONE);
                    ll_middle.setVisibility(View.GONE);
                }
                flMsg.setVisibility(View.VISIBLE);
                break;
            case "staff"://【员工角色】
                imgStatus.setImageResource(R.mipmap.icon_store_bd);
                llStorePartner.setVisibility(View.GONE);
                tvUse.setVisibility(View.GONE);
                flMsg.setVisibility(View.GONE);
                llStoreList.setVisibility(View.VISIBLE);
                tvEndTime.setVisibility(View.GONE);
                // Staff get the paged store list instead of store details. iniRvList also makes
                // the first list request.
                iniRvList();
                // The common list is emptied and then replaced by the presenter's staff-specific
                // list.
                list.clear();
                list = getP().getMainIconBd();
                break;
        }
        // Replaces the grid contents on every load, so tabs from a previous role or response do
        // not pile up.
        mainTabAdapter.setNewInstance(list);
    }

    /**
     * 门店信息
     */
    private void initStore(HomePageBean.StoreDTO storeBean) {
        // Staff or partners without a store may have no store object, and then the store card
        // keeps its previous content.
        if (storeBean == null) return;
        tvStore.setText(storeBean.getName());
        // Each known state sets a label and a colour: green for created and enabled, dark red for
        // disabled and banned. The created state also hides the label.
        if (!TextUtils.isEmpty(storeBean.getState())) {
            switch (storeBean.getState()) {
                case "created":
                    tvStoreStatus.setText("已创建");
                    tvStoreStatus.setTextColor(getResources().getColor(R.color.color_39b97e));
                    tvStoreStatus.setVisibility(View.GONE);
                    break;
                case "enabled":
                    tvStoreStatus.setText("营业中");
                    tvStoreStatus.setTextColor(getResources().getColor(R.color.color_39b97e));
                    break;
                case "disabled":
                    tvStoreStatus.setText("禁用");
                    tvStoreStatus.setTextColor(getResources().getColor(R.color.color_b30b0a));
                    break;
                case "banned":
                    tvStoreStatus.setText("冻结");
                    tvStoreStatus.setTextColor(getResources().getColor(R.color.color_b30b0a));
                    break;
            }
        }
        // The address line appears when at least one of province or city is set. District and
        // detail alone do not make it visible.
        if (TextUtils.isEmpty(storeBean.getProvince()) && TextUtils.isEmpty(storeBean.getCity())) {
            tvStoreAddress.setVisibility(View.GONE);
        } else {
            tvStoreAddress.setVisibility(View.VISIBLE);
            tvStoreAddress.setText(StringUtils.getProvinceCity(storeBean.getProvince(), storeBean.getCity(), storeBean.getDistrict(), storeBean.getDetail()));
        }
    }

    //【bd】
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * Null unless the staff role ran iniRvList. responseBdList, showRefreshView and their posted
     * runnable all test this before use.
     */
    private StoreListAdapter storeListAdapter;
    // 顶部
    @BindView(R.id.ll_my_partner)
    LinearLayout llMyPartner;
    //tab
    @BindView(R.id.rv_tab)
    RecyclerView rvTab;
    @BindView(R.id.srl_view)
    SwipeRefreshLayout srlView;
    @BindView(R.id.msv_view)
    MultipleStatusView msvView;


    /**
     * A refresh replaces the list with the new page. A follow-up page is appended and the
     * load-more footer reset, or, when the page is empty, the footer is marked as finished so no
     * further pages are requested.
     */
    public void responseBdList(boolean refresh, List<BdListBean> data) {
        // Ignores list answers when the staff list was never built.
        if (storeListAdapter == null) return;
        showRefreshView(false);
        // refresh is true for the first request from iniRvList and false for onLoadMore.
        if (refresh) {
            storeListAdapter.setNewInstance(data);
        } else {
            // An empty or null follow-up page is treated as the end of the list.
            if (!Utils.isEmpty(data)) {
                storeListAdapter.addData(data);
                storeListAdapter.getLoadMoreModule().loadMoreComplete();
            } else {
                storeListAdapter.getLoadMoreModule().loadMoreEnd();
            }
        }
    }

    public void showRefreshView(final Boolean refreshing) {
        // For roles other than staff the adapter is null, so this does nothing, including when
        // showErrorView calls it.
        if (storeListAdapter == null || srlView == null) return;
        // The state change is posted to the refresh layout's message queue and applied on a later
        // pass of the UI thread.
        srlView.post(new Runnable() {
            @Override
            public void run() {
                // Checks again because the fields may have been cleared between posting and
                // running.
                if (storeListAdapter == null || srlView == null) return;
                srlView.setRefreshing(refreshing);
                // Load-more is disabled while a refresh runs, so a page append cannot race a full
                // replace.
                storeListAdapter.getLoadMoreModule().setEnableLoadMore(!refreshing);
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Requests the next page of the staff store list. The presenter answers through
        // responseBdList with refresh set to false.
        getP().requestBdList(false);
    }

    @Override
    public void onBackPressed() {
        // Back on the home screen closes every activity the app manager tracks, not just this one.
        AppManager.getAppManager().finishAllActivity();
    }

    public void responseSettlementMonthly(SettlementMonthlyBean settlementMonthlyBean) {
        // Stored before the UI is updated, so the bonus and cost dialogs use this response even
        // when the checks below return early.
        this.settlementMonthlyBean = settlementMonthlyBean;
        // All settlement views and the role headings are reset first. Then only the ones for the
        // current schedule and role are shown again, and an empty or unknown schedule leaves them
        // all hidden.
        llBonusNo.setVisibility(View.GONE);
        llBonusHave.setVisibility(View.GONE);
        tvReportResult.setVisibility(View.GONE);
        tvReport.setVisibility(View.GONE);
        tvPartnerTitle.setVisibility(View.GONE);
        tvPartnerSub.setVisibility(View.GONE);
        tvStoreTitle.setVisibility(View.GONE);
        // uncommitted lets an owner file the cost report. auditing and rejected let an owner view
        // the filed report. In all three, partners see only their heading and note.
        if (!TextUtils.isEmpty(settlementMonthlyBean.getSchedule())) {
            switch (settlementMonthlyBean.getSchedule()) {
                case "uncommitted":
                    llBonusNo.setVisibility(View.VISIBLE);
                    // In the uncommitted case the empty-bonus block is shown even before
                    // homePageBean exists. The auditing and rejected case shows nothing in that
                    // situation.
                    if (homePageBean == null) break;
                    if (TextUtils.equals("store_owner", homePageBean.getRole())) {
                        tvStoreTitle.setVisibility(View.VISIBLE);
                        tvReport.setVisibility(View.VISIBLE);
                    } else if (TextUtils.equals("store_partner", homePageBean.getRole())) {
                        tvPartnerTitle.setVisibility(View.VISIBLE);
                        tvPartnerSub.setVisibility(View.VISIBLE);
                    }
                    break;
                case "auditing":
                case "rejected":
                    if (homePageBean == null) break;
                    llBonusNo.setVisibility(View.VISIBLE);
                    if (TextUtils.equals("store_owner", homePageBean.getRole())) {
                        tvStoreTitle.setVisibility(View.VISIBLE);
                        tvReportResult.setVisibility(View.VISIBLE);
                    } else if (TextUtils.equals("store_partner", homePageBean.getRole())) {
                        tvPartnerTitle.setVisibility(View.VISIBLE);
                        tvPartnerSub.setVisibility(View.VISIBLE);
                    }
                    break;
                case "approved":
                    // Approved settlements show commission and cost. Any role other than partner
                    // can open the bonus detail directly and returns here.
                    if (homePageBean == null) return;
                    llBonusHave.setVisibility(View.VISIBLE);
                    tvCommission.setText(StringUtils.formatTwoV2NoRMB(settlementMonthlyBean.getCommission()));
                    tvCost.setText(StringUtils.formatTwoV2NoRMB(settlementMonthlyBean.getStore_cost()));
                    if (!TextUtils.equals(homePageBean.getRole(), "store_partner")) {
                        tvBonusDetail.setVisibility(View.VISIBLE);
                        tvBonusDetail.setText("分红明细");
                        tvBonusDetail.setClickable(true);
                        return;
                    }
                    // For partners, the operating result is computed with Arith.sub from sale
                    // volume, extra fee, purchase volume and store cost. A result of zero or below
                    // shows a deficit note, makes the detail link unclickable and replaces the
                    // commission with dashes.
                    double number = Arith.sub(settlementMonthlyBean.getSale_volume(), settlementMonthlyBean.getExtra_fee(), settlementMonthlyBean.getPurchase_volume(), settlementMonthlyBean.getStore_cost());
                    tvBonusDetail.setVisibility(View.VISIBLE);
                    // Worked example: a result of 0.00 or any negative value takes the deficit
                    // branch, and a result of 0.01 or more enables the bonus detail link.
                    if (number <= 0.00) {
                        tvBonusDetail.setText("当月门店营业利润赤字，无分红数据");
                        tvBonusDetail.setClickable(false);
                        tvCommission.setText("--");
                    } else {
                        tvBonusDetail.setText("分红明细");
                        tvBonusDetail.setClickable(true);
                    }
                    break;
            }
        }
    }

    public void responseReceiveExpress() {
        // After receipt is confirmed, the full home page is reloaded, and the shipment block is
        // rebuilt from the new order state.
        requestApi();
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Tabs are matched on their displayed label. Each label added in initRole or by the
        // presenter's lists must match a case here exactly, and a label with no case does nothing
        // when tapped.
        String name = ((MainTabBean) adapter.getData().get(position)).getName();
        switch (name) {
            case "门店预约":
                StoreBookingActivity.startActivity(context);
                break;
            case "预约配置":
                // Several tabs are blocked with a toast while the account state is banned or
                // disabled, and they need a loaded response to check that state.
                if (homePageBean == null) return;
                if (TextUtils.equals(homePageBean.getState(), "banned") || TextUtils.equals(homePageBean.getState(), "disabled")) {
                    ToastUtils.showLongToast("功能不可用");
                    return;
                }
                StoreBookingSettingActivity.startActivity(context);
                break;
            case "我的推荐":
                if (homePageBean == null) return;
                MyRecommendActivity.startActivity(context, homePageBean.getRole());
                break;
            case "超级会员推荐":
                InviteSuperVipActivity.startActivity(context);
                break;
            case "合伙人推荐":
                if (homePageBean == null || TextUtils.isEmpty(homePageBean.getState()))
                    return;
                if (TextUtils.equals(homePageBean.getState(), "banned") || TextUtils.equals(homePageBean.getState(), "disabled")) {
                    ToastUtils.showLongToast("功能不可用");
                    return;
                }
                //合伙人注册码海报生成
                PosterActivity.startActivity(context, "store_partner", homePageBean.getUsername(), homePageBean.getUser_id(), homePageBean.getMobile());
                break;
            case "合作支出":
                StoreTogetherPayActivity.startActivity(context);
                break;
            case "合作收入":
                if (homePageBean == null) return;
                // The flag passed to the income screen is false only for a join store and true
                // otherwise, including when there is no store.
                if (homePageBean.getStore() != null && TextUtils.equals(homePageBean.getStore().getOwnership(), "join")) {
                    StoreTogetherReceiveActivity.startActivity(context, homePageBean.getRole(), false);
                } else {
                    StoreTogetherReceiveActivity.startActivity(context, homePageBean.getRole(), true);
                }
                break;
            case "店主推荐":
                if (homePageBean == null || TextUtils.isEmpty(homePageBean.getState()))
                    return;
                if (TextUtils.equals(homePageBean.getState(), "banned") || TextUtils.equals(homePageBean.getState(), "disabled")) {
                    ToastUtils.showLongToast("功能不可用");
                    return;
                }
                //商户注册码海报生成
                PosterActivity.startActivity(context, "store_owner", homePageBean.getUsername(), homePageBean.getUser_id(), homePageBean.getMobile());
                break;
            case "产品推荐":
                if (homePageBean == null) return;
                if (TextUtils.equals(homePageBean.getState(), "banned") || TextUtils.equals(homePageBean.getState(), "disabled")) {
                    ToastUtils.showLongToast("功能不可用");
                    return;
                }
                ProductRecommActivity.startActivity(context, homePageBean.getAvatar(), homePageBean.getUsername(), homePageBean.getMobile(), homePageBean.getUser_id());
                break;
            case "产品自提申请":
                PickUpActivity.startActivity(context);
                break;
            case "产品自提"://合伙人
                if (homePageBean == null) return;
                PickUpPartnerActivity.startActivity(context);
                break;
            case "会员邀请":
                if (homePageBean == null) return;
                if (TextUtils.equals(homePageBean.getState(), "banned") || TextUtils.equals(homePageBean.getState(), "disabled")) {
                    ToastUtils.showLongToast("功能不可用");
                    return;
                }
                PosterVipActivity.startActivity(context, homePageBean);
                break;
            case "我的银行卡":
                MyBankActivity.startActivity(context, "");
                break;
            case "门店款项":
                StorePaymentRecordActivity.startActivity(context);
                break;
        }
    }
}
