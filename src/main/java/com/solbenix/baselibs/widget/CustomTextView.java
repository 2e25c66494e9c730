package com.solbenix.baselibs.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.ColorRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

/**
 * TextView whose solid background colour can be switched by colour resource (tags, status
 * labels, buttons).
 */
public class CustomTextView extends AppCompatTextView {

    private static final float DEFAULT_RADIUS_DP = 4;

    public CustomTextView(Context context) {
        super(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Fills the background with the colour. A shape background from XML keeps its corners and
     * stroke and only changes its fill; otherwise a rectangle with 4dp rounded corners is used.
     */
    public void setSolidColor(@ColorRes int colorRes) {
        int color = ContextCompat.getColor(getContext(), colorRes);
        Drawable background = getBackground();
        if (background instanceof GradientDrawable) {
            GradientDrawable drawable = (GradientDrawable) background.mutate();
            drawable.setColor(color);
            setBackground(drawable);
        } else {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_RADIUS_DP,
                    getResources().getDisplayMetrics()));
            drawable.setColor(color);
            setBackground(drawable);
        }
    }
}
