/*
 * Hosts a three-page ViewPager of recommendation lists and keeps it in sync with a
 * TabLayoutThreeView header. The pages are two MyRecommendFragment lists keyed "store_owner" and
 * "store_partner" and a MyRecommendGoodsFragment keyed "recommend_product". The "type" extra read
 * at startup decides whether the third tab is hidden. Tab clicks move the pager and page changes
 * move the tab highlight, so both stay on the same index. RecommendEvent messages on the main
 * thread rewrite one tab title with a count, matched by the same key strings the pages were
 * created with.
 */
package com.solbenix.store.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.solbenix.baselibs.adapter.FragmentPagerV1Adapter;
import com.solbenix.baselibs.base.XActivity;
import com.solbenix.baselibs.bus.BindRxBus;
import com.solbenix.baselibs.bus.annotation.Subscribe;
import com.solbenix.baselibs.bus.event.RecommendEvent;
import com.solbenix.baselibs.bus.thread.EventThread;
import com.solbenix.baselibs.widget.MultipleStatusView;
import com.solbenix.store.R;
import com.solbenix.store.fragment.MyRecommendFragment;
import com.solbenix.store.fragment.MyRecommendGoodsFragment;
import com.solbenix.store.presenter.MyRecommendPresenter;
import com.solbenix.store.view.TabLayoutThreeView;

import java.util.ArrayList;
import java.util.List;

@BindRxBus
public class MyRecommendActivity extends XActivity<MyRecommendPresenter> {
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.tlt_view)
    TabLayoutThreeView tltView;

    /**
     * Order is the page index: 0 owner list, 1 partner list, 2 product list. The header passes its
     * tab position straight to setCurrentItem, so this order must match the title order in
     * setTabTitle.
     */
    private List<Fragment> fragments;
    /**
     * Null when the launching intent had no "type" extra; TextUtils.equals then returns false and
     * all three tabs stay visible.
     */
    private String role;

    @Override
    public MyRecommendPresenter newP() {
        return new MyRecommendPresenter();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Read before initView, which checks role to decide on hiding the third tab.
        role = getIntent().getStringExtra("type");
        initView();
        initListener();
        requestApi();
    }

    private void initView() {
        // Titles are given in the same order as the fragments added below, so tab index N shows
        // page N.
        tltView.setTabTitle("店主", "合伙人", "产品");

        fragments = new ArrayList<>();
        MyRecommendFragment myRecommendFragment = MyRecommendFragment.newInstance("store_owner");
        MyRecommendFragment vipecommendFragment = MyRecommendFragment.newInstance("store_partner");
        MyRecommendGoodsFragment myRecommendGoodsFragment = MyRecommendGoodsFragment.newInstance("recommend_product");
        fragments.add(myRecommendFragment);
        fragments.add(vipecommendFragment);
        fragments.add(myRecommendGoodsFragment);

        FragmentPagerV1Adapter fragmentPagerAdatper = new FragmentPagerV1Adapter(getSupportFragmentManager(), fragments, null);
        vpContent.setAdapter(fragmentPagerAdatper);
        // A limit equal to the page count (3) keeps every page attached, so swiping back never
        // recreates a fragment.
        vpContent.setOffscreenPageLimit(fragments.size());

        if (TextUtils.equals(role, "store_owner")) {
            // Only the third tab is hidden; the pager still holds all three pages.
            tltView.setGoneThree();
        }
    }

    private void initListener() {
        tltView.setSelectListener(new TabLayoutThreeView.SelectTabListener() {
            @Override
            public void selectTabListener(int position) {
                vpContent.setCurrentItem(position);
            }
        });
        vpContent.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // Closes the loop the other way: a swipe to page i highlights tab i.
                tltView.setSelectTab(i);
            }
        });
    }

    private void requestApi() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_recommend;
    }

    @Override
    public MultipleStatusView findMultipleStatusView() {
        return findViewById(R.id.msv_view);
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void OnEvent(RecommendEvent action) {
        // getType() must not be null, since a String switch throws NullPointerException on null;
        // an unknown type matches no case and changes nothing.
        switch (action.getType()){
            case "store_owner":
                // Example: type "store_owner" with quantity 5 sets the first title to 店主（5）, using
                // full-width brackets.
                tltView.setOneTitle("店主（" + action.getQuantity() + "）");
                break;
            case "store_partner":
                tltView.setTwoTitle("合伙人（" + action.getQuantity() + "）");
                break;
            case "recommend_product":
                tltView.setThreeTitle("产品（" + action.getQuantity() + "）");
                break;
        }
    }

    /**
     * The type given here becomes role; passing "store_owner" hides the product tab.
     */
    public static void startActivity(Context context, String type) {
        Intent intent = new Intent(context, MyRecommendActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
}
