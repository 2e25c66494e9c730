package com.solbenix.store.listener;

/**
 * 此类介绍:弹窗回调
 */
public interface OnDialogDateListener {
    /**
     * Gives the chosen month as "yyyy-MM" and as its label, then its year and month.
     */
    void onSureSelect(String yearMonth,String label,int year,int month);
    /**
     * Called when the date dialog is dismissed.
     */
    void onDismiss();
}
