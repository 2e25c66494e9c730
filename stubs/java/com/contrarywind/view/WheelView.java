// Stand-in for Android-PickerView's wheel (com.contrarywind), which no reachable registry serves:
// only the members this app calls.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * A vertical wheel: draws the items of a {@link WheelAdapter} around a centre row, scrolls by drag
 * and fling, and always comes to rest with one item in the centre row. The centre item is the
 * current item.
 */
public class WheelView extends View {

    /**
     * How the two lines around the centre row are drawn. FILL runs them across the whole width.
     */
    public enum DividerType {
        FILL
    }

    private static final int SNAP_DURATION = 200;

    private WheelAdapter<?> adapter;
    private OnItemSelectedListener onItemSelectedListener;

    private int itemsVisibleCount = 7;
    private boolean alphaGradient;
    private boolean cyclic;
    private int dividerColor = 0xffd5d5d5;
    private DividerType dividerType = DividerType.FILL;
    private float lineSpacingMultiplier = 2.0f;
    private int textColorOut = 0xffa8a8a8;
    private int textColorCenter = 0xff2a2a2a;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    // Scroll position in items: 0 puts the first item in the centre row, 2.5 is half way between
    // the third and the fourth.
    private float position;
    // The item last reported to the listener (or set in code).
    private int selectedItem;
    // True while the scroller runs the short move onto the nearest item.
    private boolean snapping;

    private final Scroller scroller;
    private final GestureDetector gestureDetector;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics()));
        dividerPaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                snapping = false;
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                position = clamp(position + distanceY / itemHeight());
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                float itemHeight = itemHeight();
                int minY = cyclic ? Integer.MIN_VALUE / 2 : 0;
                int maxY = cyclic ? Integer.MAX_VALUE / 2 : Math.round((itemsCount() - 1) * itemHeight);
                snapping = false;
                scroller.fling(0, Math.round(position * itemHeight), 0, Math.round(-velocityY),
                        0, 0, minY, maxY);
                postInvalidateOnAnimation();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // A tap on a row above or below the centre brings that row to the centre.
                int rows = Math.round((e.getY() - getHeight() / 2f) / itemHeight());
                smoothScrollTo(clamp(Math.round(position) + rows));
                return true;
            }
        });
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        // A shorter list moves the wheel onto its last item.
        position = clamp(Math.round(position));
        selectedItem = getCurrentItem();
        requestLayout();
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    /**
     * The item in the centre row. 0 while the wheel has no items.
     */
    public int getCurrentItem() {
        int count = itemsCount();
        if (count == 0) return 0;
        int index = Math.round(position);
        if (cyclic) return ((index % count) + count) % count;
        return Math.max(0, Math.min(count - 1, index));
    }

    /**
     * Puts the item in the centre row at once. The listener is not told.
     */
    public void setCurrentItem(int currentItem) {
        scroller.forceFinished(true);
        snapping = false;
        position = clamp(currentItem);
        selectedItem = getCurrentItem();
        invalidate();
    }

    /**
     * Number of rows shown; an even number shows one row more, so the centre row has as many rows
     * above it as below.
     */
    public void setItemsVisibleCount(int visibleCount) {
        itemsVisibleCount = visibleCount % 2 == 0 ? visibleCount + 1 : visibleCount;
        requestLayout();
        invalidate();
    }

    /**
     * When true, rows fade out towards the top and the bottom edge.
     */
    public void setAlphaGradient(boolean alphaGradient) {
        this.alphaGradient = alphaGradient;
        invalidate();
    }

    /**
     * Text size in sp.
     */
    public void setTextSize(float size) {
        if (size > 0) {
            textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                    getResources().getDisplayMetrics()));
            requestLayout();
            invalidate();
        }
    }

    /**
     * When true, the last item is followed by the first again and the wheel turns without end.
     */
    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        position = clamp(position);
        invalidate();
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        invalidate();
    }

    public void setDividerType(DividerType dividerType) {
        this.dividerType = dividerType;
        invalidate();
    }

    /**
     * Row height as a multiple of the text size.
     */
    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        if (lineSpacingMultiplier > 0) {
            this.lineSpacingMultiplier = lineSpacingMultiplier;
            requestLayout();
            invalidate();
        }
    }

    public void setTextColorOut(int textColorOut) {
        this.textColorOut = textColorOut;
        invalidate();
    }

    public void setTextColorCenter(int textColorCenter) {
        this.textColorCenter = textColorCenter;
        invalidate();
    }

    /**
     * Whether a unit label is drawn only beside the centre row. This wheel draws no unit labels
     * (the items carry their own units), so the choice changes nothing here.
     */
    public void isCenterLabel(boolean isCenterLabelOnly) {
    }

    private int itemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float itemHeight() {
        return textPaint.getTextSize() * lineSpacingMultiplier;
    }

    private float clamp(float value) {
        if (cyclic) return value;
        int count = itemsCount();
        if (count == 0) return 0;
        return Math.max(0, Math.min(count - 1, value));
    }

    private String textOf(int index) {
        Object item = adapter.getItem(index);
        return item == null ? "" : String.valueOf(item);
    }

    private void smoothScrollTo(float target) {
        float itemHeight = itemHeight();
        int startY = Math.round(position * itemHeight);
        int endY = Math.round(target * itemHeight);
        scroller.forceFinished(true);
        snapping = true;
        scroller.startScroll(0, startY, 0, endY - startY, SNAP_DURATION);
        postInvalidateOnAnimation();
    }

    /**
     * After a drag or a fling: move onto the nearest item.
     */
    private void onScrollEnded() {
        float target = clamp(Math.round(position));
        if (Math.abs(target - position) * itemHeight() < 1f) {
            position = target;
            settle();
        } else {
            smoothScrollTo(target);
        }
    }

    /**
     * The wheel rests on an item: tell the listener if it is another one than before.
     */
    private void settle() {
        int count = itemsCount();
        if (cyclic && count > 0) {
            // keeps the position small however far the wheel has turned
            position = getCurrentItem();
        }
        invalidate();
        int item = getCurrentItem();
        if (item != selectedItem) {
            selectedItem = item;
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(item);
            }
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            position = clamp(scroller.getCurrY() / itemHeight());
            if (scroller.isFinished()) {
                if (snapping) {
                    snapping = false;
                    position = clamp(Math.round(position));
                    settle();
                } else {
                    onScrollEnded();
                }
            } else {
                postInvalidateOnAnimation();
            }
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            onScrollEnded();
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = itemsCount();
        float maxTextWidth = 0;
        for (int i = 0; i < count && i < 500; i++) {
            maxTextWidth = Math.max(maxTextWidth, textPaint.measureText(textOf(i)));
        }
        int width = Math.round(maxTextWidth + textPaint.getTextSize() * 2) + getPaddingLeft() + getPaddingRight();
        int height = Math.round(itemHeight() * itemsVisibleCount) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = itemHeight();
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        int count = itemsCount();
        if (count > 0) {
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            float baselineShift = -(fm.ascent + fm.descent) / 2f;
            float fadeDistance = itemHeight * (itemsVisibleCount / 2f + 0.5f);
            int centerRow = Math.round(position);
            int half = itemsVisibleCount / 2 + 1;
            for (int row = centerRow - half; row <= centerRow + half; row++) {
                int index = row;
                if (cyclic) {
                    index = ((row % count) + count) % count;
                } else if (row < 0 || row >= count) {
                    continue;
                }
                float y = centerY + (row - position) * itemHeight;
                float distance = Math.abs(y - centerY);
                int color = distance < itemHeight / 2f ? textColorCenter : textColorOut;
                textPaint.setColor(color);
                if (alphaGradient) {
                    float keep = Math.max(0f, 1f - distance / fadeDistance);
                    textPaint.setAlpha(Math.round(Color.alpha(color) * keep));
                }
                canvas.drawText(textOf(index), centerX, y + baselineShift, textPaint);
            }
        }
        if (dividerType == DividerType.FILL) {
            dividerPaint.setColor(dividerColor);
            float top = centerY - itemHeight / 2f;
            float bottom = centerY + itemHeight / 2f;
            canvas.drawLine(0, top, getWidth(), top, dividerPaint);
            canvas.drawLine(0, bottom, getWidth(), bottom, dividerPaint);
        }
    }
}
