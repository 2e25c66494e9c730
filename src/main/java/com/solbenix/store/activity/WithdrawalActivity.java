/*
 * Shows a withdrawal form with the amounts, the fee and net, a bank card and one of three invoice
 * modes, and submits a cash-out request through WithdrawalPresenter. It is opened either with
 * fresh amounts or with an existing UserCashOutBean whose values fill the form in advance.
 * initData reads the extras, builds the views and the invoice adapter, asks the presenter for the
 * user's bank cards, and then fills in the saved record. next() checks the chosen mode, asks for
 * confirmation, and then either submits at once or uploads a local invoice file first, in which
 * case responseUpload finishes the submit.
 */
package com.solbenix.store.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.solbenix.baselibs.base.XActivity;
import com.solbenix.baselibs.bus.BindRxBus;
import com.solbenix.baselibs.bus.annotation.Subscribe;
import com.solbenix.baselibs.bus.thread.EventThread;
import com.solbenix.baselibs.dialog.LoadingDialog;
import com.solbenix.baselibs.imageloader.GlideEngine;
import com.solbenix.baselibs.imageloader.ImageFileCompressEngine;
import com.solbenix.baselibs.imageloader.ImageLoaderV4;
import com.solbenix.baselibs.utils.KLog;
import com.solbenix.baselibs.utils.SoftKeyBoardChangeListener;
import com.solbenix.baselibs.utils.StringUtils;
import com.solbenix.baselibs.utils.ToastUtils;
import com.solbenix.baselibs.utils.Utils;
import com.solbenix.baselibs.widget.HeaderBarView;
import com.solbenix.baselibs.widget.MultipleStatusView;
import com.solbenix.store.R;
import com.solbenix.store.adapter.WithdrawalBillAdapter;
import com.solbenix.store.dialog.DialogUtils;
import com.solbenix.store.entity.BankCardBean;
import com.solbenix.store.entity.PrivateFileBean;
import com.solbenix.store.entity.UserCashOutBane;
import com.solbenix.store.entity.UserCashOutBean;
import com.solbenix.store.entity.WithdrawalBean;
import com.solbenix.store.listener.OnDialogSelectListener;
import com.solbenix.store.listener.OnDialogSureListener;
import com.solbenix.store.presenter.WithdrawalPresenter;
import com.solbenix.store.utils.Uri2PathUtil;
import com.tbruyelle.rxpermissions3.RxPermissions;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@BindRxBus
public class WithdrawalActivity extends XActivity<WithdrawalPresenter> {

    @BindView(R.id.msv_view)
    MultipleStatusView msvView;
    @BindView(R.id.hbv_title)
    HeaderBarView hbvTitle;
    @BindView(R.id.tv_bank)
    TextView tvBank;
    @BindView(R.id.rv_bill)
    RecyclerView rvBill;
    /**
     * Invoice panels for paper (llPaperBill), electronic (llElectron) and none (llNone); the
     * selection handlers below show one of them and hide the other two.
     */
    @BindView(R.id.ll_paper_bill)
    LinearLayout llPaperBill;
    @BindView(R.id.et_el_no)
    EditText etElNo;
    @BindView(R.id.tv_file_name)
    TextView tvFileName;
    @BindView(R.id.ll_electron)
    LinearLayout llElectron;
    @BindView(R.id.et_no)
    EditText etNo;
    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.ll_none)
    LinearLayout llNone;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_all_price)
    TextView tvAllPrice;
    @BindView(R.id.tv_re_amount)
    TextView tv_re_amount;
    @BindView(R.id.tv_super_price)
    TextView tv_super_price;
    @BindView(R.id.tv_p_r_amount)
    TextView tv_p_r_amount;
    @BindView(R.id.tv_price1)
    TextView tvPrice1;
    @BindView(R.id.tv_price2)
    TextView tvPrice2;
    /**
     * Breakdown rows: ll_1 owner invite, ll_2 direct partner, ll_3 member order, ll_4 product
     * recommend; initView hides each row whose amount is zero.
     */
    @BindView(R.id.ll_1)
    LinearLayout ll_1;
    @BindView(R.id.ll_2)
    LinearLayout ll_2;
    @BindView(R.id.ll_3)
    LinearLayout ll_3;
    @BindView(R.id.ll_4)
    LinearLayout ll_4;

    /**
     * Paper invoice photo views: llImg is the add-photo prompt and flImg is the preview frame
     * holding imgImg and imgDelete; the two swap visibility as a photo is set or removed.
     */
    @BindView(R.id.img_delete)
    ImageView imgDelete;
    @BindView(R.id.img_file)
    ImageView imgFile;
    @BindView(R.id.ll_file)
    LinearLayout llFile;
    @BindView(R.id.ll_img)
    LinearLayout llImg;
    @BindView(R.id.fl_img)
    FrameLayout flImg;
    @BindView(R.id.img_img)
    ImageView imgImg;

    /**
     * Card used for the request; next() refuses to continue while it is null, and it is set by the
     * saved record, the first card from responseUserBank, or a bus event.
     */
    private BankCardBean bankCardBean;

    private WithdrawalBillAdapter withdrawalBillAdapter;
    private LoadingDialog loadingDialog;

    /**
     * Amounts read from the extras or, when a saved record is passed, from that record; next()
     * sends them back as strings through plain concatenation, so 100.0 becomes "100.0".
     */
    private double ownerPrice;
    private double superPrice;
    private double cash_price;
    private double re_amount;
    private double r_amount;

    private String filePath;
    /**
     * Paper invoice photo, as either a local path from PictureSelector or the saved record's
     * value; next() applies the same URL test as for filePath, and the delete button clears it to
     * "".
     */
    private String coImagePath;

    /**
     * Set by a bill option click or a bank card event; once true, onBackPressed asks before
     * leaving. Typing and picking files do not set it.
     */
    private boolean isClick;

    /**
     * Compared with "direct" in initView to decide whether the member order row may show; the
     * saved-record entry point never puts this extra, so the value is null there and the row stays
     * hidden.
     */
    private String type;

    /**
     * Saved cash-out record; when non-null its amounts override the numeric extras and initSetData
     * fills the form from it.
     */
    private UserCashOutBean data;

    /**
     * Fee share of cash_price; for example, 100 gives a fee of 7.0 through mul and a net of 93.0
     * through netRate.
     */
    private double feeRate = 0.07;

    /**
     * Entry point that reopens a saved record; only the "data" extra is set, so initData takes
     * every amount from the record.
     */
    public static void startActivity(Activity activity, UserCashOutBean data) {
        Intent intent = new Intent(activity, WithdrawalActivity.class);
        intent.putExtra("data", data);
        activity.startActivity(intent);
    }

    /**
     * Entry point for a new withdrawal, which passes each amount and the type as separate extras,
     * read back in initData under the same keys.
     */
    public static void startActivity(Activity activity, double ownerPrice, double superPrice
            , double cash_price, String type, double re_amount, double r_amount) {
        Intent intent = new Intent(activity, WithdrawalActivity.class);
        intent.putExtra("price", ownerPrice);
        intent.putExtra("price_super", superPrice);
        intent.putExtra("price_cash", cash_price);
        intent.putExtra("type", type);
        intent.putExtra("re_amount", re_amount);
        intent.putExtra("r_amount", r_amount);
        activity.startActivity(intent);
    }

    @Override
    public WithdrawalPresenter newP() {
        return new WithdrawalPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Missing extras default to 0 and to a null type, which initView turns into hidden
        // breakdown rows.
        ownerPrice = getIntent().getDoubleExtra("price", 0);
        superPrice = getIntent().getDoubleExtra("price_super", 0);
        cash_price = getIntent().getDoubleExtra("price_cash", 0);
        re_amount = getIntent().getDoubleExtra("re_amount", 0);
        r_amount = getIntent().getDoubleExtra("r_amount", 0);
        type = getIntent().getStringExtra("type");
        data = (UserCashOutBean) getIntent().getSerializableExtra("data");
        if (data != null) {
            ownerPrice = data.getOwner_invite_amount();
            superPrice = data.getMember_order_amount();
            cash_price = data.getCash_out_amount();
            re_amount = data.getDirect_partner_amount();
            r_amount = data.getProduct_recommend_amount();
        }
        KLog.e(r_amount);
        // The order matters: initView needs the amounts read above and creates
        // withdrawalBillAdapter, which both initListener and initSetData dereference.
        initView();
        initListener();

        // The bank card request starts before the saved record is applied; if its response arrives
        // later, responseUserBank replaces the card taken from the record with the first listed
        // card.
        requestApi();
        initSetData(data);

        // Registered once here; it clears focus from the three text inputs whenever the keyboard
        // hides.
        setKeyboardShow(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdrawal;
    }

    @Override
    public MultipleStatusView findMultipleStatusView() {
        return findViewById(R.id.msv_view);
    }

    /**
     * Fills the form from a saved record. The invoice category picks the adapter position and
     * panel (vat_normal is 0, e_vat_normal is 1, an empty category is 2), and an unknown category
     * leaves both untouched. After that it rebuilds bankCardBean from the record's bank fields and
     * restores the tracking number.
     */
    private void initSetData(UserCashOutBean data) {
        if (data == null) {
            return;
        }
        if (!TextUtils.isEmpty(data.getInvoice_category())) {
            switch (data.getInvoice_category()) {
                case "vat_normal":
                    withdrawalBillAdapter.setSelectPosition(0);
                    llPaperBill.setVisibility(View.VISIBLE);
                    llElectron.setVisibility(View.GONE);
                    llNone.setVisibility(View.GONE);

                    // The stored value becomes coImagePath, so if it is a URL next() skips the
                    // upload; the preview loads only when it is non-empty.
                    coImagePath = data.getInvoice_file();
                    etNo.setText(data.getInvoice_no());
                    if (!TextUtils.isEmpty(coImagePath)) {
                        llImg.setVisibility(View.GONE);
                        flImg.setVisibility(View.VISIBLE);
                        ImageLoaderV4.getInstance().displayImage(context, coImagePath, imgImg);
                    }
                    break;
                case "e_vat_normal":
                    withdrawalBillAdapter.setSelectPosition(1);
                    llPaperBill.setVisibility(View.GONE);
                    llElectron.setVisibility(View.VISIBLE);
                    llNone.setVisibility(View.GONE);

                    // The saved file goes into filePath and the remove control is shown, but
                    // tvFileName is not set here; only onActivityResult fills it.
                    filePath = data.getInvoice_file();
                    etElNo.setText(data.getInvoice_no());
                    if (!TextUtils.isEmpty(filePath)) {
                        imgFile.setVisibility(View.GONE);
                        llFile.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }
        } else {
            withdrawalBillAdapter.setSelectPosition(2);
            llPaperBill.setVisibility(View.GONE);
            llElectron.setVisibility(View.GONE);
            llNone.setVisibility(View.VISIBLE);
        }

        bankCardBean = new BankCardBean();
        bankCardBean.setBank_name(data.getBank_name());
        bankCardBean.setBank_account_no(data.getBank_account_no());
        bankCardBean.setBank_branch_name(data.getBank_branch_name());
        bankCardBean.setId(data.getUser_bank_account_id());
        bankCardBean.setBank_account_mobile(data.getBank_account_mobile());
        bankCardBean.setBank_account_pid_no(data.getBank_account_pid_no());
        // Account numbers longer than six characters show only their last four, e.g.
        // 6222020200112233 becomes "(2233)"; shorter numbers show in full.
        String no = bankCardBean.getBank_account_no();
        //设置卡号
        tvBank.setText(bankCardBean.getBank_name() + "（" + (no.length() > 6 ? no.substring(no.length() - 4) : no) + "）");
        tvBank.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        etNumber.setText(data.getExpress_no());

    }

    /**
     * Shows the loading state on the status view; responseUserBank switches it back to content and
     * showErrorView switches it to the error state.
     */
    private void requestApi() {
        msvView.showLoading();

        getP().requestUserBank();
    }

    private void initView() {
        loadingDialog = new LoadingDialog(context);

        tvPrice.setText(StringUtils.formatTwoV2NoRMB(cash_price));
        tvAllPrice.setText(StringUtils.formatTwoV2(ownerPrice));

        tv_re_amount.setText(StringUtils.formatTwoV2(re_amount));
        tv_super_price.setText(StringUtils.formatTwoV2(superPrice));
        tv_p_r_amount.setText(StringUtils.formatTwoV2(r_amount));

        // A row appears only when its amount is nonzero; an exact 0.0 hides it.
        ll_1.setVisibility(ownerPrice == 0 ? View.GONE : View.VISIBLE);
        ll_2.setVisibility(re_amount == 0 ? View.GONE : View.VISIBLE);
        ll_4.setVisibility(r_amount == 0 ? View.GONE : View.VISIBLE);
        if (TextUtils.equals(type, "direct")) {
            ll_3.setVisibility(superPrice == 0 ? View.GONE : View.VISIBLE);
        } else {
            ll_3.setVisibility(View.GONE);
        }

        // These labels use the same fee share, feeRate, that next() sends, so the displayed fee
        // and net match the request.
        tvPrice1.setText(StringUtils.formatTwoV2(mul(cash_price, feeRate)));
        tvPrice2.setText(StringUtils.formatTwoV2(mul(cash_price, netRate())));

        // Three columns, so the three invoice options sit on one row. Their list order (paper,
        // electronic, none) is the position order that onItemClick and initSetData rely on.
        rvBill.setLayoutManager(new GridLayoutManager(context, 3));
        List<WithdrawalBean> withdrawalData = new ArrayList<>();
        withdrawalData.add(new WithdrawalBean("纸质发票", "vat_normal"));
        withdrawalData.add(new WithdrawalBean("电子发票", "e_vat_normal"));
        withdrawalData.add(new WithdrawalBean("无发票", "none"));
        withdrawalBillAdapter = new WithdrawalBillAdapter(withdrawalData);
        rvBill.setAdapter(withdrawalBillAdapter);
    }

    private void initListener() {
        // Keeps the adapter selection and the visible panel in step; positions 0, 1 and 2 map to
        // the paper, electronic and no-invoice panels, and any other position changes only the
        // selection.
        withdrawalBillAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int i) {
                withdrawalBillAdapter.setSelectPosition(i);

                isClick = true;

                switch (i) {
                    case 0:
                        llPaperBill.setVisibility(View.VISIBLE);
                        llElectron.setVisibility(View.GONE);
                        llNone.setVisibility(View.GONE);
                        break;
                    case 1:
                        llPaperBill.setVisibility(View.GONE);
                        llElectron.setVisibility(View.VISIBLE);
                        llNone.setVisibility(View.GONE);
                        break;
                    case 2:
                        llPaperBill.setVisibility(View.GONE);
                        llElectron.setVisibility(View.GONE);
                        llNone.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }
        });

        // The back arrow goes through onBackPressed so that it gets the same unsaved-changes
        // confirmation as the system back key.
        hbvTitle.setOnViewClick(new HeaderBarView.onViewClick() {
            @Override
            public void leftClick(View view) {
                onBackPressed();
            }

            @Override
            public void rightLeftClick(View view) {
            }

            @Override
            public void rightClick(View view) {

            }
        });
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void OnEvent(BankCardBean bankCardBean) {
        isClick = true;
        this.bankCardBean = bankCardBean;
        String no = bankCardBean.getBank_account_no();
        //设置卡号
        tvBank.setText(bankCardBean.getBank_name() + "（" + (no.length() > 6 ? no.substring(no.length() - 4) : no) + "）");
    }

    /**
     * 获取卡列表回调
     */
    public void responseUserBank(List<BankCardBean> data) {
        // An empty or null list turns the bank label into an add-card prompt in normal weight and
        // leaves bankCardBean unchanged; otherwise the first card is chosen and its label is shown
        // in bold.
        msvView.showContent();
        if (Utils.isEmpty(data)) {
            tvBank.setText("添加银行卡");
            tvBank.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else {
            bankCardBean = data.get(0);
            //设置卡号
            String no = bankCardBean.getBank_account_no();
            tvBank.setText(bankCardBean.getBank_name() + "（" + (no.length() > 6 ? no.substring(no.length() - 4) : no) + "）");
            tvBank.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }

    /**
     * 提现回调
     */
    public void responseUserCashOut() {
        // Called once the cash-out request succeeds; the screen closes at once, without the back
        // confirmation.
        ToastUtils.showLongToast("提现申请已提交");

        finish();
    }

    @OnClick({R.id.tv_remove, R.id.img_delete, R.id.img_img, R.id.img_file, R.id.tv_next, R.id.ll_img
            , R.id.tv_tips, R.id.ll_bank})
    public void onViewClicked(View view) {
        // Each case handles one view bound in @OnClick; ids that are bound but have no case fall
        // through to default.
        switch (view.getId()) {
            case R.id.img_delete:
                coImagePath = "";
                flImg.setVisibility(View.GONE);
                llImg.setVisibility(View.VISIBLE);
                break;
            case R.id.img_file:
                // Asks for storage read and write permissions first. If they are granted, a picker
                // for any MIME type opens with request code 1, which onActivityResult handles; if
                // they are refused, a permission explanation dialog opens instead.
                RxPermissions rxPermissions = new RxPermissions(this);
                rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                intent.setType("*/*");//无类型限制
                                intent.addCategory(Intent.CATEGORY_OPENABLE);
                                startActivityForResult(intent, 1);
                            } else {
                                DialogUtils.insertDialog().dialogApplyPermission(context);
                            }
                        });
                break;
            case R.id.img_img:
                DialogUtils.insertDialog().lookImgOne(imgImg, coImagePath, context);
                break;
            case R.id.tv_remove:
                // Clearing filePath to "" makes next() stop with the upload-file prompt until a
                // new PDF is picked.
                filePath = "";
                imgFile.setVisibility(View.VISIBLE);
                llFile.setVisibility(View.GONE);
                break;
            case R.id.tv_next:
                next();
                break;
            case R.id.ll_img:
                dialogPhotoCamera();
                break;
            case R.id.tv_tips:
                DialogUtils.insertDialog().dialogBottomBillTips(context);
                break;
            case R.id.ll_bank:
                MyBankActivity.startActivity(context, "select");
                break;
            default:
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or one with no URI returns here before any request code is checked.
        if (data == null || data.getData() == null) {
            return;
        }
        switch (requestCode) {
            case 1:
                String path = Uri2PathUtil.getRealPathFromUri(context, data.getData());
                if (TextUtils.isEmpty(path)) {
                    return;
                }
                // Only paths containing ".pdf" or ".PDF" are taken; other files leave filePath
                // unchanged and show a toast.
                if (path.contains(".pdf") || path.contains(".PDF")) {
                    filePath = path;
                    imgFile.setVisibility(View.GONE);
                    llFile.setVisibility(View.VISIBLE);

                    // The display name is the last path segment; for example,
                    // /storage/emulated/0/Download/inv.pdf shows inv.pdf. The emptiness guard
                    // covers a split that yields no elements.
                    String[] arr = filePath.split("/");
                    if (!Utils.isEmpty(Arrays.asList(arr))) {
                        tvFileName.setText(arr[arr.length - 1]);
                    }
                } else {
                    ToastUtils.showLongToast("请选择PDF文件");
                }
                break;
        }
    }

    /**
     * Checks the form and submits it. The bank card and an invoice mode come first. Each mode then
     * needs its own fields (the tracking number, invoice number and photo for paper; the invoice
     * number and PDF for electronic; nothing for none) before a confirmation dialog sends the
     * request.
     */
    public void next() {
        if (bankCardBean == null) {
            ToastUtils.showLongToast("请选择银行卡");
            return;
        }

        // Returns empty when no option is selected; the switch below compares it with the three
        // codes listed in initView, and any other value does nothing.
        String bill = withdrawalBillAdapter.getBillCategory();
        if (TextUtils.isEmpty(bill)) {
            ToastUtils.showLongToast("请选择发票形式");
            return;
        }

        UserCashOutBane cashOutBane = new UserCashOutBane();
        cashOutBane.setAmount(cash_price + "");
        cashOutBane.setUser_bank_account_id(bankCardBean.getId());
        cashOutBane.setOwner_invite_amount(ownerPrice + "");
        cashOutBane.setProduct_recommend_amount(r_amount + "");
        cashOutBane.setDirect_partner_amount(re_amount + "");
        cashOutBane.setMember_order_amount(superPrice + "");

        switch (bill) {
            case "none":
                // Fee and net are computed only for the no-invoice mode; with cash_price 100 they
                // are sent as "7.0" and "93.0".
                cashOutBane.setFee(mul(cash_price, feeRate) + "");
                cashOutBane.setAmount_net(mul(cash_price, netRate()) + "");

                DialogUtils.insertDialog().dialogCenterCommon(context, ""
                        , "请确保填写信息内容无误，开票金额与提现金额一致", "取消", "确认", new OnDialogSureListener() {
                            @Override
                            public void onSure() {
                                getP().requestUserCashOut(cashOutBane);
                            }
                        });
                break;
            case "e_vat_normal":
                String no = etElNo.getText().toString().trim();
                if (TextUtils.isEmpty(no)) {
                    ToastUtils.showLongToast("发票编号不能为空");
                    return;
                }
                if (TextUtils.isEmpty(filePath)) {
                    ToastUtils.showLongToast("请上传发票文件");
                    return;
                }
                cashOutBane.setInvoice_no(no);
                cashOutBane.setInvoice_category("e_vat_normal");
                DialogUtils.insertDialog().dialogCenterCommon(context, ""
                        , "请确保填写信息内容无误，开票金额与提现金额一致", "取消", "确认", new OnDialogSureListener() {
                            @Override
                            public void onSure() {
                                // A URL means the file came from the saved record and is already
                                // stored, so the request goes out directly; a local path is
                                // uploaded first, and responseUpload then submits.
                                if (filePath.contains("https://") || filePath.contains("http://")) {
                                    getP().requestUserCashOut(cashOutBane);
                                } else {
                                    getP().requestUpload(filePath, context, cashOutBane);
                                }
                            }
                        });
                break;
            case "vat_normal":
                String number = etNumber.getText().toString().trim();
                if (TextUtils.isEmpty(number)) {
                    ToastUtils.showLongToast("邮寄物流单号不能为空");
                    return;
                }
                // Reuses the local variable declared in the e_vat_normal case, which is legal
                // because switch cases share a single scope.
                no = etNo.getText().toString().trim();
                if (TextUtils.isEmpty(no)) {
                    ToastUtils.showLongToast("发票编号不能为空");
                    return;
                }
                if (TextUtils.isEmpty(coImagePath)) {
                    ToastUtils.showLongToast("请上传发票照片");
                    return;
                }

                cashOutBane.setExpress_no(number);
                cashOutBane.setInvoice_no(no);
                cashOutBane.setInvoice_category("vat_normal");
                DialogUtils.insertDialog().dialogCenterCommon(context, ""
                        , "请确保填写信息内容无误，开票金额与提现金额一致", "取消", "确认", new OnDialogSureListener() {
                            @Override
                            public void onSure() {
                                if (coImagePath.contains("https://") || coImagePath.contains("http://")) {
                                    getP().requestUserCashOut(cashOutBane);
                                } else {
                                    getP().requestUpload(coImagePath, context, cashOutBane);
                                }
                            }
                        });
                break;
            default:
                break;
        }
    }

    /**
     * Upload callback. The returned path is written into the same cashOutBane built in next(),
     * which is then submitted. runOnUiThread places the loading dismissal and the request on the
     * main thread, and the work is skipped if the presenter is gone.
     */
    public void responseUpload(final PrivateFileBean data, UserCashOutBane cashOutBane) {
        cashOutBane.setInvoice_file(data.getData().getPath());

        //提交
        runOnUiThread(new Runnable() {
            public void run() {
                if (getP() == null) {
                    return;
                }
                hideLoading();
                getP().requestUserCashOut(cashOutBane);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // With no recorded change the screen closes straight away; otherwise a confirmation dialog
        // must be accepted, because entered data is not kept.
        if (isClick) {
            DialogUtils.insertDialog().dialogCenterCommon(context, ""
                    , "是否确认返回上一页\n退出页面后已填写内容不会保存"
                    , "取消", "确认", new OnDialogSureListener() {
                        @Override
                        public void onSure() {
                            finish();
                        }
                    });
        } else {
            finish();
        }
    }

    /**
     * Switches the whole status view to its error state; showErrorViewToast only dismisses the
     * loading dialog and leaves the content in place.
     */
    public void showErrorView(String info) {
        msvView.showError();
        ToastUtils.showLongToast(info);
    }

    public void showErrorViewToast(String info) {
        hideLoading();
        ToastUtils.showLongToast(info);
    }

    public void showLoading() {
        // loadingDialog is created in initView, so calls made before then do nothing.
        if (loadingDialog == null) {
            return;
        }
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog == null) {
            return;
        }
        loadingDialog.dismiss();
    }


    /**
     * 弹出拍照/相册选择
     */
    private void dialogPhotoCamera() {
        // The sheet returns 0 to open the camera and 1 to open the gallery; other values are
        // ignored.
        DialogUtils.insertDialog().dialogBottomPhoto(context, new OnDialogSelectListener() {
            @Override
            public void onSureSelect(int select) {
                switch (select) {
                    case 0:
                        startCamera();
                        break;
                    case 1:
                        startPhoto();
                        break;
                }
            }
        });
    }

    /**
     * 拍照
     */
    private void startCamera() {
        // The captured image is compressed by ImageFileCompressEngine, and its result goes to
        // setCoImagePath; a cancel leaves the current photo as it is.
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

    /**
     * 本地图片
     */
    private void startPhoto() {
        // Single-select gallery limited to images, with one maximum, returning straight after a
        // pick; the UI style comes from the presenter's crop engine.
        PictureSelector.create(context)
                .openGallery(SelectMimeType.ofImage())
                .setSelectorUIStyle(getP().getImageFileCropEngine().getPictureStyle())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setCompressEngine(new ImageFileCompressEngine())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setMaxSelectNum(1)
                .isMaxSelectEnabledMask(true)
                .isWithSelectVideoImage(false)
                .isDirectReturnSingle(true)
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
     * 设置发票图片路径并显示
     */
    private void setCoImagePath(ArrayList<LocalMedia> result) {
        // Nothing happens for an empty result or if the bound views are already gone, for example
        // after the screen is destroyed.
        if (Utils.isEmpty(result) || imgDelete == null || llImg == null || imgImg == null) {
            return;
        }

        llImg.setVisibility(View.GONE);
        flImg.setVisibility(View.VISIBLE);

        // Path preference: the compressed file first, then the available path, then the real path;
        // if all three are empty, coImagePath keeps its old value and no image is loaded.
        if (!TextUtils.isEmpty(result.get(0).getCompressPath())) {
            coImagePath = result.get(0).getCompressPath();
        } else if (!TextUtils.isEmpty(result.get(0).getAvailablePath())) {
            coImagePath = result.get(0).getAvailablePath();
        } else if (!TextUtils.isEmpty(result.get(0).getRealPath())) {
            coImagePath = result.get(0).getRealPath();
        }
        if (TextUtils.isEmpty(coImagePath)) {
            return;
        }
        ImageLoaderV4.getInstance().displayImage(context, coImagePath, imgImg);
    }

    /*** 精度计算 * @param v1 * @param v2 * @return 积 */
    public double mul(double v1, double v2) {
        // Double.toString gives the shortest decimal form of each value, so 0.07 enters as exactly
        // 0.07, not its binary approximation, and the product is rounded to a double only once at
        // the end.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).doubleValue();
    }

    /**
     * The share left after the fee, exact in decimal: 1 - 0.07 is 0.93, not 0.9299999999999999.
     */
    private double netRate() {
        return BigDecimal.ONE.subtract(new BigDecimal(Double.toString(feeRate))).doubleValue();
    }

    public void setKeyboardShow(Activity activity) {
        // Skipped if the activity is already destroyed, so no listener is attached to a dead
        // window.
        if (activity.isDestroyed()) {
            return;
        }
        SoftKeyBoardChangeListener softKeyBoardChangeListener = new SoftKeyBoardChangeListener(activity);

        softKeyBoardChangeListener.setOnSoftKeyBoardChangeListener(new SoftKeyBoardChangeListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBordShow() {

            }

            @Override
            public void keyBordHide() {
                // Any of the bound inputs can be null once the views are unbound, hence the check
                // before clearing focus.
                if (etElNo != null && etNo != null && etNumber != null) {
                    etElNo.clearFocus();
                    etNo.clearFocus();
                    etNumber.clearFocus();
                }
            }

            @Override
            public void keyBordChange() {

            }
        });
    }

}
