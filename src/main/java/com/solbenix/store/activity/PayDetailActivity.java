/*
 * Shows one member's payment detail: a header with avatar, contact, binding and status
 * information, above a paged list of that member's orders. The phone, "data" and "type" values
 * come from the launch intent and are passed to PayDetailPresenter on every request. A request
 * with true reloads from the start and a request with false fetches the next page. The presenter's
 * answer arrives in responsePayDetail or showErrorView, and both go through showRefreshView to
 * stop the spinner and turn load-more back on.
 */
package com.solbenix.store.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.solbenix.baselibs.base.XActivity;
import com.solbenix.baselibs.imageloader.ImageLoaderV4;
import com.solbenix.baselibs.utils.ToastUtils;
import com.solbenix.baselibs.utils.Utils;
import com.solbenix.baselibs.widget.CustomTextView;
import com.solbenix.baselibs.widget.MultipleStatusView;
import com.solbenix.store.R;
import com.solbenix.store.adapter.PayDetailAdapter;
import com.solbenix.store.entity.OrdersBean;
import com.solbenix.store.presenter.PayDetailPresenter;

public class PayDetailActivity extends XActivity<PayDetailPresenter> implements
        OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.srl_view)
    SwipeRefreshLayout srlView;
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.msv_view)
    MultipleStatusView msvView;
    @BindView(R.id.tv_partner)
    TextView tvPartner;
    @BindView(R.id.tv_partner_phone)
    TextView tvPartnerPhone;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.img_heard)
    ImageView imgHeard;
    @BindView(R.id.tv_status)
    CustomTextView tvStatus;
    @BindView(R.id.ll_partner)
    LinearLayout llPartner;
    @BindView(R.id.tv_bind_type)
    TextView tv_bind_type;
    @BindView(R.id.tv_invite_name)
    TextView tv_invite_name;
    @BindView(R.id.tv_invite_phone)
    TextView tv_invite_phone;
    @BindView(R.id.tv_time_bind)
    TextView tv_time_bind;
    private PayDetailAdapter adapter;
    private String phone;
    private String category;
    /**
     * Stays null when the intent lacks the extra; the TextUtils.equals checks below then match no
     * branch.
     */
    private String type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_detail;
    }

    @Override
    public PayDetailPresenter newP() {
        return new PayDetailPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        phone = getIntent().getStringExtra("phone");
        // The "data" extra is kept as category; only the value "partner" changes what the header
        // shows.
        category = getIntent().getStringExtra("data");
        type = getIntent().getStringExtra("type");
        // Order matters: initListener reaches the adapter's load-more module, so the adapter must
        // already exist from initView.
        initView();
        initListener();
        requestApi();
    }

    private void initView() {
        rvView.setLayoutManager(new LinearLayoutManager(context));
        // Starts with no items; rows arrive through setNewInstance or addData once the presenter
        // responds.
        adapter = new PayDetailAdapter(null);
        rvView.setAdapter(adapter);

        View inflate = View.inflate(context, R.layout.empty_view_rv, null);
        ImageView iv_emptyIcon = inflate.findViewById(R.id.iv_emptyIcon);
        iv_emptyIcon.setImageResource(R.mipmap.icon_empty_price);
        // The adapter shows this view only when its list is empty.
        adapter.setEmptyView(inflate);

    }

    private void initListener() {
        srlView.setOnRefreshListener(this);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
    }


    private void requestApi() {
        // The loading state covers the screen until responsePayDetail or showErrorView switches
        // it.
        msvView.showLoading();
        getP().requestPayDetail(true, phone, type);
    }

    /**
     * Fills the header on every response, including load-more pages, then routes the orders by
     * isRefresh. When a refresh returns no orders, the header is still filled but the status view
     * switches to empty. On a later page, an empty list ends paging (loadMoreEnd), and a non-empty
     * one is appended and paging stays open.
     */
    public void responsePayDetail(boolean isRefresh, OrdersBean data) {
        showRefreshView(false);
        msvView.showContent();
        if (!TextUtils.isEmpty(data.getCategory_service_from())) {
            tv_bind_type.setVisibility(View.VISIBLE);
            // A value outside these three cases leaves the label visible with whatever text it
            // already had.
            switch (data.getCategory_service_from()) {
                case "invite":
                    tv_bind_type.setText("绑定类型：会员邀请");
                    break;
                case "recommend_product":
                    tv_bind_type.setText("绑定类型：产品推荐");
                    break;
                case "bind":
                    tv_bind_type.setText("绑定类型：主动绑定");
                    break;
            }
        } else {
            tv_bind_type.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(data.getInvite_name())) {
            tv_invite_name.setText("推荐人：" + data.getInvite_name());
            tv_invite_name.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(data.getInvite_mobile())) {
            tv_invite_phone.setText(data.getInvite_mobile());
            tv_invite_phone.setVisibility(View.VISIBLE);
        }
        ImageLoaderV4.getInstance().displayImage(context, data.getAvatar(), imgHeard);
        tvName.setText(data.getName());
        tvPhone.setText("手机号：" + data.getMobile());
        // For example, category "partner" shows the partner block and a join time that is hidden
        // when bind_at is empty. Otherwise type "service" writes the bind time into tvTime. Type
        // "normal_service" puts the bind time in tv_time_bind and the protection end time in
        // tvTime, hiding tvTime when end_at is empty.
        if (TextUtils.equals(category, "partner")) {
            llPartner.setVisibility(View.VISIBLE);
            tvPartner.setText("合伙人：" + data.getPartner_name());
            tvPartnerPhone.setText(data.getPartner_mobile());
            tvTime.setText("加入时间：" + data.getBind_at());
            tvTime.setVisibility(TextUtils.isEmpty(data.getBind_at()) ? View.GONE : View.VISIBLE);
        } else {
            if (TextUtils.equals(type, "service")) {
                tvTime.setText("绑定时间：" + data.getBind_at());
            } else if (TextUtils.equals(type, "normal_service")) {
                tv_time_bind.setText("绑定时间：" + data.getBind_at());
                tv_time_bind.setVisibility(View.VISIBLE);
                tvTime.setText("保护期结束时间：" + data.getEnd_at());
                tvTime.setVisibility(TextUtils.isEmpty(data.getEnd_at()) ? View.GONE : View.VISIBLE);
            }
        }
        // Shown by default so that only "bound" hides it; other or empty states leave it visible
        // with its previous text.
        tvStatus.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(data.getState())) {
            switch (data.getState()) {
                case "bound":
                    tvStatus.setVisibility(View.GONE);
                    tvStatus.setText("");
                    break;
                case "created":
                    tvStatus.setText("待定");
                    tvStatus.setTextColor(getResources().getColor(R.color.color_f76927));
                    tvStatus.setSolidColor(R.color.white);
                    break;
                case "limit":
                    tvStatus.setText("回本");
                    tvStatus.setTextColor(getResources().getColor(R.color.color_e6651f5));
                    tvStatus.setSolidColor(R.color.color_EEECFD);
                    break;
            }
        }
        if (isRefresh) {
            if (Utils.isEmpty(data.getMember_order_volist())) {
                msvView.showEmpty();
                return;
            }
            // Replaces the whole list so that a pull-to-refresh does not duplicate rows.
            adapter.setNewInstance(data.getMember_order_volist());
        } else {
            if (!Utils.isEmpty(data.getMember_order_volist())) {
                adapter.addData(data.getMember_order_volist());
                adapter.getLoadMoreModule().loadMoreComplete();
            } else {
                adapter.getLoadMoreModule().loadMoreEnd();
            }
        }
    }

    public void showErrorView(String msg) {
        // Returns early once the views have been unbound, so a late reply after teardown does
        // nothing.
        if (msvView == null) return;
        msvView.showError();
        showRefreshView(false);
        ToastUtils.showLongToast(msg);
    }

    @Override
    public MultipleStatusView findMultipleStatusView() {
        return findViewById(R.id.msv_view);
    }

    @Override
    public void onRefresh() {
        getP().requestPayDetail(true, phone, type);
    }

    @Override
    public void onLoadMore() {
        getP().requestPayDetail(false, phone, type);
    }

    /**
     * Called with false after each response or error, and it stops the spinner before re-enabling
     * load-more.
     */
    public void showRefreshView(Boolean bool) {
        if (srlView == null || adapter == null) return;
        // The body is posted to the view's queue, so it runs later on the UI thread. It checks for
        // null again because unbind may clear the fields before it runs.
        srlView.post(new Runnable() {
            @Override
            public void run() {
                if (srlView == null || adapter == null) return;
                srlView.setRefreshing(bool);
                // Load-more stays off while refreshing, so a page request cannot start alongside a
                // reload.
                adapter.getLoadMoreModule().setEnableLoadMore(!bool);
            }
        });

    }

    /**
     * The extra keys here must match those read in initData.
     */
    public static void startActivity(Context mContext, String phone, String data, String type) {
        Intent intent = new Intent(mContext, PayDetailActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("data", data);
        intent.putExtra("type", type);
        mContext.startActivity(intent);
    }


}
