/*
 * Lists a store's service items with their image, name, description and duration in minutes. Each
 * row's edit button opens AddProjectActivity with that item's store id and the item itself.
 */
package com.solbenix.store.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solbenix.baselibs.imageloader.ImageLoaderV4;
import com.solbenix.store.R;
import com.solbenix.store.activity.AddProjectActivity;
import com.solbenix.store.entity.ServiceConfigBean;

import java.util.List;

public class RvProjectAdapter extends BaseQuickAdapter<ServiceConfigBean.StoreServiceListDTO, BaseViewHolder> {
    public RvProjectAdapter(List<ServiceConfigBean.StoreServiceListDTO> data) {
        super(R.layout.item_rv_priject, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ServiceConfigBean.StoreServiceListDTO item) {
        ImageView imageView = holder.getView(R.id.img_img);
        ImageLoaderV4.getInstance().displayImage(getContext(), item.getImage(), imageView);
        holder.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_sub_name, item.getDescription())
                .setText(R.id.tv_time, item.getDuration() + "分钟")
        ;

        // The listener is set again on every bind, so a recycled row's button always captures the
        // item it is currently showing.
        holder.getView(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddProjectActivity.startActivity(getContext(),item.getStore_id(),item);
            }
        });

    }
}
