/*
 * Shows a non-cancelable agreement dialog. It takes the text of tv_disclaimer from the layout and
 * turns two bracketed titles in it into clickable, non-underlined links that open the service
 * agreement and privacy pages in WebActivity. The user must press agree or disagree, and each
 * button dismisses the dialog before reporting the choice to the optional OnDialogClickListener.
 * ButterKnife binds the views in onCreate, and dismiss releases that binding.
 */
package com.solbenix.store.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.solbenix.baselibs.utils.FastClickHelper;
import com.solbenix.store.R;
import com.solbenix.store.activity.WebActivity;

/**
 * 协议弹框
 */
public class DisclaimerDialog extends AlertDialog {
    /**
     * ButterKnife.bind sets this in onCreate and dismiss clears it, so it is non-null only while
     * the views are bound.
     */
    private Unbinder unbinder;
    @BindView(R.id.tv_disclaimer)
    TextView tvDisclaimer;
    /**
     * Optional; when unset, agree and disagree only dismiss the dialog.
     */
    private OnDialogClickListener listener;

    public DisclaimerDialog(@NonNull Context context) {
        super(context, R.style.CommonDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_disclaimer);
        unbinder = ButterKnife.bind(this);
        setDialogStyle();
        initView();
    }


    private void initView() {
        // The link ranges come from searching the layout's text, so the spans rely on that text
        // containing both bracketed titles exactly as written here.
        String text = tvDisclaimer.getText().toString();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        //《用户服务协议》在文本中的位置
        int startIndex1 = text.indexOf("《用户服务协议》");
        // 8 is the character count of 《用户服务协议》 including both brackets, so the exclusive end falls
        // just past the closing bracket.
        int endIndex1 = startIndex1 + 8;

        //《隐私政策》在文本中的位置
        int startIndex2 = text.indexOf("《隐私政策》");
        // 6 is the character count of 《隐私政策》 with its brackets.
        int endIndex2 = startIndex2 + 6;

        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                //服务协议
                WebActivity.startActivity(getContext(), "https://store.example/static/life_aesthetics/service_agreement.html"
                        , "服务协议");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Runs on every redraw after super has applied the default link style, so the
                // colour and the removed underline replace the default link look.
                ds.setColor(getContext().getResources().getColor(R.color.color_0A0A0A));//设置字体颜色
                ds.setUnderlineText(false);//去掉下划线
            }
        }, startIndex1, endIndex1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                //隐私政策
                WebActivity.startActivity(getContext(), "https://store.example/static/life_aesthetics/privacy_agreement.html"
                        , "隐私政策");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getContext().getResources().getColor(R.color.color_0A0A0A));//设置字体颜色
                ds.setUnderlineText(false);//去掉下划线

            }
        }, startIndex2, endIndex2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#0A0A0A")), startIndex1, endIndex1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#0A0A0A")), startIndex2, endIndex2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        // LinkMovementMethod is what sends taps to the ClickableSpans; without it the links would
        // be drawn but would not react.
        tvDisclaimer.setMovementMethod(LinkMovementMethod.getInstance());
        tvDisclaimer.setText(spannableStringBuilder);
    }

    private void setDialogStyle() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Full-width, content-height window placed in the centre of the screen.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
        // Touch-outside and back-key cancelling are both off, so the two buttons are the user's
        // only way to close the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @OnClick({R.id.ctv_agree, R.id.ctv_disagree})
    public void OnClick(View view) {
        // Taps are ignored unless FastClickHelper.isClickAllowed() returns true.
        if (!FastClickHelper.isClickAllowed())
            return;
        switch (view.getId()) {
            case R.id.ctv_agree:
                // dismiss runs before the callback, so the views are already unbound when
                // OnConfirm or OnCancel runs.
                dismiss();
                if (null != listener)
                    listener.OnConfirm();
                break;
            case R.id.ctv_disagree:
                dismiss();
                if (null != listener)
                    listener.OnCancel();
                break;
        }
    }


    /**
     * 确定和取消
     */
    public void setOnDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    /**
     * Unbinds before the base dismiss, and resetting unbinder to null makes any later dismiss skip
     * the unbind.
     */
    @Override
    public void dismiss() {
        // unbinder is null if dismiss runs before onCreate has bound the views, or after they were unbound.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.dismiss();
    }

    /**
     * Implemented by the host to learn which button closed the dialog.
     */
    public interface OnDialogClickListener {
        void OnConfirm();

        void OnCancel();
    }
}
