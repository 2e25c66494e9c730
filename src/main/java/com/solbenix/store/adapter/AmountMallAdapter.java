/*
 * Binds each mall order's turnover row: who ordered, fee, amount, order number, confirm time and a
 * status label, with the order's items in a nested list. State handling matches AmountAdapter: the
 * same eight states map to the same labels and colours, and any other state leaves the label
 * empty.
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
import com.solbenix.store.entity.MallTurnoverBean;

import java.util.List;

/**
 * 流水
 */
public class AmountMallAdapter extends BaseQuickAdapter<MallTurnoverBean.OrdersDTO, BaseViewHolder> {
    public AmountMallAdapter(List<MallTurnoverBean.OrdersDTO> entities) {
        super(R.layout.item_amount_mall, entities);
    }

    @Override
    protected void convert(BaseViewHolder holder, MallTurnoverBean.OrdersDTO item) {
        // A new layout manager and OrderGoodsAdapter are set on every bind, so a recycled row
        // never keeps the nested items of an earlier order.
        RecyclerView rv_order = holder.getView(R.id.rv_order);
        rv_order.setLayoutManager(new LinearLayoutManager(getContext()));
        OrderGoodsAdapter adapter2 = new OrderGoodsAdapter(item.getOrder_items());
        rv_order.setAdapter(adapter2);
        // The fee shows "-" when it is zero or less, as for a fee of 0.0. The amount is always
        // formatted, with no such check.
        holder.setText(R.id.tv_name, "下单人：" + item.getUser_name())
                .setText(R.id.tv_delivery, item.getFee() <= 0.00 ? "-" : StringUtils.formatTwoV2(item.getFee()))
                .setText(R.id.tv_revenue, StringUtils.formatTwoV2(item.getAmount()))
                .setText(R.id.tv_no, "订单编号：" + item.getNo())
                .setText(R.id.tv_time, "下单时间：" + item.getConfirm_at());
        TextView tv_status = holder.getView(R.id.tv_status);
        // Clearing first keeps a recycled row from showing the previous order's label when the
        // state is null, empty or unknown. The colour is not reset here.
        tv_status.setText("");
        if (!TextUtils.isEmpty(item.getState())) {
            switch (item.getState()) {
                // created, confirmed, shipped and partial_refunded use color_b30b0a. The four
                // other known states use color_999999.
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
                default:
                    tv_status.setText("");
            }
        }
    }
}
