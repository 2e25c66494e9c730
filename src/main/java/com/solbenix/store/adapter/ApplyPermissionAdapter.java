/*
 * Shows each permission entry as a row with its name, description and icon from the
 * item_apply_permission layout.
 */
package com.solbenix.store.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solbenix.store.R;
import com.solbenix.store.entity.ApplyPermissionBean;

import java.util.List;

/**
 * 可申请权限
 */
public class ApplyPermissionAdapter extends BaseQuickAdapter<ApplyPermissionBean, BaseViewHolder> {
    public ApplyPermissionAdapter(List<ApplyPermissionBean> entities) {
        super(R.layout.item_apply_permission, entities);
    }

    @Override
    protected void convert(BaseViewHolder holder, ApplyPermissionBean item) {
        // A null entry leaves the recycled row's previous content in place.
        if (item == null) return;
        holder.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_desc, item.getDesc());
        // getIcon must return a drawable resource id, because setImageResource takes an int.
        holder.setImageResource(R.id.img_icon, item.getIcon());
    }
}
