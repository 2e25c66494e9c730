/*
 * Center popup for changing an amount. It shows the recipient's name and the amount already used,
 * and offers an input whose hint is the current rebate amount. Cancel closes the popup. Confirm
 * hands the typed text, or the hint text if nothing was typed, to the listener as an unparsed
 * string, then closes. While the popup is shown, a soft-keyboard listener shows the input's cursor
 * when the keyboard opens and clears focus when it closes.
 */
package com.solbenix.store.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.utils.TextUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.solbenix.baselibs.utils.FastClickHelper;
import com.solbenix.baselibs.utils.StringUtils;
import com.solbenix.baselibs.widget.SoftKeyBoardListener;
import com.solbenix.store.R;
import com.solbenix.store.listener.OnDialogEditAmountListener;

/**
 * 修改兑换额度
 */

public class CenterEditAmountDialog extends CenterPopupView implements View.OnClickListener {

    private String name;
    private Double userAmount;
    private Double rebateAmount;
    /**
     * Set in onCreate; it stays null until then, which is why onClick and the keyboard callbacks
     * check it.
     */
    private TextView evAmount;

    private OnDialogEditAmountListener onDialogEditAmountListener;

    public CenterEditAmountDialog(Context context, String name, double userAmount, double rebateAmount, OnDialogEditAmountListener onDialogEditAmountListener) {
        super(context);
        this.name = name;
        this.userAmount = userAmount;
        this.rebateAmount = rebateAmount;
        this.onDialogEditAmountListener = onDialogEditAmountListener;
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_center_edit_amount;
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

        findViewById(R.id.ctv_cancel).setOnClickListener(this);
        findViewById(R.id.ctv_sure).setOnClickListener(this);

        TextView tvName = findViewById(R.id.tv_name);
        TextView tvUserAmount = findViewById(R.id.tv_used_amount);
        evAmount = findViewById(R.id.ev_amount);

        // The hint also serves as the default value at confirm time, so its two-decimal text is
        // what the listener gets when the field is left blank.
        evAmount.setHint("" + StringUtils.formatTwoNoTag(rebateAmount));

        tvName.setText("领取人：" + name);
        tvUserAmount.setText("已使用额度：" + StringUtils.formatTwoNoTag(userAmount) + "元");

        // The popup's context must be an Activity, or this cast throws ClassCastException.
        setKeyboardShow((Activity) getContext());
    }

    @Override
    public void onClick(View view) {
        if (!FastClickHelper.isClickAllowed()) return;
        int id = view.getId();
        if (id == R.id.ctv_cancel) {
            dismiss();
        } else if (id == R.id.ctv_sure) {
            if (evAmount == null) return;
            String amount = evAmount.getText().toString();
            if (TextUtils.isEmpty(amount)) {
                // An empty field falls back to the hint, so the rebate amount is confirmed
                // unchanged.
                amount = evAmount.getHint().toString();
            }

            // The listener must not be null. It gets the raw text and must parse and check it
            // itself.
            onDialogEditAmountListener.onSure(amount);

            dismiss();
        }
    }

    //输入法弹出与隐藏
    public void setKeyboardShow(Activity activity) {
        // A new keyboard listener is made on every call, and onCreate calls this once per popup.
        new SoftKeyBoardListener(activity).setOnSoftKeyBoardChangeListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBordShow() {
                // Keyboard changes are ignored while this popup is not on screen.
                if (!isShown()) {
                    return;
                }

                if (evAmount == null){
                    return;
                }

                evAmount.setCursorVisible(true);
            }

            @Override
            public void keyBordHide() {
                if (!isShown()) {
                    return;
                }

                clearFocus();
            }
        });
    }
}
