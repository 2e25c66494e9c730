package com.solbenix.store.listener;

/**
 * 此类介绍:弹窗回调
 */
public interface OnDialogPayListener {
    /**
     * Gives the entered name, phone and code when the user confirms.
     */
    void onSure(String name,String phone,String code);
}
