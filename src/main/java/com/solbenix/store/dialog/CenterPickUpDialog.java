/*
 * Centered dialog that shows how many goods are available for self-pickup and asks for a count. A
 * text watcher empties the box whenever its text starts with 0, so an entry can never have a
 * leading zero. Confirm rejects empty input with a toast and otherwise passes the text to the
 * listener, but it leaves the popup open. Cancel dismisses.
 */
package com.solbenix.store.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.solbenix.baselibs.utils.FastClickHelper;
import com.solbenix.baselibs.utils.ToastUtils;
import com.solbenix.store.R;
import com.solbenix.store.listener.OnDialogStringListener;

public class CenterPickUpDialog extends CenterPopupView implements View.OnClickListener {

    /**
     * Shown as-is after the label; it is not compared with the entered count anywhere here.
     */
    private String num;
    private OnDialogStringListener onDialogStringListener;
    private EditText et_content;

    public CenterPickUpDialog(Context context, String num, OnDialogStringListener onDialogStringListener) {
        super(context);
        this.num = num;
        this.onDialogStringListener = onDialogStringListener;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tv_num = findViewById(R.id.tv_num);
        TextView ctv_cancel = findViewById(R.id.ctv_cancel);
        TextView ctv_sure = findViewById(R.id.ctv_sure);
        et_content = findViewById(R.id.et_content);
        ctv_cancel.setOnClickListener(this);
        ctv_sure.setOnClickListener(this);
        tv_num.setText("当前可自提商品数量：" + num);
        initListener();
    }


    private void initListener() {
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                /* 第一位限制输入0 */
                String content = et_content.getText().toString();
                // The whole text is cleared, not just the zero: typing "05" or a lone "0" leaves
                // an empty box. The clear triggers the watcher again with empty text, which passes
                // the check, so there is no loop.
                if (content.startsWith("0")) {
                    editable.clear();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (!FastClickHelper.isClickAllowed()) return;
        switch (v.getId()) {
            case R.id.ctv_sure:
                // Only emptiness is checked here; the count is not compared with num or parsed.
                String content = et_content.getText().toString();
                if (TextUtils.isEmpty(content)){
                    ToastUtils.showLongToast("请输入指定商品数");
                    return;
                }
                // The listener is called without a null check, so the constructor must receive
                // one; this branch does not dismiss, and the popup stays up after the callback.
                onDialogStringListener.onSureSelect(content);
                break;
            case R.id.ctv_cancel:
                dismiss();
                break;
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_center_pick_up;
    }

}
