/*
 * Shows a fixed bottom-sheet notice from its layout, whose only wired control is tv_known and
 * which dismisses the sheet. onCreate routes that view to this class's onClick, which checks the
 * id before dismissing, so clicks from any other view are ignored.
 */
package com.solbenix.store.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.solbenix.store.R;

/**
 * @ClassName: BottomBillTipsDialog
 */
public class BottomBillTipsDialog extends BottomPopupView implements View.OnClickListener {
    public BottomBillTipsDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tv_known = findViewById(R.id.tv_known);
        tv_known.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.tv_known) {
            dismiss();
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_bottom_bill_tips;
    }
}
