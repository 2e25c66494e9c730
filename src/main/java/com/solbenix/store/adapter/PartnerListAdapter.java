/*
 * Renders partner rows whose actions depend on the partner's state string. Approved partners show
 * the coupon and text actions, a remove control and the approval time. Created partners show
 * ignore and bind actions and the application time. The bound flag, fixed at construction, decides
 * whether the bind action is dark and clickable or grey and inert.
 */
package com.solbenix.store.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solbenix.baselibs.imageloader.ImageLoaderV4;
import com.solbenix.baselibs.utils.StringUtils;
import com.solbenix.baselibs.utils.TimerUtils;
import com.solbenix.baselibs.widget.CustomTextView;
import com.solbenix.store.R;
import com.solbenix.store.entity.PartnerDetailsBean;

import java.util.List;

/**
 * 合伙人列表
 */
public class PartnerListAdapter extends BaseQuickAdapter<PartnerDetailsBean, BaseViewHolder> {
    /**
     * Set only in the constructor, so every created row gets the same bind styling.
     */
    private boolean bound;

    public PartnerListAdapter(List<PartnerDetailsBean> list, boolean bound) {
        super(R.layout.item_partner_info, list);
        this.bound = bound;
    }

    @Override
    protected void convert(BaseViewHolder holder, PartnerDetailsBean item) {
        if (item == null) return;
        ImageLoaderV4.getInstance().displayCircleImage(getContext(), item.getAvatar(), (ImageView) holder.getView(R.id.iv_avatar), R.mipmap.icon_default_circle);
        holder.setText(R.id.tv_phone, "手机号：" + item.getMobile());
        CustomTextView ctvBind = holder.getView(R.id.ctv_bind);
        // Any other state matches no case, so the row keeps the visibility and texts of the item
        // it last showed. A null state throws in the string switch.
        switch (item.getState()) {//状态：created: 已创建, approved: 已通过
            case "approved":
                holder.setVisible(R.id.ctv_coupons, true)
                        .setVisible(R.id.ctv_txt, true)
                        .setGone(R.id.ctv_ignore, true)
                        .setGone(R.id.ctv_bind, true)
                        .setVisible(R.id.tv_remove, true)
                        .setText(R.id.tv_time, "合伙时间：" + TimerUtils.formatTime(item.getApprove_at()))
                        .setText(R.id.tv_name, StringUtils.getSpanStringIcon(item.getUser_name(), R.mipmap.icon_together, getContext()));
                break;
            case "created":
                holder.setGone(R.id.ctv_coupons, true)
                        .setGone(R.id.ctv_txt, true)
                        .setVisible(R.id.ctv_ignore, true)
                        .setVisible(R.id.ctv_bind, true)
                        .setGone(R.id.tv_remove, true)
                        .setText(R.id.tv_time, "申请合伙时间：" + TimerUtils.formatTime(item.getCreated_at()))
                        .setText(R.id.tv_name, StringUtils.getSpanStringIcon(item.getUser_name(), R.mipmap.icon_to_be_bound, getContext()));
                // Both branches set colour and clickability, so a recycled bind view never keeps
                // the previous row's setting.
                if (bound) {
                    ctvBind.setSolidColor(R.color.color_363843);
                    ctvBind.setClickable(true);
                } else {
                    ctvBind.setSolidColor(R.color.color_0D9D9D9);
                    ctvBind.setClickable(false);
                }
                break;
        }
    }
}
