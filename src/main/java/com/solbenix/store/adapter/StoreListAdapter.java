/*
 * Fills paged rows for stores: the name, an address built from province, city, district and detail
 * by StringUtils, the creation time, contact details and the partner count. A status badge is
 * chosen from the store state, and tapping a row opens BDPartnerActivity with the store id.
 */
package com.solbenix.store.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solbenix.baselibs.utils.StringUtils;
import com.solbenix.baselibs.widget.CustomTextView;
import com.solbenix.store.R;
import com.solbenix.store.activity.bd.BDPartnerActivity;
import com.solbenix.store.entity.BdListBean;

import java.util.List;

public class StoreListAdapter extends BaseQuickAdapter<BdListBean, BaseViewHolder> implements LoadMoreModule {
    public StoreListAdapter(List<BdListBean> data) {
        super(R.layout.item_store_list, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, BdListBean item) {
        // The partner count shows as current over maximum, so 3 and 10 give "3/10".
        holder.setText(R.id.tv_store, item.getName())
                .setText(R.id.tv_address, StringUtils.getProvinceCity(item.getProvince(),item.getCity(),item.getDistrict(),item.getDetail()))
                .setText(R.id.tv_time, item.getCreated_at())
                .setText(R.id.tv_name, item.getUsername())
                .setText(R.id.tv_phone, item.getMobile())
                .setText(R.id.tv_num, item.getPartner_quantity() + "/" + item.getMax_partner_quantity());
        CustomTextView customTextView = holder.getView(R.id.tv_status);
        // The badge is hidden before the switch, so a null, empty or unknown state, or a recycled
        // row, shows no badge.
        customTextView.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(item.getState())) {
            switch (item.getState()) {
                // "enabled" gets green text on a light green fill.
                case "enabled"://营业中
                    customTextView.setText("营业中");
                    customTextView.setVisibility(View.VISIBLE);
                    customTextView.setSolidColor(R.color.color_e5fff3);
                    customTextView.setTextColor(getContext().getResources().getColor(R.color.color_39b97e));

                    break;
                // "banned" and "disabled" share the same red colours and differ only in text.
                case "banned"://冻结
                    customTextView.setText("冻结");
                    customTextView.setVisibility(View.VISIBLE);
                    customTextView.setSolidColor(R.color.color_FFE6E6);
                    customTextView.setTextColor(getContext().getResources().getColor(R.color.color_b30b0a));
                    break;
                case "disabled"://禁用
                    customTextView.setText("禁用");
                    customTextView.setVisibility(View.VISIBLE);
                    customTextView.setSolidColor(R.color.color_FFE6E6);
                    customTextView.setTextColor(getContext().getResources().getColor(R.color.color_b30b0a));
                    break;
                // "created" sets the text and colour but keeps the badge hidden, so it looks the
                // same as having no state.
                case "created"://已创建
                    customTextView.setText("已创建");
                    customTextView.setVisibility(View.GONE);
                    customTextView.setTextColor(getContext().getResources().getColor(R.color.color_39b97e));

                    break;
                default:

                    break;
            }
        }
        // The click listener is set again on every bind so it captures the current item's id.
        holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BDPartnerActivity.startActivity(getContext(),item.getId());
            }
        });
    }
}
