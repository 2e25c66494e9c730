/*
 * Centered prompt with a close icon and a go button: go opens StoreBookingActivity with the value
 * 1 and then closes the prompt, while close only dismisses.
 */
package com.solbenix.store.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.solbenix.baselibs.utils.FastClickHelper;
import com.solbenix.store.R;
import com.solbenix.store.activity.StoreBookingActivity;

public class CenterBookingDialog extends CenterPopupView implements View.OnClickListener {


    public CenterBookingDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ImageView img_close = findViewById(R.id.img_close);
        TextView tv_go = findViewById(R.id.tv_go);
        tv_go.setOnClickListener(this);
        img_close.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Taps that FastClickHelper.isClickAllowed() does not accept are ignored, so quick repeated
        // taps cannot start the activity twice.
        if (!FastClickHelper.isClickAllowed()) return;
        switch (v.getId()) {
            case R.id.img_close:
                dismiss();
                break;
            case R.id.tv_go:
                // The booking screen is started before dismiss, using this popup's context; the
                // value 1 is passed as given.
                StoreBookingActivity.startActivity(getContext(), 1);
                dismiss();
                break;
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_center_booking;
    }

}
