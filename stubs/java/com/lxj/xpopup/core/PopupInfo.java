// Stand-in for XPopup (com.lxj.xpopup), which no reachable registry serves: only the members this
// app calls.
package com.lxj.xpopup.core;

import android.content.res.Resources;

/**
 * The options of one popup, set through {@link com.lxj.xpopup.XPopup.Builder} before it is shown.
 */
public class PopupInfo {

    /** Dark colours instead of light ones; popups read it when they colour themselves. */
    public boolean isDarkTheme = false;
    /** Corner radius in px of the popup's panel (15dp). */
    public float borderRadius = 15 * Resources.getSystem().getDisplayMetrics().density;
    /** Focus the first EditText of the popup and raise the keyboard when it opens. */
    public boolean autoFocusEditText = true;
    /** The back key closes the popup; when false, back does nothing while it is open. */
    public boolean dismissOnBackPressed = true;
    /** A tap on the dimmed area around the popup closes it. */
    public boolean dismissOnTouchOutside = true;
    /**
     * Whether a bottom popup may be dragged down to close it. Popups of this stand-in are not
     * dragged at all, so only the choice is kept.
     */
    public boolean enableDrag = true;
}
