/*
 * Shows one store's details in read-only form: the header info, two image grids and a row of
 * feature tags. initData reads the store owner id from the launching intent and asks the presenter
 * for the details. responseStoreDetails then fills the views from the returned bean. startActivity
 * is the entry point and puts the id under the same extra key that initData reads.
 */
package com.solbenix.store.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.utils.TextUtils;
import com.solbenix.baselibs.base.XActivity;
import com.solbenix.baselibs.utils.Utils;
import com.solbenix.baselibs.widget.CustomTextView;
import com.solbenix.baselibs.widget.MultipleStatusView;
import com.solbenix.store.R;
import com.solbenix.store.entity.StoreDetailsBean;
import com.solbenix.store.presenter.StoreDetailsPresenter;
import com.solbenix.store.view.ImageSelectGridView;
import com.solbenix.store.view.StoreInfoHeaderView;
import com.solbenix.store.view.StoreInfoView;
import com.solbenix.store.view.flowlayout.FlowLayout;
import com.solbenix.store.view.flowlayout.TagAdapter;
import com.solbenix.store.view.flowlayout.TagFlowLayout;

/**
 * 门店信息详情
 */
public class StoreDetailsActivity extends XActivity<StoreDetailsPresenter> {
    @BindView(R.id.isgView_store_env)
    ImageSelectGridView isgViewStoreEnv;
    @BindView(R.id.isgView_store_effect)
    ImageSelectGridView isgViewStoreEffect;
    @BindView(R.id.view_flowlayout)
    TagFlowLayout viewFlowLayout;
    @BindView(R.id.siv_top)
    StoreInfoView sivTop;
    @BindView(R.id.tv_item)
    TextView tvItem;
    /**
     * Read from the intent extra "owner_id_values"; it is never changed after initData.
     */
    private String storeOwnerId;
    private final int MAX_IMAGE_NUM = 10;
    /**
     * Initial contents of the tag adapter, shown only until responseStoreDetails replaces them
     * with the store's own list.
     */
    private String[] tempData = {"wifi", "自由泊车", "停车场", "隐藏福利", "自由泊车",
            "至尊VIP", "无隐形消费 ", "停车场"};
    /**
     * Every tag is drawn in the selected style (white text on the dark fill) because this screen
     * has no selection state.
     */
    private final TagAdapter mAdapter = new TagAdapter<String>(tempData) {
        @Override
        public View getView(FlowLayout parent, int position, String item) {
            // Inflates into viewFlowLayout with attachToRoot false, so the layout params come from
            // the flow layout but the flow layout itself adds the view.
            CustomTextView tvTag = (CustomTextView) getLayoutInflater().inflate(R.layout.item_flow_tag,
                    viewFlowLayout, false);
            tvTag.setText(item);
            tvTag.setTag(position);
            tvTag.setTextColor(getResources().getColor(R.color.white));
            tvTag.setSolidColor(R.color.color_363843);
            return tvTag;
        }
    };

    @Override
    public StoreDetailsPresenter newP() {
        return new StoreDetailsPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        storeOwnerId = getIntent().getStringExtra("owner_id_values");
        // With no owner id the method stops before wiring the grids and the adapter, and no
        // request is made, so the screen keeps its initial layout.
        if (TextUtils.isEmpty(storeOwnerId)) {
            return;
        }
        initListener();
        viewFlowLayout.setAdapter(mAdapter);
        getP().requestStoreDetails(storeOwnerId);
    }

    @Override
    public MultipleStatusView findMultipleStatusView() {
        return findViewById(R.id.multiple_status_view);
    }

    private void initListener() {
        // Both grids are capped at MAX_IMAGE_NUM (10) and get the flag false; the edit screen
        // passes true for the same grids.
        isgViewStoreEnv.setLimitData(MAX_IMAGE_NUM, false);
        isgViewStoreEffect.setLimitData(MAX_IMAGE_NUM, false);
        sivTop.setSwitch(new StoreInfoHeaderView.SwitchListener() {
            @Override
            public void switchListener() {
                // The header switch opens the store list, passing false.
                StoreListActivity.startActivity(context, false);
            }
        });
    }

    public void responseStoreDetails(StoreDetailsBean storeDetailsBean) {
        sivTop.refreshData(storeDetailsBean);
        isgViewStoreEnv.setImageData(storeDetailsBean.getEnvironment_image_list());
        isgViewStoreEffect.setImageData(storeDetailsBean.getEffect_image_list());
        // An empty or missing feature list hides both the tag layout and its label tvItem, instead
        // of showing the initial tags.
        if (Utils.isEmpty(storeDetailsBean.getStore_characteristic_list())) {
            viewFlowLayout.setVisibility(View.GONE);
            tvItem.setVisibility(View.GONE);
        } else {
            mAdapter.setData(storeDetailsBean.getStore_characteristic_list());
        }
    }

    public static void startActivity(Activity activity, String storeOwnerId) {
        Intent intent = new Intent(activity, StoreDetailsActivity.class);
        // The key must match the one read in initData; otherwise that method returns early.
        intent.putExtra("owner_id_values", storeOwnerId);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_details;
    }
}
