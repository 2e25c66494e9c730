/*
 * Lists the coupons for one store in a pull-to-refresh list with paged loading. The store id comes
 * from the intent, and when it is empty initData stops before building the list. Refresh and
 * load-more both call requestOpenCouponUseInfo on CouponUsageListPresenter, with true for a
 * refresh and false for the next page. responseOpenCouponUseInfo applies a page using the same
 * flag. showRefreshView toggles the spinner and disables load-more while it is shown.
 */
package com.solbenix.store.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
import com.solbenix.store.adapter.CouponUsageListAdapter;
import com.solbenix.store.entity.MyCouponBean;
import com.solbenix.store.presenter.CouponUsageListPresenter;

import java.util.List;

public class CouponUsageListActivity extends XActivity<CouponUsageListPresenter> implements OnItemClickListener ,SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {


    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    private CouponUsageListAdapter mAdapter;
    private View viewEmpty;
    private String storeId;

    @Override
    public CouponUsageListPresenter newP() {
        return new CouponUsageListPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Read under the key startActivity writes; an empty id skips initView, so no adapter,
        // listeners or first request are created.
        storeId = getIntent().getStringExtra("store_id_values");
        if (TextUtils.isEmpty(storeId)) {
            return;
        }
        initView();
    }

    @Override
    public MultipleStatusView findMultipleStatusView() {
        // Hands the base class the status view from this layout.
        return findViewById(R.id.multiple_status_view);
    }


    private void initView(){
        initRv();

    }

    private void initRv() {
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no rows; rows arrive only through setNewInstance or addData.
        mAdapter = new CouponUsageListAdapter(null);
        recycleView.setAdapter(mAdapter);
        // Inflated without a parent because the adapter attaches it as its empty view only when a
        // refresh returns nothing.
        viewEmpty = View.inflate(context, R.layout.layout_empty_view, null);
        ((ImageView)viewEmpty.findViewById(R.id.img_empty)).setImageResource(R.mipmap.icon_coupons_empty);
        ((TextView)viewEmpty.findViewById(R.id.tv_empty)).setText("您暂无赠送给他人的券");
        mAdapter.setOnItemClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        // Called last so that mAdapter and viewEmpty already exist when responseOpenCouponUseInfo
        // handles the reply.
        onRefresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon_usage_list;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

    }



    @Override
    public void onRefresh() {
        if (TextUtils.isEmpty(storeId)) {
            // Clears any spinner a swipe started, since no request will run to stop it.
            showRefreshView(false);
            return;
        }
        getP().requestOpenCouponUseInfo(storeId,true);
    }

    @Override
    public void onLoadMore() {
        if (TextUtils.isEmpty(storeId)) {
            return;
        }
        getP().requestOpenCouponUseInfo(storeId,false);
    }

    public void responseOpenCouponUseInfo(List<MyCouponBean> data, boolean isRefresh) {

        // A refresh with an empty result sets the empty view before the rows are replaced, so the
        // adapter shows it; the refresh branch returns without touching load-more state.
        if(isRefresh){
            if (Utils.isEmpty(data)) {
                // viewEmpty is null only if initRv never ran, and then the list is left unchanged.
                if (viewEmpty == null) {
                    return;
                } else {
                    mAdapter.setEmptyView(viewEmpty);
                }
            }
            // Reached for both empty and non-empty refreshes, and replaces all current rows with
            // data.
            mAdapter.setNewInstance(data);
            return;
        }

        // A non-empty page is appended and load-more is reset so the next scroll can request
        // another page.
        if (!Utils.isEmpty(data)) {
            mAdapter.addData(data);
            mAdapter.getLoadMoreModule().loadMoreComplete();
            return;
        }
        // An empty or null page ends paging, so no further load-more requests are made.
        mAdapter.getLoadMoreModule().loadMoreEnd();
    }

    public void showRefreshView(Boolean flag) {
        if (refreshLayout != null && mAdapter != null) {
            // Posted to the layout's message queue, so the change runs on the main thread
            // whichever thread calls this.
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setRefreshing(flag);
                    // Load-more is off while refreshing so a page request cannot overlap a
                    // refresh; for example, flag true shows the spinner and disables load-more,
                    // and false does the reverse.
                    mAdapter.getLoadMoreModule().setEnableLoadMore(!flag);
                }
            });
        }
    }

    public static void startActivity(Activity activity, String storeId) {

        Intent intent = new Intent(activity, CouponUsageListActivity.class);
        intent.putExtra("store_id_values", storeId);
        activity.startActivity(intent);
    }
}
