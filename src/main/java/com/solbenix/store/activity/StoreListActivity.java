/*
 * Shows the list of stores the user has joined and lets the user pick one to act as. On start it
 * builds the list and asks StoreListPresenter for the owner list; the presenter hands the result
 * back through responseQueryOwnerList, which fills the adapter. Tapping a row builds a
 * UserIdentityBean from that store's category and owner id, caches it through CacheHelper and
 * opens the main screen with it. When launched with the no_back extra set, the header's back icon
 * is hidden and the back key exits the app instead of returning. The apply button opens
 * ScanCodeActivity.
 */
package com.solbenix.store.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.solbenix.baselibs.base.XActivity;
import com.solbenix.baselibs.cache.CacheHelper;
import com.solbenix.baselibs.entity.UserIdentityBean;
import com.solbenix.baselibs.utils.FastClickHelper;
import com.solbenix.baselibs.utils.Utils;
import com.solbenix.baselibs.widget.HeaderBarView;
import com.solbenix.baselibs.widget.MultipleStatusView;
import com.solbenix.store.R;
import com.solbenix.store.adapter.StoreOwnerListAdapter;
import com.solbenix.store.entity.StoreDetailsBean;
import com.solbenix.store.presenter.StoreListPresenter;

import java.util.List;

public class StoreListActivity extends XActivity<StoreListPresenter> implements OnItemClickListener {

    /**
     * Filled and cleared by StoreListActivity_ViewBinding.
     */
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.hbv_title)
    HeaderBarView hbvTitle;

    private StoreOwnerListAdapter mAdapter;

    /**
     * Read once in initRv; it controls both the header icon and onKeyDown.
     */
    private boolean noBack;

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_list;
    }

    @Override
    public StoreListPresenter newP() {
        return new StoreListPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The adapter must exist before the request, since responseQueryOwnerList calls
        // setNewInstance on mAdapter.
        initView();
        getP().requestQueryOwnerList();
    }

    @Override
    public MultipleStatusView findMultipleStatusView() {
        return findViewById(R.id.multiple_status_view);
    }

    private void initView(){
        initRv();

    }

    private void initRv(){
        // Absent extra means false, so the back icon stays and back behaves normally.
        noBack = getIntent().getBooleanExtra("no_back",false);
        if (noBack) {
            hbvTitle.setLeftIvGone();
        }

        // Swipe-to-refresh is turned off; the list is only loaded by the request in initData.
        refreshLayout.setEnabled(false);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no rows; the data arrives later through responseQueryOwnerList.
        mAdapter = new StoreOwnerListAdapter(null);
        recycleView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);

        // Shown by the adapter whenever the list has no items, telling the user no store has been
        // joined.
        View view = View.inflate(context,R.layout.layout_empty_view,null);
        TextView tv_empty = view.findViewById(R.id.tv_empty);
        tv_empty.setText("没有加入任何店铺！");
        mAdapter.setEmptyView(view);
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The cast holds because only StoreDetailsBean lists are given to mAdapter.
        StoreDetailsBean storeDetailsBean = (StoreDetailsBean) adapter.getData().get(position);
        UserIdentityBean userIdentityBean = new UserIdentityBean(storeDetailsBean.getCategory(),storeDetailsBean.getStore_owner_id());
        // The chosen store's identity is cached first, and the same bean is passed to
        // MainActivity.
        CacheHelper.getInstance().setUser(userIdentityBean);
        MainActivity.startMainActivity(userIdentityBean);
    }

    public void responseQueryOwnerList(List<StoreDetailsBean> data){
       // Replaces all rows with the new list; an empty list makes the empty view from initRv
       // appear.
       mAdapter.setNewInstance(data);
    }


    @OnClick({R.id.ctv_apply})
    public void onClick(View view) {
        // The click goes on only when isClickAllowed returns true; otherwise it is dropped.
        if (!FastClickHelper.isClickAllowed()) {
            return;
        }
        // Only the apply button is routed here, so this switch has a single case.
        switch (view.getId()){
            case R.id.ctv_apply:
                startActivity(new Intent(context,ScanCodeActivity.class));
                break;
        }
    }

    public static void startActivity(Activity activity,boolean noBack){
        // The intent is built with the application context but launched from the given activity.
        Intent intent = new Intent(Utils.getContext(),StoreListActivity.class);
        intent.putExtra("no_back",noBack);
        activity.startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with noBack set calls onAppExit and returns true so the default finish does not
        // run; any other key returns false without reaching super.onKeyDown.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (noBack) {
                    onAppExit();
                    return true;
                }else {
                    return super.onKeyDown(keyCode, event);
                }
            default:
                return false;
        }
    }
}
