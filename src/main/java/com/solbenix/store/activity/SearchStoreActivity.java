/*
 * Shows the stores returned by the presenter and filters them on the device as the user types a
 * name. initData builds the list, attaches the listeners and asks the presenter for data, and the
 * results arrive through responseLimitMember or showErrorView. Filtering never removes items from
 * the adapter: it toggles each item's hind flag and refreshes the whole list. Tapping a store
 * posts a SearchStoreEvent on RxBus and closes the screen.
 */
package com.solbenix.store.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.solbenix.baselibs.base.XActivity;
import com.solbenix.baselibs.bus.RxBus;
import com.solbenix.baselibs.utils.KeyboardUtils;
import com.solbenix.baselibs.utils.ToastUtils;
import com.solbenix.baselibs.utils.Utils;
import com.solbenix.baselibs.widget.MultipleStatusView;
import com.solbenix.store.R;
import com.solbenix.store.adapter.SearchStoreAdapter;
import com.solbenix.store.entity.LimitMemberBean;
import com.solbenix.store.entity.SearchStoreEvent;
import com.solbenix.store.presenter.SearchStorePresenter;

import java.util.ArrayList;
import java.util.List;

public class SearchStoreActivity extends XActivity<SearchStorePresenter> implements OnItemClickListener {


    @BindView(R.id.rv_view)
    RecyclerView rvView;

    @BindView(R.id.msv_view)
    MultipleStatusView msvView;

    @BindView(R.id.et_name)
    EditText et_name;

    @BindView(R.id.tv_tips)
    TextView tv_tips;

    private SearchStoreAdapter searchStoreAdapter;
    /**
     * Starts empty, so typing before the response arrives matches nothing; afterwards it holds the
     * same item objects the adapter draws, so flag changes here reach them.
     */
    private List<LimitMemberBean.StoreVolistDTO> searchAll = new ArrayList<>();

    @Override
    public SearchStorePresenter newP() {
        return new SearchStorePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_store;
    }

    @Override
    public void initData(Bundle bundle) {

        //初始化view
        initView();

        //初始化view事件
        initListener();

        //请求数据
        requestApi();
    }

    /**
     * 初始化view
     */
    private void initView() {
        rvView.setLayoutManager(new LinearLayoutManager(context));
        searchStoreAdapter = new SearchStoreAdapter(null);
        rvView.setAdapter(searchStoreAdapter);
    }

    /**
     * 初始化view事件
     */
    private void initListener() {
        setEditTextInhibitInputSpace(et_name);

        searchStoreAdapter.setOnItemClickListener(this);
        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty box matches every name because contains("") is always true, so clearing
                // the text shows all stores again. Matching is case-sensitive: ab matches a store
                // named cab but not one named AB.
                String name = et_name.getText().toString();
                boolean hasData = false;
                for (int i = 0; i < searchAll.size(); i++) {
                    if (searchAll.get(i).getName().contains(name)) {
                        searchAll.get(i).setHind(false);
                        hasData = true;
                    } else {
                        searchAll.get(i).setHind(true);
                    }
                }

                // When nothing matches, the list is hidden and the tip text is shown in its place.
                rvView.setVisibility(hasData ? View.VISIBLE : View.GONE);
                tv_tips.setVisibility(hasData ? View.GONE : View.VISIBLE);

                searchStoreAdapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 请求数据
     */
    private void requestApi() {
        msvView.showLoading();
        getP().requestLimitMember();
    }

    /**
     * 获取商户列表-成功的响应
     */
    public void responseLimitMember(LimitMemberBean bean) {
        // The views may already have been unbound when a late response arrives.
        if (msvView == null || searchStoreAdapter == null) return;
        msvView.showContent();

        // showContent runs first, and an empty list then switches the status view to its empty
        // state; searchAll keeps its earlier contents in that case.
        if (Utils.isEmpty(bean.getStore_volist())) {
            msvView.showEmpty();
        } else {
            searchAll = bean.getStore_volist();
            searchStoreAdapter.setNewInstance(searchAll);
        }
    }


    //返回MSV控件
    @Override
    public MultipleStatusView findMultipleStatusView() {
        return findViewById(R.id.msv_view);
    }

    //数据请求失败
    public void showErrorView(String message) {
        if (msvView == null) return;
        msvView.showError();

        ToastUtils.showLongToast(message);
    }

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, SearchStoreActivity.class));
    }


    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The position indexes the adapter's full data list, hidden stores included.
        LimitMemberBean.StoreVolistDTO bean = (LimitMemberBean.StoreVolistDTO) adapter.getData().get(position);
        //发送事件
        RxBus.get().post(new SearchStoreEvent(bean));
        finish();
    }


    @Override
    protected void onPause() {
        // Hides the keyboard whenever the screen leaves the foreground, including after an item
        // tap finishes it.
        super.onPause();

        //隐藏软键盘
        KeyboardUtils.hideKeyboard(this);
    }

    /**
     * 限制EditText输入空格
     */
    public static void setEditTextInhibitInputSpace(EditText editText) {
        // The filter drops input only when the whole source is one space, so a typed space is
        // blocked but pasted text such as a b still goes in; setFilters also replaces any filters
        // the layout set on the field.
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (" ".equals(source)) {//不允许输入空格
                    return "";
                }
                return null;
            }
        };
        editText.setFilters(new InputFilter[]{filter});
    }
}
