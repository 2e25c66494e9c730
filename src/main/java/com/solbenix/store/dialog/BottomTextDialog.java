/*
 * Bottom popup that shows a fixed text with a close button, which dismisses it unless
 * FastClickHelper drops the tap as too fast.
 */
package com.solbenix.store.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.solbenix.baselibs.utils.FastClickHelper;
import com.solbenix.store.R;

/**
 * 提示框
 */
public class BottomTextDialog extends BottomPopupView implements View.OnClickListener {

    private String content;

    public BottomTextDialog(Context context, String content) {
        super(context);
        this.content = content;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The close image is the only view that gets a listener, so onClick only has to handle
        // that id.
        findViewById(R.id.img_close).setOnClickListener(this);

        TextView tvContent = findViewById(R.id.tvContent);

        // A null content leaves the text view empty.
        tvContent.setText(content);

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_bottom_text;
    }

    @Override
    protected int getPopupHeight() {
        return 0;
    }

    @Override
    protected int getPopupWidth() {
        return 0;
    }


    @Override
    public void onClick(View view) {
        // Clicks go on only when isClickAllowed returns true; otherwise the tap is dropped.
        if (!FastClickHelper.isClickAllowed()) return;
        int id = view.getId();
        if (id == R.id.img_close) {
            dismiss();
        }
    }
}
