/*
 * Shows each attachment as one row with its name, author and creation time; implementing
 * LoadMoreModule enables the library's load-more support so the list can grow page by page.
 */
package com.solbenix.store.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solbenix.store.R;
import com.solbenix.store.entity.AttachmentBean;

import java.util.List;

/**
 * 文件分享
 */
public class FileShareAdapter extends BaseQuickAdapter<AttachmentBean, BaseViewHolder> implements LoadMoreModule {
    public FileShareAdapter(List<AttachmentBean> data) {
        super(R.layout.item_file_share, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, AttachmentBean item) {
        // A null entry returns early, so the recycled row keeps its previous texts.
        if (item == null) return;
        holder.setText(R.id.tv_file_name, item.getName())
                .setText(R.id.tv_file_author, item.getAuthor())
                .setText(R.id.tv_file_date, item.getCreated_at());
    }
}
