package com.solbenix.store.listener;

/**
 * 此类介绍:弹窗回调
 */
public interface OnDialogDateListener {
    /**
     * Gives the chosen start and end dates together with their list indexes.
     */
    void onSureSelect(String sDate,String eDate,int startIndex,int endIndex);
    /**
     * Called when the date dialog is dismissed.
     */
    void onDismiss();
}
