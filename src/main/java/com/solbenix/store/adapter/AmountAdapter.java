/*
 * Binds each store order's earnings row: who ordered, the cost breakdown, revenue, order number,
 * confirm time and a status label, with the order's items in a nested list. The state string picks
 * both the label text and one of two colours.
 */
package com.solbenix.store.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solbenix.baselibs.utils.StringUtils;
import com.solbenix.store.R;
import com.solbenix.store.entity.AmountOnlineBean;

import java.util.List;

/**
 * 流水
 */
public class AmountAdapter extends BaseQuickAdapter<AmountOnlineBean.OnlineOrdersDTO, BaseViewHolder> {
    public AmountAdapter(List<AmountOnlineBean.OnlineOrdersDTO> entities) {
        super(R.layout.item_amount, entities);
    }

    @Override
    protected void convert(BaseViewHolder holder, AmountOnlineBean.OnlineOrdersDTO item) {
        // The nested list gets a new layout manager and OrderGoodsAdapter on every bind, so a
        // recycled row shows only this order's items.
        RecyclerView rv_order = holder.getView(R.id.rv_order);
        rv_order.setLayoutManager(new LinearLayoutManager(getContext()));
        OrderGoodsAdapter adapter2 = new OrderGoodsAdapter(item.getOrder_items());
        rv_order.setAdapter(adapter2);
        // Each cost and the deduction show "-" when the value is zero or less, so an operation
        // cost of 0.0 prints "-". Revenue is always formatted, even when it is zero or negative.
        holder.setText(R.id.tv_name, "下单人：" + item.getUsername())
                .setText(R.id.tv_amount, item.getOrder_amount() <= 0.00 ? "-" : StringUtils.formatTwoV2(item.getOrder_amount()))
                .setText(R.id.tv_operation, item.getOperation_cost() <= 0.00 ? "-" : StringUtils.formatTwoV2(item.getOperation_cost()))
                .setText(R.id.tv_goods, item.getGoods_cost() <= 0.00 ? "-" : StringUtils.formatTwoV2(item.getGoods_cost()))
                .setText(R.id.tv_delivery, item.getDelivery_cost() <= 0.00 ? "-" : StringUtils.formatTwoV2(item.getDelivery_cost()))
                .setText(R.id.tv_revenue, StringUtils.formatTwoV2(item.getRevenue_amount()))
                .setText(R.id.tv_no, "订单编号：" + item.getNo())
                .setText(R.id.tv_product, item.getDeduction_amount() <= 0.00 ? "-" : StringUtils.formatTwoV2(item.getDeduction_amount()))
                .setText(R.id.tv_time, "下单时间：" + item.getConfirm_at());
        TextView tv_status = holder.getView(R.id.tv_status);
        // A null or empty state skips the switch, so the text stays empty and no colour is set.
        tv_status.setText("");
        if (!TextUtils.isEmpty(item.getState())) {
            // Matches the raw state string exactly, so any difference in case or spelling falls
            // through to default.
            switch (item.getState()) {
                // created, confirmed, shipped and partial_refunded use color_b30b0a. received,
                // closed, cancelled and refunded use color_999999.
                case "created":
                    // 订单创建(待支付)
                    tv_status.setText("待支付");
                    tv_status.setTextColor(getContext().getResources().getColor(R.color.color_b30b0a));
                    break;
                case "confirmed":
                    // 支付完成(待发货)
                    tv_status.setText("待发货");
                    tv_status.setTextColor(getContext().getResources().getColor(R.color.color_b30b0a));
                    break;
                case "shipped":
                    // 已发货(待收货)
                    tv_status.setText("待收货");
                    tv_status.setTextColor(getContext().getResources().getColor(R.color.color_b30b0a));
                    break;
                case "received":
                    // 确认收货
                    tv_status.setText("已完成");
                    tv_status.setTextColor(getContext().getResources().getColor(R.color.color_999999));
                    break;
                case "closed":
                    tv_status.setText("已关闭");
                    tv_status.setTextColor(getContext().getResources().getColor(R.color.color_999999));
                    break;
                case "cancelled":
                    tv_status.setText("已取消");
                    tv_status.setTextColor(getContext().getResources().getColor(R.color.color_999999));
                    break;
                case "refunded":
                    // 订单已全部退款完成
                    tv_status.setText("已退款");
                    tv_status.setTextColor(getContext().getResources().getColor(R.color.color_999999));
                    break;
                case "partial_refunded":
                    // 订单部分退款
                    tv_status.setText("部分退款");
                    tv_status.setTextColor(getContext().getResources().getColor(R.color.color_b30b0a));
                    break;
                // Any other state clears the text but keeps whatever colour the recycled view last
                // had.
                default:
                    tv_status.setText("");
            }
        }
    }
}
