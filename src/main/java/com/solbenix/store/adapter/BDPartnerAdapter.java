/*
 * Binds each partner entry to a row showing the name, a labelled mobile number and a labelled
 * signing time, and loads the avatar view through ImageLoaderV4. BDPartnerActivity creates it with
 * no data and fills it with setNewInstance.
 */
package com.solbenix.store.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solbenix.baselibs.imageloader.ImageLoaderV4;
import com.solbenix.store.R;
import com.solbenix.store.entity.PartnerBean;

import java.util.List;

/**
 * BD合伙人
 */
public class BDPartnerAdapter extends BaseQuickAdapter<PartnerBean.QualifyPartnerVOSDTO, BaseViewHolder> {
    public BDPartnerAdapter(List<PartnerBean.QualifyPartnerVOSDTO> entities) {
        super(R.layout.item_bd_partner, entities);
    }

    @Override
    protected void convert(BaseViewHolder holder, PartnerBean.QualifyPartnerVOSDTO item) {
        ImageView img_heard = holder.getView(R.id.img_heard);
        ImageLoaderV4.getInstance().displayImage(getContext(), "", img_heard);
        // Mobile and sign time are joined to their labels as they are, so a null value prints as
        // "null".
        holder.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_phone, "手机号：" + item.getMobile())
                .setText(R.id.tv_time, "签约时间：" + item.getSign_at());
    }
}
