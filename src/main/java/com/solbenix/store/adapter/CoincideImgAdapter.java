/*
 * Shows partner avatars side by side, at most three, each loaded from the partner's avatar value
 * through ImageLoaderV4. The first row's container has all its margins set to zero.
 */
package com.solbenix.store.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solbenix.baselibs.imageloader.ImageLoaderV4;
import com.solbenix.store.R;
import com.solbenix.store.entity.StoreInviteBean;

import java.util.List;

/**
 * 多个头像并排
 */
public class CoincideImgAdapter extends BaseQuickAdapter<StoreInviteBean.PartnersDTO, BaseViewHolder> {
    public CoincideImgAdapter(List<StoreInviteBean.PartnersDTO> entities) {
        super(R.layout.item_conincide_img, entities);
    }

    @Override
    protected void convert(BaseViewHolder holder, StoreInviteBean.PartnersDTO item) {
        LinearLayout ll_img = holder.getView(R.id.ll_img);
        if (holder.getAdapterPosition() == 0) {//第一个头像左无间距
            setMargins(ll_img, 0, 0, 0, 0);
        }
        ImageView img_heard = holder.getView(R.id.img_heard);
        ImageLoaderV4.getInstance().displayImage(getContext(), item.getAvatar(), img_heard);
    }

    /**
     * Changes margins only when the layout params support them. requestLayout makes the new
     * margins take effect.
     */
    public void setMargins(View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) v.getLayoutParams()).setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    @Override
    public int getItemCount() {
        // Caps the count at three: five partners show three avatars, and two partners show two.
        return (getData().size() > 3) ? 3 : super.getItemCount();
    }
}
