/*
 * Binds each store pick-up request to a row showing the partner's name and phone, the request time
 * and the quantity. The state-time row, the divider and the pick button are hidden on every bind.
 * "created" reveals the divider and the pick button; "confirmed" and "closed" instead reveal the
 * time row, holding the owner's confirm or cancel time.
 */
package com.solbenix.store.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solbenix.store.R;
import com.solbenix.store.entity.StorePickUpBean;

import java.util.List;

/**
 * 门店自提申请列表
 */
public class PickUpAdapter extends BaseQuickAdapter<StorePickUpBean, BaseViewHolder> implements LoadMoreModule {

    public PickUpAdapter(List<StorePickUpBean> list) {
        super(R.layout.item_pick_up, list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, StorePickUpBean item) {
        // The three state-specific views start hidden; at most one branch of the switch below
        // reveals some of them.
        helper.setText(R.id.tv_name, "合伙人："+item.getPartner_name())
                .setText(R.id.tv_phone, "合伙人手机号："+item.getPartner_mobile())
                .setText(R.id.tv_time, "自提申请时间："+item.getCreated_at())
                .setText(R.id.tv_num, "自提数量："+item.getQuantity())
                .setGone(R.id.tv_time_state, true)
                .setGone(R.id.view_line, true)
                .setGone(R.id.tv_pick, true);

        // Only the status text and color change per state; an empty or unlisted state leaves the
        // text empty and the color as it is.
        TextView statusTextView = helper.getView(R.id.tv_status);
        statusTextView.setText("");
        if(!TextUtils.isEmpty(item.getState())){
            switch (item.getState()){
                case "created"://待确认
                    // The text goes through the helper to the same tv_status view as
                    // statusTextView, which then only receives the colour.
                    helper.setText(R.id.tv_status, "待确认");
                    statusTextView.setTextColor(getContext().getResources().getColor(R.color.color_f76927));

                    // Only requests still waiting for confirmation show the divider and the pick
                    // action.
                    helper.setGone(R.id.view_line, false)
                            .setGone(R.id.tv_pick, false);

                    break;

                case "confirmed"://已确认
                    // Confirmed rows show the owner's confirm time in green; cancelled rows below
                    // show the close time in grey.
                    helper.setText(R.id.tv_time_state, "店主确认时间："+item.getConfirm_at())
                            .setGone(R.id.tv_time_state, false)
                            .setText(R.id.tv_status, "已确认");
                    statusTextView.setTextColor(getContext().getResources().getColor(R.color.color_39b97e));
                    break;
                case "closed"://已取消
                    helper.setText(R.id.tv_time_state, "店主取消时间："+item.getClose_at())
                            .setGone(R.id.tv_time_state, false)
                            .setText(R.id.tv_status, "已取消");
                    statusTextView.setTextColor(getContext().getResources().getColor(R.color.color_999999));
                    break;
            }

        }

    }
}
