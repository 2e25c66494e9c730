/*
 * Lets the user pick a bank by searching a list passed in the launching intent. Each keystroke and
 * the keyboard's search action send the full list and the current text to the presenter.
 * searchSucceed takes matches back, filling the list or showing the empty notice. Tapping a result
 * posts it on RxBus and leaves through AppManager.
 */
package com.solbenix.store.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.solbenix.baselibs.base.XActivity;
import com.solbenix.baselibs.bus.RxBus;
import com.solbenix.baselibs.utils.AppManager;
import com.solbenix.baselibs.utils.KeyboardUtils;
import com.solbenix.baselibs.utils.StringUtils;
import com.solbenix.baselibs.widget.CustomClearEditText;
import com.solbenix.baselibs.widget.MultipleStatusView;
import com.solbenix.store.R;
import com.solbenix.store.adapter.SearchBankAdapter;
import com.solbenix.store.entity.BankSimpleEntity;
import com.solbenix.store.presenter.SearchBankPresenter;

import java.util.List;

/**
 * desc   : 选择银行
 */
public class SearchBankActivity extends XActivity<SearchBankPresenter> implements TextWatcher, TextView.OnEditorActionListener {

    @BindView(R.id.et_search)
    CustomClearEditText etSearch;

    @BindView(R.id.rv_bank)
    RecyclerView rvBank;

    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    private SearchBankAdapter searchBankAdapter;
    /**
     * Read once from the "data" extra in initData and passed whole to the presenter on every
     * search; it stays null if the caller sent no such extra.
     */
    private List<BankSimpleEntity> allBankList;

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(R.id.ll_titleBar)
                .statusBarDarkFont(true, 0.9f)
                .navigationBarEnable(false)
                .transparentNavigationBar()
                .init();
    }

    @Override
    public SearchBankPresenter newP() {
        return new SearchBankPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_bank;
    }

    @Override
    public void initData(Bundle bundle) {
        allBankList = (List<BankSimpleEntity>) getIntent().getSerializableExtra("data");
        initView();
    }

    private void initView() {
        etSearch.setKeyboardShow(this);
        rvBank.setLayoutManager(new LinearLayoutManager(context));
        searchBankAdapter = new SearchBankAdapter(null);
        rvBank.setAdapter(searchBankAdapter);
        searchBankAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Guards against a stale position after a newer search has replaced the list.
            if (searchBankAdapter == null || position >= searchBankAdapter.getItemCount()) return;
            KeyboardUtils.hideKeyboard(this);
            BankSimpleEntity item = searchBankAdapter.getItem(position);
            // The tapped bank goes to whatever listens on RxBus for this entity type, and then
            // AppManager's fallbackTwoActivity is called to leave the screen.
            RxBus.get().post(item);
            AppManager.getAppManager().fallbackTwoActivity();
        });

        etSearch.setOnEditorActionListener(this::onEditorAction);
        etSearch.addTextChangedListener(this);
        // Focus and keyboard are requested 200 ms later, so the edit text is attached and laid out
        // by the time the keyboard is asked for.
        etSearch.postDelayed(() -> {
            etSearch.requestFocus();
            KeyboardUtils.showKeyboard(SearchBankActivity.this);
        }, 200);
    }

    @Override
    public MultipleStatusView findMultipleStatusView() {
        return null;
    }

    public void searchSucceed(List<BankSimpleEntity> data) {
        // A null or empty result hides the list and shows the empty text, while the adapter keeps
        // its previous data; that data shows again only once a non-empty result replaces it.
        if (data == null || data.isEmpty()) {
            tvEmpty.setVisibility(View.VISIBLE);
            rvBank.setVisibility(View.GONE);
        } else {
            tvEmpty.setVisibility(View.GONE);
            rvBank.setVisibility(View.VISIBLE);
            searchBankAdapter.setNewInstance(data);
        }
    }

    @OnClick({R.id.tv_cancel})
    public void OnClick(View view) {
        finish();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String keyword = etSearch.getText().toString();
            if (!StringUtils.isEmpty(keyword)) {
                getP().searchBank(allBankList, keyword);
                KeyboardUtils.hideKeyboard(this);
            }
        }
        // Returning false lets the system keep its default handling of the action after the
        // search.
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Clearing the box does not search, so the last results stay on screen until a new keyword
        // is typed.
        if (StringUtils.isEmpty(s)) return;
        getP().searchBank(allBankList, s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
