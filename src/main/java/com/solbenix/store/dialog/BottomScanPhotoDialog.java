/*
 * Reuses the photo-choice layout as a bottom sheet and relabels the camera button as a scan
 * action. It reports the choice as an int through OnDialogSelectListener: 0 for the relabeled
 * tv_camera button and 1 for tv_photo, each followed by dismiss. Cancel only dismisses.
 */
package com.solbenix.store.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.solbenix.baselibs.utils.FastClickHelper;
import com.solbenix.store.R;
import com.solbenix.store.listener.OnDialogSelectListener;

/**
 * @ClassName: BottomScanPhotoDialog
 */
public class BottomScanPhotoDialog extends BottomPopupView implements View.OnClickListener {

    /**
     * Must be non-null before a choice is clicked, because onClick calls it without a check.
     */
    private OnDialogSelectListener onDialogSelectListener;

    public BottomScanPhotoDialog(Context context, OnDialogSelectListener onDialogSelectListener) {
        super(context);
        this.onDialogSelectListener = onDialogSelectListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tv_cancel = findViewById(R.id.tv_cancel);
        TextView tv_camera = findViewById(R.id.tv_camera);
        // The text is replaced after inflation because the layout is shared with the plain photo
        // dialog. The click id stays tv_camera, so the scan choice still sends 0.
        tv_camera.setText("扫一扫");
        TextView tv_photo = findViewById(R.id.tv_photo);
        tv_cancel.setOnClickListener(this);
        tv_camera.setOnClickListener(this);
        tv_photo.setOnClickListener(this);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_bottom_photo;
    }

    @Override
    public void onClick(View view) {
        // Clicks for which FastClickHelper.isClickAllowed() returns false are ignored.
        if (!FastClickHelper.isClickAllowed()) return;
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_camera:
                onDialogSelectListener.onSureSelect(0);
                dismiss();
                break;
            case R.id.tv_photo:
                onDialogSelectListener.onSureSelect(1);
                dismiss();
                break;
        }
    }

}
