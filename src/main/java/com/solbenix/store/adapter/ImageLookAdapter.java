/*
 * Shows each image string as a thumbnail loaded through ImageLoaderV4. Tapping it opens the
 * single-image viewer from DialogUtils with that view and the same string.
 */
package com.solbenix.store.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solbenix.baselibs.imageloader.ImageLoaderV4;
import com.solbenix.store.R;
import com.solbenix.store.dialog.DialogUtils;

import java.util.List;

/**
 * 查看图片adapter
 */
public class ImageLookAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ImageLookAdapter(List<String> entities) {
        super(R.layout.item_image_look, entities);
    }


    @Override
    protected void convert(BaseViewHolder holder, final String item) {
        final ImageView img_o_img = holder.getView(R.id.img_o_img);
        ImageLoaderV4.getInstance().displayImage(getContext(), item, img_o_img);
        // item and img_o_img are final so the click listener can capture them. Each bind replaces
        // the listener set on the previous bind.
        img_o_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.insertDialog().lookImgOne(img_o_img, item, getContext());
            }
        });
    }
}
