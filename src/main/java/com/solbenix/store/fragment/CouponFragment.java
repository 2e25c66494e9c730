/*
 * Shows one store's coupons of one type in a list with swipe-to-refresh and paged loading.
 * initData reads the store id and type from the arguments written by newInstance, builds the list
 * and starts the first refresh. Refresh and load-more send the presenter the same id and type and
 * differ only in the refresh flag. responseOpenCoupon then replaces or appends the rows it
 * receives, and showRefreshView keeps the spinner and load-more switched opposite to each other.
 */
package com.solbenix.store.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.solbenix.baselibs.base.XFragment;
import com.solbenix.baselibs.utils.Utils;
import com.solbenix.baselibs.widget.MultipleStatusView;
import com.solbenix.store.R;
import com.solbenix.store.adapter.CouponListAdapter;
import com.solbenix.store.dialog.DialogUtils;
import com.solbenix.store.entity.MyCouponBean;
import com.solbenix.store.presenter.CouponPresenter;

import java.util.List;

public class CouponFragment extends XFragment<CouponPresenter> implements OnItemChildClickListener, SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multipleStatusView;

    private String couponType;  // invalid:失效券  created:有效券
    private CouponListAdapter mAdapter;
    private String storeId;

    /**
     * Built once in initRv with a message chosen by couponType, and attached to the adapter only
     * when a refresh brings back no coupons.
     */
    private View viewEmpty;

    /**
     * The two keys written here are the ones initData reads back; a missing or empty value makes
     * onRefresh and onLoadMore send no request.
     */
    public static CouponFragment newInstance(String couponType, String storeId) {
        Bundle bundle = new Bundle();
        CouponFragment fragment = new CouponFragment();
        bundle.putString("type_coupon",couponType);
        bundle.putString("store_id_values",storeId);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_coupon_list;
    }

    @Override
    public CouponPresenter newP() {
        return new CouponPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Defaults to null when the argument is absent, which blocks both requests.
        couponType = getArguments().getString("type_coupon",null);
        storeId = getArguments().getString("store_id_values",null);
        initRv();
        // Must follow initRv, because onRefresh and showRefreshView use the adapter and refresh
        // layout set up there.
        onRefresh();
    }

    @Override
    public MultipleStatusView findMultipleStatusView() {
        return multipleStatusView;
    }


    private void initRv() {
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new CouponListAdapter(null);
        recycleView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);
        // Only clicks on these three child views reach onItemChildClick.
        mAdapter.addChildClickViewIds(R.id.tv_go_give, R.id.tv_open, R.id.ivFold);
        viewEmpty = View.inflate(context,R.layout.layout_empty_view,null);
        TextView tv_empty = viewEmpty.findViewById(R.id.tv_empty);
        // Any other type leaves the empty view with the layout's own text.
        switch (couponType) {
            case "invalid":
                tv_empty.setText("您暂无失效券");
                break;
            case "created":
                tv_empty.setText("您暂无有效券");
                break;
        }
        refreshLayout.setOnRefreshListener(this);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        switch (view.getId()) {
            case R.id.tv_go_give:  //去赠送
                if (mAdapter==null) {
                    return;
                }
                DialogUtils.insertDialog().dialogExchangeCode(getContext(),mAdapter.getItem(position).getCoupon_name(),
                        mAdapter.getItem(position).getRedeem_code());
                break;
            case R.id.tv_open:  //展开、收起
            case R.id.ivFold:  //展开、收起
                if (mAdapter==null) {
                    return;
                }
                // Flips the row's open flag, then notifyDataSetChanged rebinds every row so the
                // new flag is drawn.
                mAdapter.getItem(position).setOpen(!mAdapter.getItem(position).isOpen());
                mAdapter.notifyDataSetChanged();
                break;
        }
    }
    /**
     * With isRefresh true the list is replaced, and an empty page first attaches the empty view,
     * so a refresh returning 0 coupons shows the message from initRv. With isRefresh false, 10
     * coupons are appended and loadMoreComplete lets another page be asked for, while 0 coupons
     * calls loadMoreEnd to end paging.
     */
    public void responseOpenCoupon(List<MyCouponBean> openingOrderList,boolean isRefresh) {
        if (isRefresh) {
            if (Utils.isEmpty(openingOrderList)) {
                // If initRv has not built the empty view yet, the call returns before the list is
                // replaced.
                if (viewEmpty==null) {
                    return;
                }
                mAdapter.setEmptyView(viewEmpty);
            }
            mAdapter.setNewInstance(openingOrderList);
        } else {
            if (!Utils.isEmpty(openingOrderList)) {
                mAdapter.addData(openingOrderList);
                mAdapter.getLoadMoreModule().loadMoreComplete();
            } else {
                mAdapter.getLoadMoreModule().loadMoreEnd();
            }
        }
    }

    @Override
    public void onRefresh() {
        // Nothing is requested, and the swipe's spinner is stopped, unless both the store id and the
        // type are present.
        if (TextUtils.isEmpty(storeId)||TextUtils.isEmpty(couponType)) {
            showRefreshView(false);
            return;
        }
        showRefreshView(true);
        getP().requestOpenCoupon(storeId,couponType,true);
    }

    @Override
    public void onLoadMore() {
        if (TextUtils.isEmpty(storeId)||TextUtils.isEmpty(couponType)) {
            return;
        }
        getP().requestOpenCoupon(storeId,couponType,false);
    }
    /**
     * The change is posted to the refresh layout so it runs on the UI thread. Load-more is on
     * exactly when refreshing is off, so true shows the spinner and pauses paging. The null check
     * skips everything before the views and adapter exist or after the bindings are cleared.
     */
    public void showRefreshView(Boolean refresh) {
        if (refreshLayout==null||mAdapter==null){
            return;
        }
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(refresh);
                mAdapter.getLoadMoreModule().setEnableLoadMore(!refresh);
            }
        });
    }
}
