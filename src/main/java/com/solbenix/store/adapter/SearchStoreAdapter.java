/*
 * Lists store names as search results. An item whose hind flag is true keeps its place in the list
 * but has its name and divider hidden.
 */
package com.solbenix.store.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solbenix.store.R;
import com.solbenix.store.entity.LimitMemberBean;

import java.util.List;

public class SearchStoreAdapter extends BaseQuickAdapter<LimitMemberBean.StoreVolistDTO, BaseViewHolder> {
    public SearchStoreAdapter(List<LimitMemberBean.StoreVolistDTO> data) {
        super(R.layout.view_search_store, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LimitMemberBean.StoreVolistDTO item) {
        // The name and the divider follow the same flag, so a hidden entry leaves no stray line.
        helper.setGone(R.id.tv_name, item.isHind());
        helper.setGone(R.id.view_line, item.isHind());
        helper.setText(R.id.tv_name, item.getName());
    }
}
