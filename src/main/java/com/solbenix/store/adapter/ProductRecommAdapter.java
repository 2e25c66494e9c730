/*
 * Binds each recommended product to a row: the image is loaded by ImageLoaderV4 into img_img,
 * followed by the product name and the price formatted by StringUtils.formatTwoV2NoRMB.
 */
package com.solbenix.store.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solbenix.baselibs.imageloader.ImageLoaderV4;
import com.solbenix.baselibs.utils.StringUtils;
import com.solbenix.store.R;
import com.solbenix.store.entity.RecommendProductBean;

import java.util.List;

/**
 * 我的权益 商品推荐
 */
public class ProductRecommAdapter extends BaseQuickAdapter<RecommendProductBean, BaseViewHolder> {

    public ProductRecommAdapter(List<RecommendProductBean> list) {
        super(R.layout.item_product_recomm, list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, RecommendProductBean item) {


        // The image is loaded through the adapter's context on every bind, which replaces whatever
        // image the recycled row showed before.
        ImageView headView = helper.getView(R.id.img_img);
        ImageLoaderV4.getInstance().displayImage(getContext(), item.getImage(), headView);

        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_price, StringUtils.formatTwoV2NoRMB( item.getPrice()));


    }
}
