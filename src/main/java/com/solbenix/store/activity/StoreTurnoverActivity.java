/*
 * Lists StoreTurnoverBean rows in a RecyclerView, loaded through StoreTurnoverPresenter at start
 * and again on pull-to-refresh. The presenter answers through responseStoreTurnover or
 * showErrorView. These switch the MultipleStatusView between content, empty and error states and
 * stop the refresh spinner.
 */
package com.solbenix.store.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.solbenix.baselibs.base.XActivity;
import com.solbenix.baselibs.utils.ToastUtils;
import com.solbenix.baselibs.utils.Utils;
import com.solbenix.baselibs.widget.MultipleStatusView;
import com.solbenix.store.R;
import com.solbenix.store.adapter.StoreTurnoverAdapter;
import com.solbenix.store.entity.StoreTurnoverBean;
import com.solbenix.store.presenter.StoreTurnoverPresenter;

import java.util.List;

public class StoreTurnoverActivity extends XActivity<StoreTurnoverPresenter> implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.srl_view)
    SwipeRefreshLayout srlView;
    @BindView(R.id.msv_view)
    MultipleStatusView msvView;
    @BindView(R.id.rv_view)
    RecyclerView rvView;

    private StoreTurnoverAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_turnover;
    }

    @Override
    public StoreTurnoverPresenter newP() {
        return new StoreTurnoverPresenter();
    }

    @Override
    public MultipleStatusView findMultipleStatusView() {
        // Returns the same status view that msvView is bound to.
        return findViewById(R.id.msv_view);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
        initListener();
        requestApi();
    }

    private void initView() {
        rvView.setLayoutManager(new LinearLayoutManager(context));
        // Starts with no data; rows arrive later through setNewInstance.
        adapter = new StoreTurnoverAdapter(null);
        rvView.setAdapter(adapter);
    }

    private void initListener() {
        srlView.setOnRefreshListener(this);

    }

    private void requestApi() {
        // The loading state is shown only for the first request; a pull-to-refresh relies on the
        // swipe spinner instead.
        msvView.showLoading();
        getP().requestStoreTurnover();
    }

    @Override
    public void onRefresh() {
        // The presenter's reply ends the refresh through showRefreshView(false) on every path.
        getP().requestStoreTurnover();

    }

    public void responseStoreTurnover(List<StoreTurnoverBean> data) {

        // When Utils.isEmpty reports no rows, the empty state is shown and the adapter keeps its
        // earlier data.
        if (Utils.isEmpty(data)) {
            msvView.showEmpty();
            showRefreshView(false);
            return;
        }
        msvView.showContent();
        showRefreshView(false);
        adapter.setNewInstance(data);
    }

    public void showErrorView(String msg) {
        // Returns quietly if the views are already unbound when an error arrives late.
        if (msvView == null) {
            return;
        }
        msvView.showError();
        showRefreshView(false);
        ToastUtils.showLongToast(msg);
    }


    public void showRefreshView(final Boolean refresh) {
        if (srlView == null) {
            return;
        }
        // Posted to the view's queue, then null-checked again inside, because the views may be
        // unbound before the runnable runs.
        srlView.post(new Runnable() {
            @Override
            public void run() {
                if (srlView == null) {
                    return;
                }
                srlView.setRefreshing(refresh);
            }
        });
    }

    /**
     * Takes no extras; the screen loads everything itself in initData.
     */
    public static void startActivity(Context context){
        Intent intent = new Intent(context, StoreTurnoverActivity.class);
        context.startActivity(intent);
    }
}
