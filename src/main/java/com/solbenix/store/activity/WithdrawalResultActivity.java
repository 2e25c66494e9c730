/*
 * Shows the outcome of one cash-out request: the amount, masked account holder details, bank,
 * invoice section and approval state. initData reads an optional id from the launching intent,
 * wires pull-to-refresh and calls requestApi, which asks the presenter for the record by id or, if
 * none was given, without one. A loaded record is rendered by responseUserCashOut and kept in data
 * so the two click handlers can use it, while showErrorView shows the error state. Both of those
 * stop the refresh spinner, so they are where a request started by onRefresh ends.
 */
package com.solbenix.store.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.solbenix.baselibs.base.XActivity;
import com.solbenix.baselibs.imageloader.ImageLoaderV4;
import com.solbenix.baselibs.utils.StringUtils;
import com.solbenix.baselibs.utils.ToastUtils;
import com.solbenix.baselibs.widget.HeaderBarView;
import com.solbenix.baselibs.widget.MultipleStatusView;
import com.solbenix.store.R;
import com.solbenix.store.dialog.DialogUtils;
import com.solbenix.store.entity.UserCashOutBean;
import com.solbenix.store.presenter.WithdrawalResultPresenter;
import com.solbenix.store.view.RoundImageView;

public class WithdrawalResultActivity extends XActivity<WithdrawalResultPresenter> implements SwipeRefreshLayout.OnRefreshListener{

    @BindView(R.id.hbv_title)
    HeaderBarView hbvTitle;
    @BindView(R.id.img_status)
    ImageView imgStatus;
    @BindView(R.id.tv_all_price)
    TextView tvAllPrice;
    @BindView(R.id.tv_sub_title)
    TextView tvSubTitle;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_card)
    TextView tvCard;
    @BindView(R.id.tv_bank_number)
    TextView tvBankNumber;
    @BindView(R.id.tv_bank)
    TextView tvBank;
    @BindView(R.id.tv_bank_input)
    TextView tvBankInput;
    @BindView(R.id.tv_bill)
    TextView tvBill;
    @BindView(R.id.tv_bill_number)
    TextView tvBillNumber;
    @BindView(R.id.img_bill)
    RoundImageView imgBill;
    @BindView(R.id.ll_bill_img)
    LinearLayout llBillImg;
    @BindView(R.id.tv_file_name)
    TextView tvFileName;
    @BindView(R.id.ll_bill_file)
    LinearLayout llBillFile;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.msv_view)
    MultipleStatusView msvView;
    @BindView(R.id.srl_view)
    SwipeRefreshLayout srlView;
    @BindView(R.id.ll_bill_no)
    LinearLayout llBillNo;
    @BindView(R.id.ll_bill_ems)
    LinearLayout llBillEms;
    @BindView(R.id.tv_bill_ems)
    TextView tvBillEms;
    @BindView(R.id.ll_price1)
    LinearLayout llPrice1;
    @BindView(R.id.ll_price2)
    LinearLayout llPrice2;
    @BindView(R.id.tv_price1)
    TextView tvPrice1;
    @BindView(R.id.tv_price2)
    TextView tvPrice2;

    /**
     * Last loaded record; it is null until the first responseUserCashOut, so both click actions do
     * nothing before then.
     */
    private UserCashOutBean data;
    /**
     * Record id from the intent; null or empty selects the presenter's no-argument request.
     */
    private String id;

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdrawal_result;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Read once; a later refresh reuses this value.
        id = getIntent().getStringExtra("id");

        initView();
        initListener();

        requestApi();
    }

    private void initView() {
        srlView.setOnRefreshListener(this);
    }

    private void requestApi(){
        // Returns early when the views are not bound or no presenter exists, so no loading state
        // is shown without a request to end it.
        if(msvView == null){
            return;
        }
        if(getP() == null){
            return;
        }
        msvView.showLoading();
        if(TextUtils.isEmpty(id)){
            getP().requestUserCashOut();
        }else{
            getP().requestUserCashOut(id);
        }
    }

    @Override
    public MultipleStatusView findMultipleStatusView() {
        return findViewById(R.id.msv_view);
    }

    private void initListener() {

    }

    @OnClick({R.id.tv_submit, R.id.img_bill})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // Passes this record to WithdrawalActivity and finishes this screen, so back does
                // not return to it.
                if(data == null){
                    return;
                }
                WithdrawalActivity.startActivity(context,data);
                finish();
                break;
            case R.id.img_bill:
                if(data == null){
                    return;
                }
                // Uses the record's invoice_file, the same address loaded into the thumbnail for
                // paper invoices.
                DialogUtils.insertDialog().lookImgOne(imgBill, data.getInvoice_file(), context);
                break;
        }
    }

    /**
     * Launches without an id, so the screen requests the record without one.
     */
    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, WithdrawalResultActivity.class);
        activity.startActivity(intent);
    }

    /**
     * A null or empty id behaves like the one-argument overload, because requestApi checks it with
     * TextUtils.isEmpty.
     */
    public static void startActivity(Activity activity, String id) {
        Intent intent = new Intent(activity, WithdrawalResultActivity.class);
        intent.putExtra("id",id);
        activity.startActivity(intent);
    }

    @Override
    public WithdrawalResultPresenter newP() {
        return new WithdrawalResultPresenter();
    }

    public void showErrorView(String message) {
        ToastUtils.showLongToast(message);
        // Stops the spinner only if a pull-to-refresh is in progress, then replaces the content
        // with the error state.
        if(srlView.isRefreshing()){
            srlView.setRefreshing(false);
        }
        msvView.showError();
    }

    /**
     * Unlike requestApi, no loading state is shown here; the swipe spinner is stopped in
     * responseUserCashOut or showErrorView.
     */
    @Override
    public void onRefresh() {
        if(getP() == null){
            return;
        }
        // Same id rule as requestApi, so a refresh fetches the same record again.
        if(TextUtils.isEmpty(id)){
            getP().requestUserCashOut();
        }else{
            getP().requestUserCashOut(id);
        }
    }

    public void responseUserCashOut(UserCashOutBean data) {
        // Stored first so the submit and invoice clicks act on the record now on screen.
        this.data = data;
        if(srlView.isRefreshing()){
            srlView.setRefreshing(false);
        }
        msvView.showContent();

        tvAllPrice.setText(StringUtils.formatTwoV2(data.getAmount()));
        tvName.setText(data.getBank_account_name());
        // Masks an 11-digit run, keeping the first three and last four digits: 13912345678 becomes
        // 139****5678; text with no such run is shown unchanged.
        tvPhone.setText(data.getBank_account_mobile().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        // Masks an 18-character run (the last may be a check letter X), keeping the first three
        // and last four characters, e.g. 110101199001011234 becomes 110***********1234.
        tvCard.setText(data.getBank_account_pid_no().replaceAll("(\\d{3})\\d{11}(\\d{3}[\\dXx])", "$1***********$2"));
        // Shows the bank name followed by the short account suffix from getBank4, e.g. a 16-digit
        // number ending 4321 gives the name, two spaces, then (4321).
        tvBankNumber.setText(data.getBank_name() + "  (" + getBank4(data.getBank_account_no()) + ")");
        tvBank.setText(data.getBank_name());
        tvBankInput.setText(data.getBank_branch_name());

        // An empty or null invoice_category means no invoice: the fee and net amount rows are
        // shown instead of the invoice rows.
        if(!TextUtils.isEmpty(data.getInvoice_category())){
            llBillNo.setVisibility(View.VISIBLE);
            tvBillNumber.setText(data.getInvoice_no());
            // Paper invoices (vat_normal) show the image and courier number; electronic ones
            // (e_vat_normal) show the file row only. Any other category leaves those rows as the
            // layout set them, with the number row visible.
            switch (data.getInvoice_category()){
                case "vat_normal":
                    tvBill.setText("纸质发票");
                    llBillImg.setVisibility(View.VISIBLE);
                    llBillFile.setVisibility(View.GONE);
                    llBillEms.setVisibility(View.VISIBLE);
                    tvBillEms.setText(data.getExpress_no());
                    ImageLoaderV4.getInstance().displayImage(context,data.getInvoice_file(), imgBill);
                    break;
                case "e_vat_normal":
                    tvBill.setText("电子发票");
                    llBillImg.setVisibility(View.GONE);
                    llBillFile.setVisibility(View.VISIBLE);
                    llBillEms.setVisibility(View.GONE);
                    break;
            }
        }else{
            // Labels the no-invoice case; llPrice1 and llPrice2 are made visible only here and
            // never hidden again by this method.
            tvBill.setText("无发票");
            llBillNo.setVisibility(View.GONE);
            llBillImg.setVisibility(View.GONE);
            llBillFile.setVisibility(View.GONE);
            llBillEms.setVisibility(View.GONE);
            llPrice1.setVisibility(View.VISIBLE);
            llPrice2.setVisibility(View.VISIBLE);
            tvPrice1.setText(StringUtils.formatTwoV2(data.getFee()));
            tvPrice2.setText(StringUtils.formatTwoV2(data.getAmount_net()));
        }

        // Sets the icon and subtitle by approval state: created reads as under review, approved as
        // passed, and rejected also shows the remark and the submit button. Unknown or empty
        // states leave the header untouched, and tvSubmit is only ever made visible here.
        if(!TextUtils.isEmpty(data.getState())){
            switch (data.getState()){
                case "created":
                    imgStatus.setImageResource(R.mipmap.icon_store_report_status);
                    tvSubTitle.setText("提现申请审批中");
                    tvResult.setVisibility(View.GONE);
                    break;
                case "approved":
                    imgStatus.setImageResource(R.mipmap.icon_store_success_status);
                    tvSubTitle.setText("提现申请审批已通过");
                    tvResult.setVisibility(View.GONE);
                    break;
                case "rejected":
                    imgStatus.setImageResource(R.mipmap.icon_report_status_rejectd);
                    tvSubTitle.setText("提现申请审批驳回");
                    tvResult.setVisibility(View.VISIBLE);
                    tvResult.setText(data.getRemark());
                    tvSubmit.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    // Last four digits of the account number, or the whole number if it is short
    private String getBank4(String bankNo){
        // Lengths of six or fewer are returned whole, e.g. 123456 stays 123456, while 1234567
        // gives 4567.
        if(bankNo.length() > 6){
            return bankNo.substring(bankNo.length() - 4,bankNo.length());
        }
        return bankNo;
    }
}
