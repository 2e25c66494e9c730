/*
 * Shows one store's partners in two tabs, approved and created, each backed by a PartnerFragment
 * in a ViewPager. Every load uses the store owner id from the intent. Pull-to-refresh and any
 * PartnerEvent both ask the presenter for the partner list, and responseQueryPartnerList stops the
 * spinner and rebuilds both tabs from the result while keeping the tab that was selected before.
 */
package com.solbenix.store.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.utils.TextUtils;
import com.solbenix.baselibs.adapter.FragmentPagerV1Adapter;
import com.solbenix.baselibs.base.XActivity;
import com.solbenix.baselibs.bus.BindRxBus;
import com.solbenix.baselibs.bus.annotation.Subscribe;
import com.solbenix.baselibs.bus.event.PartnerEvent;
import com.solbenix.baselibs.bus.thread.EventThread;
import com.solbenix.baselibs.widget.MultipleStatusView;
import com.solbenix.store.R;
import com.solbenix.store.entity.StorePartnerBean;
import com.solbenix.store.fragment.PartnerFragment;
import com.solbenix.store.presenter.PartnerPresenter;
import com.solbenix.store.view.TabLayoutView;

import java.util.ArrayList;
import java.util.List;

@BindRxBus
public class PartnerActivity extends XActivity<PartnerPresenter> implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.tv_store_name)
    TextView tvStoreName;

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.tl_subtitle)
    TabLayoutView tlSubtitle;

    PartnerFragment approvedPartnerFragment;
    PartnerFragment createPartnerFragment;
    private List<Fragment> fragments;
    FragmentPagerV1Adapter pagerAdapter;

    private String storeOwnerId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_partner;
    }

    @Override
    public PartnerPresenter newP() {
        return new PartnerPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Without this id no request is sent, from refresh or from events.
        storeOwnerId = getIntent().getStringExtra("owner_id_values");

        // Sends the first load before the listener is set, so the first fetch does not wait for a
        // swipe.
        onRefresh();

        refreshLayout.setOnRefreshListener(this);

        refreshLayout.setEnabled(true);
    }

    @Override
    public MultipleStatusView findMultipleStatusView() {
        return findViewById(R.id.multiple_status_view);
    }

    public void responseQueryPartnerList(StorePartnerBean bean) {
        showRefreshView(false);
        initView(bean);
    }

    private void initView(StorePartnerBean bean) {
        // Saved before the tabs are rebuilt; it is -1 when no tab is selected yet, and that maps
        // to tab 0 below.
        int current = tlSubtitle.getSelectedTabPosition();

        tvStoreName.setText(bean.getStore_name());

        fragments = new ArrayList<>();
        // Approved partners always get true as the third argument; created ones get the store's
        // bound flag.
        approvedPartnerFragment = PartnerFragment.newInstance(bean.getApproved_user_partner_volist(), "approved", true);

        createPartnerFragment = PartnerFragment.newInstance(bean.getCreated_user_partner_volist(), "created", bean.isBound());

        fragments.add(approvedPartnerFragment);
        fragments.add(createPartnerFragment);

        // These zero counts stay when a list is null.
        String[] titles = new String[]{
                "已签约合伙人（0/10）",
                "意向合伙人（0）"
        };

        if (bean.getApproved_user_partner_volist() != null) {
            // The approved count is shown against a cap of 10, e.g. three approved partners gives
            // "（3/10）".
            titles[0] = "已签约合伙人（" + bean.getApproved_user_partner_volist().size() + "/10）";
        }
        if (bean.getCreated_user_partner_volist() != null) {
            titles[1] = "意向合伙人（" + bean.getCreated_user_partner_volist().size() + "）";
        }

        // Every response builds new fragments and a new adapter, which replace the previous ones.
        pagerAdapter = new FragmentPagerV1Adapter(getSupportFragmentManager(), fragments, titles);
        vpContent.setAdapter(pagerAdapter);
        tlSubtitle.setupWithViewPager(vpContent);
        // Keeps both pages alive instead of recreating them when the user swipes between them.
        vpContent.setOffscreenPageLimit(fragments.size());
        tlSubtitle.selectTab(tlSubtitle.getTabAt(current == -1 ? 0 : current));
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void OnEvent(PartnerEvent event) {
        if (TextUtils.isEmpty(storeOwnerId)) {
            return;
        }

        getP().requestQueryPartnerList(storeOwnerId);
    }

    @Override
    public void onRefresh() {
        if (TextUtils.isEmpty(storeOwnerId)) {
            showRefreshView(false);
            return;
        }

        getP().requestQueryPartnerList(storeOwnerId);
    }

    public void showRefreshView(final Boolean refresh) {
        if (refreshLayout == null) {
            return;
        }
        // Posted so setRefreshing runs on the UI thread after any pending layout work.
        refreshLayout.post(new Runnable() {
            public void run() {
                refreshLayout.setRefreshing(refresh);
            }
        });
    }

    public static void startActivity(Activity context, String storeOwnerId) {
        Intent intent = new Intent(context, PartnerActivity.class);
        intent.putExtra("owner_id_values", storeOwnerId);
        context.startActivity(intent);
    }
}
