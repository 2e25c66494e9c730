/*
 * Shows the monthly store cost breakdown held in a SettlementMonthlyBean's store_cost_vo as a
 * bottom sheet. onCreate sets the title, then fills rent, staff count, salary, network, insurance,
 * telephone, utilities, extra cost and memo from that object. Money values go through
 * StringUtils.formatTwoV2NoRMB. The tv_know view dismisses the sheet on both paths.
 */
package com.solbenix.store.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.solbenix.baselibs.utils.StringUtils;
import com.solbenix.store.R;
import com.solbenix.store.entity.SettlementMonthlyBean;

/**
 * @ClassName: BottomBonusDialog
 */
public class BottomBonusDialog extends BottomPopupView {

    private String title;
    private SettlementMonthlyBean bean;
    private TextView tvTitle;
    private TextView tvRent;
    private TextView tvPeople;
    private TextView tvSalary;
    private TextView tvNetwork;
    private TextView tvInsurance;
    private TextView tvTelephone;
    private TextView tvWater;
    private TextView tvExtra;
    private TextView tvMemo;
    private TextView tvKnow;
    private TextView tvExtraTitle;
    private TextView tvMemoTitle;

    public BottomBonusDialog(Context context, String title, SettlementMonthlyBean bean) {
        super(context);
        this.title = title;
        this.bean = bean;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tvTitle = findViewById(R.id.tv_title);
        tvRent = findViewById(R.id.tv_rent);
        tvPeople = findViewById(R.id.tv_people);
        tvSalary = findViewById(R.id.tv_salary);
        tvNetwork = findViewById(R.id.tv_network);
        tvInsurance = findViewById(R.id.tv_insurance);
        tvTelephone = findViewById(R.id.tv_telephone);
        tvWater = findViewById(R.id.tv_water);
        tvExtra = findViewById(R.id.tv_extra);
        tvMemo = findViewById(R.id.tv_memo);
        tvExtraTitle = findViewById(R.id.tv_extra_title);
        tvMemoTitle = findViewById(R.id.tv_memo_title);
        tvTitle.setText(title);
        // Without a bean or its cost object, only the title is shown. The dismiss listener is
        // wired here as well, because the early return skips the one at the end.
        if (bean == null || bean.getStore_cost_vo() == null) {
            findViewById(R.id.tv_know).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            return;
        }
        // store_cost_vo is fetched again for each field, and it is known to be non-null here
        // because of the check above.
        tvRent.setText(StringUtils.formatTwoV2NoRMB(bean.getStore_cost_vo().getRent()));
        // The staff count is concatenated with a people suffix rather than formatted as money.
        tvPeople.setText(bean.getStore_cost_vo().getEmployee_quantity() + "人");
        tvSalary.setText(StringUtils.formatTwoV2NoRMB(bean.getStore_cost_vo().getEmployee_salary()));
        tvNetwork.setText(StringUtils.formatTwoV2NoRMB(bean.getStore_cost_vo().getNetworking_bill()));
        tvInsurance.setText(StringUtils.formatTwoV2NoRMB(bean.getStore_cost_vo().getEmployee_insurance()));
        tvTelephone.setText(StringUtils.formatTwoV2NoRMB(bean.getStore_cost_vo().getTelephone_bill()));
        // Only the extra cost carries a per-month suffix after the formatted amount.
        tvExtra.setText(StringUtils.formatTwoV2NoRMB(bean.getStore_cost_vo().getExtra()) + "/月");
        tvWater.setText(StringUtils.formatTwoV2NoRMB(bean.getStore_cost_vo().getWater_power_gas_bill()));
        tvMemo.setText(bean.getStore_cost_vo().getMemo());
        // A null or empty memo is replaced by a dash, so the row is never blank.
        if (TextUtils.isEmpty(bean.getStore_cost_vo().getMemo())) {
            tvMemo.setText("-");
        }
        // This is the same dismiss handler as in the early-return branch, so the button works
        // whether or not cost data exists.
        findViewById(R.id.tv_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_bottom_bonus;
    }
}
