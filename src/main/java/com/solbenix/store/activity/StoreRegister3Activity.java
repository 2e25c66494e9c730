/*
 * Runs the third registration step for a store owner or a partner. It loads the order for the
 * intent's id, collects delivery details and a payment mode, and then either pays online or
 * uploads payment vouchers for offline payment. Presenter callbacks drive the flow:
 * responseGetOrder fills in the price, and the tv_next click validates input and calls
 * requestSureOrder, either directly for online payment or after every voucher upload has reported
 * back through responseUpload. Online confirmation goes through responsePayment and
 * responseZhongJin to the Alipay or WeChat payment SDK and stores txSn. onResume then polls
 * responsePayResult. registerType, isPrivate, storeId and the two image lists are shared state
 * that these steps read.
 */
package com.solbenix.store.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.SingleLineTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.cpcn.cpcn_pay_sdk.CPCNPay;
import com.google.gson.Gson;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.solbenix.baselibs.base.XActivity;
import com.solbenix.baselibs.bus.BindRxBus;
import com.solbenix.baselibs.bus.annotation.Subscribe;
import com.solbenix.baselibs.bus.thread.EventThread;
import com.solbenix.baselibs.cache.CacheHelper;
import com.solbenix.baselibs.dialog.LoadingDialog;
import com.solbenix.baselibs.imageloader.GlideEngine;
import com.solbenix.baselibs.imageloader.ImageFileCompressEngine;
import com.solbenix.baselibs.share.WeChatHelper;
import com.solbenix.baselibs.utils.Arith;
import com.solbenix.baselibs.utils.FastClickHelper;
import com.solbenix.baselibs.utils.KLog;
import com.solbenix.baselibs.utils.RxTimer;
import com.solbenix.baselibs.utils.SoftKeyBoardChangeListener;
import com.solbenix.baselibs.utils.StringUtils;
import com.solbenix.baselibs.utils.ToastUtils;
import com.solbenix.baselibs.utils.Utils;
import com.solbenix.baselibs.widget.HeaderBarView;
import com.solbenix.baselibs.widget.MultipleStatusView;
import com.solbenix.store.R;
import com.solbenix.store.adapter.ImageSelectAdapter;
import com.solbenix.store.dialog.AreaSelectPopup;
import com.solbenix.store.dialog.DialogUtils;
import com.solbenix.store.entity.GetOrderBean;
import com.solbenix.store.entity.ImageSelectBean;
import com.solbenix.store.entity.LimitMemberBean;
import com.solbenix.store.entity.PayResultBean;
import com.solbenix.store.entity.PaymentBean;
import com.solbenix.store.entity.PrivateFileBean;
import com.solbenix.store.entity.SearchStoreEvent;
import com.solbenix.store.entity.SureOrderBean;
import com.solbenix.store.entity.ZhongJinBean;
import com.solbenix.store.listener.OnDialogSelectListener;
import com.solbenix.store.listener.OnDialogStringListener;
import com.solbenix.store.listener.OnDialogStringStoreIdListener;
import com.solbenix.store.presenter.StoreRegister3Presenter;
import com.solbenix.store.utils.SoftKeyboardUtil;
import com.solbenix.store.view.StoreRegisterTopView;

import java.util.ArrayList;
import java.util.List;

/**
 * 入驻3
 */
@BindRxBus
public class StoreRegister3Activity extends XActivity<StoreRegister3Presenter> implements HeaderBarView.onViewClick, OnItemChildClickListener {

    /**
     * Passed to WeChatHelper.getInstance and to CPCNPay.weixinPay, so both use the same app id.
     */
    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    @BindView(R.id.msv_view)
    MultipleStatusView msvView;
    @BindView(R.id.hbv_title)
    HeaderBarView hbvTitle;
    @BindView(R.id.srt_view)
    StoreRegisterTopView srtView;
    @BindView(R.id.rv_image)
    RecyclerView rv_image;
    @BindView(R.id.rb_public)
    RadioButton rbPublic;
    @BindView(R.id.tv_look)
    TextView tv_look;
    @BindView(R.id.rb_private)
    RadioButton rb_private;
    @BindView(R.id.rg_view)
    RadioGroup rgView;
    @BindView(R.id.tv_title_store)
    TextView tvTitleStore;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_title_title)
    TextView tv_title_title;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.ed_add_detail)
    EditText edAddDetail;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.cb_agreement)
    CheckBox cb_agreement;
    @BindView(R.id.ll_public)
    LinearLayout llPublic;
    @BindView(R.id.img_select)
    ImageView img_select;
    @BindView(R.id.ll_store)
    LinearLayout llStore;
    @BindView(R.id.tv_store)
    TextView tv_store;
    @BindView(R.id.ll_partner)
    LinearLayout llPartner;
    @BindView(R.id.ll_service)
    LinearLayout ll_service;

    /**
     * Order loaded by responseGetOrder and null until then, so the payment radio listener changes
     * visibility but skips the price and button text before it arrives.
     */
    private GetOrderBean data;

    private LoadingDialog loadingDialog;
    private ImageSelectAdapter imageSelectAdapter;
    /**
     * Upper bound on vouchers, used to cap gallery selection; it matches the three slots that
     * imgList is given.
     */
    private final int MAX_IMG = 3;

    private RxTimer rxTimer;
    /**
     * Registration order id from the intent, passed to every presenter request and to the next
     * activity.
     */
    private String id;
    /**
     * Set in responseZhongJin when a payment is launched; a non-empty value makes onResume start
     * polling the payment result.
     */
    private String txSn;
    /**
     * Filled only by the area popup, so they stay empty strings if no area was picked and are sent
     * as they are; partner registration does not check them.
     */
    private String mProvince = "", mCity = "", mDistrict = "";
    private AreaSelectPopup areaSelectPopup;
    private String registerType;//注册类型：store_owner：店主；store_partner：合伙人
    private WeChatHelper wechatHelper;
    /**
     * Starts true, so the online flow applies until the rb_public radio is checked.
     */
    private boolean isPrivate = true;

    @Override
    public StoreRegister3Presenter newP() {
        return new StoreRegister3Presenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both extras are written by startActivity below; type selects the owner or partner layout
        // and validation rules.
        id = getIntent().getStringExtra("id");
        registerType = getIntent().getStringExtra("type");
        initView();
        initListener();
        // The status view stays in loading state until responseGetOrder calls showContent or
        // showErrorView shows the error state.
        msvView.showLoading();
        requestApi();
        setKeyboardShow(this);

        //设置文本不能换行
        edAddDetail.setTransformationMethod(SingleLineTransformationMethod.getInstance());
        edAddDetail.setTransformationMethod(SingleLineTransformationMethod.getInstance());

        // Three empty slots, one per possible voucher, so responseUpload can set each uploaded
        // path by its position, whatever order the responses arrive in.
        imgList.add("");
        imgList.add("");
        imgList.add("");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 返回页面后轮询支付结果
        if (!StringUtils.isEmpty(txSn)) {
            // rxTimer is created in initView and nulled in onDestroy, so this check only fails
            // after destruction.
            if (rxTimer != null) {
                // The countdown's last tick (count 1) is flagged as the final one. Only then does
                // responsePayResult show a toast for a payment that has not succeeded.
                rxTimer.intervalRange(100L, count -> {
                    if (getP() == null) {
                        return;
                    }
                    getP().requestPayResult(txSn, count == 1L);
                });
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_register3;
    }

    private void initView() {

        loadingDialog = new LoadingDialog(context);
        rxTimer = new RxTimer();
        wechatHelper = WeChatHelper.getInstance(WECHAT_APP_ID, context);

        // The top progress view is set to position 2 for a partner and 3 for any other type.
        srtView.setSelectPosition(registerType, TextUtils.equals(registerType, "store_partner") ? 2 : 3);
        // Only "store_partner" and "store_owner" are handled; any other type keeps the layout's
        // default visibility and texts.
        if (TextUtils.equals(this.registerType, "store_partner")) {
            hbvTitle.setTitle("合伙人注册");
            llStore.setVisibility(View.GONE);
            tvTitleStore.setText("合伙人签约订单");
            tvTime.setVisibility(View.VISIBLE);
            rbPublic.setText("线下支付");
            llPartner.setVisibility(View.VISIBLE);
            tv_look.setVisibility(View.GONE);
            tv_title_title.setText("支付凭证");
            rb_private.setText("线上支付");
            ll_service.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(this.registerType, "store_owner")) {
            hbvTitle.setTitle("店主注册");
            llStore.setVisibility(View.VISIBLE);
            tvTime.setVisibility(View.GONE);
            rbPublic.setText("对公打款");
            llPartner.setVisibility(View.GONE);
            tv_look.setVisibility(View.VISIBLE);
            tv_title_title.setText("打款凭证");
            rb_private.setText("个人支付");
            ll_service.setVisibility(View.GONE);
        }

        GridLayoutManager manager = new GridLayoutManager(context, 3);
        rv_image.setLayoutManager(manager);
        // The list starts with one entry with an empty path; onViewClicked treats a list of one or
        // fewer entries as having no voucher.
        imgSelectList.add(new ImageSelectBean("", 0));
        imageSelectAdapter = new ImageSelectAdapter(imgSelectList);
        imageSelectAdapter.addChildClickViewIds(R.id.ll_image, R.id.img_image, R.id.img_delete);
        imageSelectAdapter.setOnItemChildClickListener(this);
        rv_image.setAdapter(imageSelectAdapter);
    }

    private void initListener() {
        hbvTitle.setOnViewClick(this);

        // The lambda's id parameter is the checked radio id and hides the order id field inside
        // this listener.
        rgView.setOnCheckedChangeListener((group, id) -> {
            switch (id) {
                case R.id.rb_private://线上打款
                    isPrivate = true;
                    llPublic.setVisibility(View.GONE);
                    if (data == null) return;
                    tvPrice.setText(StringUtils.formatTwoV2(data.getPrice()));
                    tv_next.setText("立即支付");
                    if (TextUtils.equals(this.registerType, "store_partner")) {
                        ll_service.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.rb_public://对公打款
                    isPrivate = false;
                    llPublic.setVisibility(View.VISIBLE);
                    if (data == null) return;
                    // Offline payment shows the price plus the deposit; for example, a price of
                    // 100 and a deposit of 50 show a sum of 150.
                    tvPrice.setText(StringUtils.formatTwoV2(Arith.add(data.getPrice(), data.getDeposit_price())));
                    tv_next.setText("提交");
                    if (TextUtils.equals(this.registerType, "store_partner")) {
                        ll_service.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }
        });
    }

    private void requestApi() {
        // Its result comes back through responseGetOrder, or through an error callback that shows
        // the error view.
        getP().requestGetOrder(id);
    }

    public void showLoading() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses the last popup that showAreaPopup created, since each call builds a new one.
        if (areaSelectPopup != null) {
            areaSelectPopup.dismiss();
        }
        if (rxTimer != null) {
            // Cancelling stops further polling ticks from calling the presenter after the activity
            // is gone, and nulling makes onResume skip polling.
            rxTimer.cancel();
            rxTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public MultipleStatusView findMultipleStatusView() {
        return findViewById(R.id.msv_view);
    }

    @OnClick({R.id.ll_address, R.id.tv_next, R.id.ll_select_store, R.id.tv_look, R.id.tv_service})
    public void onViewClicked(View view) {
        // A click is dropped whenever isClickAllowed returns false, which keeps double taps from
        // sending duplicate orders or uploads.
        if (!FastClickHelper.isClickAllowed()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_service://服务协议
                WebActivity.startActivity(context, "https://agreements.example/static/life_aesthetics/liberty_agreement.html", "自由合伙人协议");
                break;
            case R.id.tv_look://打款信息
                DialogUtils.insertDialog().dialogBottomPublicPay(context);
                break;
            case R.id.ll_address://选择收货地址
                showAreaPopup();
                break;
            case R.id.ll_select_store://选择门店
                SearchStoreActivity.startActivity(context);
                break;
            // Checks run in a fixed order and the first failure shows a toast and returns, so only
            // one message shows per tap.
            case R.id.tv_next:

                String ed_add_detail = edAddDetail.getText().toString().trim();
                String ed_name = edName.getText().toString().trim();
                String address = tvAddress.getText().toString().trim();
                String ed_phone = edPhone.getText().toString().trim();
                if (TextUtils.equals(registerType, "store_owner")) {//店主注册
                    if (TextUtils.isEmpty(ed_name)) {
                        ToastUtils.showLongToast("请输入收货人");
                        return;
                    }
                    if (TextUtils.isEmpty(ed_phone)) {
                        ToastUtils.showLongToast("收货人手机号不能为空");
                        return;
                    }
                    // Only the length is checked: the phone must be exactly 11 characters, and the
                    // characters themselves are not checked.
                    if (ed_phone.length() != 11) {
                        ToastUtils.showLongToast("请输入正确手机号");
                        return;
                    }
                    if (TextUtils.isEmpty(address)) {
                        ToastUtils.showLongToast("收货地址不能为空");
                        return;
                    }
                    if (TextUtils.isEmpty(ed_add_detail)) {
                        ToastUtils.showLongToast("详细地址不能为空");
                        return;
                    }
                }

                // Offline payment needs at least one voucher in either registration type; only the
                // toast wording differs.
                if (!isPrivate && imgSelectList.size() <= 1) {//如果是线下支付需要上传凭证
                    if (TextUtils.equals(registerType, "store_owner")) {
                        ToastUtils.showLongToast("请上传打款凭证");
                    } else {
                        ToastUtils.showLongToast("请上传支付凭证");
                    }
                    return;
                }
                if (TextUtils.equals(registerType, "store_partner")) {
                    // For partners the agreement box matters only for online payment, and a
                    // payment store is required only for offline payment.
                    if (!cb_agreement.isChecked() && isPrivate) {
                        ToastUtils.showLongToast("请勾选服务协议");
                        return;
                    }

                    if (!isPrivate && TextUtils.isEmpty(storeId)) {
                        ToastUtils.showLongToast("请选择支付门店");
                        return;
                    }
                }

                if (isPrivate) {//线上打款
                    // Online payment needs no vouchers, so the image list argument is null;
                    // storeId may also be null here, as it is only checked for offline partners.
                    getP().requestSureOrder(id, mProvince, mCity, mDistrict, ed_add_detail, ed_name, ed_phone, isPrivate ? "online" : "offline", storeId, null);
                } else {
                    // The loading dialog is shown before the uploads and is dismissed when an
                    // upload response or error comes back.
                    showLoading();
                    if (imageSelectAdapter == null) {
                        return;
                    }
                    // This local list hides the field of the same name. Each entry is uploaded
                    // with its index as the slot in imgList, and the last-item flag is true only
                    // for the final index; indexes must stay below three to fit the slots.
                    List<ImageSelectBean> imgSelectList = imageSelectAdapter.getListImgData();
                    // Resets the slots before uploading, so paths from an earlier attempt are not
                    // counted toward completion in responseUpload.
                    clearImageList();
                    for (int i = 0; i < imgSelectList.size(); i++) {
                        getP().requestUpload(imgSelectList.get(i).getImgPath(), context, id,
                                mProvince, mCity, mDistrict, ed_add_detail, ed_name, ed_phone, i == imgSelectList.size() - 1, i);
                        KLog.e(i + "---" + (imgSelectList.size() - 1));
                    }
                }
                break;
        }
    }

    public static void startActivity(Context context, String type, String id) {
        Intent intent = new Intent(context, StoreRegister3Activity.class);
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * 选择区域
     */
    private void showAreaPopup() {
        SoftKeyboardUtil.hideSoftKeyboard(context);
        // The chosen parts are shown joined by spaces and kept separately for the order request.
        areaSelectPopup = new AreaSelectPopup(context, (popup, province, city, district) -> {
            tvAddress.setText(province + " " + city + " " + district);
            tvAddress.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mProvince = province;
            mCity = city;
            mDistrict = district;
            popup.dismiss();
        });
    }

    @Override
    public void leftClick(View view) {

    }

    @Override
    public void rightClick(View view) {//跳转登录
        // Leaving by the header's right button or by Back opens the login screen and closes this
        // step.
        LoginActivity.startActivity(context);
        finish();
    }

    @Override
    public void rightLeftClick(View view) {

    }

    /**
     * Fills the title and the base price. The price is set regardless of which radio is checked,
     * and the price plus deposit appears only through the radio listener.
     */
    public void responseGetOrder(GetOrderBean data) {
        this.data = data;
        msvView.showContent();//显示内容

        if (TextUtils.equals(registerType, "store_partner")) {
            tvTitleStore.setText("合伙人签约订单");
        } else {
            tvTitleStore.setText(data.getProduct_sku() + "订单");
        }
        tvPrice.setText(StringUtils.formatTwoV2((data.getPrice())));
    }

    /**
     * Used when the page itself could not load; showErrorViewToast only toasts and keeps the
     * current view.
     */
    public void showErrorView(String msg) {
        hideLoading();
        if (msvView == null) return;
        msvView.showError();
        ToastUtils.showLongToast(msg);
    }

    public void showErrorViewToast(String msg) {
        hideLoading();
        ToastUtils.showLongToast(msg);
    }

    /**
     * isPrivate is read when the response arrives: online payment goes on to fetch payment
     * methods, and offline payment goes to the approval screen because vouchers are reviewed
     * there.
     */
    public void responseSureOrder(SureOrderBean data) {
        if (isPrivate) {//线上支付，需要获取支付方式
            getP().requestGetPayment(data.getOrder_id());
        } else {//线下支付，跳转到审核页面
            StoreRegisterApprovalActivity.startActivity(context, registerType, id);
            finish();
        }

    }

    /**
     * The dialog's chosen pay type, such as "alipay" or "wechat_app", is passed on with the
     * payment id; an empty choice is ignored.
     */
    public void responsePayment(PaymentBean data) {
        DialogUtils.insertDialog().dialogBottomPay(context, data, new OnDialogStringListener() {
            @Override
            public void onSureSelect(String payType) {
                if (TextUtils.isEmpty(payType)) {
                    return;
                }
                getP().requestZhongJin(data.getId(), payType);
            }
        });
    }

    /**
     * txSn is stored before the app checks, so even when the payment app is missing, returning to
     * this screen starts polling for that transaction.
     */
    public void responseZhongJin(ZhongJinBean data, String payType) {
        if (wechatHelper != null && data != null && !TextUtils.isEmpty(payType)) {
            txSn = data.getTx_sn();

            switch (payType) {
                case "alipay":
                    if (!getP().checkAliPayInstalled(this)) {
                        ToastUtils.showLongToast("跳转失败，请安装支付宝APP后重试");
                        return;
                    }
                    try {
                        // The SDK call is wrapped so that a launch failure shows a retry toast
                        // instead of crashing the screen.
                        CPCNPay.zhifubaoPay(this, data.getQr_auth_code(), null);
                    } catch (Exception e) {
                        KLog.e(e.getMessage());
                        ToastUtils.showLongToast("跳转失败，请稍后重试");
                    }
                    break;
                case "wechat_app":
                    if (!wechatHelper.isWXAppInstalled()) {
                        ToastUtils.showShortToast("没有安装微信,请先安装微信");
                        return;
                    }
                    // The WeChat launch needs a non-empty auth code from the response; otherwise
                    // only a toast is shown.
                    if (!com.solbenix.baselibs.utils.StringUtils.isEmpty(data.getQr_auth_code())) {
                        CPCNPay.weixinPay(context, WECHAT_APP_ID, data.getQr_auth_code());
                    } else {
                        ToastUtils.showShortToast("微信支付参数异常，请联系客服");
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * State 30 stops polling. A partner is marked logged in and sent to the main screen, and an
     * owner moves to step four and this activity finishes. For other states a toast shows only on
     * the final tick.
     */
    public void responsePayResult(PayResultBean data, boolean isOver) {
        if (data.getState() == 30) {//成功
            rxTimer.cancel();
            if (TextUtils.equals(registerType, "store_partner")) {//注册的是合伙人，注册成功后跳转到首页
                CacheHelper.getInstance().setLogin(true);
                MainActivity.startActivity(context);
            } else if (TextUtils.equals(registerType, "store_owner")) {//注册的是店主，注册成功后跳转到下一步
                StoreRegister4Activity.startActivity(context, registerType, id);
                finish();
            }
        } else {

            if (isOver) {
                ToastUtils.showShortToast(data.getState_name());
            }
        }
    }

    /**
     * Back does not return to the previous registration step; it goes to login like the header's
     * right button.
     */
    @Override
    public void onBackPressed() {
        LoginActivity.startActivity(context);
        finish();
    }

    /**
     * When the soft keyboard hides, the three input fields lose focus; the show and change events
     * do nothing.
     */
    public void setKeyboardShow(Activity context) {
        new SoftKeyBoardChangeListener(context).setOnSoftKeyBoardChangeListener(new SoftKeyBoardChangeListener.OnSoftKeyBoardChangeListener() {

            @Override
            public void keyBordShow() {

            }

            @Override
            public void keyBordHide() {
                if (edName != null && edAddDetail != null && edPhone != null) {
                    edName.clearFocus();
                    edAddDetail.clearFocus();
                    edPhone.clearFocus();
                }
            }

            @Override
            public void keyBordChange() {
            }
        });
    }

    /**
     * Type 0 opens the camera and type 1 opens the gallery; any other value does nothing.
     */
    private void dialogPhotoCamera() {//选择弹窗 拍照或相册
        DialogUtils.insertDialog().dialogBottomPhoto(context, new OnDialogSelectListener() {
            @Override
            public void onSureSelect(int type) {
                switch (type) {
                    case 0://拍照
                        startCamera();
                        break;
                    case 1://从相册中选择
                        startPhoto();
                        break;
                }
            }
        });
    }

    private void startCamera() {
        // Captures one image and compresses it; the result goes through the same setCoImagePath
        // path as gallery picks.
        PictureSelector.create(context)
                .openCamera(SelectMimeType.ofImage())
                .setCompressEngine(new ImageFileCompressEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        setCoImagePath(result);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    private void startPhoto() {


        if (imageSelectAdapter == null) {
            return;
        }

        // Whether the adapter reports an entry that does not count as a selected image decides how
        // many gallery picks are still allowed.
        boolean has0 = imageSelectAdapter.have0(false);
        // 进入相册
        PictureSelector.create(context)
                .openGallery(SelectMimeType.ofImage())
                .setSelectorUIStyle(getP().getImageFileCropEngine().getPictureStyle())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setCompressEngine(new ImageFileCompressEngine())
                .setSelectionMode(2)
                .setMaxSelectNum(MAX_IMG - (has0 ? imgSelectList.size() - 1 : imgSelectList.size()))
                .isMaxSelectEnabledMask(true)
                .isWithSelectVideoImage(false)
                .isDirectReturnSingle(false)//单图时文件是否直接预览处理即点即返回
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        setCoImagePath(result);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Each result's path is taken from the compressed path, then the available path, then the real
     * path. The first result with none of these ends the loop, so later results are dropped; with
     * three results where the second has no path, only the first is added.
     */
    private void setCoImagePath(ArrayList<LocalMedia> result) {
        String imgPath;
        if (Utils.isEmpty(result)) return;
        for (int i = 0; i < result.size(); i++) {

            if (!TextUtils.isEmpty(result.get(i).getCompressPath())) {
                imgPath = result.get(i).getCompressPath();
            } else if (!TextUtils.isEmpty(result.get(i).getAvailablePath())) {
                imgPath = result.get(i).getAvailablePath();
            } else if (!TextUtils.isEmpty(result.get(i).getRealPath())) {
                imgPath = result.get(i).getRealPath();
            } else {
                imgPath = "";
            }
            if (TextUtils.isEmpty(imgPath)) return;
            if (imageSelectAdapter != null) {
                imageSelectAdapter.addImageSelectList(imgPath);
            }

        }
    }

    /**
     * Completes the offline order once every voucher has uploaded. Each upload's server path is
     * stored in its own slot, and the order is confirmed when the count of filled slots equals the
     * adapter's image count.
     */
    public void responseUpload(PrivateFileBean data, String id, String
            province, String city, String district,
                               String detail, String name, String mobile, boolean isOver, int position) {
        // Presenter callbacks are posted to the UI thread because the dialog, the adapter and the
        // lists are touched here.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {

                // A missing result returns before hideLoading, so the dialog stays open and the
                // order is not confirmed for this attempt.
                if (data == null || data.getData() == null) {
                    return;
                }
                hideLoading();
                imgList.set(position, data.getData().getPath());//获取图片路径
                KLog.e(new Gson().toJson(imgList));
                // With two vouchers, the first response gives one filled slot (1 is not 2, so it
                // waits) and the second gives two, which matches and sends the order. The isOver
                // flag is only logged; completion depends on this count.
                if (getImageListSize() == imageSelectAdapter.getListImgData().size()) {


                    KLog.e(isOver + "----" + String.valueOf(imgList));
                    //移除所有空的字符串
                    for (int i = imgList.size() - 1; i >= 0; i--) {
                        if (TextUtils.isEmpty(imgList.get(i))) {
                            imgList.remove(i);
                        }
                    }
                    getP().requestSureOrder(id, province, city, district, detail, name, mobile, isPrivate ? "online" : "offline", storeId, imgList);
                }
            }
        });

    }

    public void responseLimitMember(LimitMemberBean data) {
        // The current storeId is passed to the dialog with the store list; the pick updates
        // storeId, which the offline partner check and the order request use.
        DialogUtils.insertDialog().dialogBottomStore(context, storeId, data.getStore_volist(), new OnDialogStringStoreIdListener() {
            @Override
            public void onSureSelect(String name, String id) {
                storeId = id;
                tv_store.setText(name);
                tv_store.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
        });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The same click throttle as onViewClicked, so a double tap does not open two pickers or
        // remove two images.
        if (!FastClickHelper.isClickAllowed()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_image:
                dialogPhotoCamera();
                break;
            case R.id.img_image:
                // Shows the tapped image's path in the preview dialog, anchored on img_select.
                ImageSelectBean imgBean = (ImageSelectBean) adapter.getData().get(position);
                DialogUtils.insertDialog().lookImgOne(img_select, imgBean.getImgPath(), context);
                break;
            case R.id.img_delete:
                if (imageSelectAdapter == null) {
                    return;
                }
                // The adapter removes the entry at this position, and the next voucher check and
                // upload loop see the change.
                imageSelectAdapter.removeImageSelectList(position);
                break;
        }
    }

    /**
     * A store chosen in another screen arrives as a SearchStoreEvent on the main thread and sets
     * storeId and the label the same way the store dialog does.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void OnEvent(SearchStoreEvent event) {
        if (event == null || event.getBean() == null) return;
        storeId = event.getBean().getStore_id();
        tv_store.setText(event.getBean().getName());
        tv_store.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    /**
     * Backs the voucher grid adapter, which adds and removes entries in it.
     */
    private List<ImageSelectBean> imgSelectList = new ArrayList<>();//图片
    /**
     * Server paths of uploaded vouchers by position; empty strings mean that slot has not uploaded
     * yet.
     */
    private List<String> imgList = new ArrayList<>();
    /**
     * Payment store for offline partner orders; null until a store is picked through the dialog or
     * an event.
     */
    private String storeId;

    /**
     * Must leave exactly three slots so that upload positions 0 to 2 can be set without an index
     * error.
     */
    private void clearImageList() {
        imgList.clear();
        imgList.add("");
        imgList.add("");
        imgList.add("");
    }

    /**
     * Counts only non-empty slots; for example, ["a", "", "b"] gives 2.
     */
    private int getImageListSize() {
        int size = 0;
        for (int i = 0; i < imgList.size(); i++) {
            if (!TextUtils.isEmpty(imgList.get(i))) {
                size++;
            }
        }
        return size;
    }
}
