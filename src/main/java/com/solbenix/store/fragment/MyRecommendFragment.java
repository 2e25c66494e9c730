/*
 * Shows a paged, swipe-to-refresh list of invited users for one type string passed in through the
 * fragment arguments. initData reads the type, builds the adapter and listeners, then asks the
 * presenter for the first page. Pull-to-refresh asks for the first page again, and reaching the
 * list end asks for the next page, told apart by a true or false refresh flag.
 * responseMyRecommendFragment and showErrorView put the outcome into the list and status view, and
 * showRefreshView keeps the spinner and the load-more switch in step.
 */
package com.solbenix.store.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.solbenix.baselibs.base.XFragment;
import com.solbenix.baselibs.bus.RxBus;
import com.solbenix.baselibs.bus.event.RecommendEvent;
import com.solbenix.baselibs.utils.ToastUtils;
import com.solbenix.baselibs.utils.Utils;
import com.solbenix.baselibs.widget.MultipleStatusView;
import com.solbenix.store.R;
import com.solbenix.store.adapter.MyRecommendAdapter;
import com.solbenix.store.entity.InvitesBean;
import com.solbenix.store.presenter.MyRecommendFragmentPresenter;

public class MyRecommendFragment extends XFragment<MyRecommendFragmentPresenter> implements SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.srl_view)
    SwipeRefreshLayout srlView;
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.msv_view)
    MultipleStatusView msvView;

    private MyRecommendAdapter adapter;
    private String type;

    /**
     * Stores type under the key "type" that initData reads back. newInstance is the shown place
     * that sets the arguments, so a fragment built another way would have no Bundle for
     * getArguments() to return.
     */
    public static MyRecommendFragment newInstance(String type) {
        Bundle args = new Bundle();
        MyRecommendFragment fragment = new MyRecommendFragment();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_recommend_people;
    }

    @Override
    public MyRecommendFragmentPresenter newP() {
        return new MyRecommendFragmentPresenter();
    }

    @Override
    public void initData(Bundle bundle) {
        // A missing "type" entry becomes an empty string. It must be read before initView, because
        // the adapter is built with it.
        type = getArguments().getString("type", "");

        // Order matters: initListener uses the adapter that initView creates, and requestApi shows
        // the loading view before the first request goes out.
        initView();
        initListener();
        requestApi();
    }

    @Override
    public MultipleStatusView findMultipleStatusView() {
        return msvView;
    }

    private void initView() {
        adapter = new MyRecommendAdapter(null,type);
        rvView.setLayoutManager(new LinearLayoutManager(context));
        rvView.setAdapter(adapter);
    }

    private void initListener() {
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        srlView.setOnRefreshListener(this);
    }

    private void requestApi() {
        // Only this first load covers the screen with the loading view. Later refreshes rely on
        // the swipe spinner instead.
        msvView.showLoading();

        getP().requestMyRecommendFragment(true,type);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the spinner and turns load-more back on when the fragment leaves the foreground.
        showRefreshView(false);
    }

    @Override
    public void onRefresh() {
        getP().requestMyRecommendFragment(true,type);
    }

    @Override
    public void onLoadMore() {
        getP().requestMyRecommendFragment(false,type);
    }

    /**
     * 刷新控件
     */
    public void showRefreshView(Boolean refresh) {
        // Both fields are null before initView runs or after the views are unbound. In that case
        // the call does nothing.
        if (adapter == null || srlView == null) {
            return;
        }

        // Posting queues the change on the view's UI thread. The null checks are repeated inside
        // because unbinding can clear the fields before the Runnable runs.
        srlView.post(new Runnable() {
            @Override
            public void run() {
                if (srlView == null || adapter == null) {
                    return;
                }

                srlView.setRefreshing(refresh);
                // Load-more is off while a refresh spins, so a next-page request cannot overlap a
                // first-page reload. Passing false stops the spinner and enables paging again.
                adapter.getLoadMoreModule().setEnableLoadMore(!refresh);
            }
        });
    }

    public void responseMyRecommendFragment(boolean refresh, InvitesBean item) {
        // The count event is posted before the view check, so it still goes out after the views
        // have been unbound.
        RxBus.get().post(new RecommendEvent(type, item.getQuantity()));

        if (msvView == null) {
            return;
        }
        msvView.showContent();
        showRefreshView(false);

        // A first page replaces the whole list. If that page is empty, the empty view is shown and
        // the adapter is left untouched.
        if (refresh) {
            if (Utils.isEmpty(item.getInvite_user_vos())) {
                msvView.showEmpty();
                return;
            }
            adapter.setNewInstance(item.getInvite_user_vos());
        } else {
            // A non-empty later page is appended, and loadMoreComplete lets the next scroll ask
            // again. An empty page calls loadMoreEnd, which stops paging. For example, pages of
            // 10, 10, then 0 items leave 20 rows with paging ended.
            if (!Utils.isEmpty(item.getInvite_user_vos())) {
                adapter.addData(item.getInvite_user_vos());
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
        // Replaces the whole screen with the error view and toasts the message, whether the failed
        // request was a refresh or a next page.
        msvView.showError();
        showRefreshView(false);
        ToastUtils.showLongToast(msg);
    }
}
