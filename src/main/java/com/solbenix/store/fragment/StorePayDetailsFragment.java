/*
 * Hosts a two-page pager of StorePayDetailFragment lists, choosing the tab titles and each child's
 * type from the type argument. initData reads the type, builds the pages, then wires the tab view
 * and pager so each follows the other. A TabPositionEvent from the bus moves both to a given page,
 * unless the views are already unbound.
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

/**
 * 门店收益详情:
 */
@BindRxBus
public class StorePayDetailsFragment extends XFragment {

    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.tlt_view)
    TabLayoutTwoVipView tltView;

    /**
     * Either "join_store" or "retail"; it is read once in initData.
     */
    private String type;
    private List<Fragment> fragments;

    /**
     * The "type" key must match initData, which reads getArguments() without a null check.
     */
    public static StorePayDetailsFragment newInstance(String type) {
        Bundle args = new Bundle();
        StorePayDetailsFragment fragment = new StorePayDetailsFragment();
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
        // No presenter is needed; the child lists each have their own.
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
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

        StorePayDetailFragment fgjoin = null;
        StorePayDetailFragment fgr = null;
        if (TextUtils.equals("join_store", type)) {//合伙
            tltView.setTabTitle("本店合伙人", "非本店合伙人");
            // For "join_store" the children get the types "join_store" and
            // "invite_recommend_member".
            fgjoin = StorePayDetailFragment.newInstance("join_store");

            fgr = StorePayDetailFragment.newInstance("invite_recommend_member");

        } else if (TextUtils.equals("retail", type)) {//零售
            tltView.setTabTitle("订单收益", "推荐人收益");
            // For "retail" the children get the types "retail" and "recommend_member".
            fgjoin = StorePayDetailFragment.newInstance("retail");

            fgr = StorePayDetailFragment.newInstance("recommend_member");
        }

        // No start position is set, so the pager opens on index 0, the first child added here.
        fragments.add(fgjoin);
        fragments.add(fgr);
        FragmentPagerV1Adapter adapter = new FragmentPagerV1Adapter(getChildFragmentManager(), fragments, null);
        vpContent.setAdapter(adapter);
    }

    private void initListener() {
        // A tab tap moves the pager and a swipe moves the tab highlight, keeping both on one
        // index.
        tltView.setSelectListener(new TabLayoutTwoVipView.SelectTabListener() {
            @Override
            public void selectTabListener(int i) {
                vpContent.setCurrentItem(i);
            }
        });
        vpContent.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                tltView.setSelectTab(i);
            }
        });
    }


    /**
     * 设置 Tab 位置监听
     *
     * @param easyEvent
     */
    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void OnEvent(TabPositionEvent easyEvent) {
        // The fields are null after unbind, so an event that arrives without a view is dropped.
        if (tltView != null && vpContent != null) {
            tltView.setSelectTab(easyEvent.getPosition());
            vpContent.setCurrentItem(easyEvent.getPosition());
        }
    }
}
