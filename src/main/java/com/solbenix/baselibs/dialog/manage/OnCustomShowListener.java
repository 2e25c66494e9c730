package com.solbenix.baselibs.dialog.manage;

/**
 * Show callback of a queued dialog.
 */
public interface OnCustomShowListener {
    void onShow();
}
