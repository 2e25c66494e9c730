/*
 * Shows the breakdown of one payout record: a scrollable list of online orders plus amount fields,
 * a receiving account, a payment serial number, a time and a cash-out state. initData reads the
 * record id from the launch intent, builds the list and its listeners, then puts the status view
 * into loading and asks the presenter for the record. A pull-to-refresh sends the same request
 * again. responseOnlineId fills the views and showErrorView shows the error state. Both first
 * check msvView for null, because the binding clears every view field on unbind, and both stop the
 * refresh spinner.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.solbenix.baselibs.base.XActivity;
import com.solbenix.baselibs.utils.StringUtils;
import com.solbenix.baselibs.utils.ToastUtils;
import com.solbenix.baselibs.widget.MultipleStatusView;
import com.solbenix.store.R;
import com.solbenix.store.adapter.AmountAdapter;
import com.solbenix.store.entity.AmountOnlineBean;
import com.solbenix.store.presenter.StoreAmountDetailsPresenter;

/**
 * @Desc 金额明细页面
 */

public class StoreAmountDetailsActivity extends XActivity<StoreAmountDetailsPresenter> implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Views are assigned by StoreAmountDetailsActivity_ViewBinding and set back to null when it
     * unbinds, which is why the callbacks below test them for null.
     */
    @BindView(R.id.srl_view)
    SwipeRefreshLayout srlView;
    @BindView(R.id.msv_view)
    MultipleStatusView msvView;
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_goods)
    TextView tvGoods;
    @BindView(R.id.tv_operation)
    TextView tvOperation;
    @BindView(R.id.tv_delivery)
    TextView tvDelivery;
    @BindView(R.id.tv_cpcn)
    TextView tvCpcn;
    @BindView(R.id.tv_cpcn_no)
    TextView tvCpcnNo;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_state)
    LinearLayout llState;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_deduction)
    TextView tv_deduction;


    private AmountAdapter adapter;

    /**
     * Record id from the "id" extra set by startActivity; it is null if the activity is launched
     * without that extra, and it is passed unchanged to every request.
     */
    private String id;


    @Override
    public int getLayoutId() {
        return R.layout.activity_store_amount_details;
    }

    @Override
    public StoreAmountDetailsPresenter newP() {
        return new StoreAmountDetailsPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        id = getIntent().getStringExtra("id");

        initView();

        initListener();

        requestApi();
    }

    private void initView() {
        rvView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter starts with no data, and rows arrive through setNewInstance in
        // responseOnlineId. The inflated empty view gets its icon replaced before it is handed to
        // the adapter.
        adapter = new AmountAdapter(null);
        View emptyView = View.inflate(context, R.layout.empty_view_rv, null);
        ImageView imageView = emptyView.findViewById(R.id.iv_emptyIcon);
        imageView.setImageResource(R.mipmap.icon_empty_price);
        adapter.setEmptyView(emptyView);
        rvView.setAdapter(adapter);
    }

    private void initListener() {
        srlView.setOnRefreshListener(this);

        rvView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Scroll events can still arrive after the views are unbound.
                if (null == srlView) {
                    return;
                }
                // Pull-to-refresh is allowed only when the list sits at its top: either it has no
                // children, or the first laid-out child's top is at or below the list's top edge.
                // For example, after scrolling so that the first child's top is -20, the gesture
                // is disabled; once the top is back at 0 it is enabled again.
                srlView.setEnabled(recyclerView
                        .getChildCount() == 0 || recyclerView.getChildAt(0)
                        .getTop() >= 0);
            }
        });
    }

    private void requestApi() {
        // The loading state is shown only for the first request; onRefresh skips it and relies on
        // the swipe spinner instead.
        msvView.showLoading();

        getP().requestOnlineId(id);
    }

    public void responseOnlineId(AmountOnlineBean bean) {
        // The response may arrive after the views were unbound.
        if (null == msvView) {
            return;
        }
        msvView.showContent();
        showRefreshView(false);

        adapter.setNewInstance(bean.getOnline_orders());

        tv_deduction.setText(StringUtils.formatTwoV2(bean.getDeduction_amount()));
        tvAmount.setText(StringUtils.formatTwoV2(bean.getAmount()));
        tvGoods.setText(StringUtils.formatTwoV2(bean.getGoods_cost()));
        tvOperation.setText(StringUtils.formatTwoV2(bean.getOperation_cost()));
        tvDelivery.setText(StringUtils.formatTwoV2(bean.getDelivery_cost()));
        tvCpcn.setText("收款账户：" + bean.getBank_account_no());
        tvCpcnNo.setText("中金流水号：" + bean.getCpcn_payment_no());
        tvTime.setText("发放时间：" + bean.getCreated_at());

        // The state row is made visible first and hidden only when the state matches none of the
        // three known values, including null, since TextUtils.equals returns false unless both
        // sides are null. For example "succeed" takes the second branch and gets its label and
        // color_39b97e.
        llState.setVisibility(View.VISIBLE);
        if (TextUtils.equals(bean.getCash_out_state(), "accepted")) {
            tvState.setText("提现中");
            tvState.setTextColor(getResources().getColor(R.color.color_f76927));
        } else if (TextUtils.equals(bean.getCash_out_state(), "succeed")) {
            tvState.setText("提现成功");
            tvState.setTextColor(getResources().getColor(R.color.color_39b97e));
        } else if (TextUtils.equals(bean.getCash_out_state(), "failed")) {
            tvState.setText("提现失败");
            tvState.setTextColor(getResources().getColor(R.color.color_b30b0a));
        } else {
            llState.setVisibility(View.GONE);
        }
    }

    @Override
    public MultipleStatusView findMultipleStatusView() {
        return findViewById(R.id.msv_view);
    }

    public void showErrorView(String msg) {
        if (null == msvView) {
            return;
        }
        msvView.showError();
        showRefreshView(false);
        ToastUtils.showLongToast(msg);
    }

    @Override
    public void onRefresh() {
        getP().requestOnlineId(id);
    }

    /**
     * The spinner change is posted to the layout's queue rather than applied at once. The field is
     * tested again inside the runnable because the views can be unbound between posting and
     * running.
     */
    public void showRefreshView(final Boolean refresh) {
        if (null == srlView) {
            return;
        }
        srlView.post(new Runnable() {
            @Override
            public void run() {
                if (null == srlView) {
                    return;
                }
                srlView.setRefreshing(refresh);
            }
        });
    }

    /**
     * Launch helper; the id it puts in the "id" extra is what initData reads.
     */
    public static void startActivity(Context context, String id) {
        Intent intent = new Intent(context, StoreAmountDetailsActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }
}
