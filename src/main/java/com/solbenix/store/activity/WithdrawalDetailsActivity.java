/*
 * Shows a list of WithdrawalDetailsBean items with pull-to-refresh. initData sets up the list and
 * refresh listener and then asks the presenter for data while the loading state shows.
 * responseWithdrawalDetails and showErrorView receive the outcome: they switch the status view to
 * content, empty or error, and stop the refresh spinner. Pulling to refresh sends the same request
 * without the loading state, so the current list stays visible.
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
import com.solbenix.store.adapter.WithdrawalDetailsAdapter;
import com.solbenix.store.entity.WithdrawalDetailsBean;
import com.solbenix.store.presenter.WithdrawalDetailsPresenter;

import java.util.List;

public class WithdrawalDetailsActivity extends XActivity<WithdrawalDetailsPresenter> implements SwipeRefreshLayout.OnRefreshListener{

    @BindView(R.id.msv_view)
    MultipleStatusView msvView;
    @BindView(R.id.srl_view)
    SwipeRefreshLayout srlView;
    @BindView(R.id.rv_view)
    RecyclerView rvView;

    private WithdrawalDetailsAdapter adapter;

    public static void startActivity(Context context){
        Intent intent = new Intent(context, WithdrawalDetailsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public WithdrawalDetailsPresenter newP() {
        return new WithdrawalDetailsPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdrawal_details;
    }

    @Override
    public MultipleStatusView findMultipleStatusView() {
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
        // The adapter starts with no data. Each response replaces its whole list through
        // setNewInstance.
        adapter = new WithdrawalDetailsAdapter(null);
        rvView.setAdapter(adapter);
    }

    private void initListener() {
        srlView.setOnRefreshListener(this);
    }

    private void requestApi() {
        msvView.showLoading();
        getP().requestWithdrawalDetails();
    }


    public void responseWithdrawalDetails(List<WithdrawalDetailsBean> list){
        // A null or empty list shows the empty state and leaves the adapter's previous items
        // untouched.
        if (Utils.isEmpty(list)){
            showRefreshView(false);
            msvView.showEmpty();
            return;
        }
        msvView.showContent();
        showRefreshView(false);
        adapter.setNewInstance(list);
    }


    public void showErrorView(String msg) {
        // After the views are unbound msvView is null, and the error is dropped without a toast.
        if (msvView == null)return;
        showRefreshView(false);
        msvView.showError();
        ToastUtils.showLongToast(msg);
    }



    @Override
    public void onRefresh() {
        getP().requestWithdrawalDetails();
    }

    public void showRefreshView(Boolean refresh){
        if (srlView == null)return;
        // Posting puts setRefreshing on the view's message queue. The null check is repeated
        // inside because the view can be unbound between post and run.
        srlView.post(new Runnable() {
            @Override
            public void run() {
                if (srlView == null)return;
                srlView.setRefreshing(refresh);
            }
        });
    }

}
