/*
 * Shows two TogetherPayFragment pages, one made with "join_store" and one with "retail", in a
 * ViewPager under a two-tab bar. initData reads the starting page from the "position" extra and
 * builds the pages before it attaches the listeners. After that, tapping a tab moves the pager and
 * swiping the pager highlights the matching tab. The header's left action closes the screen and
 * its right action opens StorePayDetailActivity.
 */
package com.solbenix.store.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.solbenix.baselibs.adapter.FragmentPagerV1Adapter;
import com.solbenix.baselibs.base.XActivity;
import com.solbenix.baselibs.widget.HeaderBarView;
import com.solbenix.baselibs.widget.MultipleStatusView;
import com.solbenix.store.R;
import com.solbenix.store.fragment.TogetherPayFragment;
import com.solbenix.store.presenter.StoreTogetherPayPresenter;
import com.solbenix.store.view.TabLayoutTwoView;

import java.util.ArrayList;
import java.util.List;

public class StoreTogetherPayActivity extends XActivity<StoreTogetherPayPresenter> {
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.tlt_view)
    TabLayoutTwoView tltView;

    @BindView(R.id.hbv_title)
    HeaderBarView hbvTitle;

    /**
     * Page order matches tab order: index 0 is join_store and index 1 is retail.
     */
    private List<Fragment> fragments;
    /**
     * Starting page index taken from the intent.
     */
    private int position ;

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_together_pay;
    }

    @Override
    public StoreTogetherPayPresenter newP() {
        return new StoreTogetherPayPresenter();
    }

    @Override
    public MultipleStatusView findMultipleStatusView() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // The default of 0 applies when the one-argument startActivity was used, because it writes
        // no "position" extra, so the first tab opens.
        position = getIntent().getIntExtra("position",0);
        initView();
        initListener();
        requestApi();
    }

    private void initView() {
        //合伙人推荐人收益
        tltView.setTabTitle("合伙人推荐人收益","超级会员订单收益");
        fragments = new ArrayList<>();
        TogetherPayFragment together  = new TogetherPayFragment();
        together = TogetherPayFragment.newInstance("join_store");

        TogetherPayFragment retail = TogetherPayFragment.newInstance("retail");
        fragments.add(together);
        fragments.add(retail);
        FragmentPagerV1Adapter fragmentPagerV1Adapter = new FragmentPagerV1Adapter(getSupportFragmentManager(),fragments,null);
        vpContent.setAdapter(fragmentPagerV1Adapter);
        // Both are set explicitly. initListener keeps tab and page in step only after this point.
        tltView.setSelectTab(position);
        vpContent.setCurrentItem(position);
    }

    private void initListener() {
        tltView.setSelectListener(new TabLayoutTwoView.SelectTabListener() {
            @Override
            public void selectTabListener(int i) {
                // ViewPager.setCurrentItem on the page that is already current returns without
                // firing onPageSelected, so the tab-to-pager-to-tab round trip stops there.
                vpContent.setCurrentItem(i);
            }
        });
        vpContent.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // Keeps the tab highlight on the page the user swiped to.
                tltView.setSelectTab(i);
            }
        });
        hbvTitle.setOnViewClick(new HeaderBarView.onViewClick() {
            @Override
            public void leftClick(View v) {
                finish();
            }

            @Override
            public void rightClick(View v) {
                // Right header action opens the pay detail screen on top of this one, which stays
                // in the back stack.
                StorePayDetailActivity.startActivity(context);
            }

            @Override
            public void rightLeftClick(View v) {

            }
        });

    }

    /**
     * Writes no position, so initData falls back to the first page.
     */
    public static void startActivity(Context context){
        Intent intent = new Intent(context, StoreTogetherPayActivity.class);
        context.startActivity(intent);
    }
    /**
     * position should be 0 or 1 to match one of the two pages that initView builds.
     */
    public static void startActivity(Context context,int position){
        Intent intent = new Intent(context, StoreTogetherPayActivity.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    private void requestApi() {

    }
}
