/*
 * Collects one month's store cost declaration (rent, head count, salaries, insurance, utilities,
 * network, phone, extra cost and memo), checks the required fields and hands a StoreCostBean to
 * the presenter. The screen opens in one of two ways: bare year and month extras start a new
 * declaration, and a whole StoreCostBean prefills every field and replaces the year and month.
 * While the soft keyboard is up, the bottom submit bar is swapped for an inline submit row. Both
 * buttons run the same validation. After a successful response, the detail screen for the returned
 * id opens and this form closes.
 */
package com.solbenix.store.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.OnKeyboardListener;
import com.solbenix.baselibs.base.XActivity;
import com.solbenix.baselibs.utils.StringUtils;
import com.solbenix.baselibs.utils.ToastUtils;
import com.solbenix.baselibs.widget.HeaderBarView;
import com.solbenix.baselibs.widget.MultipleStatusView;
import com.solbenix.store.R;
import com.solbenix.store.entity.StoreCostBean;
import com.solbenix.store.entity.StoreCostIdBean;
import com.solbenix.store.presenter.StoreReportPresenter;

/**
 * 门店成本申报提交
 */
public class StoreReportActivity extends XActivity<StoreReportPresenter> {

    @BindView(R.id.hbv_title)
    HeaderBarView hbvTitle;
    @BindView(R.id.tv_txt_num)
    TextView tvTxtNum;
    @BindView(R.id.et_rent)
    EditText etRent;
    @BindView(R.id.et_people)
    EditText etPeople;
    @BindView(R.id.ed_month_all)
    EditText edMonthAll;
    @BindView(R.id.et_employee)
    EditText etEmployee;
    @BindView(R.id.et_water)
    EditText etWater;
    @BindView(R.id.et_networking)
    EditText etNetworking;
    @BindView(R.id.et_telephone)
    EditText etTelephone;
    @BindView(R.id.et_extra)
    EditText etExtra;
    @BindView(R.id.et_memo)
    EditText etMemo;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.scv_content)
    NestedScrollView scvContent;
    @BindView(R.id.ll_submit)
    LinearLayout llSubmit;
    @BindView(R.id.ll_submit_line)
    LinearLayout llSubmitLine;

    /**
     * Period of the declaration, used in the title and copied into the submitted bean. It comes
     * from the intent extras and is overwritten by the prefill bean when one is passed.
     */
    private String year;
    private String month;

    /**
     * Swaps the two submit layouts as the keyboard shows or hides. Each branch returns early on
     * null views because unbind nulls the bound fields, and a callback after that must not touch
     * them.
     */
    private OnKeyboardListener onKeyboardListener = new OnKeyboardListener() {
        @Override
        public void onKeyboardChange(boolean isShow, int keyboardHeight) {
            if (isShow) {
                if (llSubmit == null || llSubmitLine == null) return;
                llSubmit.setVisibility(View.GONE);
                llSubmitLine.setVisibility(View.VISIBLE);
            } else {
                // On hide, focus is cleared from every input and the bottom bar is restored 100 ms
                // later. The runnable checks for null again because the screen may be unbound
                // during that delay.
                if (edMonthAll == null || etEmployee == null || etExtra == null || etMemo == null
                        || etNetworking == null || etRent == null || etPeople == null || etTelephone == null
                        || etWater == null || llSubmit == null) return;
                edMonthAll.clearFocus();
                etEmployee.clearFocus();
                etExtra.clearFocus();
                etMemo.clearFocus();
                etNetworking.clearFocus();
                etRent.clearFocus();
                etPeople.clearFocus();
                etTelephone.clearFocus();
                etWater.clearFocus();
                llSubmit.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (llSubmit == null || llSubmitLine == null) return;
                        llSubmit.setVisibility(View.VISIBLE);
                        llSubmitLine.setVisibility(View.GONE);
                    }
                }, 100);
            }
        }
    };

    @Override
    public void initImmersionBar() {
        // Registers onKeyboardListener so the submit layout swap follows the soft keyboard.
        ImmersionBar.with(this)
                .transparentBar()
                .statusBarDarkFont(true, 0.9f)
                .navigationBarEnable(false)
                .transparentNavigationBar()
                .keyboardEnable(true)
                .setOnKeyboardListener(onKeyboardListener)
                .init();
    }

    @Override
    public StoreReportPresenter newP() {
        return new StoreReportPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_report;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // These extras are set only by the year/month overload of startActivity. With the bean
        // overload they are absent and the values come from the bean.
        year = getIntent().getStringExtra("year");
        month = getIntent().getStringExtra("month");
        StoreCostBean data = (StoreCostBean) getIntent().getSerializableExtra("data");

        // The title is set from the extras first, so when a bean is passed, initStoreCostBean
        // rewrites it with the bean's year and month.
        initView();
        initListener();
        requestApi();
        initStoreCostBean(data);
    }

    /**
     * Prefills the form for resubmission. A null bean, meaning a new declaration, leaves every
     * field empty.
     */
    private void initStoreCostBean(StoreCostBean data) {
        if (data == null) {
            return;
        }
        this.year = data.getYear();
        this.month = data.getMonth();
        hbvTitle.setTitle(year + "年" + month + "月门店成本申报");
        etRent.setText(StringUtils.formatTwoV2NoRMB(data.getRent()));
        // The integer head count becomes text by string concatenation, so 6 becomes "6".
        etPeople.setText(data.getEmployee_quantity() + "");
        edMonthAll.setText(StringUtils.formatTwoV2NoRMB(data.getEmployee_salary()));
        etEmployee.setText(StringUtils.formatTwoV2NoRMB(data.getEmployee_insurance()));
        etWater.setText(StringUtils.formatTwoV2NoRMB(data.getWater_power_gas_bill()));
        etNetworking.setText(StringUtils.formatTwoV2NoRMB(data.getNetworking_bill()));
        etTelephone.setText(StringUtils.formatTwoV2NoRMB(data.getTelephone_bill()));
        etExtra.setText(StringUtils.formatTwoV2NoRMB(data.getExtra()));
        etMemo.setText(data.getMemo());
    }

    private void initView() {
        hbvTitle.setTitle(year + "年" + month + "月门店成本申报");
    }

    private void initListener() {
        // Keeps the counter in step with the memo. At 71 characters it shows "71/100" and raises
        // the minimum height to 5 lines; at 70 or fewer the minimum stays 4. This listener only
        // displays the length and does not enforce a limit.
        etMemo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tvTxtNum.setText(s.length() + "/100");
                if (s.length() > 70) {
                    etMemo.setMinLines(5);
                } else {
                    etMemo.setMinLines(4);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void requestApi() {
    }

    @Override
    public MultipleStatusView findMultipleStatusView() {
        return findViewById(R.id.msv_view);
    }

    /**
     * The bottom bar button and the inline row shown while typing both submit.
     */
    @OnClick({R.id.tv_submit, R.id.tv_submit_line})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:     //提交
            case R.id.tv_submit_line:     //提交
                submitData();
                break;
        }
    }

    /**
     * Checks the required fields in form order and stops at the first empty one with that field's
     * toast, so one tap shows only one message. The extra cost and memo fields are optional.
     */
    private void submitData() {
        String rent = etRent.getText().toString().trim();
        if (TextUtils.isEmpty(rent)) {
            ToastUtils.showLongToast("门店月租不能为空");
            return;
        }
        String peopleNum = etPeople.getText().toString().trim();
        if (TextUtils.isEmpty(peopleNum)) {
            ToastUtils.showLongToast("门店员工人数不能为空");
            return;
        }
        String allMonthMoney = edMonthAll.getText().toString().trim();
        if (TextUtils.isEmpty(allMonthMoney)) {
            ToastUtils.showLongToast("员工总月薪不能为空");
            return;
        }
        String monthMoney = etEmployee.getText().toString().trim();
        if (TextUtils.isEmpty(monthMoney)) {
            ToastUtils.showLongToast("社保月缴不能为空");
            return;
        }
        String waterMoney = etWater.getText().toString().trim();
        if (TextUtils.isEmpty(waterMoney)) {
            ToastUtils.showLongToast("水电气月缴不能为空");
            return;
        }
        String networkingMoney = etNetworking.getText().toString().trim();
        if (TextUtils.isEmpty(networkingMoney)) {
            ToastUtils.showLongToast("宽带费月缴不能为空");
            return;
        }
        String phoneMoney = etTelephone.getText().toString().trim();
        if (TextUtils.isEmpty(phoneMoney)) {
            ToastUtils.showLongToast("电话费月缴不能为空");
            return;
        }
        String memo = etMemo.getText().toString().trim();
        // An empty extra cost field is accepted and becomes 0.0 through stringToDouble.
        String other = etExtra.getText().toString().trim();

        StoreCostBean storeCostBean = new StoreCostBean();
        storeCostBean.setYear(year + "");
        storeCostBean.setMonth(month + "");
        storeCostBean.setRent(stringToDouble(rent));
        // The head count goes straight through Integer.parseInt instead of stringToDouble, so it
        // must be whole-number text such as "12". The money fields accept commas and fall back to
        // 0.0.
        storeCostBean.setEmployee_quantity(Integer.parseInt(peopleNum));
        storeCostBean.setEmployee_salary(stringToDouble(allMonthMoney));
        storeCostBean.setEmployee_insurance(stringToDouble(monthMoney));
        storeCostBean.setExtra(stringToDouble(other));
        storeCostBean.setWater_power_gas_bill(stringToDouble(waterMoney));
        storeCostBean.setNetworking_bill(stringToDouble(networkingMoney));
        storeCostBean.setTelephone_bill(stringToDouble(phoneMoney));
        storeCostBean.setMemo(memo);
        // Submission is handed to the presenter, and this screen stays open until
        // responseStoreCost finishes it.
        getP().requestStoreCost(storeCostBean);
    }

    /**
     * Returns 0.0 for empty or unparsable input instead of throwing, for example "" → 0.0 and
     * "12.5" → 12.5; the prefill's thousands separators are dropped ("12,000.00" → 12000.0).
     */
    private double stringToDouble(String money) {
        double data = 0.00;
        try {
            data = Double.parseDouble(money.replace(",", ""));
        } catch (Exception e) {
        }
        return data;
    }

    public static void startActivity(Context context, String year, String month) {
        Intent intent = new Intent(context, StoreReportActivity.class);
        intent.putExtra("year", year);
        intent.putExtra("month", month);
        context.startActivity(intent);
    }

    /**
     * Opens the form prefilled from an existing declaration, as the detail screen does for
     * resubmission. The bean travels as a Serializable extra and is read back in initData.
     */
    public static void startActivity(Context context, StoreCostBean storeCostBean) {
        Intent intent = new Intent(context, StoreReportActivity.class);
        intent.putExtra("data", storeCostBean);
        context.startActivity(intent);
    }

    /**
     * Only shows the message, and the form keeps its input so the user can submit again.
     */
    public void showErrorViewToast(String errorStr) {
        ToastUtils.showLongToast(errorStr);
    }

    /**
     * Opens the detail screen for the returned record id and finishes the form, so back navigation
     * does not return to the filled form.
     */
    public void responseStoreCost(StoreCostIdBean data) {
        StoreReportDetailActivity.startActivity(context, data.getId());
        finish();
    }

}
