/*
 * Lays out the home screen as rows holding a title and one or two entry cells. Both cells are
 * registered as child click targets so the screen can react to taps on each.
 */
package com.solbenix.store.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solbenix.store.R;
import com.solbenix.store.entity.MainItemEntity;

import java.util.List;

/**
 * 首页
 */
public class MainAdapter extends BaseQuickAdapter<MainItemEntity, BaseViewHolder> {

    public MainAdapter(List<MainItemEntity> list) {
        super(R.layout.item_main_container, list);
        addChildClickViewIds(R.id.rl_item01, R.id.rl_item02);
    }

    @Override
    protected void convert(BaseViewHolder holder, MainItemEntity item) {
        if (item == null) return;
        // item01 is read without a null check, so every entity must carry a first entry.
        holder.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_name, item.getItem01().getName())
                .setText(R.id.tv_desc, item.getItem01().getDesc())
                .setImageResource(R.id.im_icon, item.getItem01().getIconId());
        if (item.getItem02() != null) {
            holder.getView(R.id.rl_item02).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_name2, item.getItem02().getName())
                    .setText(R.id.tv_desc2, item.getItem02().getDesc())
                    .setImageResource(R.id.im_icon2, item.getItem02().getIconId());
        } else {
            // INVISIBLE keeps the empty cell's space in the layout. Visibility is set in both
            // branches because rows are recycled, and a row reused from a two-entry item would
            // otherwise keep its old second cell.
            holder.getView(R.id.rl_item02).setVisibility(View.INVISIBLE);
        }
    }
}
