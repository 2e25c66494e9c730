/*
 * Shows payment records in two MyRecordFragment pages under a two-tab header: "store_owner" first,
 * then "store_partner". initData builds the pages first and then links the tabs and the pager in
 * both directions. The activity makes no request of its own; newP supplies a
 * StorePaymentRecordPresenter, and the status view is found by id.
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
import com.solbenix.baselibs.widget.MultipleStatusView;
import com.solbenix.store.R;
import com.solbenix.store.fragment.MyRecordFragment;
import com.solbenix.store.presenter.StorePaymentRecordPresenter;
import com.solbenix.store.view.TabLayoutTwoView;

import java.util.ArrayList;
import java.util.List;

/**
 * 门店端支付记录
 */
public class StorePaymentRecordActivity extends XActivity<StorePaymentRecordPresenter> {

    @BindView(R.id.vp_content)
    ViewPager vpContent;

    @BindView(R.id.tlt_view)
    TabLayoutTwoView tltView;

    /**
     * The order of the pages matches the order of the tab titles, so index 0 is the
     * cooperation-fee tab and index 1 is the mall-revenue tab.
     */
    private List<Fragment> fragments;


    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, StorePaymentRecordActivity.class));
    }
    @Override
    public StorePaymentRecordPresenter newP() {
        return new StorePaymentRecordPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_payment_record;
    }

    @Override
    public void initData(Bundle bundle) {
        initView();
        initListener();
    }

    private void initView(){
        tltView.setTabTitle("门店合作费", "商城营收");
        fragments = new ArrayList<>();

        // The string passed to newInstance selects which records each page shows.
        MyRecordFragment storeOwnerFragment = MyRecordFragment.newInstance("store_owner");

        MyRecordFragment storePartnerFragment = MyRecordFragment.newInstance("store_partner");

        fragments.add(storeOwnerFragment);
        fragments.add(storePartnerFragment);

        FragmentPagerV1Adapter adapter =
                new FragmentPagerV1Adapter(getSupportFragmentManager(), fragments, null);
        vpContent.setAdapter(adapter);

    }

    /**
     * A tab selection moves the pager, and a pager swipe moves the tab.
     */
    private void initListener(){
        tltView.setSelectListener(new TabLayoutTwoView.SelectTabListener() {
            @Override
            public void selectTabListener(int position) {
                // Tab positions 0 and 1 map directly to the page indexes.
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

    @Override
    public MultipleStatusView findMultipleStatusView() {
        // The status view is looked up by id each time this method is called.
        return findViewById(R.id.msv_view);
    }

}
