// Stand-in for XPopup (com.lxj.xpopup), which no reachable registry serves: only the members this
// app calls.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A popup whose panel sits at the bottom of the screen, as wide as the screen unless
 * {@link #getPopupWidth()} says otherwise.
 */
public class BottomPopupView extends BasePopupView {

    public BottomPopupView(Context context) {
        super(context);
    }

    @Override
    FrameLayout.LayoutParams createPanelParams() {
        return new FrameLayout.LayoutParams(
                getPopupWidth() > 0 ? getPopupWidth() : ViewGroup.LayoutParams.MATCH_PARENT,
                getPopupHeight() > 0 ? getPopupHeight() : ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }
}
