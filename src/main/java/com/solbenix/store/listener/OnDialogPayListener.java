package com.solbenix.store.listener;

/**
 * 此类介绍:弹窗回调
 */
public interface OnDialogPayListener {
    /**
     * Gives the user id, the amount and the chosen file when the user confirms.
     */
    void onSure(String userId,String amount,String filePath);
}
