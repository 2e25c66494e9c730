/*
 * Reusable centered confirm dialog whose title, message and two button labels all come from the
 * constructor. onCreate hides the title and either button when its text is null or empty, so
 * passing no cancel text gives a single-button dialog. The sure button calls the optional listener
 * and then dismisses; cancel only dismisses.
 */
package com.solbenix.store.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.solbenix.baselibs.utils.FastClickHelper;
import com.solbenix.store.R;
import com.solbenix.store.listener.OnDialogSureListener;

public class CenterCommonDialog extends CenterPopupView implements View.OnClickListener {

    private String title;
    private String subtitle;
    private String cancel;
    private String sure;
    private OnDialogSureListener onDialogSureListener;


    public CenterCommonDialog(Context context, String title, String subtitle, String cancel, String sure, OnDialogSureListener onDialogSureListener) {
        super(context);
        this.title = title;
        this.subtitle = subtitle;
        this.cancel = cancel;
        this.sure = sure;
        this.onDialogSureListener = onDialogSureListener;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tv_title = findViewById(R.id.tv_title);
        TextView tv_subtitle = findViewById(R.id.tv_subtitle);
        TextView ctv_sure = findViewById(R.id.ctv_sure);
        TextView ctv_cancel = findViewById(R.id.ctv_cancel);
        // A title that is null or empty collapses its view entirely, so a message-only dialog has
        // no blank gap above it.
        tv_title.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        tv_title.setText(title);
        tv_subtitle.setText(subtitle);
        ctv_cancel.setOnClickListener(this);
        // Each button is shown only when its label has text; a hidden button can never fire
        // onClick.
        ctv_cancel.setVisibility(TextUtils.isEmpty(cancel) ? View.GONE : View.VISIBLE);
        ctv_cancel.setText(cancel);
        ctv_sure.setOnClickListener(this);
        ctv_sure.setVisibility(TextUtils.isEmpty(sure) ? View.GONE : View.VISIBLE);
        ctv_sure.setText(sure);
    }

    @Override
    public void onClick(View v) {
        // Taps not accepted by FastClickHelper.isClickAllowed() are dropped before any dismiss or
        // callback.
        if (!FastClickHelper.isClickAllowed()) return;
        switch (v.getId()) {
            case R.id.ctv_sure:
                // The listener is optional, and the dialog closes after the callback whether or
                // not one was given.
                if (onDialogSureListener != null) {
                    onDialogSureListener.onSure();
                }
                dismiss();
                break;
            case R.id.ctv_cancel:
                dismiss();
                break;
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_center_common;
    }

}
