/*
 * Binds each tab entry to a cell: the icon path is loaded into iv_icon through the shared
 * ImageLoaderV4 instance, and the name goes into tv_name.
 */
package com.solbenix.store.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solbenix.baselibs.imageloader.ImageLoaderV4;
import com.solbenix.store.R;
import com.solbenix.store.entity.MainTabBean;

import java.util.List;

public class MainTabAdapter extends BaseQuickAdapter<MainTabBean, BaseViewHolder> {
    public MainTabAdapter(List<MainTabBean> list) {
        super(R.layout.item_main_tab, list);


    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MainTabBean bean) {
        ImageView imageView=baseViewHolder.getView(R.id.iv_icon);
        ImageLoaderV4.getInstance().displayImage(getContext(),bean.getIcon(),imageView);
        baseViewHolder.setText(R.id.tv_name,bean.getName());
    }

}
