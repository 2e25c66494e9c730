/*
 * Builds a permission-denied notice entirely in code: a title, a message chosen by the type given
 * to the constructor, and two equal-width buttons. onCreate makes the layout, and the newText and
 * dp2px helpers give every label and size. The cancel button dismisses on its own. The settings
 * button only forwards the click to the listener set through setOnClickListener, so that listener
 * must be set before the user taps, and it decides whether the dialog closes.
 */
package com.solbenix.baselibs.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tells the user that a permission was denied and offers to open the settings page. "去设置"
 * calls the listener given to setOnClickListener (the caller opens the settings and dismisses);
 * "取消" only dismisses.
 */
public class GetPermissionsDialog extends Dialog {

    /**
     * Storage permission, needed to save a downloaded update.
     */
    public static final int TYPE_STORAGE = 0;

    private final int type;
    private View.OnClickListener onClickListener;

    public GetPermissionsDialog(Activity activity, int type) {
        super(activity);
        this.type = type;
        // The no-title feature has to be requested before any content is set, which is why it
        // happens here and not in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        // The white rounded background sits on the layout, and the window background is made
        // transparent below so that these corners show.
        background.setCornerRadius(dp2px(10));
        layout.setBackground(background);

        TextView tvTitle = newText("权限申请", 17, Color.parseColor("#0A0A0A"));
        tvTitle.getPaint().setFakeBoldText(true);
        tvTitle.setPadding(dp2px(20), dp2px(20), dp2px(20), dp2px(8));
        layout.addView(tvTitle);

        TextView tvContent = newText(getContentText(), 14, Color.parseColor("#666666"));
        tvContent.setPadding(dp2px(20), 0, dp2px(20), dp2px(20));
        layout.addView(tvContent);

        View line = new View(getContext());
        line.setBackgroundColor(Color.parseColor("#EEEEEE"));
        // The divider is one raw pixel high, not one dp.
        layout.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        TextView tvCancel = newText("取消", 15, Color.parseColor("#999999"));
        tvCancel.setPadding(0, dp2px(14), 0, dp2px(14));
        tvCancel.setOnClickListener(v -> dismiss());
        // Width 0 with weight 1 on both buttons splits the row into two equal halves.
        buttons.addView(tvCancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView tvSetting = newText("去设置", 15, Color.parseColor("#F76927"));
        tvSetting.setPadding(0, dp2px(14), 0, dp2px(14));
        tvSetting.setOnClickListener(v -> {
            // Without a listener this button does nothing and the dialog stays open.
            if (onClickListener != null) {
                onClickListener.onClick(v);
            }
        });
        buttons.addView(tvSetting, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(buttons);
        setContentView(layout);

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The width is the screen width less 48dp on each side; on a 1080px screen at density
            // 3 that is 1080 - 144 * 2 = 792px.
            window.setLayout(getContext().getResources().getDisplayMetrics().widthPixels - dp2px(48) * 2,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Listener of the "去设置" button.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    private String getContentText() {
        // Any type other than TYPE_STORAGE gets the general text.
        if (type == TYPE_STORAGE) {
            return "下载更新需要存储权限，请在设置中开启存储权限后重试。";
        }
        return "请在设置中开启所需权限后重试。";
    }

    private TextView newText(String text, int sp, int color) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        textView.setTextColor(color);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    private int dp2px(float dp) {
        // The cast truncates: 10dp at density 2.625 is 26.25, which gives 26px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getContext().getResources().getDisplayMetrics());
    }
}
