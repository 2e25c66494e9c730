/*
 * Binds a partner's own pick-up records to rows showing the request time, the quantity and the
 * state. "created" shows the cancel button. "confirmed" and "closed" hide it and reveal the time
 * row with the confirm or close time. The status text and colour are set per state after being
 * cleared.
 */
package com.solbenix.store.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solbenix.store.R;
import com.solbenix.store.entity.OrderPickUpBean;

import java.util.List;

/**
 * 合伙人自提记录列表
 */
public class PickUpPartnerAdapter extends BaseQuickAdapter<OrderPickUpBean.pickUpOrderItemListBean, BaseViewHolder> {

    public PickUpPartnerAdapter(List<OrderPickUpBean.pickUpOrderItemListBean> list) {
        super(R.layout.item_pick_up_partner, list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OrderPickUpBean.pickUpOrderItemListBean item) {
        // The state-time row starts hidden; only the confirmed and closed branches fill and reveal
        // it.
        helper.setText(R.id.tv_time, "申请时间："+item.getCreated_at())
                .setText(R.id.tv_num, "自提商品数量："+item.getQuantity())
                .setGone(R.id.tv_time_state, true);

        TextView statusTextView = helper.getView(R.id.tv_status);
        // Cleared first, so an empty or unlisted state shows no status text.
        statusTextView.setText("");
        if(!TextUtils.isEmpty(item.getState())){
            switch (item.getState()){
                case "created"://待确认
                    // Only pending records get the cancel button. The other two listed states hide
                    // it explicitly.
                    helper.setText(R.id.tv_status, "待确认")
                            .setGone(R.id.tv_cancel, false);
                    statusTextView.setTextColor(getContext().getResources().getColor(R.color.color_b30b0a));
                    break;

                case "confirmed"://已确认
                    helper.setText(R.id.tv_time_state, "确认时间："+item.getConfirm_at())
                            .setGone(R.id.tv_time_state, false)
                            .setText(R.id.tv_status, "已确认")
                            .setGone(R.id.tv_cancel, true);
                    statusTextView.setTextColor(getContext().getResources().getColor(R.color.color_999999));
                    break;
                case "closed"://已取消
                    helper.setText(R.id.tv_time_state, "取消时间："+item.getClose_at())
                            .setGone(R.id.tv_time_state, false)
                            .setText(R.id.tv_status, "已取消")
                            .setGone(R.id.tv_cancel, true);
                    statusTextView.setTextColor(getContext().getResources().getColor(R.color.color_999999));
                    break;
            }

        }

    }
}
