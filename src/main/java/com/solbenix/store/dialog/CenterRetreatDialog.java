/*
 * Shows a centred text-entry popup whose title, starting text and hint come from the constructor,
 * with a character counter under the field. Confirming hands the entered text to the
 * OnDialogStringListener and closes the popup. An empty field instead shows the hint as a long
 * toast and keeps the popup open. Cancel only closes it.
 */
package com.solbenix.store.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.solbenix.baselibs.utils.FastClickHelper;
import com.solbenix.baselibs.utils.ToastUtils;
import com.solbenix.store.R;
import com.solbenix.store.listener.OnDialogStringListener;

public class CenterRetreatDialog extends CenterPopupView implements View.OnClickListener {


    private EditText etContent;
    private TextView ctvCancel, ctvSure;
    private String title, content, hint;

    private TextView tvTitle, tvNum;

    /**
     * Called only from the confirm branch of onClick, and only with non-empty text; cancel never
     * reaches it.
     */
    private OnDialogStringListener onDialogStringListener;

    public CenterRetreatDialog(@NonNull Context context, String title, String content, String hint, OnDialogStringListener onDialogStringListener) {
        super(context);
        this.title = title;
        this.content = content;
        this.hint = hint;
        this.onDialogStringListener = onDialogStringListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        etContent = findViewById(R.id.et_content);
        tvNum = findViewById(R.id.tv_num);
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(title);
        ctvCancel = findViewById(R.id.ctv_cancel);
        ctvSure = findViewById(R.id.ctv_sure);
        ctvSure.setOnClickListener(this);
        ctvCancel.setOnClickListener(this);
        // The starting text is set before initListener adds the watcher, so it causes no update
        // and tvNum keeps its layout text until the first edit.
        etContent.setText(content);
        etContent.setHint(hint);
        initListener();
    }

    private void initListener() {
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Counts the whole current text, not just the change; for example, 12 characters
                // shows 12/50.
                tvNum.setText(s.length() + "/" + 50);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Both buttons are ignored unless FastClickHelper.isClickAllowed() returns true.
        if (!FastClickHelper.isClickAllowed())
            return;
        switch (v.getId()) {
            case R.id.ctv_cancel:
                dismiss();
                break;
            case R.id.ctv_sure:
                String con = etContent.getText().toString();
                // TextUtils.isEmpty treats only a zero-length string as empty, so text made only
                // of spaces is accepted and passed on.
                if (TextUtils.isEmpty(con)) {
                    ToastUtils.showLongToast(hint);
                    return;
                }
                onDialogStringListener.onSureSelect(con);
                dismiss();
                break;
        }

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_center_retreat;
    }

    @Override
    protected void onKeyboardHeightChange(int height) {
        super.onKeyboardHeightChange(height);
        if (null == etContent)
            return;
        // When the reported keyboard height drops to 0, focus is removed from the field. The null
        // check above covers calls that arrive before onCreate has looked up the field.
        if (height == 0) {
            etContent.clearFocus();
        }
    }

}
