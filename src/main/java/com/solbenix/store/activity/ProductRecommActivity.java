/*
 * Lists recommendable products for one member and opens a recommendation dialog for the tapped
 * item. The member's avatar, name, phone and id come in through intent extras written by
 * startActivity. requestApi shows the loading state and asks the presenter for products, while a
 * pull-to-refresh repeats the request without that loading state. The presenter reports back
 * through responseStorePickUp, showErrorView or responsePickUp. A successful pick-up confirmation
 * reloads the list.
 */
package com.solbenix.store.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.solbenix.baselibs.base.XActivity;
import com.solbenix.baselibs.utils.FastClickHelper;
import com.solbenix.baselibs.utils.ToastUtils;
import com.solbenix.baselibs.utils.Utils;
import com.solbenix.baselibs.widget.MultipleStatusView;
import com.solbenix.store.R;
import com.solbenix.store.adapter.ProductRecommAdapter;
import com.solbenix.store.dialog.DialogUtils;
import com.solbenix.store.entity.RecommendProductBean;
import com.solbenix.store.presenter.ProductRecommPresenter;

import java.util.List;

/**
 * @Description - 产品推荐
 */
public class ProductRecommActivity extends XActivity<ProductRecommPresenter> implements SwipeRefreshLayout.OnRefreshListener, OnItemChildClickListener {

    @BindView(R.id.srl_view)
    SwipeRefreshLayout srlView;
    @BindView(R.id.msv_view)
    MultipleStatusView msvView;
    @BindView(R.id.rv_view)
    RecyclerView rvView;

    private ProductRecommAdapter adapter;

    /**
     * Copied onto each tapped product before the dialog opens, and never changed after initData.
     */
    private String img,name,phone,userId;//会员的头像、名称、手机和ID

    @Override
    public ProductRecommPresenter newP() {
        return new ProductRecommPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_product_recomm;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Each key must match one of those written by startActivity. A missing extra leaves its
        // field null.
        Intent intent = getIntent();
        img = intent.getStringExtra("key_img");
        name = intent.getStringExtra("name");
        phone = intent.getStringExtra("phone");
        userId = intent.getStringExtra("id");

        initView();
        initListener();
        requestApi();
    }

    private void initView() {
        rvView.setLayoutManager(new LinearLayoutManager(context));
        // Starts with no data. The list is filled only by responseStorePickUp.
        adapter = new ProductRecommAdapter(null);
        rvView.setAdapter(adapter);

        // Registering the button id is what makes onItemChildClick fire for taps on it.
        adapter.addChildClickViewIds(R.id.tv_recomm);
    }

    private void initListener() {
        srlView.setOnRefreshListener(this);
        adapter.setOnItemChildClickListener(this);
    }

    private void requestApi() {
        // The loading state is shown only here. onRefresh calls the presenter directly and relies
        // on the swipe spinner.
        msvView.showLoading();
        getP().requestRecommendProducts();
    }


    @Override
    public MultipleStatusView findMultipleStatusView() {
        return findViewById(R.id.msv_view);
    }

    public void showErrorView(String msg) {
        // The presenter may report after the views are unbound, so a null view means the call does
        // nothing.
        if (msvView == null){
            return;
        }
        msvView.showError();
        showRefreshView(false);
        ToastUtils.showLongToast(msg);
    }

    @Override
    public void onRefresh() {
        getP().requestRecommendProducts();
    }

    public static void startActivity(Context context, String key_img ,String name,String phone,String userId) {
        Intent starter = new Intent(context, ProductRecommActivity.class);
        starter.putExtra("key_img",key_img);
        starter.putExtra("name",name);
        starter.putExtra("phone",phone);
        starter.putExtra("id",userId);
        context.startActivity(starter);
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Handling continues only when FastClickHelper.isClickAllowed() returns true.
        if (!FastClickHelper.isClickAllowed()){
            return;
        }
        switch (view.getId()){
            case R.id.tv_recomm:
                // Mutates the adapter's own item in place. A repeat tap simply writes the same
                // member values again.
                RecommendProductBean recomm = (RecommendProductBean) adapter.getData().get(position);
                recomm.setImg(img);
                recomm.setNickname(name);
                recomm.setPhone(phone);
                recomm.setUserId(userId);
                DialogUtils.insertDialog().dialogRecomm(context,recomm);
                break;
        }
    }

    public void responseStorePickUp(List<RecommendProductBean> lists) {
        // The content state is shown first, then replaced by the empty state when the list is null
        // or empty. In that case the adapter keeps whatever items it held before.
        msvView.showContent();
        showRefreshView(false);

        if (Utils.isEmpty(lists)){
            msvView.showEmpty();
        }else {
            adapter.setNewInstance(lists);
        }
    }

    public void showErrorViewToast(String msg) {
        ToastUtils.showLongToast(msg);
    }

    /**
     * Guards on rvView but posts to srlView. The posted task checks srlView again because the
     * views can be unbound before it runs.
     */
    public void showRefreshView(Boolean show) {
        if (rvView == null) {
            return;
        }
        srlView.post(new Runnable() {
            @Override
            public void run() {
                if (srlView == null){
                    return;
                }
                srlView.setRefreshing(show);
            }
        });
    }

    public void responsePickUp() {
        ToastUtils.showLongToast("产品自提申请确认成功");
        // Reloads the whole list with the loading state, so the list reflects the confirmed
        // pick-up.
        requestApi();
    }
}
