/*
 * Hosts a two-page pager of StoreTogetherReceiveFragment children, picking the tab titles and each
 * child's argument from the type argument. initData reads the type and the starting position from
 * the arguments and builds the pages. It then wires the tab view and the pager so each follows the
 * other. A TabPositionEvent from the bus can later move both to another page, and does nothing
 * once the views have been unbound.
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
 * 门店收益:(加入/零售)
 */
@BindRxBus
public class ReceivePayFragment extends XFragment {

    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.tlt_view)
    TabLayoutTwoVipView tltView;

    /**
     * Either "join_store" or "retail", which selects the page set; it is read once in initData.
     */
    private String type;
    /**
     * Index of the page to open first, applied to both the tab view and the pager.
     */
    private int positionChild;
    private List<Fragment> fragments;

    /**
     * The keys "type" and "position" must match those read in initData, which calls getArguments()
     * without a null check, so instances are expected to come from here. For example
     * newInstance("retail", 1) opens on the second child, built with "receive_super2".
     */
    public static ReceivePayFragment newInstance(String type, int position) {
        Bundle args = new Bundle();
        ReceivePayFragment fragment = new ReceivePayFragment();
        args.putString("type", type);
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_vip;
    }

    @Override
    public XPresent newP() {
        // No presenter; this fragment only arranges child pages.
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        type = getArguments().getString("type", "");
        positionChild = getArguments().getInt("position", 0);

        initView();
        initListener();
    }

    @Override
    public MultipleStatusView findMultipleStatusView() {
        return null;
    }

    /**
     * Runs after view binding because it uses tltView and vpContent. The tab titles and the two child
     * pages depend on type being "join_store" or "retail".
     */
    private void initView() {
        tltView.setTipGone();
        fragments = new ArrayList<>();

        StoreTogetherReceiveFragment fgReceive = null;
        StoreTogetherReceiveFragment fgRecommend = null;
        if (TextUtils.equals("join_store", type)) {//合伙
            tltView.setTabTitle("推荐收益", "推荐超级会员收益");
            fgReceive = StoreTogetherReceiveFragment.newInstance("receive_partner1");
            fgRecommend = StoreTogetherReceiveFragment.newInstance("receive_partner2");
        } else if (TextUtils.equals("retail", type)) {//零售
            tltView.setTabTitle("订单收益", "推荐收益");
            fgReceive = StoreTogetherReceiveFragment.newInstance("receive_super1");
            fgRecommend = StoreTogetherReceiveFragment.newInstance("receive_super2");
        }

        // Index 0 holds fgReceive and index 1 fgRecommend, the order that positionChild and the
        // tab indexes refer to.
        fragments.add(fgReceive);
        fragments.add(fgRecommend);
        FragmentPagerV1Adapter adapter = new FragmentPagerV1Adapter(getChildFragmentManager(), fragments, null);
        vpContent.setAdapter(adapter);

        tltView.setSelectTab(positionChild);
        vpContent.setCurrentItem(positionChild);
    }

    private void initListener() {
        // A tab tap moves the pager and a swipe moves the tab highlight, so either input keeps the
        // two on the same index.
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
        // The views are null after unbind, so an event posted while this fragment has no view is
        // dropped.
        if (tltView != null && vpContent != null) {
            tltView.setSelectTab(easyEvent.getPosition());
            vpContent.setCurrentItem(easyEvent.getPosition());
        }
    }

}
