/*
 * Shows the user's bank cards. When opened with type "select", it posts a tapped card on the RxBus
 * and closes. The list loads on creation through the presenter, which answers with
 * responseUserBank or showErrorView. Pull-to-refresh and any BankEvent received on the bus load
 * the list again, and the add row opens AddBankCardActivity.
 */
package com.solbenix.store.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.solbenix.baselibs.base.XActivity;
import com.solbenix.baselibs.bus.BindRxBus;
import com.solbenix.baselibs.bus.RxBus;
import com.solbenix.baselibs.bus.annotation.Subscribe;
import com.solbenix.baselibs.bus.event.BankEvent;
import com.solbenix.baselibs.bus.thread.EventThread;
import com.solbenix.baselibs.utils.ToastUtils;
import com.solbenix.baselibs.widget.MultipleStatusView;
import com.solbenix.store.R;
import com.solbenix.store.adapter.MyBankAdapter;
import com.solbenix.store.entity.BankCardBean;
import com.solbenix.store.presenter.MyBankPresenter;

import java.util.List;

@BindRxBus
public class MyBankActivity extends XActivity<MyBankPresenter> implements SwipeRefreshLayout.OnRefreshListener, OnItemClickListener {

    @BindView(R.id.srl_view)
    SwipeRefreshLayout srlView;
    @BindView(R.id.msv_view)
    MultipleStatusView msvView;
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    private MyBankAdapter adapter;
    /**
     * Only the value "select" makes item taps do anything; any other value, including null when
     * the extra is absent, leaves the list view-only.
     */
    private String type;

    @Override
    public MyBankPresenter newP() {
        return new MyBankPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_bank;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        type = getIntent().getStringExtra("type");
        initView();
        initListener();
        requestApi();
    }

    private void initView() {
        rvView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MyBankAdapter(null);
        rvView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    private void initListener() {
        srlView.setOnRefreshListener(this);
    }

    /**
     * Shows the loading view first; pull-to-refresh calls the presenter without it.
     */
    private void requestApi() {
        msvView.showLoading();
        getP().requestUserBank();
    }

    public void responseUserBank(List<BankCardBean> agent) {
        msvView.showContent();
        showRefreshView(false);
        // Replaces the full list, because all cards arrive in one response with no paging.
        adapter.setNewInstance(agent);
    }

    @Override
    public MultipleStatusView findMultipleStatusView() {
        return findViewById(R.id.msv_view);
    }

    @OnClick({R.id.ll_add_bank})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_add_bank:
                AddBankCardActivity.startActivity(context);
                break;
        }
    }

    /**
     * Any BankEvent on the bus triggers a full reload with the loading view, delivered on the main
     * thread because the reload touches views.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void OnEvent(BankEvent event) {
        requestApi();
    }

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
        getP().requestUserBank();
    }

    /**
     * The spinner change is posted to the view's queue, and the view is checked again inside
     * because unbinding may have cleared it by then.
     */
    public void showRefreshView(Boolean isRefresh) {
        if (srlView == null || adapter == null) {
            return;
        }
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

    public static void startActivity(Context context, String type) {
        Intent intent = new Intent(context, MyBankActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * In select mode the tapped BankCardBean is posted on the RxBus and the screen finishes, so a
     * subscriber to BankCardBean receives the chosen card.
     */
    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        if (TextUtils.equals(type, "select")) {
            BankCardBean bean = (BankCardBean) adapter.getData().get(position);
            RxBus.get().post(bean);
            finish();
        }

    }
}
