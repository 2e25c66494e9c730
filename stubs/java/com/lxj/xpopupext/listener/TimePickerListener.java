// Stand-in for XPopupExt (com.lxj.xpopupext), which no reachable registry serves: only the members
// this app calls.
package com.lxj.xpopupext.listener;

import android.view.View;

import java.util.Date;

/**
 * Events of {@link com.lxj.xpopupext.popup.TimePickerPopup}.
 */
public interface TimePickerListener {

    /**
     * A wheel came to rest on another value; date is the time now shown.
     */
    void onTimeChanged(Date date);

    /**
     * The confirm button (view) was pressed with date shown.
     */
    void onTimeConfirm(Date date, View view);

    /**
     * The popup went away: after cancel, confirm, back or a tap outside.
     */
    void onCancel();
}
