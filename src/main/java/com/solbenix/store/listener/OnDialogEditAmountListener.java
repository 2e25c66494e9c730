package com.solbenix.store.listener;

/**
 * Callback from the amount dialog; onSure passes the entered amount as text.
 */
public interface OnDialogEditAmountListener {

    /**
     * onSure
     *
     * @param data amount
     */
    void onSure(String data);
}
