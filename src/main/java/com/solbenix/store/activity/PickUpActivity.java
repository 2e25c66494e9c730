/*
 * Lists store pickup requests in a paged list, and the user can confirm a single request from its
 * row. PickUpPresenter loads pages, where true means reload from the first page and false means
 * the next page. Results arrive in responseStorePickUp or in the error methods. Tapping a row's
 * pick button opens a confirm dialog, then sends that order's id with state "confirmed". A
 * successful confirm ends in responsePickUp, which reloads the list.
 */
package com.solbenix.store.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.solbenix.baselibs.base.XActivity;
import com.solbenix.baselibs.utils.FastClickHelper;
import com.solbenix.baselibs.utils.ToastUtils;
import com.solbenix.baselibs.utils.Utils;
import com.solbenix.baselibs.widget.MultipleStatusView;
import com.solbenix.store.R;
import com.solbenix.store.adapter.PickUpAdapter;
import com.solbenix.store.dialog.DialogUtils;
import com.solbenix.store.entity.PickUpStateBean;
import com.solbenix.store.entity.StorePickUpBean;
import com.solbenix.store.listener.OnDialogSureListener;
import com.solbenix.store.presenter.PickUpPresenter;

import java.util.List;

public class PickUpActivity extends XActivity<PickUpPresenter> implements SwipeRefreshLayout.OnRefreshListener,
        OnItemChildClickListener, OnLoadMoreListener {
    @BindView(R.id.srl_view)
    SwipeRefreshLayout srlView;
    @BindView(R.id.msv_view)
    MultipleStatusView msvView;
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    /**
     * Created in initView; initListener and showRefreshView depend on it being non-null.
     */
    private PickUpAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pick_up;
    }

    @Override
    public PickUpPresenter newP() {
        return new PickUpPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // initView must run first, because initListener registers on the adapter it creates.
        initView();
        initListener();
        requestApi();
    }

    private void initView() {
        rvView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new PickUpAdapter(null);
        rvView.setAdapter(adapter);
        // Only taps on this child view reach onItemChildClick.
        adapter.addChildClickViewIds(R.id.tv_pick);
    }

    private void initListener() {
        srlView.setOnRefreshListener(this);
        adapter.setOnItemChildClickListener(this);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
    }


    private void requestApi() {
        // Shows the full-screen loading state; the first load and every reload after a confirm
        // both come through here.
        msvView.showLoading();
        getP().requestStorePickUp(true);
    }

    @Override
    public MultipleStatusView findMultipleStatusView() {
        return findViewById(R.id.msv_view);
    }

    public void showErrorView(String msg) {
        if (msvView == null) return;
        msvView.showError();
        showRefreshView(false);
        ToastUtils.showLongToast(msg);
    }

    @Override
    public void onRefresh() {
        getP().requestStorePickUp(true);
    }

    @Override
    public void onLoadMore() {
        getP().requestStorePickUp(false);
    }

    public static void startActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, PickUpActivity.class));
    }

    @Override
    public void onItemChildClick(
            BaseQuickAdapter adapter,
            View view,
            int position
    ) {
        // Continues only when isClickAllowed returns true; otherwise the tap is dropped.
        if (!FastClickHelper.isClickAllowed()) return;
        if (view.getId() == R.id.tv_pick) {
            DialogUtils.insertDialog()
                    .dialogCenterCommon(context, "", "是否确认合伙人的本次自提申请",
                            "取消", "确认", new OnDialogSureListener() {
                                @Override
                                public void onSure() {
                                    // The row is read by position when the user confirms, not when
                                    // the dialog opens.
                                    StorePickUpBean storePickUpBean = (StorePickUpBean) adapter.getData().get(position);
                                    PickUpStateBean pickUpStateBean = new PickUpStateBean();
                                    pickUpStateBean.setId(storePickUpBean.getOrder_id());
                                    // The request carries only the order id and the fixed state
                                    // "confirmed".
                                    pickUpStateBean.setState("confirmed");
                                    getP().requestPickUp(pickUpStateBean);
                                }
                            });
        }
    }

    /**
     * On refresh an empty result shows the empty state, and a non-empty result replaces the rows.
     * On a later page an empty result ends paging with loadMoreEnd, and a non-empty one is
     * appended with paging kept open.
     */
    public void responseStorePickUp(List<StorePickUpBean> data, boolean isRefresh) {
        msvView.showContent();
        showRefreshView(false);
        if (isRefresh) {
            if (Utils.isEmpty(data)) {
                msvView.showEmpty();
                return;
            }
            adapter.setNewInstance(data);
        } else {
            if (!Utils.isEmpty(data)) {
                adapter.addData(data);
                adapter.getLoadMoreModule().loadMoreComplete();
            } else {
                adapter.getLoadMoreModule().loadMoreEnd();
            }
        }
    }

    /**
     * Only shows a toast and leaves the list and status view as they are, unlike showErrorView.
     */
    public void showErrorViewToast(String msg) {
        ToastUtils.showLongToast(msg);
    }

    public void showRefreshView(Boolean bool) {
        if (rvView == null || adapter == null) return;
        // Posted so it runs later on the UI thread; load-more is off while the refresh spinner
        // shows.
        srlView.post(new Runnable() {
            @Override
            public void run() {
                if (srlView == null || adapter == null) return;
                srlView.setRefreshing(bool);
                adapter.getLoadMoreModule().setEnableLoadMore(!bool);
            }
        });
    }

    public void responsePickUp() {
        ToastUtils.showLongToast("产品自提申请确认成功");
        // Reloads from the first page so the confirmed request shows its new state.
        requestApi();
    }
}
