/*
 * Shows a store's turnover for one chosen month: the amount, the order count and a list of orders.
 * On creation it sets the current year and month, builds the list with an empty-state view, and
 * asks the presenter for that month. The presenter answers through responseMallTurnover or
 * showErrorView. Pull-to-refresh and the month picker both request again using the year and month
 * fields, and the picker overwrites those fields before calling requestApi.
 */
package com.solbenix.store.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.solbenix.baselibs.base.XActivity;
import com.solbenix.baselibs.utils.StringUtils;
import com.solbenix.baselibs.utils.ToastUtils;
import com.solbenix.baselibs.widget.MultipleStatusView;
import com.solbenix.store.R;
import com.solbenix.store.adapter.AmountMallAdapter;
import com.solbenix.store.dialog.DialogUtils;
import com.solbenix.store.entity.MallTurnoverBean;
import com.solbenix.store.listener.OnDialogDateListener;
import com.solbenix.store.presenter.MallTurnoverPresenter;

import java.util.Calendar;

public class MallTurnoverActivity extends XActivity<MallTurnoverPresenter> implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.srl_view)
    SwipeRefreshLayout srlView;
    @BindView(R.id.msv_view)
    MultipleStatusView msvView;
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_num)
    TextView tvNum;
    private AmountMallAdapter adapter;
    /**
     * Selected year and 1-based month; both go to the presenter as decimal strings, so month 3 is
     * sent as "3".
     */
    private int year;
    private int month;

    @Override
    public MallTurnoverPresenter newP() {
        return new MallTurnoverPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mall_turnover;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
        initListener();
        requestApi();
    }

    private void initView() {
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so adding 1 gives the 1-to-12 month that the label and the
        // request use; January reads as 0 and is stored as 1.
        month = calendar.get(Calendar.MONTH) + 1;
        tvTime.setText(year + "年" + month + "月");

        rvView.setLayoutManager(new LinearLayoutManager(context));
        // Starts with no orders, so the empty view set below is what the list shows until a
        // response fills it.
        adapter = new AmountMallAdapter(null);
        View emptyView = View.inflate(context, R.layout.empty_view, null);
        ImageView ivEmptyIcon = emptyView.findViewById(R.id.iv_emptyIcon);
        ivEmptyIcon.setImageResource(R.mipmap.icon_empty_price);
        adapter.setEmptyView(emptyView);
        rvView.setAdapter(adapter);
    }

    private void initListener() {
        srlView.setOnRefreshListener(this);
    }

    private void requestApi() {
        // The loading view appears only here, on the first load and after a month change;
        // pull-to-refresh calls the presenter directly and keeps the current content on screen.
        msvView.showLoading();
        getP().requestMallTurnover(year + "", month + "");
    }

    public void responseMallTurnover(MallTurnoverBean bean) {
        msvView.showContent();
        showRefreshView(false);
        // Replaces the whole order list with the chosen month's orders instead of appending to it.
        adapter.setNewInstance(bean.getOrders());

        tvPrice.setText(StringUtils.formatTwoV2NoRMB(bean.getAmount()));
        tvNum.setText("成交订单数：" + bean.getOrder_count());
    }

    @Override
    public MultipleStatusView findMultipleStatusView() {
        return findViewById(R.id.msv_view);
    }

    /**
     * The null check covers a call that arrives after the views were unbound; otherwise it shows
     * the error state, stops the spinner and toasts the message.
     */
    public void showErrorView(String errorMsg) {
        if (msvView == null) {
            return;
        }
        msvView.showError();
        showRefreshView(false);
        ToastUtils.showLongToast(errorMsg);
    }

    @Override
    public void onRefresh() {
        getP().requestMallTurnover(year + "", month + "");
    }

    public void showRefreshView(Boolean isRefresh) {
        if (srlView == null) {
            return;
        }
        // Posting defers the spinner change to the view's message queue, and the view is checked
        // again inside because it may have been unbound before the runnable runs.
        srlView.post(new Runnable() {
            @Override
            public void run() {
                if (srlView == null) {
                    return;
                }
                srlView.setRefreshing(isRefresh);
            }
        });
    }

    /**
     * Takes no extras, so the screen always opens on the current month.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MallTurnoverActivity.class);
        context.startActivity(intent);
    }

    @OnClick({R.id.ll_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_time:
                // The arrow points up while the picker is open, and onDismiss turns it back down.
                imgRight.setImageResource(R.mipmap.icon_arrow_up);
                DialogUtils.insertDialog().dialogBottomSelectTime(context, year, month, -1, new OnDialogDateListener() {
                    @Override
                    public void onSureSelect(String yearMonth, String label, int year, int month) {
                        // The listener's parameters shadow the fields, so the outer instance is
                        // named explicitly; the picker's label then replaces the text built in
                        // initView.
                        MallTurnoverActivity.this.year = year;
                        MallTurnoverActivity.this.month = month;
                        tvTime.setText(label);
                        requestApi();
                    }

                    @Override
                    public void onDismiss() {
                        imgRight.setImageResource(R.mipmap.icon_down_36);
                    }
                });
                break;
        }
    }
}
