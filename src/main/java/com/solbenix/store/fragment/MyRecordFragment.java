/*
 * Shows a paged, swipe-to-refresh list of payment transactions, where the type argument picks
 * which presenter request fetches them. initData stores the type, builds the adapter and
 * listeners, shows the loading view and requests the first page. requestApi is the single dispatch
 * point used by the first load, refresh and load-more. responseTransaction merges a returned list
 * into the adapter, showErrorView shows failures, and showRefreshView keeps the spinner and paging
 * in step.
 */
package com.solbenix.store.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.solbenix.baselibs.base.XFragment;
import com.solbenix.baselibs.utils.ToastUtils;
import com.solbenix.baselibs.utils.Utils;
import com.solbenix.baselibs.widget.MultipleStatusView;
import com.solbenix.store.R;
import com.solbenix.store.adapter.StorePaymentRecordAdapter;
import com.solbenix.store.entity.TransactionBean;
import com.solbenix.store.presenter.MyRecordFragmentPresenter;

import java.util.List;

public class MyRecordFragment extends XFragment<MyRecordFragmentPresenter> implements SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.srl_view)
    SwipeRefreshLayout srlView;
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.msv_view)
    MultipleStatusView msvView;
    private StorePaymentRecordAdapter adapter;
    private String type;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_recommend;
    }

    @Override
    public MyRecordFragmentPresenter newP() {
        return new MyRecordFragmentPresenter();
    }

    /**
     * Saves type under "type" for initData. This is the shown place where arguments are set.
     */
    public static MyRecordFragment newInstance(String type) {
        Bundle args = new Bundle();
        MyRecordFragment fragment = new MyRecordFragment();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData(Bundle bundle) {
        // A missing entry becomes an empty string. It must be set before initView, which passes it
        // to the adapter.
        type = getArguments().getString("type", "");

        // initListener depends on the adapter made by initView. The loading view is shown here
        // rather than in requestApi, so refresh and load-more do not cover the list.
        initView();
        initListener();
        msvView.showLoading();
        requestApi(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the spinner and re-enables paging when the fragment pauses.
        showRefreshView(false);
    }

    @Override
    public MultipleStatusView findMultipleStatusView() {
        return msvView;
    }

    private void initView() {
        adapter = new StorePaymentRecordAdapter(null,type);
        rvView.setLayoutManager(new LinearLayoutManager(context));
        rvView.setAdapter(adapter);
    }

    private void initListener() {
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        srlView.setOnRefreshListener(this);
    }

    private void requestApi(boolean refresh) {
        // Only "store_owner" and "store_partner" send a request. Any other value, including the
        // empty default, sends nothing, and the loading view shown by initData stays up.
        if (TextUtils.equals(type,"store_owner")){
            getP().requestTransaction(refresh);
        }else if (TextUtils.equals(type,"store_partner")){
            getP().requestTransactionOnline(refresh);
        }
    }

    @Override
    public void onRefresh() {
        requestApi(true);
    }

    @Override
    public void onLoadMore() {
        requestApi(false);
    }

    /**
     * 刷新控件
     */
    public void showRefreshView(Boolean refresh) {
        // rvView is checked as well. All three fields are null before initView or after unbinding.
        if (rvView == null || adapter == null || srlView == null) {
            return;
        }

        // The change is posted so it runs on the UI thread later. The checks are repeated because
        // unbinding may clear the fields before it runs.
        srlView.post(new Runnable() {
            @Override
            public void run() {
                if (srlView == null || adapter == null) {
                    return;
                }
                srlView.setRefreshing(refresh);
                // Paging is off during a refresh so the two requests do not overlap. false turns
                // it back on.
                adapter.getLoadMoreModule().setEnableLoadMore(!refresh);
            }
        });
    }

    public void responseTransaction(boolean refresh, List<TransactionBean> items) {
        if (msvView == null) {
            return;
        }
        msvView.showContent();
        showRefreshView(false);

        // A refresh replaces the list. An empty result shows the empty view and leaves the adapter
        // as it was.
        if (refresh) {
            if (Utils.isEmpty(items)) {
                msvView.showEmpty();
                return;
            }

            adapter.setNewInstance(items);
        } else {
            // A non-empty next page is appended and loadMoreComplete allows another request. An
            // empty one calls loadMoreEnd, ending paging. For example, 20 then 0 items leaves 20
            // rows and no further load-more.
            if (!Utils.isEmpty(items)) {
                adapter.addData(items);
                adapter.getLoadMoreModule().loadMoreComplete();
            } else {
                adapter.getLoadMoreModule().loadMoreEnd();
            }
        }
    }

    public void showErrorView(String msg) {
        if (msvView == null) {
            return;
        }
        // Replaces the screen with the error view and toasts the message for a failed refresh or a
        // failed next page alike.
        msvView.showError();
        showRefreshView(false);
        ToastUtils.showLongToast(msg);
    }
}
