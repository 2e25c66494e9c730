package com.solbenix.store.listener;

/**
 * 此类介绍:弹窗回调
 */
public interface OnDialogStringListener {
    /**
     * Gives the entered or chosen text when the user confirms.
     */
    void onSureSelect(String text);
}
