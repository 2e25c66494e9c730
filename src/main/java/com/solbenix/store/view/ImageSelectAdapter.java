/*
 * Binds each ImageSelectEntity to one grid cell, showing either the add cell with its optional
 * caption or the entity's image loaded through ImageLoaderV4.
 */
package com.solbenix.store.view;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solbenix.baselibs.imageloader.ImageLoaderV4;
import com.solbenix.store.R;
import com.solbenix.store.entity.ImageSelectEntity;

import java.util.List;

/**
 * ImageSelectGridView 的图片适配器（与 adapter.ImageSelectAdapter 不同，数据是 ImageSelectEntity）。
 * type "1" 是末尾的添加图片格（rl_item），其余是图片（im_image），编辑模式下显示删除按钮（im_image_del）。
 * 数量上限由 ImageSelectGridView 自己控制（是否追加添加格）。
 */
public class ImageSelectAdapter extends BaseQuickAdapter<ImageSelectEntity, BaseViewHolder> {

    private boolean mEditable;

    public ImageSelectAdapter(List<ImageSelectEntity> list) {
        super(R.layout.item_image_select_grid, list);
        // Clicks on the add cell, the delete icon and the image reach the adapter's child click
        // listener, told apart by view id.
        addChildClickViewIds(R.id.rl_item, R.id.im_image_del, R.id.im_image);
    }

    /**
     * @param picMaxNum 图片上限（由 ImageSelectGridView 处理）
     * @param editable  true 编辑图片 false 预览图片
     */
    public void setLimitData(int picMaxNum, boolean editable) {
        // mEditable is read only while binding, so cells already shown keep their delete icon
        // state until rebound.
        this.mEditable = editable;
    }

    @Override
    protected void convert(BaseViewHolder holder, ImageSelectEntity item) {
        boolean isCamera = "1".equals(item.getType());
        holder.setGone(R.id.rl_item, !isCamera);
        holder.setGone(R.id.im_image, isCamera);
        holder.setGone(R.id.im_image_del, isCamera || !mEditable);
        if (isCamera) {
            // A null caption leaves the text view as it was, which on a reused holder may be an
            // earlier caption.
            if (item.getCameraTxt() != null) {
                holder.setText(R.id.tv_camera_txt, item.getCameraTxt());
            }
        } else {
            ImageLoaderV4.getInstance().displayImage(getContext(), item.getFile(), holder.getView(R.id.im_image));
        }
    }
}
