// Stand-in for XPopup (com.lxj.xpopup), which no reachable registry serves: only the members this
// app calls.
package com.lxj.xpopup.util;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class XPopupUtils {

    /**
     * A filled rectangle of the given colour with its own radius (px) for each corner, in the
     * order top-left, top-right, bottom-right, bottom-left.
     */
    public static Drawable createDrawable(int color, float tlRadius, float trRadius, float brRadius, float blRadius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        drawable.setCornerRadii(new float[]{tlRadius, tlRadius, trRadius, trRadius,
                brRadius, brRadius, blRadius, blRadius});
        return drawable;
    }
}
