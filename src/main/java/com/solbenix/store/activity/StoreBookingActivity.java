/*
 * Hosts the booking list as five pages in a view pager, one per tab, each a StoreBookingFragment
 * created with a different state filter. initData reads the starting page from the "position"
 * extra, builds the tabs and pages, then wires tab selection to the pager. Only the tab-to-pager
 * direction is connected here.
 */
package com.solbenix.store.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.solbenix.baselibs.adapter.FragmentPagerV1Adapter;
import com.solbenix.baselibs.base.XActivity;
import com.solbenix.baselibs.widget.CustomViewPager;
import com.solbenix.baselibs.widget.MultipleStatusView;
import com.solbenix.store.R;
import com.solbenix.store.fragment.StoreBookingFragment;
import com.solbenix.store.presenter.StoreBookingPresenter;
import com.solbenix.store.view.TabLayoutFourView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Desc 预定单页面
 */

public class StoreBookingActivity extends XActivity {
    @BindView(R.id.tlfView)
    TabLayoutFourView tlfView;
    @BindView(R.id.vp_content)
    CustomViewPager vpContent;

    private List<Fragment> fragments;
    /**
     * Starting page index; it defaults to 0, the first tab, when the extra is absent, as with the
     * one-argument startActivity.
     */
    private int position;

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_booking;
    }

    @Override
    public StoreBookingPresenter newP() {
        return new StoreBookingPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        position = getIntent().getIntExtra("position", 0);
        initView();

        initListener();
    }

    private void initListener() {
        tlfView.setSelectListener(new TabLayoutFourView.SelectTabListener() {
            @Override
            public void selectTabListener(int position) {
                vpContent.setCurrentItem(position);
            }
        });
    }

    private void initView() {
        // Tab titles and the fragments below share one order, so tab index i shows page i. Adding
        // or reordering a tab means changing both lists together.
        tlfView.setTabTitle("全部", "待确认", "已确认", "已取消", "已失效");

        fragments = new ArrayList<>();
        new StoreBookingFragment();
        // The first page passes an empty state string, while the others pass created, confirmed,
        // cancelled and expired.
        StoreBookingFragment fragment1 = StoreBookingFragment.newInstance("");
        new StoreBookingFragment();
        StoreBookingFragment fragment2 = StoreBookingFragment.newInstance("created");
        new StoreBookingFragment();
        StoreBookingFragment fragment3 = StoreBookingFragment.newInstance("confirmed");
        new StoreBookingFragment();
        StoreBookingFragment fragment4 = StoreBookingFragment.newInstance("cancelled");
        new StoreBookingFragment();
        StoreBookingFragment fragment5 = StoreBookingFragment.newInstance("expired");

        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment3);
        fragments.add(fragment4);
        fragments.add(fragment5);
        FragmentPagerV1Adapter adapter = new FragmentPagerV1Adapter(getSupportFragmentManager(), fragments, null);
        vpContent.setAdapter(adapter);

        // Tab and pager are set to the same index so that the highlighted tab matches the shown
        // page when the screen opens.
        tlfView.setSelectTab(position);
        vpContent.setCurrentItem(position);
    }

    @Override
    public MultipleStatusView findMultipleStatusView() {
        // This page has no multiple status view, so it returns null.
        return null;
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, StoreBookingActivity.class);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, int position) {
        Intent intent = new Intent(context, StoreBookingActivity.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }
}
