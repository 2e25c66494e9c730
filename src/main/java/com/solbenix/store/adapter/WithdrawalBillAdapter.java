/*
 * Shows a row of selectable bill-category tabs, with the single selection kept in each item's
 * select flag. setSelectPosition clears every flag and then marks one, and getBillCategory reads
 * back the invoice category of the marked item.
 */
package com.solbenix.store.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solbenix.baselibs.widget.CustomTextView;
import com.solbenix.store.R;
import com.solbenix.store.entity.WithdrawalBean;

import java.util.List;

public class WithdrawalBillAdapter extends BaseQuickAdapter<WithdrawalBean, BaseViewHolder> implements LoadMoreModule {

    public WithdrawalBillAdapter(List<WithdrawalBean> data) {
        super(R.layout.item_withdrawal_bill, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawalBean item) {

        CustomTextView customTextView = helper.getView(R.id.ctv_tab);
        customTextView.setText(item.getText());
        // Both the fill and the text color are set in each branch, because a recycled view may
        // still carry the other state's look.
        if (item.isSelect()){
            customTextView.setSolidColor(R.color.color_f76927);
            customTextView.setTextColor(getContext().getResources().getColor(R.color.white));
        }else {
            customTextView.setSolidColor(R.color.color_F5F5F5);
            customTextView.setTextColor(getContext().getResources().getColor(R.color.color_0A0A0A));
        }

    }

    public void setSelectPosition(int position) {
        List<WithdrawalBean> datas = getData();
        for (int i = 0; i<datas.size(); i++){
            datas.get(i).setSelect(false);
        }
        // A position past the end leaves every tab unselected and returns before
        // notifyDataSetChanged, so the screen keeps showing the old selection until the next
        // refresh. For example, with 3 tabs, position 3 clears all flags and redraws nothing.
        if (position>=datas.size()){
            return;
        }
        datas.get(position).setSelect(true);
        notifyDataSetChanged();
    }

    public String getBillCategory() {
        List<WithdrawalBean> datas = getData();
        String str = "";

        // The loop does not stop at the first match, so if several items were marked, the last one
        // wins; with none marked, the empty string is returned.
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).isSelect()){
                str = datas.get(i).getInvoice_category();
            }
        }
        return str ;
    }
}
