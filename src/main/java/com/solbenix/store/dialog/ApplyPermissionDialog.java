/*
 * Shows a centred popup after a permission is refused. "Settings" opens the app's system
 * permission page and then dismisses, and "Cancel" only dismisses.
 */
package com.solbenix.store.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.CenterPopupView;
import com.solbenix.baselibs.utils.SystemUtils;
import com.solbenix.store.R;

/**
 * 权限被拒绝后的提示：说明需要的权限，“去设置”打开本应用的系统权限页，“取消”关闭。
 */
public class ApplyPermissionDialog extends CenterPopupView implements View.OnClickListener {

    public ApplyPermissionDialog(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_apply_permission;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_setting).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_setting:
                // 调用方传入的都是 Activity（页面的 context）
                SystemUtils.jumpPermissionPage((Activity) getContext());
                // The dialog closes after the settings page is launched, so it is gone when the
                // user returns.
                dismiss();
                break;
        }
    }
}
