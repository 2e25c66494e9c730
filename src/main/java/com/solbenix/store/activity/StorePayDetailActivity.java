/*
 * Shows two StorePayDetailsFragment pages in a ViewPager under a two-tab header; the first page is
 * made with "join_store" and the second with "retail". initData builds the pages first and then
 * links the tabs and the pager in both directions. This screen creates no presenter and returns no
 * status view.
 */
package com.solbenix.store.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.solbenix.baselibs.adapter.FragmentPagerV1Adapter;
import com.solbenix.baselibs.base.XActivity;
import com.solbenix.baselibs.base.XPresent;
import com.solbenix.baselibs.widget.MultipleStatusView;
import com.solbenix.store.R;
import com.solbenix.store.fragment.StorePayDetailsFragment;
import com.solbenix.store.view.TabLayoutTwoView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的支付详情
 */
public class StorePayDetailActivity extends XActivity {

    @BindView(R.id.vp_content)
    ViewPager vpContent;

    @BindView(R.id.tlt_view)
    TabLayoutTwoView tltView;

    /**
     * The fragments are added in the same order as the tab titles, so tab index and page index
     * stay equal.
     */
    private List<Fragment> fragments;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, StorePayDetailActivity.class));
    }

    @Override
    public XPresent newP() {
        // No presenter is created for this screen.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_pay_detail;
    }

    @Override
    public void initData(Bundle bundle) {
        initView();
        initListener();
        requestApi();
    }

    private void initView(){
        // The order of the titles must match the order in which the fragments are added below: the
        // first title goes with "join_store" and the second with "retail".
        tltView.setTabTitle("合伙人推荐人", "超级会员");
        fragments = new ArrayList<>();

        StorePayDetailsFragment joinStoreFragment = StorePayDetailsFragment.newInstance("join_store");

        StorePayDetailsFragment retailFragment = StorePayDetailsFragment.newInstance("retail");

        fragments.add(joinStoreFragment);
        fragments.add(retailFragment);

        FragmentPagerV1Adapter adapter =
                new FragmentPagerV1Adapter(getSupportFragmentManager(), fragments, null);
        vpContent.setAdapter(adapter);
    }

    private void initListener(){
        // A tab selection moves the pager, and a swipe of the pager moves the tab.
        tltView.setSelectListener(new TabLayoutTwoView.SelectTabListener() {
            @Override
            public void selectTabListener(int position) {
                // Tab positions run 0 and 1 and map directly to the page indexes.
                vpContent.setCurrentItem(position);
            }
        });
        vpContent.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                tltView.setSelectTab(i);
            }
        });
    }

    private void requestApi(){

    }

    @Override
    public MultipleStatusView findMultipleStatusView() {
        return null;
    }
}
