/*
 * Shows area options for ConfigurationNoBean items as tabs in the item_store_place layout, with
 * "约N平米" labels. The selected item is painted orange and white; all others are grey with dark
 * text. getSelectId and getSelectArea read back the choice by scanning the select flags of every
 * loaded item.
 */
package com.solbenix.store.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solbenix.baselibs.widget.CustomTextView;
import com.solbenix.store.R;
import com.solbenix.store.entity.ConfigurationNoBean;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class StorePlaceNoAdapter extends BaseQuickAdapter<ConfigurationNoBean, BaseViewHolder> implements LoadMoreModule {

    public StorePlaceNoAdapter(List<ConfigurationNoBean> data) {
        super(R.layout.item_store_place, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, ConfigurationNoBean config) {
        CustomTextView ctv_tab = helper.getView(R.id.ctv_tab);
        ctv_tab.setText("约" + config.getBusiness_area() + "平米");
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
        // Returns "" if no item is flagged; with more than one flagged item, the last in list
        // order is returned.
        for (int i = 0; i < getData().size(); i++) {
            if(getData().get(i).isSelect()){
                id = getData().get(i).getId();
            }
        }
        return id;
    }

    /**
     * 获取选中的信息
     */
    public String getSelectArea(){
        String id = "";
        // Same last-match-wins scan, yielding the selected item's area string, or "" when none is
        // selected.
        for (int i = 0; i < getData().size(); i++) {
            if(getData().get(i).isSelect()){
                id = getData().get(i).getBusiness_area();
            }
        }
        return id;
    }
}
