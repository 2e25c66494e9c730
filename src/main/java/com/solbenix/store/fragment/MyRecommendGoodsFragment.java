/*
 * Lists invited users for one type string in a paged, swipe-to-refresh view, using a
 * goods-specific adapter and presenter and a different layout. initData stores the type, wires the
 * adapter and listeners, and starts the first-page request. Refresh re-requests page one and
 * scrolling to the end requests the next page, with a boolean telling them apart.
 * responseMyRecommendFragment merges each result into the adapter, showErrorView shows failures,
 * and showRefreshView keeps the spinner and load-more in step.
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
import com.solbenix.store.adapter.MyRecommendGoodsAdapter;
import com.solbenix.store.entity.InvitesBean;
import com.solbenix.store.presenter.MyRecommendFragmentGoodsPresenter;

public class MyRecommendGoodsFragment extends XFragment<MyRecommendFragmentGoodsPresenter> implements SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.srl_view)
    SwipeRefreshLayout srlView;
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.msv_view)
    MultipleStatusView msvView;

    private MyRecommendGoodsAdapter adapter;
    private String type;

    /**
     * Puts type into the Bundle under "type", the key initData reads. Arguments are set only here
     * in the shown code.
     */
    public static MyRecommendGoodsFragment newInstance(String type) {
        Bundle args = new Bundle();
        MyRecommendGoodsFragment fragment = new MyRecommendGoodsFragment();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_recommend;
    }

    @Override
    public MyRecommendFragmentGoodsPresenter newP() {
        return new MyRecommendFragmentGoodsPresenter();
    }

    @Override
    public void initData(Bundle bundle) {
        // An absent "type" yields an empty string. It is read before initView because the adapter
        // constructor takes it.
        type = getArguments().getString("type", "");

        // initListener needs the adapter from initView, so this order cannot be swapped. The
        // request comes last, once the status view can show loading.
        initView();
        initListener();
        requestApi();
    }

    @Override
    public MultipleStatusView findMultipleStatusView() {
        return msvView;
    }

    private void initView() {
        adapter = new MyRecommendGoodsAdapter(null,type);
        rvView.setLayoutManager(new LinearLayoutManager(context));
        rvView.setAdapter(adapter);
    }

    private void initListener() {
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        srlView.setOnRefreshListener(this);
    }

    private void requestApi() {
        // The full-screen loading view appears only on this first load, not on swipe refreshes.
        msvView.showLoading();

        getP().requestMyRecommendFragment(true,type);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears a running spinner and re-enables paging when the fragment pauses.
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
        // Both fields are null before initView or after unbinding, and the call then does nothing.
        if (adapter == null || srlView == null) {
            return;
        }

        // The update is posted to run on the UI thread later. The fields are checked again inside
        // because they may have been nulled in between.
        srlView.post(new Runnable() {
            @Override
            public void run() {
                if (srlView == null || adapter == null) {
                    return;
                }

                srlView.setRefreshing(refresh);
                // While refreshing, load-more is disabled so a page request cannot interleave with
                // a reload. false restores it.
                adapter.getLoadMoreModule().setEnableLoadMore(!refresh);
            }
        });
    }

    public void responseMyRecommendFragment(boolean refresh, InvitesBean item) {
        // The quantity event is sent before the view check, so listeners get it even when this
        // fragment's views are gone.
        RxBus.get().post(new RecommendEvent(type, item.getQuantity()));

        if (msvView == null) {
            return;
        }
        msvView.showContent();
        showRefreshView(false);

        // Page one replaces the adapter's data. An empty page one switches to the empty view and
        // returns without touching the adapter.
        if (refresh) {
            if (Utils.isEmpty(item.getInvite_user_vos())) {
                msvView.showEmpty();
                return;
            }
            adapter.setNewInstance(item.getInvite_user_vos());
        } else {
            // Later pages append. loadMoreComplete re-arms paging, while an empty page calls
            // loadMoreEnd and stops it. For example, 10 + 5 + 0 items gives 15 rows and no more
            // requests.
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
        // Any failure replaces the screen with the error view and toasts the message, regardless
        // of which request failed.
        msvView.showError();
        showRefreshView(false);
        ToastUtils.showLongToast(msg);
    }
}
