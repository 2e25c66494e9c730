/*
 * Renders one monthly turnover row inside a yearly card, showing the month label and formatted
 * amount. The divider is hidden under the final row.
 */
package com.solbenix.store.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solbenix.baselibs.utils.StringUtils;
import com.solbenix.store.R;
import com.solbenix.store.entity.StoreTurnoverBean;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class StoreTurnoverItemAdapter extends BaseQuickAdapter<StoreTurnoverBean.YouzanStoreCostMonthliesDTO, BaseViewHolder> {

    public StoreTurnoverItemAdapter(List<StoreTurnoverBean.YouzanStoreCostMonthliesDTO> data) {
        super(R.layout.item_store_turnover_item, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, StoreTurnoverBean.YouzanStoreCostMonthliesDTO item) {
        // The month number gets a "月门店营业额" (store turnover for the month) suffix, e.g. 3 becomes
        // "3月门店营业额".
        helper.setText(R.id.tv_txt, item.getMonth() + "月门店营业额")
                .setText(R.id.tv_price, StringUtils.formatTwoV2(item.getAmount()));

        // hide the divider after the last month
        helper.setGone(R.id.view_line, helper.getAdapterPosition() == getData().size() - 1);
    }
}
