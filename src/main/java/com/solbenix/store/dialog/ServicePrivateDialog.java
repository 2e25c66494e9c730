/*
 * Centered popup with two agreement links plus cancel and confirm buttons. Each link opens
 * WebActivity with a fixed page address and a title; cancel only closes. Confirm calls the
 * OnDialogSureListener and then closes. The four views are looked up in onCreate, so clicks reach
 * onClick only after the popup's layout is created.
 */
package com.solbenix.store.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.solbenix.baselibs.utils.FastClickHelper;
import com.solbenix.store.R;
import com.solbenix.store.activity.WebActivity;
import com.solbenix.store.listener.OnDialogSureListener;

public class ServicePrivateDialog extends CenterPopupView implements View.OnClickListener {
    private TextView tvPrivate, tvService, ctvCancel, ctvSure;

    private OnDialogSureListener onDialogSureListener;

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_service_private;
    }

    public ServicePrivateDialog(Context context, OnDialogSureListener onDialogSureListener) {
        super(context);
        this.onDialogSureListener = onDialogSureListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tvPrivate = findViewById(R.id.tv_private);
        tvService = findViewById(R.id.tv_service);
        ctvCancel = findViewById(R.id.ctv_cancel);
        ctvSure = findViewById(R.id.ctv_sure);
        tvPrivate.setOnClickListener(this);
        tvService.setOnClickListener(this);
        ctvCancel.setOnClickListener(this);
        ctvSure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks are handled only when FastClickHelper.isClickAllowed() returns true.
        if (!FastClickHelper.isClickAllowed()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_private:
                // The popup is not dismissed here, so it is still showing when the user comes back
                // from the page.
                WebActivity.startActivity(getContext(), "https://docs.example/static/life_aesthetics/privacy_agreement.html", "隐私协议");
                break;
            case R.id.tv_service:
                WebActivity.startActivity(getContext(), "https://docs.example/static/life_aesthetics/service_agreement.html", "服务协议");
                break;
            case R.id.ctv_cancel:
                dismiss();
                break;
            case R.id.ctv_sure:
                // The listener runs before dismiss, while the popup is still showing. The listener
                // given to the constructor must not be null, since it is called without a check.
                onDialogSureListener.onSure();
                dismiss();
                break;
        }
    }
}
