/*
 * Lists bank search results in the same row layout as the full bank list. Every row's letter
 * header is hidden and only the bank name is filled in.
 */
package com.solbenix.store.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solbenix.store.R;
import com.solbenix.store.entity.BankSimpleEntity;

import java.util.List;

/**
 * 搜索银行结果：与所有银行同一行布局，搜索结果不显示首字母
 */
public class SearchBankAdapter extends BaseQuickAdapter<BankSimpleEntity, BaseViewHolder> {
    public SearchBankAdapter(List<BankSimpleEntity> entities) {
        super(R.layout.view_bank_item, entities);
    }

    @Override
    protected void convert(BaseViewHolder holder, BankSimpleEntity item) {
        // setGone(id, true) hides the letter view in every row, since search results are not
        // grouped by initial.
        holder.setGone(R.id.tv_letter, true);
        holder.setText(R.id.tv_bank_name, item.getName());
    }
}
