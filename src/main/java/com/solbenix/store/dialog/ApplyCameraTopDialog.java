/*
 * Shows a centred popup explaining the camera permission, closed by its one button.
 */
package com.solbenix.store.dialog;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.CenterPopupView;
import com.solbenix.store.R;

/**
 * 相机权限用途说明：申请相机权限时展示，由调用方在权限请求返回后关闭。
 */
public class ApplyCameraTopDialog extends CenterPopupView implements View.OnClickListener {

    public ApplyCameraTopDialog(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_apply_camera_top;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The popup layout is inflated by the time onCreate runs, so tv_know can be looked up
        // here.
        findViewById(R.id.tv_know).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_know) {
            dismiss();
        }
    }
}
