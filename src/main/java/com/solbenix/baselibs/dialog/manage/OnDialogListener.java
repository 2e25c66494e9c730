package com.solbenix.baselibs.dialog.manage;

/**
 * What DialogManager needs of a dialog. A Dialog subclass gets show() from Dialog.
 */
public interface OnDialogListener {

    void show();

    /**
     * Closes the dialog; the flag goes to the OnCustomDismissListener.
     *
     * @param crowdOut true when a higher-priority dialog takes its place
     */
    void dismiss(boolean crowdOut);

    void setOnDismissListener(OnCustomDismissListener listener);

    void setOnShowListener(OnCustomShowListener listener);

    /**
     * False keeps the dialog waiting in the queue.
     */
    boolean isCanShow();
}
