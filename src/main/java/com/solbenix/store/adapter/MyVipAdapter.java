/*
 * Binds each member record to one row of the member list. The category and type passed to the
 * constructor decide what the row shows: category "partner" reveals the partner block and labels
 * the time as join time; otherwise type "service" or "normal_service" picks the time labels. Rows
 * are recycled, so every optional view is first hidden and then shown again only for the items
 * that need it. The detail button opens PayDetailActivity with the member's mobile and the same
 * category and type.
 */
package com.solbenix.store.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solbenix.baselibs.imageloader.ImageLoaderV4;
import com.solbenix.baselibs.widget.CustomTextView;
import com.solbenix.store.R;
import com.solbenix.store.activity.PayDetailActivity;
import com.solbenix.store.entity.MemberBean;

import java.util.List;

/**
 * 我的会员 适配器
 */
public class MyVipAdapter extends BaseQuickAdapter<MemberBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Set once in the constructor for the whole list and read on every bind. Both are also passed
     * on to PayDetailActivity from the detail button.
     */
    private String category;//区分界面 partner 合伙人
    private String type; //service 服务会员  normal_service 普服会员
    public MyVipAdapter(List<MemberBean> list, String type, String category) {
        super(R.layout.item_my_vip, list);
        this.type = type;
        this.category = category;
    }
    @Override
    protected void convert(@NonNull BaseViewHolder helper, MemberBean item) {
        ImageView headView = helper.getView(R.id.img_heard);
        ImageLoaderV4.getInstance().displayImage(getContext(), item.getAvatar(), headView);
        // The partner block and the second time row start hidden and are revealed only in the
        // partner and normal_service paths below. The invite rows hide when their value is empty,
        // so a recycled row never shows the previous member's referrer.
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_phone, "手机号："+item.getMobile())
                .setGone(R.id.ll_partner,true)
                .setGone(R.id.tv_invite_name,TextUtils.isEmpty(item.getInvitation_name()))
                .setGone(R.id.tv_invite_phone,TextUtils.isEmpty(item.getInvitation_mobile()))
                .setText(R.id.tv_invite_name,"推荐人："+item.getInvitation_name())
                .setText(R.id.tv_invite_phone,""+item.getInvitation_mobile())
                .setGone(R.id.tv_time_bind,true);
        TextView bindText = helper.getView(R.id.tv_bind_type);
        // The bind-type row is hidden first and shown only when a source is present. The switch
        // then picks the label for "bind", "invite" and "recommend_product".
        helper.setGone(R.id.tv_bind_type, true);
        if(!TextUtils.isEmpty(item.getCategory_service_from())){
            helper.setGone(R.id.tv_bind_type, false);
            switch (item.getCategory_service_from()) {
                case "bind"://主动绑定
                    bindText.setText("绑定类型：主动绑定");
                    break;
                case "invite"://会员邀请
                    bindText.setText("绑定类型：会员邀请");
                    break;
                case "recommend_product"://产品推荐
                    bindText.setText("绑定类型：产品推荐");
                    break;
            }
        }
        // Only the partner screen shows the partner name and phone, in the block that was hidden
        // above.
        if(TextUtils.equals(category,"partner")){
            helper.setGone(R.id.ll_partner,false)
                    .setText(R.id.tv_partner_name,"合伙人："+item.getPartner_name())
                    .setText(R.id.tv_partner_phone,item.getPartner_mobile());
        }

        // Category is checked before type, so category "partner" with type "service" still shows
        // "加入时间". That is, the bind time is labelled as the join time.
        if(TextUtils.equals(category,"partner")){
            helper.setText(R.id.tv_time,"加入时间："+ item.getBind_at());
        }else if(TextUtils.equals(type,"service")){
            helper.setText(R.id.tv_time,"绑定时间："+item.getBind_at());
        }else if(TextUtils.equals(type,"normal_service")){
            // Only normal_service members show two times: the bind time in the extra row, and the
            // protection-period end time from getEnd_at in the main time row.
            helper.setText(R.id.tv_time_bind, "绑定时间："+item.getBind_at())
                    .setGone(R.id.tv_time_bind,false);
            helper.setText(R.id.tv_time,"保护期结束时间："+item.getEnd_at());
        }

        CustomTextView statusTextView = helper.getView(R.id.tv_status);
        // The badge starts hidden. Only "created" (orange text) and "limit" (purple text) end up
        // visible; "bound" and any other state leave it hidden.
        statusTextView.setVisibility(View.GONE);
        if(TextUtils.isEmpty(item.getState())){
            statusTextView.setText("");
        }else {
            statusTextView.setVisibility(View.VISIBLE);
            switch (item.getState()){
                case "created"://待定
                    statusTextView.setText("待定");
                    statusTextView.setTextColor(getContext().getResources().getColor(R.color.color_f76927));
                    statusTextView.setSolidColor(R.color.white);
                    break;
                case "bound"://已绑定
                    statusTextView.setVisibility(View.GONE);
                    statusTextView.setText("");
                    break;
                case "limit"://回本
                    statusTextView.setText("回本");
                    statusTextView.setTextColor(getContext().getResources().getColor(R.color.color_e6651f5));
                    statusTextView.setSolidColor(R.color.color_EEECFD);
                    break;
                default:
                    statusTextView.setVisibility(View.GONE);
                    break;
            }
        }

        // The listener is set again on every bind, so it always captures the item currently shown
        // in this recycled row.
        helper.getView(R.id.tv_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PayDetailActivity.startActivity(getContext(),item.getMobile(),category,type);
            }
        });
    }
}
