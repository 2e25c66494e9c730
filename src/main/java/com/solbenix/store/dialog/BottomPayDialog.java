/*
 * Lets the user choose a payment method in a bottom sheet and reports it as a string through
 * OnDialogStringListener. onCreate reveals a row for each method listed in PaymentBean.getPay_from
 * and pre-checks alipay when it is offered. Row taps keep the two check boxes mutually exclusive.
 * The pay button passes getPayType's value to the listener and dismisses, or shows a toast when
 * nothing is selected.
 */
package com.solbenix.store.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.solbenix.baselibs.utils.FastClickHelper;
import com.solbenix.baselibs.utils.ToastUtils;
import com.solbenix.baselibs.utils.Utils;
import com.solbenix.store.R;
import com.solbenix.store.entity.PaymentBean;
import com.solbenix.store.listener.OnDialogStringListener;

/**
 * @ClassName: BottomPayDialog
 */
public class BottomPayDialog extends BottomPopupView implements View.OnClickListener {
    private OnDialogStringListener onDialogStringListener;
    private CheckBox cb_wechat;
    private CheckBox cb_alipay;
    private PaymentBean data;

    public BottomPayDialog(Context context, PaymentBean data, OnDialogStringListener onDialogStringListener) {
        super(context);
        this.onDialogStringListener = onDialogStringListener;
        this.data = data;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        LinearLayout ll_wechat = findViewById(R.id.ll_wechat);
        LinearLayout ll_alipay = findViewById(R.id.ll_alipay);
        ImageView img_close = findViewById(R.id.img_close);
        TextView tv_pay = findViewById(R.id.tv_pay);
        cb_wechat = findViewById(R.id.cb_wechat);
        cb_alipay = findViewById(R.id.cb_alipay);
        tv_pay.setOnClickListener(this);
        ll_wechat.setOnClickListener(this);
        ll_alipay.setOnClickListener(this);
        img_close.setOnClickListener(this);
        // A null bean or an empty list reveals no rows from this loop, and duplicates in the list
        // just repeat the same settings. Unlike alipay, a listed wechat_app row is shown but not
        // checked.
        if (data != null && !Utils.isEmpty(data.getPay_from())) {
            for (int i = 0; i < data.getPay_from().size(); i++) {
                if (TextUtils.equals(data.getPay_from().get(i), "alipay")) {
                    ll_alipay.setVisibility(VISIBLE);
                    cb_alipay.setChecked(true);
                }
                if (TextUtils.equals(data.getPay_from().get(i), "wechat_app")) {
                    ll_wechat.setVisibility(VISIBLE);
                }
            }
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_bottom_pay;
    }

    @Override
    public void onClick(View view) {
        // Clicks for which FastClickHelper.isClickAllowed() returns false are ignored.
        if (!FastClickHelper.isClickAllowed()) return;
        switch (view.getId()) {
            case R.id.ll_wechat:
                cb_wechat.setChecked(true);
                cb_alipay.setChecked(false);
                break;
            case R.id.ll_alipay:
                cb_wechat.setChecked(false);
                cb_alipay.setChecked(true);
                break;
            case R.id.tv_pay:
                // If pay_from lacked alipay and no row has been tapped, both boxes are unchecked,
                // the type is empty, and the sheet stays open with a toast.
                if (TextUtils.isEmpty(getPayType())) {
                    ToastUtils.showLongToast("请选择支付方式");
                    return;
                }
                onDialogStringListener.onSureSelect(getPayType());
                dismiss();
                break;
            case R.id.img_close:
                dismiss();
                break;
        }

    }

    /**
     * Maps the checked box to the value sent to the listener, checking wechat first, so wechat_app
     * wins if both were ever checked. An empty string means no selection.
     */
    private String getPayType() {
        if (cb_wechat.isChecked()) {
            return "wechat_app";
        } else if (cb_alipay.isChecked()) {
            return "alipay";
        } else {
            return "";
        }
    }
}
