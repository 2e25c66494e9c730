/*
 * Fills one row per opening coupon from CouponBean with name, amount, description, expiry, holder
 * and the used and rebated amounts. The edit-amount control appears only when the bean allows its
 * rebate amount to be updated.
 */
package com.solbenix.store.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solbenix.baselibs.utils.StringUtils;
import com.solbenix.store.R;
import com.solbenix.store.entity.CouponBean;

import java.util.List;

public class OpeningCouponsListAdapter extends BaseQuickAdapter<CouponBean, BaseViewHolder> implements LoadMoreModule {
    public OpeningCouponsListAdapter(List<CouponBean> list) {
        super(R.layout.item_opening_coupons_list, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, CouponBean item) {
        if (item == null) return;
        holder.setText(R.id.tv_store, item.getCoupon_name())
                .setText(R.id.tv_price, StringUtils.formatTwoNoTag(item.getAmount()))
                .setText(R.id.tv_subtitle, item.getDescription())
                .setText(R.id.tv_term, "有效期至：" + item.getEnd_at())
                .setText(R.id.tv_name_phone, item.getUser_name() + " " + item.getUser_mobile())
                .setText(R.id.tv_used_amount, "已使用额度：" + StringUtils.formatTwoNoTag(item.getDeduct_amount()) + "元")
                .setText(R.id.tv_rebate_amount, "已返利金额：" + StringUtils.formatTwoNoTag(item.getRebate_amount()) + "元");
        // GONE removes the control from the layout. Setting it on every bind stops a recycled row
        // from keeping another item's visibility.
        holder.getView(R.id.tv_edit_amount).setVisibility(item.isUpdate_rebate_amount() ? View.VISIBLE : View.GONE);
    }
}
