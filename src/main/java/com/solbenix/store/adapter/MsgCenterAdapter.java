/*
 * Lists messages with paging from the library's LoadMoreModule, filling title, content and
 * creation time from each MessageBean.
 */
package com.solbenix.store.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solbenix.store.R;
import com.solbenix.store.entity.MessageBean;

import java.util.List;

public class MsgCenterAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder>implements LoadMoreModule {
    public MsgCenterAdapter(List<MessageBean> list) {
        super(R.layout.item_msg_center, list);


    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MessageBean bean) {
        // view_read stays visible only while read_at is empty, so it marks messages not yet read.
        baseViewHolder.setText(R.id.tv_title,bean.getSubject())
                .setText(R.id.tv_content,bean.getContent())
                .setText(R.id.tv_time,bean.getCreated_at())
                .setGone(R.id.view_read,!TextUtils.isEmpty(bean.getRead_at()));
    }

}
