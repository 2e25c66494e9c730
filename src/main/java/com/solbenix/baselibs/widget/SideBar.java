package com.solbenix.baselibs.widget;

/**
 * Letter index callbacks, used by SideBarV2 and by the screens that listen to it.
 */
public final class SideBar {

    private SideBar() {
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String letter);
    }
}
