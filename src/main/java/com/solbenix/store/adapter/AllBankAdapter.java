/*
 * Lists banks by name and shows a letter heading only above the first row whose sort letter
 * matches, so each letter group gets one header.
 */
package com.solbenix.store.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solbenix.store.R;
import com.solbenix.store.entity.BankSimpleEntity;

import java.util.List;

/**
 * 所有银行
 */
public class AllBankAdapter extends BaseQuickAdapter<BankSimpleEntity, BaseViewHolder> {
    public AllBankAdapter(List<BankSimpleEntity> entities) {
        super(R.layout.view_bank_item, entities);
    }

    @Override
    protected void convert(BaseViewHolder holder, BankSimpleEntity item) {
        //根据position获取分类的首字母的char ascii值
        int section = getSectionForPosition(holder.getAdapterPosition());
        //如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
        if (holder.getAdapterPosition() == getPositionForSection(section)) {
            holder.setVisible(R.id.tv_letter, true);
            holder.setText(R.id.tv_letter, item.getSortLetters());
        } else {
            // Later rows with the same letter hide the header completely, so it takes no space.
            holder.setGone(R.id.tv_letter, true);
        }
        holder.setText(R.id.tv_bank_name, item.getName());
    }

    public int getSectionForPosition(int position) {
        // Each item needs at least one sort letter, or charAt throws.
        return getData().get(position).getSortLetters().charAt(0);
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    public int getPositionForSection(int section) {
        // Scans in order for the first row whose upper-cased first letter equals section. For rows
        // A, A, B and section 'B' (66) it returns 2, and it returns -1 when no row matches.
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr = getData().get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }
}
