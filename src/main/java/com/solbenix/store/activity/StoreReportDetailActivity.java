/*
 * Shows one submitted store cost declaration, loaded by id through the presenter, with its
 * amounts, memo and approval state. A rejected declaration also gets a button that reopens the
 * form prefilled for resubmission. The first load shows the loading state, and pull-to-refresh
 * repeats the same request. Results land in responseGetStoreCoast and failures in showErrorView,
 * and both stop the refresh spinner. The last loaded bean is kept because the resubmit button
 * hands it to the form.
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

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.solbenix.baselibs.base.XActivity;
import com.solbenix.baselibs.utils.StringUtils;
import com.solbenix.baselibs.utils.ToastUtils;
import com.solbenix.baselibs.widget.HeaderBarView;
import com.solbenix.baselibs.widget.MultipleStatusView;
import com.solbenix.store.R;
import com.solbenix.store.entity.StoreCostBean;
import com.solbenix.store.presenter.StoreReportDetailPresenter;

/**
 * 门店成本申报 详情
 */
public class StoreReportDetailActivity extends XActivity<StoreReportDetailPresenter>
        implements SwipeRefreshLayout.OnRefreshListener{

    @BindView(R.id.hbv_title)
    HeaderBarView hbvTitle;
    @BindView(R.id.srl_view)
    SwipeRefreshLayout srl_view;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_rent)
    TextView tvRent;
    @BindView(R.id.tv_quantity)
    TextView tvQuantity;
    @BindView(R.id.tv_salary)
    TextView tvSalary;
    @BindView(R.id.tv_insurance)
    TextView tvInsurance;
    @BindView(R.id.tv_water)
    TextView tvWater;
    @BindView(R.id.tv_networking)
    TextView tvNetworking;
    @BindView(R.id.tv_telephone)
    TextView tvTelephone;
    @BindView(R.id.tv_extra)
    TextView tvExtra;
    @BindView(R.id.tv_memo)
    TextView tvMemo;
    @BindView(R.id.ll_other)
    LinearLayout llOther;
    @BindView(R.id.img_status)
    ImageView imgStatus;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_sub_title)
    TextView tvSubTitle;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.msv_view)
    MultipleStatusView msvView;
    @BindView(R.id.tv_memo_title)
    TextView tvMemoTitle;

    /**
     * Record id from the intent extra, reused for every reload.
     */
    private String id;

    @Override
    public StoreReportDetailPresenter newP() {
        return new StoreReportDetailPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_report_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        id = getIntent().getStringExtra("id");
        initView();
        initListener();
        requestApi();
    }

    private void initView() {

    }

    private void initListener() {
        srl_view.setOnRefreshListener(this);
    }

    private void requestApi() {
        // Only the first load shows the full loading state. onRefresh repeats the request and
        // relies on the swipe spinner instead.
        msvView.showLoading();
        getP().requestGetStoreCoast(id);
    }

    @Override
    public MultipleStatusView findMultipleStatusView() {
        return findViewById(R.id.msv_view);
    }

    @Override
    public void onRefresh() {
        getP().requestGetStoreCoast(id);
    }

    /**
     * Latest response, null until the first one arrives, and needed by the resubmit button.
     */
    private StoreCostBean data;

    public void responseGetStoreCoast(StoreCostBean data) {
        this.data = data;
        // Views are nulled once the bindings are cleared, so a late response is stored but not
        // drawn.
        if (msvView==null) return;
        msvView.showContent();
        hbvTitle.setTitle(data.getYear() + "年" + data.getMonth() + "月门店成本申报");
        // Stops the swipe spinner when a pull-to-refresh started this load.
        showRefreshView(false);
        tvRent.setText(StringUtils.formatTwoV2(data.getRent()));
        tvQuantity.setText(data.getEmployee_quantity() + "");
        tvSalary.setText(StringUtils.formatTwoV2(data.getEmployee_salary()));
        tvInsurance.setText(StringUtils.formatTwoV2(data.getEmployee_insurance()));
        tvWater.setText(StringUtils.formatTwoV2(data.getWater_power_gas_bill()));
        tvNetworking.setText(StringUtils.formatTwoV2(data.getNetworking_bill()));
        tvTelephone.setText(StringUtils.formatTwoV2(data.getTelephone_bill()));
        // Only the extra cost carries the "/月" suffix.
        tvExtra.setText(StringUtils.formatTwoV2(data.getExtra()) + "/月");
        // An empty or null memo shows "-".
        if (TextUtils.isEmpty(data.getMemo())) {
            tvMemo.setText("-");
        } else {
            tvMemo.setText(data.getMemo());
        }
        // The state picks the banner icon and text and decides whether resubmit appears. An empty
        // or unknown state leaves those views as the layout set them.
        if (!TextUtils.isEmpty(data.getState())) {
            switch (data.getState()) {
                case "created":    //创建(未审核)
                    tvStatus.setText("门店成本申报审批中");
                    imgStatus.setImageResource(R.mipmap.icon_store_report_status);
                    tvSubTitle.setVisibility(View.GONE);
                    tvSubmit.setVisibility(View.GONE);
                    break;
                case "approved":  //审核通过
                    imgStatus.setImageResource(R.mipmap.icon_store_success_status);
                    tvStatus.setText("门店成本申报审批已通过");
                    tvSubTitle.setVisibility(View.GONE);
                    tvSubmit.setVisibility(View.GONE);
                    break;
                // A rejection shows the remark under the banner when there is one, and it exposes
                // the resubmit button.
                case "rejected":    //审核未通过
                    imgStatus.setImageResource(R.mipmap.icon_report_status_rejectd);
                    tvStatus.setText("门店成本申报审批驳回");
                    tvSubTitle.setText(data.getRemark() );
                    tvSubmit.setVisibility(View.VISIBLE);
                    tvSubTitle.setVisibility(TextUtils.isEmpty(data.getRemark()) ? View.GONE : View.VISIBLE);
                    break;
            }
        }
    }


    @OnClick({R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:     //重新申报
                // Ignored until a detail has loaded. The form opens with the cached bean and this
                // screen closes, so after resubmitting the user lands on the new record's detail.
                if (data == null) return;
                StoreReportActivity.startActivity(context,data);
                finish();
                break;
        }
    }

    /**
     * Switches to the error state, stops the spinner and shows the message.
     */
    public void showErrorView(String errorStr) {
        if (msvView==null) return;
        msvView.showError();
        showRefreshView(false);
        ToastUtils.showLongToast(errorStr);
    }

    /**
     * Only changes a spinner that is already running. showRefreshView(true) while idle does
     * nothing, and showRefreshView(false) after a pull hides the spinner.
     */
    public void showRefreshView(Boolean isRefresh) {
        if (srl_view==null) return;
        if (srl_view.isRefreshing()) {
            srl_view.setRefreshing(isRefresh);
        }
    }

    /**
     * The id is the only extra this screen reads.
     */
    public static void startActivity(Context context,String id) {
        Intent intent = new Intent(context,StoreReportDetailActivity.class);
        intent.putExtra("id",id);
        context.startActivity(intent);
    }
}
