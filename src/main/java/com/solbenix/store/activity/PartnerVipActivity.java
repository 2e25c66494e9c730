/*
 * Shows two MyVipFragment pages ("service" and "normal_service") under a two-tab
 * TabLayoutTwoVipView, starting on the page index given in the "position" extra. Three tip views
 * are visible only when page 0 is chosen at startup or by a tab click. Two inputs are gathered
 * separately: the presenter's home page result through responseHomePage, and a VipTopTitleEvent
 * from the bus that also fills the header texts. The bind button acts only once both have arrived
 * and neither the user state nor the store state is blocked, then opens BindPartnerVipActivity. A
 * TabPositionEvent can switch page and tab from elsewhere.
 */
package com.solbenix.store.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.solbenix.baselibs.utils.constant.Constant;
import com.solbenix.baselibs.adapter.FragmentPagerV1Adapter;
import com.solbenix.baselibs.base.XActivity;
import com.solbenix.baselibs.bus.BindRxBus;
import com.solbenix.baselibs.bus.annotation.Subscribe;
import com.solbenix.baselibs.bus.event.TabPositionEvent;
import com.solbenix.baselibs.bus.event.VipTopTitleEvent;
import com.solbenix.baselibs.bus.thread.EventThread;
import com.solbenix.baselibs.utils.ToastUtils;
import com.solbenix.baselibs.widget.MultipleStatusView;
import com.solbenix.store.R;
import com.solbenix.store.dialog.DialogUtils;
import com.solbenix.store.entity.HomePageBean;
import com.solbenix.store.fragment.MyVipFragment;
import com.solbenix.store.presenter.PartnerVipPresenter;
import com.solbenix.store.view.TabLayoutTwoVipView;

import java.util.ArrayList;
import java.util.List;

@BindRxBus
public class PartnerVipActivity extends XActivity<PartnerVipPresenter> {
    @BindView(R.id.tv_tips_top)
    TextView tvTipsTop;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_num_num)
    TextView tv_num_num;
    @BindView(R.id.tv_tips_time)
    TextView tvTipsTime;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.tlt_view)
    TabLayoutTwoVipView tltView;
    @BindView(R.id.tv_tips_t)
    TextView tv_tips_t;
    @BindView(R.id.ll_tips)
    LinearLayout ll_tips;

    /**
     * Index 0 is the "service" list and index 1 the "normal_service" list, matching the title
     * order set in initView.
     */
    private List<Fragment> fragments;
    /**
     * Defaults to 0; a value other than 0 or 1 matches neither switch case, so the tip views keep
     * whatever visibility the layout gives them.
     */
    private int position;
    /**
     * Null until responseHomePage runs; while null the bind button does nothing.
     */
    private HomePageBean homePageBean;
    /**
     * Latest title event; while null the bind button does nothing.
     */
    private VipTopTitleEvent action;

    @Override
    public PartnerVipPresenter newP() {
        return new PartnerVipPresenter();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        position = getIntent().getIntExtra("position", 0);
        initView();
        initListener();
        // Runs after the views are set up; responseHomePage is where the home page result is
        // stored.
        getP().requestHomePage();
    }

    private void initView() {
        tltView.setTabTitle("超级会员", "普通会员");

        fragments = new ArrayList<>();
        MyVipFragment myRecommendFragment = MyVipFragment.newInstance("", "service");
        MyVipFragment normalServiceFragment = MyVipFragment.newInstance("", "normal_service");
        fragments.add(myRecommendFragment);
        fragments.add(normalServiceFragment);

        FragmentPagerV1Adapter fragmentPagerAdatper = new FragmentPagerV1Adapter(getSupportFragmentManager(), fragments, null);
        vpContent.setAdapter(fragmentPagerAdatper);

        // 设置初始化的tab
        vpContent.setCurrentItem(position);
        // Needed because the page-change listener that updates the tab is only added later in
        // initListener, so the setCurrentItem call above does not move the highlight.
        tltView.setSelectTab(position);
        // Example: position 1 hides all three tip views, position 0 shows them.
        switch (position) {
            case 0:
                tv_tips_t.setVisibility(View.VISIBLE);
                ll_tips.setVisibility(View.VISIBLE);
                tvTipsTop.setVisibility(View.VISIBLE);
                break;
            case 1:
                tv_tips_t.setVisibility(View.GONE);
                ll_tips.setVisibility(View.GONE);
                tvTipsTop.setVisibility(View.GONE);
                break;
        }
    }

    private void initListener() {
        tltView.setSelectListener(new TabLayoutTwoVipView.SelectTabListener() {
            @Override
            public void selectTabListener(int position) {
                vpContent.setCurrentItem(position);
                // Tip visibility is changed only here and in initView; page swipes and
                // TabPositionEvent switch pages without touching it.
                switch (position) {
                    case 0:
                        tv_tips_t.setVisibility(View.VISIBLE);
                        ll_tips.setVisibility(View.VISIBLE);
                        tvTipsTop.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        tv_tips_t.setVisibility(View.GONE);
                        ll_tips.setVisibility(View.GONE);
                        tvTipsTop.setVisibility(View.GONE);
                        break;
                }
            }
        });
        vpContent.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // Only moves the tab highlight; it does not change the tip views.
                tltView.setSelectTab(i);
            }
        });
    }

    /**
     * 成功
     */
    public void responseHomePage(HomePageBean homePageBean) {
        // Only stored; onViewClicked reads it to check the store state.
        this.homePageBean = homePageBean;
    }

    /**
     * 失败
     */
    public void showErrorView(String errMsg) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_partner_vip;
    }

    @Override
    public MultipleStatusView findMultipleStatusView() {
        return findViewById(R.id.msv_view);
    }

    @OnClick({R.id.tv_bind, R.id.tv_tips_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_bind:
                // Both the title event and the home page result are required; if either is missing
                // the click is ignored with no message.
                if (action != null && homePageBean != null) {
                    // User state is checked first; "banned" or "disabled" shows a toast and stops
                    // before the store check.
                    if (TextUtils.equals(action.getUser_state(), "banned") ||
                            TextUtils.equals(action.getUser_state(), "disabled")) {
                        ToastUtils.showLongToast("功能不可用");
                        return;
                    }

                    // A null store skips this check and lets the bind screen open.
                    if (homePageBean.getStore() != null && TextUtils.equals(homePageBean.getStore().getState(),
                            "banned")) {
                        ToastUtils.showLongToast("功能不可用");
                        return;
                    }

                    BindPartnerVipActivity.startActivity(context, Constant.BIND_VIP);
                }
                break;
            case R.id.tv_tips_time:
                // The time tip opens a bottom dialog with no state check.
                DialogUtils.insertDialog().dialogBottomTime(context);
                break;
        }
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void OnEvent(TabPositionEvent action) {
        // The bound fields are null before binding and after unbind clears them, so an event
        // arriving then is dropped.
        if (tltView == null || vpContent == null) {
            return;
        }
        tltView.setSelectTab(action.getPosition());
        vpContent.setCurrentItem(action.getPosition());
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void OnEvent(VipTopTitleEvent action) {
        // Stored before the view check, so the bind button's precondition can still be met even if
        // the views are gone.
        this.action = action;
        if (tvTipsTop == null) {
            return;
        }
        tvTipsTop.setText(action.getTitle());
        tvNum.setText("当前回本名额：");
        // Concatenating with an empty string turns the number into text, e.g. 3 becomes "3".
        tv_num_num.setText(action.getNum() + "");
        // A null or empty title hides the top tip; any other title shows it.
        tvTipsTop.setVisibility(TextUtils.isEmpty(action.getTitle()) ? View.GONE : View.VISIBLE);
    }

    /**
     * position selects the starting page; 0 also shows the tip views.
     */
    public static void startActivity(Context context, int position) {
        Intent intent = new Intent(context, PartnerVipActivity.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }
}
