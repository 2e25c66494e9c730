/*
 * Binds service appointment orders to rows in a paged list: the service image, the member avatar,
 * names, the appointment time, a reason, a remark and action buttons. convert resets the button
 * row to hidden and then reveals buttons according to the order state. Any state other than
 * "created" or "confirmed" keeps the reset look with no buttons.
 */
package com.solbenix.store.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solbenix.baselibs.imageloader.ImageLoaderV4;
import com.solbenix.store.R;
import com.solbenix.store.entity.StoreServiceOrderBean;

import java.util.List;

public class StoreBookingAdapter extends BaseQuickAdapter<StoreServiceOrderBean, BaseViewHolder> implements LoadMoreModule {
    public StoreBookingAdapter(List<StoreServiceOrderBean> data, String type) {
        super(R.layout.item_store_booking, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, StoreServiceOrderBean item) {
        ImageView imageView1 = holder.getView(R.id.img_heard);
        ImageView imageView2 = holder.getView(R.id.img_img);
        ImageLoaderV4.getInstance().displayImage(getContext(), item.getStore_service_image(), imageView2);
        ImageLoaderV4.getInstance().displayImage(getContext(), item.getMember_image(), imageView1);
        // The reset hides all buttons and greys the state text, and it shows the reason and remark
        // rows only when they are non-empty. The state branches below only reveal views, so they
        // rely on this reset.
        holder.setText(R.id.tv_name, item.getMember_name())
                .setText(R.id.tv_store, item.getStore_service_name())
                .setText(R.id.tv_time, "预约时间：" + item.getAppointment_time())
                .setGone(R.id.ll_reason, TextUtils.isEmpty(item.getReason()))
                .setText(R.id.tv_reason, item.getReason())
                .setGone(R.id.tv_state, TextUtils.isEmpty(item.getRemark()))
                .setText(R.id.tv_state, item.getRemark())
                .setGone(R.id.ll_button, true)
                .setGone(R.id.tv_sure, true)
                .setGone(R.id.tv_sing, true)
                .setTextColorRes(R.id.tv_state, R.color.color_999999);


        // A "created" order shows the button row with only the confirm button.
        if (TextUtils.equals(item.getState(), "created")) {
            holder.setGone(R.id.ll_button, false)
                    .setGone(R.id.tv_sure, false);
        } else if (TextUtils.equals(item.getState(), "confirmed")) {
            holder.setGone(R.id.ll_button, false)
                    .setGone(R.id.tv_sing, false)
                    .setGone(R.id.tv_state, false)
                    .setText(R.id.tv_state, !TextUtils.isEmpty(item.getArrive_at()) ? "已到店" : "未到店")
                    .setTextColorRes(R.id.tv_state, TextUtils.isEmpty(item.getArrive_at()) ? R.color.color_f76927 : R.color.color_999999)
                    .setGone(R.id.ll_button,!TextUtils.isEmpty(item.getArrive_at()))
            ;
        }

    }
}
