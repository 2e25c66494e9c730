/*
 * Builds a ViewPager of receive-side fragments chosen by the "type" extra and keeps it in step
 * with a two-tab bar. "store_owner" gives one StoreTogetherReceiveFragment page and hides the bar.
 * "store_partner" gives a ReceivePayFragment for "join_store" and, unless the "data" flag is true,
 * one for "retail", and it shows the bar only when both pages are present. Any other or missing
 * type leaves the pager with no pages. The "position" extra picks the starting page, and
 * "position_child" is passed on to each ReceivePayFragment.
 */
package com.solbenix.store.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.solbenix.baselibs.adapter.FragmentPagerV1Adapter;
import com.solbenix.baselibs.base.XActivity;
import com.solbenix.baselibs.widget.MultipleStatusView;
import com.solbenix.store.R;
import com.solbenix.store.fragment.ReceivePayFragment;
import com.solbenix.store.fragment.StoreTogetherReceiveFragment;
import com.solbenix.store.presenter.StoreTogetherReceivePresenter;
import com.solbenix.store.view.TabLayoutTwoView;

import java.util.ArrayList;
import java.util.List;

public class StoreTogetherReceiveActivity extends XActivity<StoreTogetherReceivePresenter> {
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.tlt_view)
    TabLayoutTwoView tltView;

    private List<Fragment> fragments;
    /**
     * Starting page; only the int overloads of startActivity write it, otherwise it is 0.
     */
    private int position;
    /**
     * Selects which set of pages initView builds.
     */
    private String type;
    /**
     * Passed unchanged into each ReceivePayFragment; it has no effect for store_owner.
     */
    private int positionChild;
    /**
     * When true, store_partner shows only the join_store page.
     */
    private boolean state;

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_together_receive;
    }

    @Override
    public StoreTogetherReceivePresenter newP() {
        return new StoreTogetherReceivePresenter();
    }

    @Override
    public MultipleStatusView findMultipleStatusView() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        position = getIntent().getIntExtra("position",0);
        positionChild = getIntent().getIntExtra("position_child",0);
        type = getIntent().getStringExtra("type");
        // Stored under the key "data"; only the boolean overload writes it, so the int overloads
        // leave it false and partners see both pages.
        state = getIntent().getBooleanExtra("data",false);
        initView();
        initListener();
    }

    private void initView() {
        fragments = new ArrayList<>();
        // Guards against a null type, since a switch on a null String throws NullPointerException.
        if (!TextUtils.isEmpty(type)) {
            switch (type) {
                case "store_owner":
                    // Hidden because this branch adds a single page, so there is nothing to switch
                    // between.
                    tltView.setVisibility(View.GONE);
                    tltView.setTabTitle("合伙人推荐收益", "合伙人推荐超级会员收益");
                    StoreTogetherReceiveFragment together = StoreTogetherReceiveFragment
                            .newInstance("receive_partner1");

                    fragments.add(together);
                    break;
                case "store_partner":
                    tltView.setTabTitle("合伙人推荐收益", "超级会员订单收益");
                    ReceivePayFragment joinStore = ReceivePayFragment.newInstance("join_store", positionChild);

                    // Both fragments are built in this branch, but retail is added only when state
                    // is false.
                    ReceivePayFragment retail = ReceivePayFragment.newInstance("retail", positionChild);
                    // Example: startActivity(ctx, "store_partner", true) gives one page with the
                    // tabs gone, while startActivity(ctx, "store_partner", 1) gives two pages,
                    // shows the tabs and opens on retail.
                    if (state) {
                        fragments.add(joinStore);
                        tltView.setVisibility(View.GONE);
                    } else {
                        fragments.add(joinStore);
                        fragments.add(retail);
                        tltView.setVisibility(View.VISIBLE);
                    }

                    break;
            }
        }
        // The adapter is built even when no type matched and the list is empty.
        FragmentPagerV1Adapter fragmentPagerV1Adapter = new FragmentPagerV1Adapter(getSupportFragmentManager(),fragments,null);
        vpContent.setAdapter(fragmentPagerV1Adapter);
        // Both are set directly here, because initListener has not yet linked the tab bar and the
        // pager.
        tltView.setSelectTab(position);
        vpContent.setCurrentItem(position);
    }

    private void initListener() {
        tltView.setSelectListener(new TabLayoutTwoView.SelectTabListener() {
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
     * Writes no position, so the first page opens.
     */
    public static void startActivity(Context context, String type, boolean data){
        Intent intent = new Intent(context, StoreTogetherReceiveActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }
    public static void startActivity(Context context, String type, int position){
        Intent intent = new Intent(context, StoreTogetherReceiveActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    /**
     * positionChild only takes effect for "store_partner", where it reaches ReceivePayFragment.
     */
    public static void startActivity(Context context, String type, int position,int positionChild){
        Intent intent = new Intent(context, StoreTogetherReceiveActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("position", position);
        intent.putExtra("position_child", positionChild);
        context.startActivity(intent);
    }
}
