// Stand-in for XPopupExt (com.lxj.xpopupext), which no reachable registry serves: only the members
// this app calls.
package com.lxj.xpopupext.listener;

/**
 * Result of a one-wheel picker.
 */
public interface CommonPickerListener {

    /**
     * The confirm button was pressed with the item at position, whose text is data.
     */
    void onItemSelected(int position, String data);

    /**
     * The cancel button was pressed.
     */
    void onCancel();
}
