/*
 * Shows a paged, pull-to-refresh list of attachments and opens a tapped one in PdfActivity with
 * its url and name. initData builds the list and then calls onRefresh right away. Refresh and
 * load-more both call requestAttachment on FileSharePresenter, with true for the first page and
 * false for the next, and responseAttachment applies a page using the same flag. showRefreshView
 * turns the spinner on or off and blocks load-more while it is on. The screen is started with no
 * extras.
 */
package com.solbenix.store.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.solbenix.baselibs.base.XActivity;
import com.solbenix.baselibs.utils.Utils;
import com.solbenix.baselibs.widget.MultipleStatusView;
import com.solbenix.store.R;
import com.solbenix.store.adapter.FileShareAdapter;
import com.solbenix.store.entity.AttachmentBean;
import com.solbenix.store.presenter.FileSharePresenter;

import java.util.List;

public class FileShareActivity extends XActivity<FileSharePresenter> implements OnItemClickListener , SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {


    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    private FileShareAdapter mAdapter;
    private View viewEmpty;

    @Override
    public FileSharePresenter newP() {
        return new FileSharePresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // initView must run before onRefresh, because handling the reply uses mAdapter and
        // viewEmpty, both of which are created in initRv.
        initView();
        onRefresh();
    }



    private void initView(){
        initRv();

    }

    private void initRv() {
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        // Empty at first; rows come only from responseAttachment.
        mAdapter = new FileShareAdapter(null);
        recycleView.setAdapter(mAdapter);
        // Attached only when a refresh returns no rows.
        viewEmpty = View.inflate(context, R.layout.layout_empty_view, null);
        ((TextView)viewEmpty.findViewById(R.id.tv_empty)).setText("还有任何文件哦！");
        mAdapter.setOnItemClickListener(this);
        // Paging stays inactive until this listener is set; it uses the same presenter call as
        // refresh, with false.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        mAdapter.setOnItemClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        findViewById(R.id.multiple_status_view);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_file_share;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Both extras read the row at the tapped position; tapping row 2, for example, sends that
        // row's url as "url" and its name as "title".
        Intent intent = new Intent(Utils.getContext(), PdfActivity.class);
        intent.putExtra("url", mAdapter.getItem(position).getUrl());
        intent.putExtra("title", mAdapter.getItem(position).getName());
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        getP().requestAttachment(true);
    }

    @Override
    public void onLoadMore() {
        getP().requestAttachment(false);
    }


    /**
     * A refresh with data replaces the list. A refresh with no data sets the empty view and
     * clears the current rows. Load-more appends a page, or ends load-more when the page is empty.
     */
    public void responseAttachment(List<AttachmentBean> data,boolean isRefresh) {
        if(isRefresh){
            if (Utils.isEmpty(data)) {
                // viewEmpty is null only before initRv has run, and then nothing changes.
                if (viewEmpty == null) {
                    return;
                } else {
                    mAdapter.setEmptyView(viewEmpty);
                    mAdapter.setNewInstance(null);
                }
            }else {
                mAdapter.setNewInstance(data);
            }
            return;
        }

        if (!Utils.isEmpty(data)) {
            mAdapter.addData(data);
            // Marks this page as done so the next scroll to the end triggers onLoadMore again.
            mAdapter.getLoadMoreModule().loadMoreComplete();
            return;
        }
        // Ends paging; further scrolling shows the end state instead of requesting more.
        mAdapter.getLoadMoreModule().loadMoreEnd();

    }

    public void showRefreshView(Boolean flag) {
        if (refreshLayout != null && mAdapter != null) {
            // Posted so the change runs on the main thread after any pending layout work,
            // whichever thread calls this.
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setRefreshing(flag);
                    // Load-more is blocked while the spinner shows, so a refresh and a page
                    // request never run together; for example, flag true means spinner on and
                    // load-more off.
                    mAdapter.getLoadMoreModule().setEnableLoadMore(!flag);
                }
            });
        }
    }

    @Override
    public MultipleStatusView findMultipleStatusView() {
        // Gives the base class this layout's status view.
        return findViewById(R.id.multiple_status_view);
    }

    /**
     * Needs no extras; the list loads from the presenter on its own.
     */
    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, FileShareActivity.class));
    }
}
