/*
 * Shows a list of banks and lets the user pick one, which is posted on RxBus before the screen
 * closes. initData builds the list, side letter bar and retry button, then asks the presenter for
 * all banks. getAllBankSucceed and showErrorView take the outcome, switching the status view and
 * filling the adapter and the bar's letters. Scrolling highlights the first visible bank's sort
 * letter in the bar, and touching a letter scrolls the list to that section, both through the
 * shared layoutManager and bankAdapter. The search button hands the loaded list to
 * SearchBankActivity.
 */
package com.solbenix.store.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.solbenix.baselibs.base.XActivity;
import com.solbenix.baselibs.bus.RxBus;
import com.solbenix.baselibs.utils.FastClickHelper;
import com.solbenix.baselibs.widget.MultipleStatusView;
import com.solbenix.baselibs.widget.SideBar;
import com.solbenix.baselibs.widget.SideBarV2;
import com.solbenix.store.R;
import com.solbenix.store.adapter.AllBankAdapter;
import com.solbenix.store.entity.BankSimpleEntity;
import com.solbenix.store.presenter.SelectBankCardPresenter;

import java.io.Serializable;
import java.util.List;

/**
 * 选择银行卡
 */
public class SelectBankCardActivity extends XActivity<SelectBankCardPresenter> implements OnItemClickListener, SideBar.OnTouchingLetterChangedListener {
    @BindView(R.id.status_view)
    MultipleStatusView statusView;
    @BindView(R.id.rv_bank)
    RecyclerView rvBank;
    @BindView(R.id.slide_bar)
    SideBarV2 slideBar;
    /**
     * Created in initView with no data and filled later by getAllBankSucceed.
     */
    private AllBankAdapter bankAdapter;
    /**
     * Shared by the scroll listener, which finds the first visible row, and by
     * onTouchingLetterChanged, which jumps to a section.
     */
    private LinearLayoutManager layoutManager;

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(R.id.head_bar)
                .statusBarDarkFont(true, 0.9f)
                .navigationBarEnable(false)
                .transparentNavigationBar()
                .init();
    }

    @Override
    public SelectBankCardPresenter newP() {
        return new SelectBankCardPresenter();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // initView runs first so bankAdapter and the retry listener exist before any result
        // reaches getAllBankSucceed.
        initView();
        requestAllBank();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_bankcard2;
    }

    @Override
    public MultipleStatusView findMultipleStatusView() {
        return statusView;
    }

    private void requestAllBank() {
        // The loading state is shown before each request, including retries started from the
        // status view.
        statusView.showLoading();
        getP().requestAllBank();
    }

    private void initView() {
        //QuickIndexBar
        slideBar.setItemSelectedListener(this::onTouchingLetterChanged);
        statusView.setOnRetryClickListener(v -> requestAllBank());
        layoutManager = new LinearLayoutManager(context);
        rvBank.setLayoutManager(layoutManager);
        // Starts empty; getAllBankSucceed later supplies the list through setNewInstance.
        bankAdapter = new AllBankAdapter(null);
        rvBank.setAdapter(bankAdapter);
        bankAdapter.setOnItemClickListener(this);
        rvBank.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Keeps the side bar in step with the list: if the topmost visible bank sorts
                // under "C", C becomes the selected letter.
                int position = layoutManager.findFirstVisibleItemPosition();
                BankSimpleEntity currentBank = bankAdapter.getItem(position);
                slideBar.setSelectItem(currentBank.getSortLetters());
            }
        });
    }

    @OnClick({R.id.ll_search})
    public void OnClick(View view) {
        // Nothing happens until banks have loaded, so the search screen is only opened with a
        // non-empty list.
        if (bankAdapter == null || bankAdapter.getItemCount() == 0) return;
        List<BankSimpleEntity> list = bankAdapter.getData();
        // Opens the search screen only when FastClickHelper.isClickAllowed() returns true.
        if (FastClickHelper.isClickAllowed()) {
            Intent intent = new Intent(context, SearchBankActivity.class);
            // The whole loaded list goes under the "data" extra, and the cast needs the adapter's
            // list to be Serializable at runtime.
            intent.putExtra("data", (Serializable) list);
            startActivity(intent);
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        BankSimpleEntity bankSimpleEntity = bankAdapter.getItem(position);
        // The tapped bank leaves this screen only as an RxBus event, and the screen closes right
        // after.
        RxBus.get().post(bankSimpleEntity);
        finish();
    }


    @Override
    public void onTouchingLetterChanged(String letter) {
        // Both are built in initView, so a letter touched before then is ignored.
        if (layoutManager == null || bankAdapter == null) {
            return;
        }
        // The letter's first character is mapped to the first row of that section, so the letter
        // must not be empty; -1 means no bank sorts under it and the list stays put.
        int position = bankAdapter.getPositionForSection(letter.charAt(0));
        if (position == -1) {
            return;
        }

        // An offset of 0 puts the section's first row at the very top of the list.
        layoutManager.scrollToPositionWithOffset(position, 0);
    }


    public void getAllBankSucceed(List<BankSimpleEntity> data) {
        // A null or empty result shows the empty state and leaves the adapter and side bar
        // unchanged.
        if (data == null || data.isEmpty()) {
            statusView.showEmpty();
            return;
        }
        statusView.showContent();
        if (slideBar != null)
            slideBar.setShowLetters(getP().getLetters(data));
        bankAdapter.setNewInstance(data);
    }

    public void showErrorView(String message) {
        // The error state offers the retry button, which calls requestAllBank again.
        statusView.showError();
    }

    /**
     * No extras are needed, and the picked bank comes back through RxBus rather than as an
     * activity result.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, SelectBankCardActivity.class);
        context.startActivity(intent);
    }
}
