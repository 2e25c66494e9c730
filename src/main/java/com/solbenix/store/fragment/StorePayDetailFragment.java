/*
 * Shows a paged list of store earnings of one type, loaded through
 * StorePayDetailFragmentPresenter. initData reads the type, builds the adapter before its
 * listeners and requests the first page. Pull-to-refresh reloads the list, and scrolling to the
 * end asks for the next page. Results come back through responseGetPayment or showErrorView, which
 * switch the status view and turn the spinner off.
 */
package com.solbenix.store.fragment;

import android.os.Bundle;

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
import com.solbenix.store.adapter.StorePayDetailAdapter;
import com.solbenix.store.entity.GetPaymentBean;
import com.solbenix.store.presenter.StorePayDetailFragmentPresenter;

import java.util.List;

/**
 * 门店收益详情
 */
public class StorePayDetailFragment extends XFragment<StorePayDetailFragmentPresenter> implements SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.srl_view)
    SwipeRefreshLayout srlView;
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.msv_view)
    MultipleStatusView msvView;

    /**
     * Earnings type from the "type" argument, handed to the adapter and to every request.
     */
    private String type;
    private StorePayDetailAdapter adapter;

    public static StorePayDetailFragment newInstance(String type) {
        Bundle args = new Bundle();
        StorePayDetailFragment fragment = new StorePayDetailFragment();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_store_pay_detail;
    }


    @Override
    public StorePayDetailFragmentPresenter newP() {
        return new StorePayDetailFragmentPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        type = getArguments().getString("type", "");

        initView();
        initListener();
        requestApi();
    }

    @Override
    public MultipleStatusView findMultipleStatusView() {
        return msvView;
    }

    private void initView() {
        adapter = new StorePayDetailAdapter(null, type);
        rvView.setLayoutManager(new LinearLayoutManager(context));
        rvView.setAdapter(adapter);

    }

    private void initListener() {
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        srlView.setOnRefreshListener(this);
    }

    private void requestApi() {
        // Only the first load shows the loading state; later refreshes use the spinner.
        msvView.showLoading();
        getP().requestGetPayment(true, type);
    }

    @Override
    public void onRefresh() {
        // true reloads from the first page; false in onLoadMore asks for the next one.
        getP().requestGetPayment(true, type);
    }

    @Override
    public void onLoadMore() {
        getP().requestGetPayment(false, type);
    }

    /**
     * 刷新状态
     */
    public void showRefreshView(Boolean showRefresh) {
        if (srlView == null || adapter == null) {
            return;
        }
        // The change is posted to the refresh layout's queue instead of applied at once, so it
        // runs on that view's thread after the current work.
        srlView.post(new Runnable() {
            @Override
            public void run() {
                // Checked again because the fragment may be unbound between posting and running.
                if (srlView == null || adapter == null) {
                    return;
                }
                srlView.setRefreshing(showRefresh);
                // Load-more is off while refreshing, so a refresh and a page fetch don't overlap.
                adapter.getLoadMoreModule().setEnableLoadMore(!showRefresh);
            }
        });
    }


    /**
     * 添加收益列表
     *
     * @param beanList
     */
    public void responseGetPayment(boolean isRefresh, List<GetPaymentBean> beanList, String type) {
        // Responses that arrive after unbind are ignored.
        if (msvView == null || adapter == null) {
            return;
        }
        msvView.showContent();
        showRefreshView(false);
        // A refresh with rows replaces the list, and one without rows shows the empty state. A
        // later page appends its rows, while an empty page calls loadMoreEnd and stops further
        // paging.
        if (isRefresh) {
            //列表为空处理
            if (Utils.isEmpty(beanList)) {
                msvView.showEmpty();
                return;
            }
            adapter.setNewInstance(beanList);
        } else {
            if (!Utils.isEmpty(beanList)) {
                //有就添加数据
                adapter.addData(beanList);
                adapter.getLoadMoreModule().loadMoreComplete();
            } else {
                //全部加载完成
                adapter.getLoadMoreModule().loadMoreEnd();
            }
        }
    }


    /**
     * 错误信息
     *
     * @param showError
     */
    public void showErrorView(String showError) {
        if (msvView == null) {
            return;
        }
        // The error state hides the list, and the spinner stops before the message is toasted.
        msvView.showError();
        showRefreshView(false);
        ToastUtils.showLongToast(showError);
    }
}
