/*
 * Shows a spinner with an optional line of text in a small translucent black box over an undimmed
 * screen. The text is kept in a field so setMessage works before or after the view exists.
 * showMessage does nothing until onCreate has made tvMessage, and onCreate calls it once at the
 * end to apply any message set earlier.
 */
package com.solbenix.baselibs.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Small dark box with a spinner and an optional message, shown while a request runs. It cannot be
 * cancelled by touching outside.
 */
public class LoadingDialog extends Dialog {

    private TextView tvMessage;
    private String message;

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Only touches outside are ignored; the back key can still cancel, since setCancelable is
        // left at its default.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = dp2px(16);
        layout.setPadding(padding, padding, padding, padding);
        layout.setMinimumWidth(dp2px(100));
        GradientDrawable background = new GradientDrawable();
        // The CC alpha makes the box about 80% opaque black.
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(dp2px(8));
        layout.setBackground(background);

        layout.addView(new ProgressBar(getContext()));
        tvMessage = new TextView(getContext());
        tvMessage.setTextColor(Color.WHITE);
        tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvMessage.setGravity(Gravity.CENTER);
        tvMessage.setPadding(0, dp2px(8), 0, 0);
        layout.addView(tvMessage);
        setContentView(layout);

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // A dim amount of 0 keeps the screen behind at full brightness.
            window.setDimAmount(0f);
        }
        showMessage();
    }

    /**
     * May be called before or after show. Empty text hides the message line.
     */
    public void setMessage(String message) {
        this.message = message;
        showMessage();
    }

    private void showMessage() {
        if (tvMessage == null) {
            return;
        }
        tvMessage.setText(message);
        // Null and empty text both hide the line, so the spinner stands alone in the box.
        tvMessage.setVisibility(TextUtils.isEmpty(message) ? android.view.View.GONE : android.view.View.VISIBLE);
    }

    private int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getContext().getResources().getDisplayMetrics());
    }
}
