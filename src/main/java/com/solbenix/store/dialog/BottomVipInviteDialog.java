/*
 * Centered popup for setting a display name for a user id. The hint shows the name already cached
 * for that id, or the name passed in when none is cached. Confirming a non-empty entry saves it in
 * CacheHelper under the id and reports it to the string listener; an empty entry simply closes.
 */
package com.solbenix.store.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lxj.xpopup.core.CenterPopupView;
import com.solbenix.baselibs.cache.CacheHelper;
import com.solbenix.store.R;
import com.solbenix.store.listener.OnDialogStringListener;

public class BottomVipInviteDialog extends CenterPopupView {

    private OnDialogStringListener onDialogStringListener;
    private String userId;
    private String name;

    public BottomVipInviteDialog(Context context, String userId, String name, OnDialogStringListener onDialogStringListener) {
        super(context);
        this.onDialogStringListener = onDialogStringListener;
        this.userId = userId;
        this.name = name;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        EditText ed_name = findViewById(R.id.ed_name);
        String username = CacheHelper.getInstance().getUsername(userId);
        // A cached name takes priority over the one passed in, so the hint reflects the last saved
        // edit.
        if (TextUtils.isEmpty(username)) {
            ed_name.setHint(name);
        } else {
            ed_name.setHint(username);
        }
        findViewById(R.id.tv_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_know).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = ed_name.getText().toString();
                // The hint is never taken as the value: an empty box closes the dialog without
                // saving or calling back.
                if (TextUtils.isEmpty(name)) {
                    dismiss();
                    return;
                }
                // The name is saved before the callback, so a listener that reads the cache
                // already sees the new name; the listener is called unguarded and must not be
                // null.
                CacheHelper.getInstance().setUsername(userId,name);
                onDialogStringListener.onSureSelect(name);
                dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_bottom_vip_invite;
    }


}
