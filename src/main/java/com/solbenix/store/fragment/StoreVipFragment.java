/*
 * Hosts two MyVipFragment pages in a view pager under a two-tab header and keeps the selected tab
 * and page in step. The starting page comes from the position_child argument. A tab tap moves the
 * pager, a swipe selects the tab, and a TabPositionEvent delivered on the main thread through the
 * bus sets both.
 */
package com.solbenix.store.fragment;

import android.os.Bundle;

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
public class StoreVipFragment extends XFragment {
    @BindView(R.id.tlt_view)
    TabLayoutTwoVipView tltView;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    private String type;
    private List<Fragment> fragments;
    /**
     * Index of the page to open first, from position_child; Bundle.getInt gives 0 when the key is
     * absent.
     */
    private int childPosition;

    public static StoreVipFragment newInstance(String type, int position) {
        Bundle args = new Bundle();
        StoreVipFragment fragment = new StoreVipFragment();
        args.putString("type", type);
        args.putInt("position_child", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_vip_people;
    }

    /**
     * No presenter and no status view, since this fragment only hosts the two pages.
     */
    @Override
    public XPresent newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        type = getArguments().getString("type", "");
        childPosition = getArguments().getInt("position_child");
        initView();
        initListener();
    }

    @Override
    public MultipleStatusView findMultipleStatusView() {
        return null;
    }

    private void initView() {
        tltView.setTabTitle("超级会员", "普通会员");
        fragments = new ArrayList<>();
        new MyVipFragment();
        // Page 0 is built with service and page 1 with normal_service, in the same order as the
        // tab titles set above.
        MyVipFragment vipFragment = MyVipFragment.newInstance("", "service");
        new MyVipFragment();
        MyVipFragment vipFragment1 = MyVipFragment.newInstance("", "normal_service");
        fragments.add(vipFragment);
        fragments.add(vipFragment1);

        FragmentPagerV1Adapter fragmentPagerAdapter = new FragmentPagerV1Adapter(getChildFragmentManager(), fragments,
                null);
        vpContent.setAdapter(fragmentPagerAdapter);
        // The pager and tab are set separately here because the listeners that keep them in step
        // are attached only later, in initListener.
        vpContent.setCurrentItem(childPosition);
        tltView.setSelectTab(childPosition);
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
