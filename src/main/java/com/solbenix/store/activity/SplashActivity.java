/*
 * Runs the launch screen. If the disclaimer has not been accepted it shows a dialog; otherwise, or
 * once it is accepted, a countdown from 3 leads to MainActivity when logged in and to
 * LoginActivity when not. Declining exits the app through AppManager, while accepting sets up the
 * permission-dependent SDKs through AppAutoInitializer and records the acceptance before the
 * countdown starts. The skip label leads to the same place at once, and the timer is cancelled in
 * onDestroy.
 */
package com.solbenix.store.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solbenix.baselibs.base.XActivity;
import com.solbenix.baselibs.cache.CacheHelper;
import com.solbenix.baselibs.utils.AppManager;
import com.solbenix.baselibs.utils.FastClickHelper;
import com.solbenix.baselibs.utils.RxTimer;
import com.solbenix.baselibs.utils.Utils;
import com.solbenix.baselibs.utils.constant.Constant;
import com.solbenix.baselibs.widget.CustomTextView;
import com.solbenix.baselibs.widget.MultipleStatusView;
import com.solbenix.store.R;
import com.solbenix.store.app.AppAutoInitializer;
import com.solbenix.store.dialog.DisclaimerDialog;
import com.solbenix.store.presenter.SplashPresenter;

/**
 * 启动页面
 */
public class SplashActivity extends XActivity<SplashPresenter> {

    @BindView(R.id.iv_cover)//欢迎页/广告图
    ImageView ivCover;
    @BindView(R.id.ctv_ignore)//忽略
    CustomTextView ctvIgnore;

    /**
     * Read once in initData from the presenter, and it decides between the countdown and the
     * disclaimer.
     */
    private boolean isDisclaimer;//是否已同意免责声明
    /**
     * At most one timer is live: startDownTime cancels any earlier one and destroyRes cancels it
     * on destroy.
     */
    private RxTimer rxTimer;

    @Override
    public SplashPresenter newP() {
        return new SplashPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the global Constant.flag to 1 each time this screen is created.
        Constant.flag = 1;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        isDisclaimer = getP().isSeenDisclaimer();//是否已同意免责声明
        // The UUID step runs on every launch, with the current acceptance state passed in.
        getP().saveUUID(Utils.getContext(), isDisclaimer);//UUID
        if (isDisclaimer) {//开始倒计时
            startDownTime();

        } else {//显示免责声明
            showDisclaimerDialog();
        }
    }

    @Override
    public MultipleStatusView findMultipleStatusView() {
        return findViewById(R.id.multiple_status_view);
    }

    /**
     * 范围性倒计时方式
     */
    private void startDownTime() {
        if (rxTimer != null) {
            rxTimer.cancel();
        }
        // Counts from 3, and each tick writes the number followed by the skip text, for example
        // "3跳过"; a tick of 1 or less calls toMainActivity.
        long delayTime = 3;
        rxTimer = new RxTimer();
        rxTimer.intervalRange(delayTime, (number) -> {
            // ctvIgnore is null after unbind, so a late tick skips the label instead of failing on
            // it.
            if (ctvIgnore != null) {
                ctvIgnore.setText(number + "跳过");
            }
            if (number <= 1) {
                toMainActivity();
            }
        });
    }

    /**
     * 显示免责声明弹框
     */
    private void showDisclaimerDialog() {
        final DisclaimerDialog disclaimerDialog = new DisclaimerDialog(this);
        disclaimerDialog.show();
        disclaimerDialog.setOnDialogClickListener(new DisclaimerDialog.OnDialogClickListener() {
            @Override
            public void OnCancel() {
                AppManager.getAppManager().AppExit();
            }

            @Override
            public void OnConfirm() {
                initNeedPermissionsSDK();//1.初始化一些多次申请的隐私权限的第三方SDK(申请隐私权限后初始化后续操作)
                getP().setSeenDisclaimer();//2.保存同意免责声明字段
                // The skip label is made visible only when the cover image has a background or a
                // drawable.
                if (ivCover.getBackground() != null || ivCover.getDrawable() != null) {
                    ctvIgnore.setVisibility(View.VISIBLE);
                }
                startDownTime();
            }
        });
    }


    @OnClick({R.id.iv_cover, R.id.ctv_ignore})
    public void onClick(View view) {
        // FastClickHelper turns away clicks that come too close together, so a double tap on skip
        // cannot start the next screen twice.
        if (!FastClickHelper.isClickAllowed()) {
            return;
        }
        // iv_cover is bound to this handler too but falls to default, so tapping the cover does
        // nothing.
        switch (view.getId()) {
            case R.id.ctv_ignore:
                toMainActivity();
                break;
            default:
                break;
        }
    }

    private void toMainActivity() {
        // Login state comes from CacheHelper, which SettingActivity.responseLogout sets to false.
        boolean login = CacheHelper.getInstance().getLogin();
        if (!login) {
            LoginActivity.startActivity(context);
        } else {
            MainActivity.startActivity(context);
        }
        // Finishing takes the splash off the back stack, so Back on the next screen does not come
        // here.
        finish();
    }

    /**
     * 初始化一些多次申请的隐私权限的第三方SDK
     */
    private void initNeedPermissionsSDK() {
        // A failure in SDK setup is printed and swallowed, so the confirm handler still records
        // acceptance and starts the countdown.
        try {
            AppAutoInitializer.getInstance().initNeedPermissionsSDK(Utils.getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }


    private void destroyRes() {
        if (rxTimer != null) {
            rxTimer.cancel();
            rxTimer = null;
        }
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before super.onDestroy, so no later tick navigates away from a
        // destroyed screen.
        destroyRes();
        super.onDestroy();
    }
}
