/*
 * Shows a store's VVIP upgrade page. initData reads the store owner id from the intent and asks
 * VVIPPresenter for the store details; the presenter answers through responseStoreDetails, which
 * fills the store header, name, poster text and an image the presenter encodes from the upgrade
 * code. The details button opens a bottom text dialog with the upgrade description, and the share
 * button snapshots the share area into a bitmap for a share dialog. startActivity is the entry
 * point that supplies the owner id under the same extra key initData reads.
 */
package com.solbenix.store.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.utils.TextUtils;
import com.solbenix.baselibs.base.XActivity;
import com.solbenix.baselibs.utils.BitmapUtils;
import com.solbenix.baselibs.utils.FastClickHelper;
import com.solbenix.baselibs.widget.MultipleStatusView;
import com.solbenix.store.R;
import com.solbenix.store.dialog.DialogUtils;
import com.solbenix.store.entity.StoreDetailsBean;
import com.solbenix.store.presenter.VVIPPresenter;
import com.solbenix.store.view.StoreInfoView;

public class VVIPActivity extends XActivity<VVIPPresenter> {

    @BindView(R.id.siv_top)
    StoreInfoView sivTop;
    @BindView(R.id.tv_store)
    TextView tvStore;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.ll_share_bg)
    LinearLayout llShareBg;
    @BindView(R.id.tv_poster)
    TextView tvPoster;

    /**
     * Stays null until the first non-null response; onClick checks it before opening the details
     * dialog.
     */
    private StoreDetailsBean storeDetailsBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_vvip;
    }

    @Override
    public VVIPPresenter newP() {
        return new VVIPPresenter();
    }

    private String storeOwnerId;

    @Override
    public void initData(Bundle savedInstanceState) {
        storeOwnerId = getIntent().getStringExtra("owner_id_values");
        // With no owner id, nothing is requested and the header's switch action is never set.
        if (TextUtils.isEmpty(storeOwnerId))return;
        getP().requestStoreDetails(storeOwnerId);
        // The switch action opens the store list with back allowed, so the user can return here.
        sivTop.setSwitch(() -> StoreListActivity.startActivity(context,false));
    }

    @Override
    public MultipleStatusView findMultipleStatusView() {
        return findViewById(R.id.multiple_status_view);
    }

    public void responseStoreDetails(StoreDetailsBean data) {
        // A null response is ignored and the previously shown data stays.
        if (data == null)return;
        storeDetailsBean = data;
        sivTop.refreshData(data);
        // The upgrade code string is turned into a bitmap by the presenter and shown in ivCode.
        ivCode.setImageBitmap(getP().encodeAsBitmap(data.getStore_vvip_upgrade_code()));
        tvStore.setText(data.getStore_name());
        tvPoster.setText(data.getStore_vvip_upgrade_poster());
    }

    @OnClick({R.id.tv_details, R.id.ctv_share})
    public void onClick(View view) {
        if (!FastClickHelper.isClickAllowed()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_details:
                // Taps before the details have loaded do nothing.
                if (storeDetailsBean == null)return;
                DialogUtils.insertDialog().dialogBottomText(context, storeDetailsBean.getStore_vvip_upgrade());
                break;
            case R.id.ctv_share:
                // Snapshots llShareBg at its current width and height; no loaded-data check is
                // made, so it shares whatever that area shows.
                DialogUtils.insertDialog().dialogShare(context, BitmapUtils.saveImageToBitmap(llShareBg, llShareBg.getWidth(), llShareBg.getHeight()));
                break;
        }
    }

    public static void startActivity(Activity activity, String storeOwnerId) {
        Intent intent = new Intent(activity, VVIPActivity.class);
        // This key must match the one read in initData.
        intent.putExtra("owner_id_values", storeOwnerId);
        activity.startActivity(intent);
    }
}
