/*
 * Draws a column of letters in fixed 18dp rows and maps touches back to rows. onDraw centres each
 * letter vertically in its row, and onTouchEvent divides the touch Y by the same row height to
 * find the index. selectItem is shared by both paths. A touch updates it and notifies the listener
 * only when the letter changes, while setSelectItem updates it without notifying.
 */
package com.solbenix.baselibs.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical letter index. It shows the letters given to setShowLetters, one row each from the top,
 * highlights the selected one and reports the letter under the finger while it is touched.
 */
public class SideBarV2 extends View {

    private static final int NORMAL_COLOR = Color.parseColor("#666666");
    private static final int SELECT_COLOR = Color.parseColor("#F76927");

    /**
     * setShowLetters copies the elements in, so later changes to the caller's list do not change
     * what is drawn or hit-tested.
     */
    private final List<String> letters = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Row height is 18dp converted to pixels, independent of the view's measured height; drawing
     * and touch mapping both depend on it.
     */
    private final float itemHeight;
    private String selectItem;
    private SideBar.OnTouchingLetterChangedListener itemSelectedListener;

    public SideBarV2(Context context) {
        this(context, null);
    }

    public SideBarV2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBarV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
        itemHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, getResources().getDisplayMetrics());
    }

    public void setItemSelectedListener(SideBar.OnTouchingLetterChangedListener listener) {
        this.itemSelectedListener = listener;
    }

    public void setShowLetters(List<String> showLetters) {
        letters.clear();
        // Null is treated as an empty list.
        if (showLetters != null) {
            letters.addAll(showLetters);
        }
        invalidate();
    }

    /**
     * Highlights the letter without calling the listener (e.g. following the list's scroll).
     */
    public void setSelectItem(String letter) {
        if (TextUtils.equals(selectItem, letter)) {
            return;
        }
        selectItem = letter;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float x = getWidth() / 2f;
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Because ascent is negative, (ascent + descent) / 2 is the text's centre relative to its
        // baseline. E.g. with a 54 px row, ascent -30 and descent 8, the offset is 27 + 11 = 38.
        float baselineOffset = itemHeight / 2f - (fm.ascent + fm.descent) / 2f;
        for (int i = 0; i < letters.size(); i++) {
            String letter = letters.get(i);
            boolean selected = TextUtils.equals(letter, selectItem);
            paint.setColor(selected ? SELECT_COLOR : NORMAL_COLOR);
            // Colour and bold are set on every row because one shared paint is reused across
            // iterations.
            paint.setFakeBoldText(selected);
            canvas.drawText(letter, x, getPaddingTop() + i * itemHeight + baselineOffset, paint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // E.g. itemHeight 54 px, paddingTop 0 and Y 120 give index 2. The int cast
                // truncates toward zero, so a touch slightly above the first row still maps to 0.
                int index = (int) ((event.getY() - getPaddingTop()) / itemHeight);
                if (index >= 0 && index < letters.size()) {
                    String letter = letters.get(index);
                    if (!TextUtils.equals(letter, selectItem)) {
                        selectItem = letter;
                        invalidate();
                        if (itemSelectedListener != null) {
                            itemSelectedListener.onTouchingLetterChanged(letter);
                        }
                    }
                }
                // Returning true on DOWN claims the gesture, so MOVE events keep arriving. UP and
                // CANCEL get the default handling and leave the selection as it is.
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
