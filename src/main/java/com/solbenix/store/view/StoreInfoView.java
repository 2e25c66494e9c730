/*
 * Inflates a store card layout into this LinearLayout, caches its child views, and forwards
 * switch-text taps to a StoreInfoHeaderView.SwitchListener set through setSwitch. refreshData
 * writes the name, logo, address, hours and phone from a StoreDetailsBean. Unlike the header view,
 * it has no owner or partner branch, so the hours and phone are always shown.
 */
package com.solbenix.store.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbenix.baselibs.imageloader.ImageLoaderV4;
import com.solbenix.store.R;
import com.solbenix.store.entity.StoreDetailsBean;

public class StoreInfoView extends LinearLayout {

    private TextView tvStoreName;
    private TextView tvStoreAddress;
    private TextView tvStoreTime;
    private TextView tvStorePhone;
    private ImageView imStoreLogo;
    private TextView tvSwitch;
    private StoreInfoHeaderView.SwitchListener mSwitchListener;

    public StoreInfoView(Context context) {
        this(context, null);
    }

    public StoreInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StoreInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must run before initView so the lookups there find the inflated children.
        LayoutInflater.from(context).inflate(R.layout.layout_store_info, this);
        initView();
    }

    private void initView() {
        imStoreLogo = findViewById(R.id.im_store_logo);
        tvStoreName = findViewById(R.id.tv_store_name);
        tvStoreAddress = findViewById(R.id.tv_store_address);
        tvStoreTime = findViewById(R.id.tv_store_time);
        tvStorePhone = findViewById(R.id.tv_store_phone);
        tvSwitch = findViewById(R.id.tv_store_switch);
        // Checks for null at click time, so taps before setSwitch are ignored.
        tvSwitch.setOnClickListener(view -> {
            if (mSwitchListener != null) {
                mSwitchListener.switchListener();
            }
        });
    }

    public void setSwitch(StoreInfoHeaderView.SwitchListener mSwitchListener) {
        this.mSwitchListener = mSwitchListener;
    }

    /**
     * Builds the hours by concatenation: open 09:00 and close 21:00 give 营业时间：09:00-21:00. A null
     * field appears as null in the text.
     */
    public void refreshData(StoreDetailsBean storeDetailsBean) {
        // Returns without changes only when one of these three cached views is missing.
        if (tvStoreName == null || imStoreLogo == null || tvStorePhone == null)
            return;

        //logo
        ImageLoaderV4.getInstance().displayCircleImage(getContext(), storeDetailsBean.getLogo(), imStoreLogo, R.mipmap.icon_default_circle);
        //address
        tvStoreAddress.setText(storeDetailsBean.getAddress());
        //time
        tvStoreTime.setText("营业时间：" + storeDetailsBean.getDoor_open_at() + "-" + storeDetailsBean.getDoor_close_at());
        //phone
        tvStorePhone.setText("门店电话：" + storeDetailsBean.getPhone());
        //name
        tvStoreName.setText(storeDetailsBean.getStore_name());
    }
}
