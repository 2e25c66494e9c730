/*
 * Shows the coupons opened for one store partner, with that partner's avatar, name and phone above
 * the list. The partner id comes from the launching intent and the user from the cache, and both
 * must be present before any request is made. Pull-to-refresh and load-more send the same
 * presenter request and differ only in its refresh flag, so responseQueryOpenCoupon either
 * replaces the list or appends a page. Tapping a row's edit-amount view opens an amount dialog,
 * sends the confirmed value to the presenter, and gets it back through responseRebateAmount, which
 * updates just that row.
 */
package com.solbenix.store.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.solbenix.baselibs.base.XActivity;
import com.solbenix.baselibs.cache.CacheHelper;
import com.solbenix.baselibs.entity.UserIdentityBean;
import com.solbenix.baselibs.imageloader.ImageLoaderV4;
import com.solbenix.baselibs.utils.StringUtils;
import com.solbenix.baselibs.utils.Utils;
import com.solbenix.baselibs.widget.CustomImageSpan;
import com.solbenix.baselibs.widget.MultipleStatusView;
import com.solbenix.store.R;
import com.solbenix.store.adapter.OpeningCouponsListAdapter;
import com.solbenix.store.dialog.DialogUtils;
import com.solbenix.store.entity.CouponBean;
import com.solbenix.store.entity.OpenCouponBean;
import com.solbenix.store.listener.OnDialogEditAmountListener;
import com.solbenix.store.presenter.OpeningCouponsListPresenter;

public class OpeningCouponsListActivity extends XActivity<OpeningCouponsListPresenter> implements OnItemChildClickListener, SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.recycle_view)
    RecyclerView recycleView;

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.tv_remove)
    TextView tvRemove;

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;

    private OpeningCouponsListAdapter mAdapter;
    /**
     * Cached user whose store owner id goes with every request; while it is null no request is
     * sent.
     */
    private UserIdentityBean user;

    private String storePartnerId;
    /**
     * Built once in initRv and attached to the adapter only when a refresh returns an empty list.
     */
    private View viewEmpty;

    @Override
    public int getLayoutId() {
        return R.layout.activity_opening_coupons_list;
    }

    @Override
    public OpeningCouponsListPresenter newP() {
        return new OpeningCouponsListPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
    }

    @Override
    public MultipleStatusView findMultipleStatusView() {
        return findViewById(R.id.multiple_status_view);
    }

    private void initView() {
        // The key must match the one startActivity writes, or the id is null and every load is
        // skipped.
        storePartnerId = getIntent().getStringExtra("owner_id_values");

        user = CacheHelper.getInstance().getUser();
        tvTime.setVisibility(View.GONE);
        tvRemove.setVisibility(View.GONE);

        initRv();

        // Loads the first page at once; initRv must run first because the response writes into
        // mAdapter.
        onRefresh();
    }

    private void initRv() {
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data; the first refresh response fills it through setNewInstance.
        mAdapter = new OpeningCouponsListAdapter(null);
        recycleView.setAdapter(mAdapter);

        refreshLayout.setOnRefreshListener(this);

        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this);

        mAdapter.setOnItemChildClickListener(this);

        // Only this child view id is routed to onItemChildClick.
        mAdapter.addChildClickViewIds(R.id.tv_edit_amount);

        viewEmpty = View.inflate(context, R.layout.layout_empty_view, null);
        ImageView imgEmpty = viewEmpty.findViewById(R.id.img_empty);
        imgEmpty.setImageResource(R.mipmap.icon_coupons_empty);
        TextView tvEmpty = viewEmpty.findViewById(R.id.tv_empty);
        tvEmpty.setText("暂无赠送数据");
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {

        if (view.getId() == R.id.tv_edit_amount) {

            if (mAdapter == null) {
                return;
            }

            // The dialog is filled from the tapped row's user name, deduct amount and current
            // rebate amount; position is final so the listener can read the same row later.
            DialogUtils.insertDialog().dialogCenterEditAmount(context, mAdapter.getItem(position).getUser_name(), mAdapter.getItem(position).getDeduct_amount(), mAdapter.getItem(position).getRebate_amount(),
                    new OnDialogEditAmountListener() {
                        @Override
                        public void onSure(String money) {
                            // With no cached user the confirmed amount is dropped and nothing is
                            // sent.
                            if (user == null) {
                                return;
                            }

                            CouponBean couponBean = mAdapter.getItem(position);
                            // The row position goes through the presenter so responseRebateAmount
                            // can update the same item.
                            getP().requestRebateAmount(position, couponBean.getUser_coupon_id(), user.getStore_owner_id(), money);
                        }
                    });
        }
    }

    public void responseQueryOpenCoupon(OpenCouponBean data, boolean refresh) {

        ImageLoaderV4.getInstance().displayCircleImage(context, data.getAvatar(), ivAvatar, R.mipmap.icon_default_circle);
        SpannableString ss = new SpannableString(data.getUser_name() + "  ");
        int end = ss.length();
        Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.icon_together);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        ss.setSpan(new CustomImageSpan(drawable, 2), end - 1, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        tvName.setText(StringUtils.getSpanStringIcon(data.getUser_name(), R.mipmap.icon_together, context));
        tvPhone.setText("手机号：" + data.getMobile());

        // A refresh replaces the whole list; a load-more page is appended and calls
        // loadMoreComplete so the next page can be asked for, while an empty page calls
        // loadMoreEnd, which ends paging.
        if (refresh) {
            if (Utils.isEmpty(data.getOpen_coupon_volist())) {
                // Set before setNewInstance so that an empty first page shows this view instead of
                // a blank list.
                mAdapter.setEmptyView(viewEmpty);
            }
            mAdapter.setNewInstance(data.getOpen_coupon_volist());
        } else {
            if (!Utils.isEmpty(data.getOpen_coupon_volist())) {
                mAdapter.addData(data.getOpen_coupon_volist());
                mAdapter.getLoadMoreModule().loadMoreComplete();
            } else {
                mAdapter.getLoadMoreModule().loadMoreEnd();
            }
        }
    }

    public void responseRebateAmount(int position, String money) {

        CouponBean couponBean = mAdapter.getData().get(position);
        // The amount string is parsed as a double, e.g. "12.5" becomes 12.5; text that is not a
        // number throws NumberFormatException.
        couponBean.setRebate_amount(Double.parseDouble(money));
        // Replacing the item at its position redraws only that row.
        mAdapter.setData(position, couponBean);
    }

    @Override
    public void onRefresh() {
        // Without a partner id or user the spinner is stopped and no request is sent.
        if (TextUtils.isEmpty(storePartnerId) || user == null) {
            showRefreshView(false);
            return;
        }

        getP().requestQueryOpenCoupon(user.getStore_owner_id(), storePartnerId, true);
    }

    @Override
    public void onLoadMore() {
        // Same precondition as onRefresh; here nothing is sent.
        if (TextUtils.isEmpty(storePartnerId) || user == null) {
            return;
        }

        getP().requestQueryOpenCoupon(user.getStore_owner_id(), storePartnerId, false);
    }

    public void showRefreshView(final Boolean refresh) {
        if (refreshLayout == null || mAdapter == null) {
            return;
        }
        // Posted to the view's queue, so it runs on the UI thread after pending layout work.
        // Load-more is switched off while refreshing so both loads never run at once: true stops
        // paging, false turns it back on.
        refreshLayout.post(new Runnable() {
            public void run() {
                refreshLayout.setRefreshing(refresh);
                mAdapter.getLoadMoreModule().setEnableLoadMore(!refresh);
            }
        });
    }

    /**
     * Writes the partner id under the key initView reads.
     */
    public static void startActivity(Activity context, String storePartnerId) {
        Intent intent = new Intent(context, OpeningCouponsListActivity.class);
        intent.putExtra("owner_id_values", storePartnerId);
        context.startActivity(intent);
    }
}
