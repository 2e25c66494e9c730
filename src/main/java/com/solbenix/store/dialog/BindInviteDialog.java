/*
 * Bottom popup that shows invite details from a YouZanInviteBean: the member's name and phone, the
 * store, and the store owner's name and phone. It then asks for confirmation. The layout comes
 * from getImplLayoutId, views are looked up and filled in onCreate, and both buttons go through
 * onClick. Confirm calls the OnDialogSureListener before dismissing, and cancel only dismisses.
 */
package com.solbenix.store.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.solbenix.baselibs.utils.FastClickHelper;
import com.solbenix.store.R;
import com.solbenix.store.entity.YouZanInviteBean;
import com.solbenix.store.listener.OnDialogSureListener;

public class BindInviteDialog extends BottomPopupView implements View.OnClickListener {
    private OnDialogSureListener onDialogSureListener;
    private YouZanInviteBean data;
    private TextView tv_name;
    private TextView tv_phone;
    private TextView tv_store;
    private TextView tv_store_name;
    private TextView tv_store_phone;

    /**
     * Both arguments are stored as given: data must be non-null when onCreate fills the text
     * views, and the listener must be non-null when confirm is tapped.
     */
    public BindInviteDialog(Context context, YouZanInviteBean data,OnDialogSureListener onDialogSureListener) {
        super(context);
        this.onDialogSureListener = onDialogSureListener;
        this.data = data;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tv_name = findViewById(R.id.tv_name);
        tv_phone = findViewById(R.id.tv_phone);
        tv_store = findViewById(R.id.tv_store);
        tv_store_name = findViewById(R.id.tv_store_name);
        tv_store_phone = findViewById(R.id.tv_store_phone);
        findViewById(R.id.ctv_cancel).setOnClickListener(this);
        findViewById(R.id.ctv_sure).setOnClickListener(this);

        // Each getter's value goes straight into its view, so a null field leaves that line empty.
        tv_name.setText(data.getMember_name());
        tv_phone.setText(data.getMember_mobile());
        tv_store.setText(data.getStore_name());
        tv_store_name.setText(data.getStore_owner_name());
        tv_store_phone.setText(data.getStore_owner_mobile());
    }



    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_bind_invite;
    }



    @Override
    public void onClick(View view) {
        // Clicks are handled only when isClickAllowed() returns true.
        if (!FastClickHelper.isClickAllowed()) {
            // Rapid repeat taps stop here, so confirm cannot notify the listener twice in quick
            // succession.
            return;
        }
        switch (view.getId()) {
            case R.id.ctv_cancel:
                dismiss();
                break;
            case R.id.ctv_sure:
                // The listener is notified first, then the popup dismisses itself.
                onDialogSureListener.onSure();
                dismiss();
                break;

        }
    }
}
