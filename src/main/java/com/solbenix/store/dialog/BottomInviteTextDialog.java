/*
 * Shows an invitation notice as a bottom sheet whose tv_know button dismisses it. When isShow is
 * true, the button starts disabled and an RxTimer drives a countdown label before enabling it.
 * Otherwise the button is enabled at once. onDestroy cancels the timer.
 */
package com.solbenix.store.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.solbenix.baselibs.utils.RxTimer;
import com.solbenix.store.R;

/**
 * @ClassName: BottomInviteTextDialog
 */
public class BottomInviteTextDialog extends BottomPopupView {

    private RxTimer rxTimer;
    private boolean isShow;

    public BottomInviteTextDialog(Context context, boolean isShow) {
        super(context);
        this.isShow = isShow;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tv_know = findViewById(R.id.tv_know);
        if (isShow) {
            tv_know.setEnabled(false);
            rxTimer = new RxTimer();
            // countdown before the button can be pressed
            rxTimer.intervalRange(4L, aLong -> {

                if (aLong == 1L) {
                    if (tv_know == null) {
                        return;
                    }
                    tv_know.setText("我知道了");
                    tv_know.setEnabled(true);
                    tv_know.setBackgroundResource(R.drawable.shape_3264f5_100);
                } else {
                    if (tv_know == null) {
                        return;
                    }
                    tv_know.setText("我知道了（" + (aLong - 1L) + "秒）");
                    tv_know.setBackgroundResource(R.drawable.shape_cccccc_100);
                }

            });
        } else {
            tv_know.setText("我知道了");
            tv_know.setBackgroundResource(R.drawable.shape_3264f5_100);
        }

        tv_know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks after the popup is destroyed. The null check covers the case
        // where isShow is false, because no timer is created then.
        if (rxTimer == null) return;
        rxTimer.cancel();
        rxTimer = null;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_bottom_invite_text;
    }
}
