/*
 * Shows value-added service options as tabs, reusing the same item_store_place layout as the area
 * adapters but labelled with each option's name. The selected option is painted orange with white
 * text; every other option is grey with dark text. getSelectId returns the chosen option's id by
 * scanning the select flags, which this adapter only reads.
 */
package com.solbenix.store.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solbenix.baselibs.widget.CustomTextView;
import com.solbenix.store.R;
import com.solbenix.store.entity.ConfigurationBean;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class StoreServiceAdapter extends BaseQuickAdapter<ConfigurationBean.ValueAddedStoreConfigurationsDTO, BaseViewHolder> implements LoadMoreModule {

    public StoreServiceAdapter(List<ConfigurationBean.ValueAddedStoreConfigurationsDTO> data) {
        super(R.layout.item_store_place, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, ConfigurationBean.ValueAddedStoreConfigurationsDTO config) {
        CustomTextView ctv_tab = helper.getView(R.id.ctv_tab);
        ctv_tab.setText(config.getName());
        if (config.isSelect()) {
            ctv_tab.setSolidColor(R.color.color_f76927);
            ctv_tab.setTextColor(getContext().getResources().getColor(R.color.white));
        } else {
            ctv_tab.setSolidColor(R.color.color_F5F5F5);
            ctv_tab.setTextColor(getContext().getResources().getColor(R.color.color_0A0A0A));
        }
    }

    /**
     * 获取选中的信息
     */
    public String getSelectId(){
        String id = "";
        // Returns "" when no option is selected. If several are flagged, the last one in list
        // order is returned.
        for (int i = 0; i < getData().size(); i++) {
            if(getData().get(i).isSelect()){
                id = getData().get(i).getId();
            }
        }
        return id;
    }
}
