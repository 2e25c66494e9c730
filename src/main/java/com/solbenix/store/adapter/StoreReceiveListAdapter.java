/*
 * Lists the income payments inside a store card, one row per payment. Each row shows the formatted
 * amount, a payout-time label and an image loaded from the item's file URL. Tapping the image
 * opens a preview through DialogUtils.
 */
package com.solbenix.store.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solbenix.baselibs.imageloader.ImageLoaderV4;
import com.solbenix.baselibs.utils.StringUtils;
import com.solbenix.store.R;
import com.solbenix.store.dialog.DialogUtils;
import com.solbenix.store.entity.GetInviteBean;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class StoreReceiveListAdapter extends BaseQuickAdapter<GetInviteBean.UserIncomeBean, BaseViewHolder> {

    public StoreReceiveListAdapter(List<GetInviteBean.UserIncomeBean> data) {
        super(R.layout.item_store_receive_detail_list, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, GetInviteBean.UserIncomeBean item) {
        helper.setText(R.id.tv_price, StringUtils.formatTwoV2(item.getAmount()))
                .setText(R.id.tv_time, "支出时间：" + item.getPay_at());

        ImageView imageView = helper.getView(R.id.img_file);
        ImageLoaderV4.getInstance().displayImage(getContext(), item.getFile(), imageView);

        // The listener captures this row's ImageView and file, so each preview opens the image of
        // the tapped row.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.insertDialog().lookImgOne(imageView, item.getFile(), getContext());
            }
        });
    }
}
