/*
 * Shows one store's payment details: owner and address info, three amounts, and a list of income
 * payments with pull-to-refresh. The opening intent carries a store id and a page type, and
 * initData turns the page type into the category that the presenter sends with each request. The
 * presenter answers through responsePaymentDetail, which fills the views, or showErrorView, which
 * shows the error state and a toast. Both return early once the bound views have been cleared.
 */
package com.solbenix.store.activity;

import android.content.Context;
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

import com.solbenix.baselibs.base.XActivity;
import com.solbenix.baselibs.imageloader.ImageLoaderV4;
import com.solbenix.baselibs.utils.StringUtils;
import com.solbenix.baselibs.utils.ToastUtils;
import com.solbenix.baselibs.widget.HeaderBarView;
import com.solbenix.baselibs.widget.MultipleStatusView;
import com.solbenix.store.R;
import com.solbenix.store.adapter.StoreReceiveListAdapter;
import com.solbenix.store.entity.PaymentDetailBean;
import com.solbenix.store.presenter.StoreReceiveDetailPresenter;
import com.solbenix.store.view.RoundImageView;

public class StoreReceiveDetailActivity extends XActivity<StoreReceiveDetailPresenter> implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.srl_view)
    SwipeRefreshLayout srlView;
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.msv_view)
    MultipleStatusView msvView;
    @BindView(R.id.tv_store)
    TextView tvStore;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.hbv_title)
    HeaderBarView hbvTitle;
    @BindView(R.id.img_heard)
    RoundImageView imgHeard;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_price1)
    TextView tvPrice1;
    @BindView(R.id.tv_price2)
    TextView tvPrice2;

    /**
     * Read from the "id" extra and sent unchanged with every request.
     */
    private String storeId;
    /**
     * Holds the page type only until initData maps it. After that it holds the category sent with
     * every request.
     */
    private String category;
    /**
     * Created in initView before the first request, so a response always finds it.
     */
    private StoreReceiveListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_receive_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        storeId = getIntent().getStringExtra("id");
        category = getIntent().getStringExtra("data");
        //将页面类型转换为接口分类
        if (!TextUtils.isEmpty(category)) {
            // For example "receive_partner2" becomes "invite_recommend_member" and
            // "receive_super1" becomes an empty category. Any other value is sent as it arrived.
            switch (category) {
                case "receive_partner1":
                    category = "join_store";
                    break;
                case "receive_partner2":
                    category = "invite_recommend_member";
                    break;
                case "receive_super1":
                    category = "";
                    break;
                case "receive_super2":
                    category = "recommend_member";
                    break;
            }
        }
        // The order matters: the list and its adapter must exist before requestApi can produce a
        // response.
        initView();
        initListener();
        requestApi();
    }

    private void initView() {
        rvView.setLayoutManager(new LinearLayoutManager(context));
        // Starts with no data. The inflated empty view appears whenever the list has no items.
        adapter = new StoreReceiveListAdapter(null);
        View emptyView = View.inflate(context, R.layout.empty_view_rv, null);
        ImageView iv = emptyView.findViewById(R.id.iv_emptyIcon);
        iv.setImageResource(R.mipmap.icon_empty_price);
        adapter.setEmptyView(emptyView);
        rvView.setAdapter(adapter);
    }

    private void initListener() {
        srlView.setOnRefreshListener(this);
    }

    private void requestApi() {
        // The full loading state is shown only for this first request. onRefresh relies on the
        // swipe spinner instead.
        msvView.showLoading();
        getP().requestPaymentDetail(storeId,category);
    }

    @Override
    public StoreReceiveDetailPresenter newP() {
        return new StoreReceiveDetailPresenter();
    }

    @Override
    public MultipleStatusView findMultipleStatusView() {
        return findViewById(R.id.msv_view);
    }

    public void responsePaymentDetail(PaymentDetailBean data) {
        // Bound fields are nulled on unbind, so a response that arrives after the screen is gone
        // is ignored here.
        if (srlView == null) {
            return;
        }
        msvView.showContent();
        if (srlView.isRefreshing()) {
            srlView.setRefreshing(false);
        }
        // Replaces the whole list with the payments in this response, so a refresh does not append
        // duplicates.
        adapter.setNewInstance(data.getUser_income_payments());
        tvStore.setText(data.getStore_name());
        // The address is built from four parts: province, city, district and detail.
        tvAddress.setText(StringUtils.getProvinceCity(data.getProvince(), data.getCity(), data.getDistrict(), data.getDetail()));
        tvName.setText("合作店主：" + data.getName());
        tvPhone.setText("手机号：" + data.getMobile());
        // Settled, unsettled and loaned amounts each go through the same two-decimal formatter.
        tvPrice.setText(StringUtils.formatTwoV2NoRMB(data.getSettled_amount()));
        tvPrice1.setText(StringUtils.formatTwoV2NoRMB(data.getUnsettle_amount()));
        tvPrice2.setText(StringUtils.formatTwoV2NoRMB(data.getLoaned_amount()));
        ImageLoaderV4.getInstance().displayImage(context,data.getAvatar(), imgHeard);
    }

    public void showErrorView(String msg) {
        if(msvView==null){
            return;
        }
        msvView.showError();
        // Stops the swipe spinner in case this error ended a pull-to-refresh.
        srlView.setRefreshing(false);
        ToastUtils.showLongToast(msg);
    }

    @Override
    public void onRefresh() {
        // Repeats the request with the same storeId and mapped category. The spinner is stopped in
        // responsePaymentDetail or showErrorView.
        getP().requestPaymentDetail(storeId,category);
    }

    /**
     * The "id" and "data" extra keys written here must match the ones initData reads.
     */
    public static void startActivity(Context context, String id,String data) {
        Intent intent = new Intent(context, StoreReceiveDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }
}
