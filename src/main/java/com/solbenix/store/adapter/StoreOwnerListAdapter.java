/*
 * Binds StoreDetailsBean rows to the item_store_list layout. Each row fills in only the store
 * name, address and phone.
 */
package com.solbenix.store.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solbenix.store.R;
import com.solbenix.store.entity.StoreDetailsBean;

import java.util.List;

/**
 * 可切换的门店列表（StoreListActivity），与首页 BD 门店列表共用行布局 item_store_list，
 * 只填门店名称、地址、电话
 */
public class StoreOwnerListAdapter extends BaseQuickAdapter<StoreDetailsBean, BaseViewHolder> {
    public StoreOwnerListAdapter(List<StoreDetailsBean> data) {
        super(R.layout.item_store_list, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, StoreDetailsBean item) {
        // The setText calls return the holder, so the three fields are set in one chain.
        holder.setText(R.id.tv_store, item.getStore_name())
                .setText(R.id.tv_address, item.getAddress())
                .setText(R.id.tv_phone, item.getPhone());
    }
}
