/*
 * Final registration step: shows the order price, confirms the order, lets the user pick a payment
 * method, launches Alipay or WeChat, then polls for the result on return. Data moves in one chain
 * through the presenter: requestGetOrder → responseGetOrder, then a tv_next click →
 * requestSureOrder → responseSureOrder → requestGetPayment → responsePayment → requestZhongJin →
 * responseZhongJin. responseZhongJin stores txSn, and each later onResume uses it to start polling
 * requestPayResult until responsePayResult sees state 30.
 */
package com.solbenix.store.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cpcn.cpcn_pay_sdk.CPCNPay;
import com.solbenix.baselibs.base.XActivity;
import com.solbenix.baselibs.cache.CacheHelper;
import com.solbenix.baselibs.share.WeChatHelper;
import com.solbenix.baselibs.utils.FastClickHelper;
import com.solbenix.baselibs.utils.RxTimer;
import com.solbenix.baselibs.utils.StringUtils;
import com.solbenix.baselibs.utils.ToastUtils;
import com.solbenix.baselibs.widget.HeaderBarView;
import com.solbenix.baselibs.widget.MultipleStatusView;
import com.solbenix.store.R;
import com.solbenix.store.dialog.DialogUtils;
import com.solbenix.store.entity.GetOrderBean;
import com.solbenix.store.entity.PayResultBean;
import com.solbenix.store.entity.PaymentBean;
import com.solbenix.store.entity.SureOrderBean;
import com.solbenix.store.entity.ZhongJinBean;
import com.solbenix.store.listener.OnDialogStringListener;
import com.solbenix.store.presenter.StoreRegister4Presenter;
import com.solbenix.store.view.StoreRegisterTopView;

public class StoreRegister4Activity extends XActivity<StoreRegister4Presenter> implements HeaderBarView.onViewClick {

    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.msv_view)
    MultipleStatusView msView;
    @BindView(R.id.srt_view)
    StoreRegisterTopView srtView;
    @BindView(R.id.hbv_title)
    HeaderBarView hbv_title;

    /**
     * Registration type passed in as an extra. It chooses the step highlighted in the top
     * indicator.
     */
    private String type;
    /**
     * Order id from the extras. It is used to fetch and to confirm the order.
     */
    private String id;

    /**
     * Transaction serial set just before a payment app is launched. Polling in onResume runs only
     * while it is non-empty.
     */
    private String txSn;
    private WeChatHelper wechatHelper;



    @Override
    public StoreRegister4Presenter newP() {
        return new StoreRegister4Presenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_register4;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        // TextUtils.equals accepts null, so "store_partner" selects step 3 and any other value,
        // including a missing extra, selects step 4.
        srtView.setSelectPosition(type, TextUtils.equals(type, "store_partner") ? 3 : 4);
        initView();
        initListener();
        requestApi();
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (!StringUtils.isEmpty(txSn) && rxTimer != null)
            rxTimer.intervalRange(100, aLong -> {
                if (getP() == null) return;
                // The flag is true only on the countdown's last tick (1), so a non-success state is
                // toasted once, when polling ends, rather than on every poll.
                getP().requestPayResult(txSn, aLong == 1);
            });
    }

    /**
     * show is true only on the final poll. Failure states are toasted just then, while success
     * ends the flow on any poll.
     */
    public void responsePayResult(PayResultBean bean,boolean show){
        //30:支付成功
        if (bean.getState() == 30) {
            // Stops further polls before leaving, so no more result requests are made.
            rxTimer.cancel();
            //注册成功之后
            CacheHelper.getInstance().setLogin(true);
            MainActivity.startActivity(context);
            finish();
        } else if (show){
            ToastUtils.showShortToast(bean.getState_name());
        }
    }


    /**
     * Created in initView and cancelled and nulled in onDestroy, which is why onResume checks for
     * null.
     */
    private RxTimer rxTimer;
    private void initView(){
        rxTimer = new RxTimer();
        wechatHelper = WeChatHelper.getInstance("YOUR_WECHAT_APP_ID", context);
    }

    private void initListener() {
        hbv_title.setOnViewClick(this);
    }

    private void requestApi() {
        // The response arrives in responseGetOrder, or in one of the error methods below.
        getP().requestGetOrder(id);
    }


    @OnClick({R.id.tv_next})
    public void onViewClicked(View view) {
        // Handles the click only when isClickAllowed returns true.
        if (!FastClickHelper.isClickAllowed()) return;
        if (view.getId() == R.id.tv_next) {
            //确认订单.
            getP().requestSureOrder(id);
        }
    }

    @Override
    public void leftClick(View view) {

    }

    /**
     * Back and the header's right button both go to the login screen and close this one rather
     * than returning to the previous step.
     */
    @Override
    public void onBackPressed() {
        LoginActivity.startActivity(context);
        finish();
    }

    @Override
    public void rightLeftClick(View view) {

    }

    /**
     * Switches the status view from its loading or error state to the content and shows the price.
     */
    public void responseGetOrder(GetOrderBean bean) {
        msView.showContent();
        tvPrice.setText(StringUtils.formatTwoV2(bean.getPrice()));
    }

    public void showErrorView(String msg) {
        msView.showError();
        ToastUtils.showLongToast(msg);
    }

    public void showErrorViewToast(String msg) {
        ToastUtils.showLongToast(msg);
    }

    @Override
    public MultipleStatusView findMultipleStatusView() {
        return null;
    }

    @Override
    public void rightClick(View view) {
        LoginActivity.startActivity(context);
        finish();
    }


    @Override
    protected void onDestroy() {
        if (rxTimer != null) {
            rxTimer.cancel();
            rxTimer = null;
        }
        super.onDestroy();
    }

    public static void startActivity(Context context, String type, String id) {
        Intent intent = new Intent(context, StoreRegister4Activity.class);
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    public void responseSureOrder(SureOrderBean bean) {
        //确认订单成功后获取支付信息
        getP().requestGetPayment(bean.getOrder_id());
    }

    /**
     * The dialog passes back the chosen payment key. An empty choice is ignored, so no payment
     * request is made.
     */
    public void responsePayment(PaymentBean data) {
        DialogUtils.insertDialog().dialogBottomPay(context, data, new OnDialogStringListener() {
            @Override
            public void onSureSelect(String message) {
                if (TextUtils.isEmpty(message)) return;
                getP().requestZhongJin(data.getId(), message);
            }
        });
    }

    /**
     * txSn is stored before the key is checked. An unknown key or a missing payment app still
     * leaves polling enabled on the next resume.
     */
    public void responseZhongJin(ZhongJinBean bean, String key) {
        if (wechatHelper == null || bean == null || TextUtils.isEmpty(key)) return;
        txSn = bean.getTx_sn();
        // Only "alipay" and "wechat_app" launch a payment. Any other key falls through the switch
        // and does nothing.
        switch (key) {
            case "alipay"://支付宝
                if (!getP().checkAliPayInstalled(this)) {
                    ToastUtils.showLongToast("跳转失败，请安装支付宝APP后重试");
                    return;
                }
                // Exceptions from the Alipay launch are caught, and the user sees a failure message.
                try {
                    CPCNPay.zhifubaoPay(this, bean.getQr_auth_code(), null);
                } catch (Exception e) {
                    ToastUtils.showLongToast("跳转失败，请稍后重试");
                }
                break;
            case "wechat_app"://微信
                // WeChat needs both the installed app and a non-empty qr_auth_code before the SDK
                // call is made.
                if (!wechatHelper.isWXAppInstalled()) {
                    ToastUtils.showShortToast("没有安装微信,请先安装微信");
                    return;
                }
                if (StringUtils.isEmpty(bean.getQr_auth_code())) {
                    ToastUtils.showShortToast("微信支付参数异常，请联系客服");
                    return;
                }
                CPCNPay.weixinPay(context, "YOUR_WECHAT_APP_ID", bean.getQr_auth_code());
                break;
        }
    }
}
