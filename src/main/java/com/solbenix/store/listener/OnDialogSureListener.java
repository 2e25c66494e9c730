package com.solbenix.store.listener;

/**
 * 此类介绍:弹窗回调
 */
public interface OnDialogSureListener {
    /**
     * Called when the user confirms; carries no data to the caller.
     */
    void onSure();
}
