/*
 * Shows a paged, swipe-to-refresh member list filtered by a category and an optional type taken
 * from the arguments. initData reads both, builds the adapter with them and requests the first
 * page. Refresh, load-more and any RefreshEvent received on the bus all call the same presenter
 * request with the same category and type, differing only in the first-page flag.
 * responseMyVipFragment broadcasts summary events, then fills the adapter. showErrorView and
 * showRefreshView keep the status view, spinner and paging consistent.
 */
package com.solbenix.store.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.solbenix.baselibs.base.XFragment;
import com.solbenix.baselibs.bus.BindRxBus;
import com.solbenix.baselibs.bus.RxBus;
import com.solbenix.baselibs.bus.annotation.Subscribe;
import com.solbenix.baselibs.bus.event.MyVipEvent;
import com.solbenix.baselibs.bus.event.RefreshEvent;
import com.solbenix.baselibs.bus.event.VipTopTitleEvent;
import com.solbenix.baselibs.bus.thread.EventThread;
import com.solbenix.baselibs.utils.ToastUtils;
import com.solbenix.baselibs.utils.Utils;
import com.solbenix.baselibs.widget.MultipleStatusView;
import com.solbenix.store.R;
import com.solbenix.store.adapter.MyVipAdapter;
import com.solbenix.store.entity.PartnerVipBean;
import com.solbenix.store.presenter.MyVipFragmentPresenter;

@BindRxBus
public class MyVipFragment extends XFragment<MyVipFragmentPresenter> implements SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.srl_view)
    SwipeRefreshLayout srlView;
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.msv_view)
    MultipleStatusView msvView;

    private MyVipAdapter adapter;
    /**
     * category is stored under the Bundle key "data", not "category".
     */
    private String category;
    private String type;

    /**
     * This overload sets no "type", so initData reads it as an empty string.
     */
    public static MyVipFragment newInstance(String category) {
        Bundle args = new Bundle();
        MyVipFragment fragment = new MyVipFragment();
        args.putString("data", category);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_vip;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the spinner and re-enables paging when the fragment pauses.
        showRefreshView(false);
    }

    /**
     * Sets both keys, "data" for category and "type" for type, which initData reads back.
     */
    public static MyVipFragment newInstance(String category, String type) {
        Bundle args = new Bundle();
        MyVipFragment fragment = new MyVipFragment();
        args.putString("data", category);
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public MyVipFragmentPresenter newP() {
        return new MyVipFragmentPresenter();
    }

    @Override
    public void initData(Bundle bundle) {
        // Both values default to empty strings when absent. They must be read before initView,
        // which hands them to the adapter.
        category = getArguments().getString("data", "");
        type = getArguments().getString("type", "");

        // initListener needs the adapter from initView, and the request is sent last, after the
        // loading view can be shown.
        initView();
        initListener();
        requestApi();
    }

    @Override
    public MultipleStatusView findMultipleStatusView() {
        return msvView;
    }

    private void initView() {
        adapter = new MyVipAdapter(null, type, category);
        rvView.setLayoutManager(new LinearLayoutManager(context));
        rvView.setAdapter(adapter);
    }

    private void initListener() {
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        srlView.setOnRefreshListener(this);
    }

    private void requestApi() {
        // Only the first load shows the full-screen loading view.
        msvView.showLoading();

        getP().requestMyVipFragment(true, category, type);
    }

    @Override
    public void onRefresh() {
        getP().requestMyVipFragment(true, category, type);
    }

    @Override
    public void onLoadMore() {
        getP().requestMyVipFragment(false, category, type);
    }

    /**
     * 刷新控件
     */
    public void showRefreshView(Boolean refresh) {
        // All three fields are null before initView or after unbinding, and the method then does
        // nothing.
        if (rvView == null || adapter == null || srlView == null) {
            return;
        }

        // The change is posted to run on the UI thread later. The fields are rechecked inside
        // because they may be cleared before it runs.
        srlView.post(new Runnable() {
            @Override
            public void run() {
                if (srlView == null || adapter == null) {
                    return;
                }
                srlView.setRefreshing(refresh);
                // Load-more is disabled while refreshing so a page request cannot overlap the
                // reload. false re-enables it.
                adapter.getLoadMoreModule().setEnableLoadMore(!refresh);
            }
        });
    }

    /**
     * The category parameter hides the field of the same name. The events below use the passed
     * values.
     */
    public void responseMyVipFragment(boolean refresh, PartnerVipBean item, String total, String category) {
        // Both events carry the item's user state. They are sent before the view check, so they
        // are posted even after the views are gone.
        RxBus.get().post(new MyVipEvent(category, total, item.getUser_state()));
        RxBus.get().post(new VipTopTitleEvent(item.getRemark(), item.getQuantity(), item.getUser_state()));

        if (msvView == null) {
            return;
        }
        msvView.showContent();
        showRefreshView(false);

        // A first page replaces the list. If it is empty, the empty view is shown and the adapter
        // keeps its old rows.
        if (refresh) {
            if (Utils.isEmpty(item.getMember_volist())) {
                msvView.showEmpty();
                return;
            }

            adapter.setNewInstance(item.getMember_volist());
        } else {
            // A non-empty later page is appended and loadMoreComplete allows the next request. An
            // empty page calls loadMoreEnd to stop paging. For example, 10 then 0 members leaves
            // 10 rows and paging ended.
            if (!Utils.isEmpty(item.getMember_volist())) {
                adapter.addData(item.getMember_volist());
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
        // Replaces the screen with the error view and toasts the message for any failed request.
        msvView.showError();
        showRefreshView(false);
        ToastUtils.showLongToast(msg);
    }

    /**
     * 事件监听
     */
    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void OnEvent(RefreshEvent event) {
        // Reloads page one on the main thread with the stored category and type. The loading view
        // is not shown, so the current rows stay visible until the response replaces them.
        getP().requestMyVipFragment(true, category, type);
    }
}
