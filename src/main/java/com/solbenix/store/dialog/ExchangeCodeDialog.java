/*
 * Center popup that shows a store name and an exchange code. Its copy button puts the code on the
 * clipboard, shows a toast and closes the popup, and its close button just closes it.
 */
package com.solbenix.store.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.solbenix.baselibs.utils.FastClickHelper;
import com.solbenix.baselibs.utils.KeyboardUtils;
import com.solbenix.baselibs.utils.ToastUtils;
import com.solbenix.store.R;

/**
 * 兑换码分享
 */
public class ExchangeCodeDialog extends CenterPopupView implements View.OnClickListener {

    private String storeName;
    private String code;
    private TextView tvStorename;
    private TextView ctvcode;

    public ExchangeCodeDialog(Context context, String storeName, String code) {
        super(context);
        this.storeName = storeName;
        this.code = code;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_exchange_code;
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
    protected void onCreate() {
        super.onCreate();

        // If either value is empty, the views stay unfilled and neither button gets a click
        // listener.
        if (TextUtils.isEmpty(storeName) || TextUtils.isEmpty(code)){
            return;
        }

        tvStorename = findViewById(R.id.tv_store_name);
        ctvcode = findViewById(R.id.ctv_code);
        tvStorename.setText(storeName);
        ctvcode.setText(code);

        findViewById(R.id.img_close).setOnClickListener(this);
        findViewById(R.id.ctv_exchange).setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        if (!FastClickHelper.isClickAllowed()) return;
        int id = view.getId();
        if (id == R.id.img_close) {
            dismiss();
        } else if (id == R.id.ctv_exchange){
            // Checks again before copying so the clipboard never gets an empty code.
            if (TextUtils.isEmpty(code)){
                return;
            }

            KeyboardUtils.copyContentToClipboard(code, getContext());
            ToastUtils.showLongToast("复制成功");
            dismiss();
        }
    }
}
