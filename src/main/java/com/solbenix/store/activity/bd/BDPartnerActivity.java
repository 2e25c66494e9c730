/*
 * Shows the partners for the id passed in the "id" extra, with swipe-to-refresh and a multi-state
 * view for loading, content, empty and error. initData builds the list and then sends the first
 * request through the presenter. A swipe sends the same request again. responseMyPartner and
 * showErrorView put a result or an error on screen, and both stop the refresh spinner.
 */
package com.solbenix.store.activity.bd;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.solbenix.baselibs.base.XActivity;
import com.solbenix.baselibs.utils.ToastUtils;
import com.solbenix.baselibs.utils.Utils;
import com.solbenix.baselibs.widget.MultipleStatusView;
import com.solbenix.store.R;
import com.solbenix.store.adapter.BDPartnerAdapter;
import com.solbenix.store.entity.PartnerBean;
import com.solbenix.store.presenter.BdPartnerPresenter;

import java.util.List;

/**
 * BD合伙人
 */
public class BDPartnerActivity extends XActivity<BdPartnerPresenter> implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.msv_view)
    MultipleStatusView msvView;
    @BindView(R.id.srl_view)
    SwipeRefreshLayout srlView;
    private BDPartnerAdapter adapter;
    /**
     * When null or empty, the first load and every refresh do nothing.
     */
    private String id;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bd_partner;
    }

    @Override
    public BdPartnerPresenter newP() {
        return new BdPartnerPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        id = getIntent().getStringExtra("id");
        // initListener returns early unless initView has already created the adapter, so this
        // order matters.
        initView();
        initListener();
        requestApi();
    }

    private void initView() {
        if (rvView == null || context == null) return;
        rvView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new BDPartnerAdapter(null);
        rvView.setAdapter(adapter);
    }

    private void initListener() {
        if (srlView == null || adapter == null) return;
        srlView.setOnRefreshListener(this);
    }

    private void requestApi() {
        if (getP() == null || TextUtils.isEmpty(id) || msvView == null) return;
        getP().requestMyPartner(id);
        msvView.showLoading();
    }

    public void responseMyPartner(List<PartnerBean.QualifyPartnerVOSDTO> list) {
        // showContent runs before the empty check, so a null or empty list ends in the empty state
        // while the adapter still holds its previous rows.
        if (msvView == null || adapter == null) return;
        msvView.showContent();
        showRefreshView(false);
        if (Utils.isEmpty(list)) {
            msvView.showEmpty();
            return;
        }
        adapter.setNewInstance(list);
    }

    @Override
    public MultipleStatusView findMultipleStatusView() {
        return findViewById(R.id.msv_view);
    }

    public void showErrorView(String message) {
        if (msvView == null) return;
        msvView.showError();
        showRefreshView(false);
        ToastUtils.showLongToast(message);
    }


    @Override
    public void onRefresh() {
        // Stops the swipe spinner at once when no request can be sent. Otherwise the spinner keeps
        // running until a response or an error arrives.
        if (getP() == null || TextUtils.isEmpty(id)) {
            showRefreshView(false);
            return;
        }
        getP().requestMyPartner(id);
    }

    public void showRefreshView(Boolean refresh) {
        if (srlView == null || adapter == null) return;
        // The Runnable runs later on the UI thread, so srlView is checked again inside it, because
        // unbind may have set it to null in the meantime.
        srlView.post(new Runnable() {
            @Override
            public void run() {
                if (srlView == null) return;
                srlView.setRefreshing(refresh);
            }
        });
    }

    public static void startActivity(Context context, String id) {
        Intent intent = new Intent(context, BDPartnerActivity.class);
        // The key must match the extra that initData reads.
        intent.putExtra("id", id);
        context.startActivity(intent);
    }
}
