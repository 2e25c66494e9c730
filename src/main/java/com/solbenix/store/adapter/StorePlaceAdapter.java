/*
 * Renders store floor-area options as selectable tabs, each labelled "约N平米" (about N square
 * metres), and reports which option is chosen. convert paints a tab orange with white text when
 * the item's select flag is set, and light grey with dark text otherwise. The flags are only read
 * here, never changed. getSelectId and getSelectArea scan the whole data list and return the id or
 * area of the selected item.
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

public class StorePlaceAdapter extends BaseQuickAdapter<ConfigurationBean.NormalStoreConfigurationsDTO, BaseViewHolder> implements LoadMoreModule {

    public StorePlaceAdapter(List<ConfigurationBean.NormalStoreConfigurationsDTO> data) {
        super(R.layout.item_store_place, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, ConfigurationBean.NormalStoreConfigurationsDTO config) {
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
        // An empty string is returned when nothing is selected. When several items are flagged,
        // the last one in list order wins, because every match overwrites id.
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
        // Same scan as getSelectId but returns the area text. For example, if only item 2 is
        // selected with area "120", the result is "120".
        for (int i = 0; i < getData().size(); i++) {
            if(getData().get(i).isSelect()){
                id = getData().get(i).getBusiness_area();
            }
        }
        return id;
    }
}
