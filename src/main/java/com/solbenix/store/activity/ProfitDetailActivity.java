/*
 * Shows a paged list of income records for one income type, with the total amount at the top. The
 * "type" extra picks the title, the tips label and the explanation text. Only "settled" shows the
 * month picker, and the chosen month's date string is sent with every later request. requestApi,
 * onRefresh and onLoadMore all call the presenter with the same type and date, differing only in
 * the first-page flag. responseApiData either replaces or appends the records, and showRefreshView
 * keeps load-more disabled while the swipe spinner is active so the two paths do not overlap.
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
import butterknife.OnClick;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.solbenix.baselibs.base.XActivity;
import com.solbenix.baselibs.utils.StringUtils;
import com.solbenix.baselibs.utils.ToastUtils;
import com.solbenix.baselibs.utils.Utils;
import com.solbenix.baselibs.widget.HeaderBarView;
import com.solbenix.baselibs.widget.MultipleStatusView;
import com.solbenix.store.R;
import com.solbenix.store.adapter.ProfitDetailAdapter;
import com.solbenix.store.dialog.DialogUtils;
import com.solbenix.store.entity.IncomeBean;
import com.solbenix.store.listener.OnDialogDateListener;
import com.solbenix.store.presenter.ProfitDetailPresenter;

/**
 * @Description - 收益明细
 */
public class ProfitDetailActivity extends XActivity<ProfitDetailPresenter> implements OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.hbv_title)
    HeaderBarView hbvTitle;
    @BindView(R.id.srl_view)
    SwipeRefreshLayout srlView;
    @BindView(R.id.msv_view)
    MultipleStatusView msvView;
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.ll_time)
    LinearLayout llTime;

    /**
     * paid - 在途收益
     * created - 待结算收益
     * settled - 累计结算收益
     */
    private String type;
    private ProfitDetailAdapter adapter;

    /**
     * Hold the last picked month and year, passed back to the picker so it reopens at the previous
     * choice. Both are 0 until the first pick.
     */
    private int month;
    private int year;
    /**
     * Null until a month is picked, and it is sent with every request after that.
     */
    private String date;

    @Override
    public ProfitDetailPresenter newP() {
        return new ProfitDetailPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_profit_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        type = getIntent().getStringExtra("type");

        initView();
        initListener();
        requestApi();
    }

    private void initView() {
        // A null type is mapped to "", which matches no case. The title and tips then keep their
        // layout text and llTime keeps its layout visibility.
        switch (TextUtils.isEmpty(type) ? "" : type) {
            case "paid":
                hbvTitle.setTitle("在途收益");
                llTime.setVisibility(View.GONE);
                tvTips.setText("在途收益");
                break;
            case "created":
                hbvTitle.setTitle("待结算收益");
                llTime.setVisibility(View.GONE);
                tvTips.setText("待结算收益");
                break;
            case "settled":
                hbvTitle.setTitle("累计结算收益");
                llTime.setVisibility(View.VISIBLE);
                tvTips.setText("累计结算收益");
                break;
        }

        rvView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ProfitDetailAdapter(null);
        rvView.setAdapter(adapter);
        // The inflated empty view uses the income icon and is shown by the adapter whenever it
        // holds no items.
        View emptyView = View.inflate(context, R.layout.empty_view, null);
        ((ImageView) emptyView.findViewById(R.id.iv_emptyIcon)).setImageResource(R.mipmap.icon_empty_price);
        adapter.setEmptyView(emptyView);
    }

    private void initListener() {
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        srlView.setOnRefreshListener(this);

    }

    private void requestApi() {
        // true asks for the first page. The presenter is called before the loading state is shown.
        getP().requestApiData(true, type, date);
        msvView.showLoading();
    }


    @Override
    public MultipleStatusView findMultipleStatusView() {
        return findViewById(R.id.msv_view);
    }

    @Override
    public void onRefresh() {
        getP().requestApiData(true, type, date);
    }

    @Override
    public void onLoadMore() {
        // false asks for the next page, with the same type and date as the first page.
        getP().requestApiData(false, type, date);
    }

    public void responseApiData(boolean isRefresh, IncomeBean data) {
        msvView.showContent();
        showRefreshView(false);
        // The amount is refreshed on every response, including the load-more pages.
        tvPrice.setText(StringUtils.formatTwoV2NoRMB(data.getAmount()));

        // On a refresh, an empty list shows the empty state and leaves the adapter's old items in
        // place. A non-empty list replaces them.
        if (isRefresh){
            if (Utils.isEmpty(data.getUser_income_vos())){
                msvView.showEmpty();
            }else {
                adapter.setNewInstance(data.getUser_income_vos());
            }
        }else {
            // For example, a next page with three records appends them and marks loading complete.
            // An empty page calls loadMoreEnd, which stops further load-more calls until the list
            // is replaced.
            if (!Utils.isEmpty(data.getUser_income_vos())){
                adapter.addData(data.getUser_income_vos());
                adapter.getLoadMoreModule().loadMoreComplete();
            }else {
                adapter.getLoadMoreModule().loadMoreEnd();
            }
        }
    }

    public void showRefreshView(Boolean show) {
        if (srlView == null || adapter == null) {
            return;
        }
        srlView.post(new Runnable() {
            @Override
            public void run() {
                if (srlView == null || adapter == null) {
                    return;
                }
                srlView.setRefreshing(show);
                // Load-more is off while the spinner shows and back on when it hides, so a page
                // request cannot start during a refresh.
                adapter.getLoadMoreModule().setEnableLoadMore(!show);
            }
        });
    }

    public void showErrorView(String msg) {
        // The call does nothing once the views are unbound.
        if (msvView == null) {
            return;
        }
        msvView.showError();
        showRefreshView(false);
        ToastUtils.showLongToast(msg);
    }

    @OnClick({R.id.ll_time, R.id.tv_tips_click})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_time:
                // The arrow points up while the picker is open, and onDismiss sets it back to the
                // down icon.
                imgRight.setImageResource(R.mipmap.icon_arrow_up);
                // Passes the stored year and month. The -1 argument is forwarded unchanged.
                DialogUtils.insertDialog().dialogBottomSelectTime(context, year, month, -1, new OnDialogDateListener() {
                    @Override
                    public void onSureSelect(String time, String label, int year, int month) {
                        // Stores the choice so the picker reopens at it and every later request
                        // filters by the new date.
                        ProfitDetailActivity.this.year = year;
                        ProfitDetailActivity.this.month = month;
                        date = time;
                        tvTime.setText(label);

                        // Reloads from the first page with the loading state for the chosen month.
                        requestApi();
                    }

                    @Override
                    public void onDismiss() {
                        imgRight.setImageResource(R.mipmap.icon_down_36);
                    }
                });
                break;
            case R.id.tv_tips_click:
                // Each known type shows its own explanation. An unknown or missing type shows no
                // dialog.
                switch (TextUtils.isEmpty(type) ? "" : type) {
                    case "created":
                        showTipsDialog("待结算收益说明", "在本平台中不可以对冲扣减且等待结算的收益总金额");
                        break;
                    case "paid":
                        showTipsDialog("在途收益说明", "在本平台中仍可以对冲扣减的收益总金额");
                        break;
                    case "settled":
                        showTipsDialog("累计结算收益说明", "在本平台中结算成功转入余额的收益总金额");
                        break;
                }
                break;
        }
    }

    private void showTipsDialog(String title, String content) {
        // Opens the shared centered dialog with the given title and text, an empty first button
        // label, an acknowledge label and no listener.
        DialogUtils.insertDialog().dialogCenterCommon(context, title, content, "", "我知道了", null);
    }

    public static void startActivity(Context context, String key_type) {
        Intent starter = new Intent(context, ProfitDetailActivity.class);

        // The key must be "type" to match what initData reads. Values other than paid, created or
        // settled leave the screen with its layout defaults.
        starter.putExtra("type", key_type);
        context.startActivity(starter);
    }

}
