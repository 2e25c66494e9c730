/*
 * Hosts two StoreTogetherPayFragment pages in a view pager under a two-tab header whose titles
 * depend on the type argument, and keeps the tab and page in step. A tab tap moves the pager, a
 * swipe selects the tab, and a TabPositionEvent from the bus sets both on the main thread. Unlike
 * StoreVipFragment, it takes no starting position and calls setTipGone on the header.
 */
package com.solbenix.store.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.solbenix.baselibs.adapter.FragmentPagerV1Adapter;
import com.solbenix.baselibs.base.XFragment;
import com.solbenix.baselibs.base.XPresent;
import com.solbenix.baselibs.bus.BindRxBus;
import com.solbenix.baselibs.bus.annotation.Subscribe;
import com.solbenix.baselibs.bus.event.TabPositionEvent;
import com.solbenix.baselibs.bus.thread.EventThread;
import com.solbenix.baselibs.widget.MultipleStatusView;
import com.solbenix.store.R;
import com.solbenix.store.view.TabLayoutTwoVipView;

import java.util.ArrayList;
import java.util.List;

@BindRxBus
public class TogetherPayFragment extends XFragment {
    @BindView(R.id.tlt_view)
    TabLayoutTwoVipView tltView;
    @BindView(R.id.vp_content)
    ViewPager vpContent;

    /**
     * Chooses both the pair of tab titles and the pair of child list types in initView.
     */
    private String type;
    private List<Fragment> fragments;

    public static TogetherPayFragment newInstance(String type) {
        Bundle args = new Bundle();
        TogetherPayFragment fragment = new TogetherPayFragment();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_vip;
    }

    @Override
    public XPresent newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Read before initView, which picks titles and pages from it; an absent key becomes an
        // empty string.
        type = getArguments().getString("type", "");
        initView();
        initListener();
    }

    @Override
    public MultipleStatusView findMultipleStatusView() {
        return null;
    }

    private void initView() {
        tltView.setTipGone();
        fragments = new ArrayList<>();
        StoreTogetherPayFragment fragment = null;
        StoreTogetherPayFragment fragmentRecommend = null;
        // Only "join_store" and "retail" set titles and create their two pages. The children
        // receive their type string, so each requestApi picks the matching presenter call.
        if (TextUtils.equals("join_store", type)) {
            tltView.setTabTitle("本店合伙人", "非本店合伙人");
            fragment = StoreTogetherPayFragment.newInstance("join_store");
            fragmentRecommend = StoreTogetherPayFragment.newInstance("invite_recommend_member");
        } else if (TextUtils.equals("retail", type)) {
            tltView.setTabTitle("订单收益", "推荐人收益");
            fragment = StoreTogetherPayFragment.newInstance("retail");
            fragmentRecommend = StoreTogetherPayFragment.newInstance("recommend_member");
        }
        // List order fixes page order: the page built with this fragment's own type comes first
        // and its paired type second, matching the first and second tab titles.
        fragments.add(fragment);
        fragments.add(fragmentRecommend);
        FragmentPagerV1Adapter fragmentPagerAdapter = new FragmentPagerV1Adapter(getChildFragmentManager(), fragments,
                null);
        // There is no setCurrentItem call, so the pager opens on page 0 until a tab tap or a
        // TabPositionEvent moves it.
        vpContent.setAdapter(fragmentPagerAdapter);
    }

    private void initListener() {
        tltView.setSelectListener(new TabLayoutTwoVipView.SelectTabListener() {
            @Override
            public void selectTabListener(int position) {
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

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void OnEvent(TabPositionEvent event) {
        if (tltView != null && vpContent != null) {
            tltView.setSelectTab(event.getPosition());
            vpContent.setCurrentItem(event.getPosition());
        }
    }
}
