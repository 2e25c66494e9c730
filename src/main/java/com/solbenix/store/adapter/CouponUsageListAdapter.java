/*
 * Fills one coupon-usage row per MyCouponBean with the coupon name, amount, condition, expiry,
 * holder and the used and rebated amounts, each amount passed through StringUtils.formatTwoNoTag.
 */
package com.solbenix.store.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solbenix.baselibs.utils.StringUtils;
import com.solbenix.store.R;
import com.solbenix.store.entity.MyCouponBean;

import java.util.List;

/**
 * 优惠券使用
 */
public class CouponUsageListAdapter extends BaseQuickAdapter<MyCouponBean, BaseViewHolder> implements LoadMoreModule {
    public CouponUsageListAdapter(List<MyCouponBean> list) {
        super(R.layout.item_coupon_usage_list, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, MyCouponBean item) {
        // A null entry returns early, leaving the recycled row showing what it last held.
        if (item == null) return;
        holder.setText(R.id.tv_store, item.getCoupon_name())
                .setText(R.id.tv_price, StringUtils.formatTwoNoTag(item.getAmount()))
                .setText(R.id.tv_subtitle, item.getCondition())
                .setText(R.id.tv_term, "有效期至：" + item.getEnd_at())
                .setText(R.id.tv_name_phone, item.getUser_name() + " " + item.getUser_mobile())
                .setText(R.id.tv_used_amount, "已使用额度：" + StringUtils.formatTwoNoTag(item.getDeduct_amount()) + "元")
                .setText(R.id.tv_rebate_amount, "已返利金额：" + StringUtils.formatTwoNoTag(item.getRebate_amount()) + "元");
    }
}
