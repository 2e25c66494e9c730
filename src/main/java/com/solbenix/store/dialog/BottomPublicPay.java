/*
 * Shows a bottom sheet explaining corporate transfer payment, closed by its single tv_know button.
 */
package com.solbenix.store.dialog;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BottomPopupView;
import com.solbenix.store.R;

/**
 * 对公打款说明（打款信息、凭证上传），只有“我知道了”按钮，关闭即可。
 */
public class BottomPublicPay extends BottomPopupView implements View.OnClickListener {

    public BottomPublicPay(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_bottom_public_pay;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Only tv_know gets a click listener, so onClick receives clicks from that view alone.
        findViewById(R.id.tv_know).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_know) {
            dismiss();
        }
    }
}
