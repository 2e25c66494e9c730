/*
 * Shows a single-choice set of durations, each rendered as its content plus "分钟". The choice is
 * held in each TimeBean's select flag, and the adapter's data list is the only state. A tap clears
 * every flag, sets the tapped one and redraws the whole list. Outside code reads the choice with
 * getSelect and applies one with setSelect.
 */
package com.solbenix.store.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solbenix.baselibs.widget.CustomTextView;
import com.solbenix.store.R;
import com.solbenix.store.entity.TimeBean;

import java.util.List;

public class RvTimeAdapter extends BaseQuickAdapter<TimeBean, BaseViewHolder> {

    public RvTimeAdapter(List<TimeBean> data) {
        super(R.layout.item_rv_time, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, TimeBean item) {
        CustomTextView customTextView = holder.getView(R.id.ctv_tab);
        customTextView.setText(item.getContent()+"分钟");
        // A selected item gets an orange fill and white text. An unselected one gets a light grey
        // fill and dark text.
        if (item.isSelect()) {
            customTextView.setSolidColor(R.color.color_f76927);
            customTextView.setTextColor(getContext().getResources().getColor(R.color.white));
        } else {
            customTextView.setSolidColor(R.color.color_F5F5F5);
            customTextView.setTextColor(getContext().getResources().getColor(R.color.color_0A0A0A));
        }
        customTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing all flags first keeps at most one item selected. A full refresh is
                // needed because the previously selected row must also be redrawn.
                setNoSelect();
                item.setSelect(true);
                notifyDataSetChanged();
            }
        });
    }

    private void setNoSelect() {
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).setSelect(false);
        }
    }

    /**
     * Returns the content of the last selected item in list order, or 0 when nothing is selected
     * or the list is empty.
     */
    public int getSelect() {
        int content = 0;
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).isSelect()) {
                content = getData().get(i).getContent();
            }
        }
        return content;
    }

    /**
     * Selects every item whose content equals the value. For 15, 30, 60, setSelect(30) selects
     * only the second item. With no match nothing stays selected, and getSelect then returns 0.
     */
    public void setSelect(int content) {
        setNoSelect();
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getContent() == content){
                getData().get(i).setSelect(true);
            }

        }
        notifyDataSetChanged();
    }
}
