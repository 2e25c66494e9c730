/*
 * Binds partner entries to cards with avatar, name, mobile, bind time, monthly and total
 * quantities, optional reason rows and a colored status label. Each bind first puts every optional
 * row into a known state, because holders are reused. It then reveals the rows whose text is
 * present. The state string picks the status label and its color, and the two rejected states also
 * reveal both action buttons.
 */
package com.solbenix.store.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solbenix.baselibs.imageloader.ImageLoaderV4;
import com.solbenix.store.R;
import com.solbenix.store.entity.PartnerBean;

import java.util.List;

public class MyPartnerAdapter extends BaseQuickAdapter<PartnerBean.QualifyPartnerVOSDTO, BaseViewHolder> {
    public MyPartnerAdapter(List<PartnerBean.QualifyPartnerVOSDTO> list) {
        super(R.layout.item_my_partner, list);


    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PartnerBean.QualifyPartnerVOSDTO bean) {
        ImageLoaderV4.getInstance().displayImage(getContext(),bean.getAvatar(),baseViewHolder.getView(R.id.img_heard));

        // Defaults before the checks below: the three reason rows and ctv_cancel are hidden, and
        // ctv_retreat is shown unless isNot() is true. ll_is_month is hidden when isMonth() is
        // true. tv_reason holds a placeholder that a non-empty reason replaces.
        baseViewHolder
                .setText(R.id.tv_name,bean.getName())
                .setText(R.id.tv_phone,"手机号："+bean.getMobile())
                .setText(R.id.tv_time,"绑定时间："+bean.getBind_at())
                .setText(R.id.tv_mouth,bean.getMonth_quantity()+"")
                .setText(R.id.tv_all,bean.getTotal_quantity()+"")
                .setText(R.id.tv_reason,"原因")
                .setGone(R.id.ll_reason,true)
                .setGone(R.id.ll_retreat,true)
                .setGone(R.id.ll_retreat_g,true)
                .setGone(R.id.ctv_cancel,true)
                .setGone(R.id.ctv_retreat,!bean.isNot())
                .setGone(R.id.ll_is_month,bean.isMonth());

        TextView tvStatus=baseViewHolder.getView(R.id.tv_status);
        // The label starts hidden, so an empty state, or one the switch does not match, shows no
        // status.
        tvStatus.setVisibility(View.GONE);
        if(!TextUtils.isEmpty(bean.getReason())) {
            baseViewHolder.setGone(R.id.ll_reason,false)
                    .setText(R.id.tv_reason,bean.getReason());
        }
        if(!TextUtils.isEmpty(bean.getRemark())) {
            baseViewHolder.setGone(R.id.ll_retreat,false)
                    .setText(R.id.tv_reason_retreat,bean.getRemark());
        }
        if(!TextUtils.isEmpty(bean.getAdmin_remark())) {
            baseViewHolder.setGone(R.id.ll_retreat_g,false)
                    .setText(R.id.tv_reason_retreat_g,bean.getAdmin_remark());
        }
        // This return comes after every row has been set, so an empty state skips only the status
        // label.
        if(TextUtils.isEmpty(bean.getState()))return;
        switch (bean.getState()) {
            // created reads normal in color_39b97e. created_retreat (awaiting partner
            // confirmation) and approved (awaiting admin approval) use color_f76927. Partner
            // rejected, admin rejected, frozen and disabled use color_b30b0a.
            case "created":
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setText("正常");
                tvStatus.setTextColor(getContext().getResources().getColor(R.color.color_39b97e));

                break;
            case "created_retreat":
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setText("合伙人确认中");
                tvStatus.setTextColor(getContext().getResources().getColor(R.color.color_f76927));

                break;
            case "approved":
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setText("管理员审批中");
                tvStatus.setTextColor(getContext().getResources().getColor(R.color.color_f76927));
                break;
            case "rejected":
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setText("合伙人驳回");
                tvStatus.setTextColor(getContext().getResources().getColor(R.color.color_b30b0a));

                // Only the two rejected states show both ctv_retreat and ctv_cancel, overriding
                // the isNot() default set above.
                baseViewHolder.setGone(R.id.ctv_retreat,false)
                        .setGone(R.id.ctv_cancel,false);
                break;
            case "admin_rejected":
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setText("管理员驳回");
                tvStatus.setTextColor(getContext().getResources().getColor(R.color.color_b30b0a));
                baseViewHolder.setGone(R.id.ctv_retreat,false)
                        .setGone(R.id.ctv_cancel,false);
                break;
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

        }

    }

}
