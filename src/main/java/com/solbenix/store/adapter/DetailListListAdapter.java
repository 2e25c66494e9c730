/*
 * Binds each member order entry to an income row: order number, order amount, income amount, a
 * business type label and a settlement status. A divider follows every row except the last, and
 * labels fall back to empty text for unknown values.
 */
package com.solbenix.store.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solbenix.baselibs.utils.StringUtils;
import com.solbenix.store.R;
import com.solbenix.store.entity.GetMemberBean;

import java.util.List;

/**
 * 收益详情列表
 */
public class DetailListListAdapter extends BaseQuickAdapter<GetMemberBean.MembersDTO.UnloanedMemberOrdersDTO, BaseViewHolder> {
    public DetailListListAdapter(List<GetMemberBean.MembersDTO.UnloanedMemberOrdersDTO> list) {
        super(R.layout.item_detail_list_list, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, GetMemberBean.MembersDTO.UnloanedMemberOrdersDTO item) {
        holder.setText(R.id.tv_number, item.getOrder_no())
                .setText(R.id.tv_price, StringUtils.formatTwoV2NoRMB(item.getOrder_amount()))
                .setText(R.id.tv_price1, StringUtils.formatTwoV2NoRMB(item.getAmount()));
        TextView tv_status = holder.getView(R.id.tv_status);
        TextView tv_type = holder.getView(R.id.tv_type);
        View view_line = holder.getView(R.id.view_line);
        // Hides the divider only on the last row. With four items, position 3 gets GONE and
        // positions 0 to 2 keep it.
        view_line.setVisibility(holder.getAdapterPosition() == getData().size() - 1 ? View.GONE : View.VISIBLE);
        //业务类型 包含：retail => 门店订单收益 online_retail => 商城订单收益
        if (TextUtils.equals(item.getBusiness(), "retail")) {
            tv_type.setText("门店订单收益");
        } else if (TextUtils.equals(item.getBusiness(), "online_retail")) {
            tv_type.setText("商城订单收益");
        } else {
            // Any other or null business value clears the label, so a recycled row shows nothing
            // there.
            tv_type.setText("");
        }
        // Reset before the switch, so a null, empty or unmatched state leaves the text empty.
        // created gets color_b30b0a and settled gets color_999999, and the colour is set for no
        // other state.
        tv_status.setText("");
        if (!TextUtils.isEmpty(item.getUser_income_state())) {
            switch (item.getUser_income_state()) {
                case "created":
                    // 待结算
                    tv_status.setText("待结算");
                    tv_status.setTextColor(getContext().getResources().getColor(R.color.color_b30b0a));
                    break;
                case "settled":
                    // 已结算
                    tv_status.setText("已结算");
                    tv_status.setTextColor(getContext().getResources().getColor(R.color.color_999999));
                    break;
            }
        }
    }

}
