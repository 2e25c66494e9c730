package com.solbenix.baselibs.dialog.manage;

/**
 * Dismiss callback of a queued dialog.
 */
public interface OnCustomDismissListener {
    /**
     * @param isCrowdOut true when the dialog was closed to make way for another one (the value
     *                   given to OnDialogListener.dismiss(boolean)), false for a plain dismiss
     */
    void onDismiss(boolean isCrowdOut);
}
