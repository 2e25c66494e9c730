package com.solbenix.store.listener;

/**
 * 此类介绍:弹窗回调
 */
public interface OnDialogSelectListener {
    /**
     * Gives the position the user selected when the dialog is confirmed.
     */
    void onSureSelect(int position);
}
