/*
 * Shows one month's settlement figures from a SettlementMonthlyBean as a bottom sheet. The
 * constructor stores the title, the bean and a role. onCreate formats every amount through
 * StringUtils.formatTwoV2NoRMB and appends a people suffix to the two member counts. It picks the
 * bonus label and amount by the role read from CacheHelper, and the tv_know view closes the sheet.
 */
package com.solbenix.store.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.solbenix.baselibs.cache.CacheHelper;
import com.solbenix.baselibs.utils.StringUtils;
import com.solbenix.store.R;
import com.solbenix.store.entity.SettlementMonthlyBean;

/**
 * @ClassName: BottomBonusDetailDialog
 */
public class BottomBonusDetailDialog extends BottomPopupView {

    private String title;
    private SettlementMonthlyBean bean;
    private TextView tvTitle;
    private TextView tvAll;
    private TextView tvExtra;
    private TextView tvMember;
    private TextView tvPurchase;
    private TextView tvMemberAll;
    private TextView tvCost;
    private TextView tvType;
    private TextView tvCommissionPartner;
    private String role;

    /**
     * bean must be non-null, because onCreate reads its fields without a check.
     */
    public BottomBonusDetailDialog(Context context, String title, SettlementMonthlyBean bean, String role) {
        super(context);
        this.title = title;
        this.bean = bean;
        this.role = role;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tvTitle = findViewById(R.id.tv_title);
        tvAll = findViewById(R.id.tv_all);
        tvExtra = findViewById(R.id.tv_extra);
        tvMember = findViewById(R.id.tv_member);
        tvPurchase = findViewById(R.id.tv_purchase);
        tvMemberAll = findViewById(R.id.tv_member_all);
        tvCost = findViewById(R.id.tv_cost);
        tvType = findViewById(R.id.tv_type);
        TextView tvAllShop = findViewById(R.id.tv_all_shop);
        tvCommissionPartner = findViewById(R.id.tv_commission_partner);
        tvTitle.setText(title);
        tvAll.setText(StringUtils.formatTwoV2NoRMB(bean.getSale_volume()));
        tvAllShop.setText(StringUtils.formatTwoV2NoRMB(bean.getOnline_sale_volume()));
        tvExtra.setText(StringUtils.formatTwoV2NoRMB(bean.getExtra_fee()));
        tvPurchase.setText(StringUtils.formatTwoV2NoRMB(bean.getPurchase_volume()));
        tvCost.setText(StringUtils.formatTwoV2NoRMB(bean.getStore_cost()));
        // Counts are concatenated rather than formatted, so a count of 12 shows as 12 followed by
        // the suffix.
        tvMember.setText(bean.getMember_quantity() + "人");
        tvMemberAll.setText(bean.getStore_member_quantity() + "人");
        // This local reads the cached role and hides the role field set in the constructor, so the
        // branch below follows the cached value.
        String role = CacheHelper.getInstance().getRole();
        // A store owner sees the partners' total commission, and a store partner sees their own
        // commission. Any other role gets the generic label, and no amount is set.
        if (TextUtils.equals(role, "store_owner")) {
            tvType.setText("合伙人分红总金额");
            tvCommissionPartner.setText(StringUtils.formatTwoV2NoRMB(bean.getPartner_commission()));
        } else if (TextUtils.equals(role, "store_partner")) {
            tvType.setText("分红金额");
            tvCommissionPartner.setText(StringUtils.formatTwoV2NoRMB(bean.getCommission()));
        } else {
            tvType.setText("分红金额");
        }
        findViewById(R.id.tv_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_bottom_bonus_detail;
    }
}
