/*
 * Binds one partner row with name, phone, bind time and avatar, then turns the partner's state
 * string into a colored status label. The label and the retreat and cancel buttons are reset to
 * hidden on every bind, because a recycled view keeps whatever the previous item set. Each state
 * case then turns on only what it needs, so a case that sets nothing leaves the row bare.
 */
package com.solbenix.store.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solbenix.baselibs.imageloader.ImageLoaderV4;
import com.solbenix.store.R;
import com.solbenix.store.entity.StoreInviteBean;

import java.util.List;

public class TogetherPantherAdapter extends BaseQuickAdapter<StoreInviteBean.PartnersDTO, BaseViewHolder> {
    public TogetherPantherAdapter(List<StoreInviteBean.PartnersDTO> data) {
        super(R.layout.item_together_partner, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, StoreInviteBean.PartnersDTO item) {
        // The bind-time line is hidden when the value is null or empty, so a bare label prefix
        // never shows on its own.
        holder.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_phone, "手机号：" + item.getMobile())
                .setText(R.id.tv_time, "绑定时间：" + item.getBind_at())
                .setGone(R.id.tv_time, TextUtils.isEmpty(item.getBind_at()));
        ImageLoaderV4.getInstance().displayImage(getContext(), item.getAvatar(), (ImageView) holder.getView(R.id.img_heard));

        // Show a status label for each known partner state
        TextView tvStatus = holder.getView(R.id.tv_status);
        tvStatus.setVisibility(View.GONE);
        holder.setGone(R.id.ctv_retreat, true)
                .setGone(R.id.ctv_cancel, true);
        // A null or empty state skips the switch, leaving the label and both buttons hidden from
        // the reset above.
        if (!TextUtils.isEmpty(item.getState())) {
            switch (item.getState()) {
                // Each shown state picks its label color from a named color resource; states
                // waiting on a confirmation or an approval share color_f76927.
                case "created":
                    tvStatus.setVisibility(View.VISIBLE);
                    tvStatus.setText("正常");
                    tvStatus.setTextColor(getContext().getResources().getColor(R.color.color_39b97e));
                    break;
                case "approved":
                    tvStatus.setVisibility(View.VISIBLE);
                    tvStatus.setText("管理员审批中");
                    tvStatus.setTextColor(getContext().getResources().getColor(R.color.color_f76927));
                    break;
                // admin_approved ends without showing a label, so the row looks the same as one
                // with a state string not listed in this switch.
                case "admin_approved":
                    break;
                case "rejected":
                    tvStatus.setVisibility(View.VISIBLE);
                    tvStatus.setText("合伙人驳回");
                    tvStatus.setTextColor(getContext().getResources().getColor(R.color.color_b30b0a));
                    // Only the two rejected states make the retreat and cancel buttons
                    // visible; other states keep them hidden.
                    holder.setGone(R.id.ctv_retreat, false)
                            .setGone(R.id.ctv_cancel, false);
                    break;
                case "admin_rejected":
                    tvStatus.setVisibility(View.VISIBLE);
                    tvStatus.setText("管理员驳回");
                    tvStatus.setTextColor(getContext().getResources().getColor(R.color.color_b30b0a));
                    holder.setGone(R.id.ctv_retreat, false)
                            .setGone(R.id.ctv_cancel, false);
                    break;
                // banned and disabled use the same color as the two rejected states but keep the
                // retreat and cancel buttons hidden.
                case "banned":
                    tvStatus.setVisibility(View.VISIBLE);
                    tvStatus.setText("冻结");
                    tvStatus.setTextColor(getContext().getResources().getColor(R.color.color_b30b0a));
                    break;
                case "disabled":
                    tvStatus.setVisibility(View.VISIBLE);
                    tvStatus.setText("禁用");
                    tvStatus.setTextColor(getContext().getResources().getColor(R.color.color_b30b0a));
                    break;
                case "created_retreat":
                    tvStatus.setVisibility(View.VISIBLE);
                    tvStatus.setText("合伙人确认中");
                    tvStatus.setTextColor(getContext().getResources().getColor(R.color.color_f76927));
                    break;

            }
        }
    }
}
