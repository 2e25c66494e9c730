/*
 * Shows each string of the upgrade prompt list as one row by setting it as the text of tv_message.
 * Rows have no other content and no click handling.
 */
package com.solbenix.store.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solbenix.store.R;

import java.util.List;

public class ApkUpgradePromptAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ApkUpgradePromptAdapter(List<String> entities) {
        super(R.layout.upgrade_prompt_dialog_item, entities);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_message, item);
    }
}
