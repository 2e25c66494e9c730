/*
 * Opens a report-result screen that uses ReportResultPresenter, the activity_store_report layout
 * and msv_view as its status view, and runs view setup, listener setup and the API request in that
 * order on startup.
 */
package com.solbenix.store.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.solbenix.baselibs.base.XActivity;
import com.solbenix.baselibs.widget.MultipleStatusView;
import com.solbenix.store.R;
import com.solbenix.store.presenter.ReportResultPresenter;

public class ReportResultActivity extends XActivity<ReportResultPresenter> {

    @Override
    public ReportResultPresenter newP() {
        return new ReportResultPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_report;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
        initListener();
        requestApi();
    }

    @Override
    public MultipleStatusView findMultipleStatusView() {
        return findViewById(R.id.msv_view);
    }

    private void initView() {

    }

    private void initListener() {

    }

    private void requestApi() {

    }


    /**
     * 跳转 上报结果页
     */
    public static void startActivity(Activity activity) {
        // No extras are attached, since this screen reads nothing from its intent.
        Intent intent = new Intent(activity, ReportResultActivity.class);
        activity.startActivity(intent);
    }

}
