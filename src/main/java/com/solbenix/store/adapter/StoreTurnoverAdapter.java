/*
 * Shows yearly store turnover, one card per StoreTurnoverBean item. Each card has a year heading
 * and a formatted total. Under it, a nested vertical list of monthly amounts is handled by
 * StoreTurnoverItemAdapter.
 */
package com.solbenix.store.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solbenix.baselibs.utils.StringUtils;
import com.solbenix.store.R;
import com.solbenix.store.entity.StoreTurnoverBean;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class StoreTurnoverAdapter extends BaseQuickAdapter<StoreTurnoverBean, BaseViewHolder> {

    public StoreTurnoverAdapter(List<StoreTurnoverBean> data) {
        super(R.layout.item_store_turnover, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, StoreTurnoverBean item) {
        // The year gets a "年" suffix, so 2023 displays as "2023年".
        helper.setText(R.id.tv_year, item.getYear() + "年")
                .setText(R.id.tv_price, StringUtils.formatTwoV2(item.getAmount()));
        RecyclerView rv_item = helper.getView(R.id.rv_item);
        rv_item.setLayoutManager(new LinearLayoutManager(getContext()));
        // A new adapter is built on every bind, so the nested list shows this year's monthly
        // entries and not a recycled card's.
        StoreTurnoverItemAdapter storeTogetherReceiveAdapter = new StoreTurnoverItemAdapter(item.getYouzan_store_cost_monthlies());
        rv_item.setAdapter(storeTogetherReceiveAdapter);
    }
}
