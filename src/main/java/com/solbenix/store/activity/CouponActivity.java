/*
 * Shows a store's coupons in two swipeable pages, one built with the "created" status and one with
 * "invalid", both for the store id from the launching intent. It also links to the coupon usage
 * list for the same store. startActivity writes the id under "store_id_values" and initView reads
 * it back. When the id is empty, neither pager nor tabs are set up, and the click handler checks
 * the same id again before opening CouponUsageListActivity.
 */
package com.solbenix.store.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.solbenix.baselibs.adapter.FragmentPagerV1Adapter;
import com.solbenix.baselibs.base.XActivity;
import com.solbenix.baselibs.utils.FastClickHelper;
import com.solbenix.baselibs.widget.MultipleStatusView;
import com.solbenix.store.R;
import com.solbenix.store.fragment.CouponFragment;
import com.solbenix.store.view.TabLayoutView;

import java.util.ArrayList;
import java.util.List;

public class CouponActivity extends XActivity {

    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.tl_subtitle)
    TabLayoutView tlSubtitle;
    /**
     * Tab labels, in the same order as the fragments added in initView; the adapter pairs them
     * with pages by index, and the array length also sets the offscreen page limit.
     */
    String[] tabTitle = new String[]{"有效券", "失效券"};
    private List<Fragment> fragments;
    private String storeId;


    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        storeId = getIntent().getStringExtra("store_id_values");
        // With no id the method returns before any adapter is set, so the pager stays empty and
        // storeId stays empty for the click handler's check.
        if (TextUtils.isEmpty(storeId)) {
            return;
        }
        fragments = new ArrayList<>();
        CouponFragment couponValidFragment = CouponFragment.newInstance("created", storeId);
        CouponFragment couponInvalidFragment = CouponFragment.newInstance("invalid", storeId);
        fragments.add(couponValidFragment);
        fragments.add(couponInvalidFragment);
        FragmentPagerV1Adapter adapter = new FragmentPagerV1Adapter(getSupportFragmentManager(), fragments, tabTitle);
        vpContent.setAdapter(adapter);
        tlSubtitle.setupWithViewPager(vpContent);
        // A limit of 2, the number of titles, keeps both fragments alive while swiping, so neither
        // page is rebuilt when the user returns to it.
        vpContent.setOffscreenPageLimit(tabTitle.length);
        // Explicitly selects the first tab, the page built with "created".
        tlSubtitle.selectTab(tlSubtitle.getTabAt(0));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon;
    }

    @Override
    public Object newP() {
        // No presenter; this screen makes no requests of its own.
        return null;
    }

    @OnClick({R.id.ll_usage})
    public void onClick(View view) {
        // Proceeds only when isClickAllowed returns true. Other clicks are dropped.
        if (!FastClickHelper.isClickAllowed()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.ll_usage) {
            // Covers the case where initView returned early because the intent carried no id.
            if (TextUtils.isEmpty(storeId)) {
                return;
            }
            CouponUsageListActivity.startActivity(context, storeId);
        }
    }

    public static void startActivity(Activity activity, String storeId) {
        Intent intent = new Intent(activity, CouponActivity.class);
        // Uses the same key that initView reads; changing one without the other leaves the screen
        // empty.
        intent.putExtra("store_id_values", storeId);
        activity.startActivity(intent);
    }

    @Override
    public MultipleStatusView findMultipleStatusView() {
        return null;
    }


}
