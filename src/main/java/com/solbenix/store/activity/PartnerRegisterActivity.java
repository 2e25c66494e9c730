/*
 * Sets up a presenter-backed screen that shows the activity_store_detail layout with its status
 * view. initData calls initView, initListener and requestApi in that order, and each of these has
 * an empty body, so the screen carries no field state and reads no intent extras. It is opened
 * only through the static startActivity helper.
 */
package com.solbenix.store.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.solbenix.baselibs.base.XActivity;
import com.solbenix.baselibs.widget.MultipleStatusView;
import com.solbenix.store.R;
import com.solbenix.store.presenter.PartnerRegisterPresenter;

public class PartnerRegisterActivity extends XActivity<PartnerRegisterPresenter> {

    @Override
    public PartnerRegisterPresenter newP() {
        return new PartnerRegisterPresenter();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initView();
        initListener();
        requestApi();
    }

    private void initView() {
    }

    private void initListener() {
    }

    private void requestApi() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_detail;
    }

    @Override
    public MultipleStatusView findMultipleStatusView() {
        // findViewById returns null if msv_view is not in the layout set by getLayoutId.
        return findViewById(R.id.msv_view);
    }

    /**
     * Starts the screen with no extras, matching initData, which reads none.
     */
    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, PartnerRegisterActivity.class));
    }
}
