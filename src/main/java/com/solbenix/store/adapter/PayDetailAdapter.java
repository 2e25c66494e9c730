/*
 * Binds each income record to one row: product title, order amount, order number, settlement
 * state, profit and refund amounts, order state and business type. The five optional rows are
 * hidden at the start of every bind and revealed only when the item has data for them, because
 * rows are recycled. The settlement label is written to two TextViews, tv_pay_type and
 * tv_pay_type_re, with the same text and colour. The order-state switch then sets its own badge
 * and may reveal the finish or return rows.
 */
package com.solbenix.store.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solbenix.baselibs.utils.StringUtils;
import com.solbenix.store.R;
import com.solbenix.store.entity.OrdersBean;

import java.util.List;

/**
 * 收益明细列表
 */
public class PayDetailAdapter extends BaseQuickAdapter<OrdersBean.MemberOrderVolistDTO, BaseViewHolder> implements LoadMoreModule {

    public PayDetailAdapter(List<OrdersBean.MemberOrderVolistDTO> list) {
        super(R.layout.item_pay_detail, list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OrdersBean.MemberOrderVolistDTO item) {
        // Hides the time, finish, return, order-profit and refund rows up front; the checks below
        // reveal them one by one.
        helper.setText(R.id.tv_title, item.getProduct_sku_name())
                .setText(R.id.tv_price, StringUtils.formatTwoV2( item.getOrder_amount()))
                .setText(R.id.tv_number, item.getOrder_no())
                .setGone(R.id.ll_time,true)
                .setGone(R.id.ll_finish,true)
                .setGone(R.id.ll_return,true)
                .setGone(R.id.ll_order,true)
                .setGone(R.id.ll_refund,true);
        // The account time fills the ll_time row whenever it is present, whatever the order state.
        if(!TextUtils.isEmpty(item.getAccount_at())){
            helper.setText(R.id.tv_time,item.getAccount_at() )
                    .setGone(R.id.ll_time,false);
        }
        // This refund-time row is hidden again before the order-state switch. The refund time
        // therefore stays visible only for "refunded" orders that have one.
        if(!TextUtils.isEmpty(item.getRefund_at())){
            helper.setText(R.id.tv_return,item.getRefund_at() )
                    .setGone(R.id.ll_return,false);
        }
        TextView tv_status = helper.getView(R.id.tv_pay_type);
        TextView tv_status_re = helper.getView(R.id.tv_pay_type_re);
        // Stays "" for an unknown or missing income state. Both labels are then cleared, and their
        // colour is left unchanged.
        String status = "";
        if(TextUtils.equals(item.getUser_income_state(),"created")){//待结算
            tv_status.setTextColor(getContext().getResources().getColor(R.color.color_b30b0a));
            tv_status_re.setTextColor(getContext().getResources().getColor(R.color.color_b30b0a));
            status = "待结算";
        }else if(TextUtils.equals(item.getUser_income_state(),"settled")){//已结算
            tv_status.setTextColor(getContext().getResources().getColor(R.color.color_999999));
            tv_status_re.setTextColor(getContext().getResources().getColor(R.color.color_999999));
            status = "已结算";
        }else if(TextUtils.equals(item.getUser_income_state(),"paid")){//在途
            tv_status.setTextColor(getContext().getResources().getColor(R.color.color_b30b0a));
            tv_status_re.setTextColor(getContext().getResources().getColor(R.color.color_b30b0a));
            status = "在途";
        }

        tv_status.setText(status);
        tv_status_re.setText(status);

        // A zero amount keeps the profit row hidden. For example, an amount of 12.5 reveals
        // ll_order with the value formatted by formatTwoV2.
        if(item.getAmount()!=0){
            helper.setText(R.id.tv_profit,StringUtils.formatTwoV2( item.getAmount()) )
                    .setGone(R.id.ll_order,false);
        }

        // Same rule for the refund amount: only a non-zero value reveals the ll_refund row.
        if(item.getRefund_amount()!=0){
            helper.setText(R.id.tv_profit_refund,StringUtils.formatTwoV2( item.getRefund_amount()) )
                    .setGone(R.id.ll_refund,false);
        }



        TextView statusTextView = helper.getView(R.id.tv_status);
        // The badge and the return row are reset before the switch. Only the cases below can make
        // them visible again.
        statusTextView.setVisibility(View.GONE);
        statusTextView.setText("");
        helper.setGone(R.id.ll_return,true);
        if(!TextUtils.isEmpty(item.getOrder_state())){
            switch (item.getOrder_state()){
                case "closed"://已关闭
                    statusTextView.setText("已关闭");
                    statusTextView.setVisibility(View.VISIBLE);
                    statusTextView.setTextColor(getContext().getResources().getColor(R.color.color_999999));
                    break;
                case "received"://已完成

                    statusTextView.setText("已完成");
                    statusTextView.setVisibility(View.VISIBLE);
                    statusTextView.setTextColor(getContext().getResources().getColor(R.color.color_999999));
                    break;
                case "confirmed"://待发货

                    statusTextView.setText("待发货");
                    statusTextView.setVisibility(View.VISIBLE);
                    statusTextView.setTextColor(getContext().getResources().getColor(R.color.color_b30b0a));
                    break;
                case "shipped"://待收货
                    statusTextView.setText("待收货");
                    statusTextView.setVisibility(View.VISIBLE);
                    statusTextView.setTextColor(getContext().getResources().getColor(R.color.color_b30b0a));
                    break;
                case "refunding"://退款中
                    statusTextView.setText("退款中");
                    statusTextView.setVisibility(View.VISIBLE);
                    statusTextView.setTextColor(getContext().getResources().getColor(R.color.color_b30b0a));
                    break;
                case "refunded"://已退款
                    statusTextView.setText("已退款");
                    statusTextView.setVisibility(View.VISIBLE);
                    statusTextView.setTextColor(getContext().getResources().getColor(R.color.color_999999));
                    // "refunded" is the only state that can reveal the return row, and only when a
                    // refund time exists.
                    helper.setGone(R.id.ll_return,TextUtils.isEmpty(item.getRefund_at()));
                    break;
                case "partial_refunded"://部分退款
                    statusTextView.setText("部分退款");
                    statusTextView.setVisibility(View.VISIBLE);
                    statusTextView.setTextColor(getContext().getResources().getColor(R.color.color_b30b0a));
                    break;
                case "cancelled"://已取消
                    statusTextView.setText("已取消");
                    statusTextView.setVisibility(View.VISIBLE);
                    statusTextView.setTextColor(getContext().getResources().getColor(R.color.color_999999));
                    break;
                case "created"://待支付
                    statusTextView.setText("待支付");
                    statusTextView.setVisibility(View.VISIBLE);
                    statusTextView.setTextColor(getContext().getResources().getColor(R.color.color_b30b0a));

                    // For unpaid orders, the account time also fills the finish row, so it appears
                    // both there and in ll_time.
                    if(!TextUtils.isEmpty(item.getAccount_at())){
                        helper.setText(R.id.tv_finish,item.getAccount_at() )
                                .setGone(R.id.ll_finish,false);
                    }

                    break;
                // An unlisted state clears the badge text, and the badge stays hidden from the
                // reset above.
                default:
                    statusTextView.setText("");
                    break;
            }

        }

        // "retail" and "online_retail" get a type label; any other business value, including null,
        // hides the type row.
        if(TextUtils.equals(item.getBusiness(),"retail")){//门店订单
            helper.setText(R.id.tv_type, "门店订单")
                    .setGone(R.id.ll_type,false);
        }else if(TextUtils.equals(item.getBusiness(),"online_retail")){//商城订单
            helper.setText(R.id.tv_type, "商城订单")
                    .setGone(R.id.ll_type,false);
        }else {
            helper.setGone(R.id.ll_type, true);
        }
    }
}
