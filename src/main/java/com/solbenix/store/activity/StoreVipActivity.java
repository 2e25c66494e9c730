/*
 * Shows two pages of invited members in a ViewPager under a custom two-tab header. The first page
 * is a StoreVipFragment given an empty string and the child position taken from the launching
 * intent, and the second is a MyVipFragment given "partner". A tap on a tab moves the pager, and a
 * swipe moves the tab highlight. A MyVipEvent from the bus puts a count in one tab title and is
 * kept as the state that gates the bind button. A RefreshEvent sends both the header and the pager
 * back to the first page.
 */
package com.solbenix.store.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.solbenix.baselibs.utils.constant.Constant;
import com.solbenix.baselibs.adapter.FragmentPagerV1Adapter;
import com.solbenix.baselibs.base.XActivity;
import com.solbenix.baselibs.bus.BindRxBus;
import com.solbenix.baselibs.bus.annotation.Subscribe;
import com.solbenix.baselibs.bus.event.MyVipEvent;
import com.solbenix.baselibs.bus.event.RefreshEvent;
import com.solbenix.baselibs.bus.thread.EventThread;
import com.solbenix.baselibs.utils.ToastUtils;
import com.solbenix.baselibs.widget.MultipleStatusView;
import com.solbenix.store.R;
import com.solbenix.store.fragment.MyVipFragment;
import com.solbenix.store.fragment.StoreVipFragment;
import com.solbenix.store.presenter.StoreVipPresenter;
import com.solbenix.store.view.TabLayoutTwoView;

import java.util.ArrayList;
import java.util.List;

@BindRxBus
public class StoreVipActivity extends XActivity<StoreVipPresenter> {
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.tlt_view)
    TabLayoutTwoView tltView;
    @BindView(R.id.ll_bind)
    LinearLayout llBind;

    private List<Fragment> fragments;
    /**
     * Holds the latest MyVipEvent from the bus. It stays null until the first one arrives, and
     * until then a tap on the bind button does nothing.
     */
    private MyVipEvent action;
    /**
     * Read from the "position_child" extra, defaulting to 0, and passed only to the first page's
     * fragment.
     */
    private int childPosition;

    @Override
    public StoreVipPresenter newP() {
        return new StoreVipPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        childPosition = getIntent().getIntExtra("position_child", 0);
        initView();
        initListener();
        requestApi();
    }

    private void initView() {
        tltView.setTabTitle("我邀请的", "合伙人邀请的");
        fragments = new ArrayList<>();
        // The list order sets the page indexes, so index 0 must stay the page for the first tab
        // title and index 1 the page for the second.
        StoreVipFragment fragment = StoreVipFragment.newInstance("", childPosition);
        MyVipFragment fragment2 = MyVipFragment.newInstance("partner");
        fragments.add(fragment);
        fragments.add(fragment2);
        FragmentPagerV1Adapter adapter = new FragmentPagerV1Adapter(getSupportFragmentManager(), fragments, null);
        vpContent.setAdapter(adapter);
    }

    private void initListener() {
        tltView.setSelectListener(new TabLayoutTwoView.SelectTabListener() {
            @Override
            public void selectTabListener(int position) {
                vpContent.setCurrentItem(position);
                // The bind row appears only when the first tab is picked and is hidden for the
                // second.
                llBind.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            }
        });
        vpContent.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // Keeps the header in step when the user swipes instead of tapping a tab.
                tltView.setSelectTab(i);
            }
        });
    }

    @OnClick({R.id.tv_bind})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_bind) {
            if (action == null) return;
            // A user state of "banned" or "disabled" gets a toast instead of the bind screen. Any
            // other state, null included, opens BindPartnerVipActivity.
            if (TextUtils.equals(action.getUser_state(), "banned")
                    || TextUtils.equals(action.getUser_state(), "disabled")) {
                ToastUtils.showLongToast("功能不可用");
            } else {
                BindPartnerVipActivity.startActivity(context, Constant.BIND_VIP);
            }
        }
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void OnEvent(final MyVipEvent action) {
        this.action = action;
        // Bus events can arrive when the views are not bound, so the method stops here after
        // saving the event.
        if (tltView == null) return;
        // An empty or null type updates the first tab title and any other type updates the second.
        // For example, type "" with quantity 3 puts "（3）" after the first title.
        if (TextUtils.isEmpty(action.getType())) {
            tltView.setOneTitle("我邀请的（" + action.getQuantity() + "）");
        } else {
            tltView.setTwoTitle("合伙人邀请的（" + action.getQuantity() + "）");
        }
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void OnEvent(RefreshEvent action) {
        if (tltView == null || vpContent == null) return;
        // Both views are reset because moving only one of them would leave the header and the page
        // out of step.
        tltView.setSelectTab(0);
        vpContent.setCurrentItem(0);
    }

    /**
     * Passes the position under the same "position_child" key that initData reads back.
     */
    public static void startActivity(Context context, int position) {
        Intent intent = new Intent(context, StoreVipActivity.class);
        intent.putExtra("position_child", position);
        context.startActivity(intent);
    }

    private void requestApi() {
    }

    @Override
    public MultipleStatusView findMultipleStatusView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_vip;
    }
}
