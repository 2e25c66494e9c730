/*
 * Draws a drawable as dividers between RecyclerView items. getItemOffsets reserves space before
 * each item after the first: the drawable's intrinsic height above it when vertical, or its
 * intrinsic width to its left when horizontal. onDrawOver then paints a horizontal strip above
 * every visible child in either orientation, and when horizontal also a vertical strip to its
 * left. A null drawable disables both.
 */
package com.solbenix.store.adapter.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.RecyclerView;

public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable dividerDrawable;
    /**
     * Defaults to vertical, and only the three-argument constructor changes it. Any value other
     * than VERTICAL or HORIZONTAL reserves no space and draws only the horizontal strips.
     */
    private int orientation = RecyclerView.VERTICAL;

    public GridItemDecoration(Context context, @DrawableRes int dividerResId) {
        // Loaded once and reused for every divider, so its intrinsic size sets the width of each
        // gap.
        dividerDrawable = context.getResources().getDrawable(dividerResId);
    }

    public GridItemDecoration(Drawable dividerDrawable) {
        this.dividerDrawable = dividerDrawable;
    }

    public GridItemDecoration(Context context, @DrawableRes int dividerResId, int orientation) {
        dividerDrawable = context.getResources().getDrawable(dividerResId);
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (dividerDrawable == null) return;
        // Position 0 gets no offset, so n items have n-1 gaps. For example, with a 2px-tall
        // drawable in vertical mode, items from position 1 onward are each pushed down by 2px.
        if (parent.getChildLayoutPosition(view) < 1) return;

        if (orientation == RecyclerView.VERTICAL) {
            outRect.top = dividerDrawable.getIntrinsicHeight();
        } else if (orientation == RecyclerView.HORIZONTAL) {
            outRect.left = dividerDrawable.getIntrinsicWidth();
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (dividerDrawable == null) return;
        int childCount = parent.getChildCount();
        int parentWidth = parent.getWidth();
        for (int index = 0; index < childCount; index++) {
            View view = parent.getChildAt(index);

            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();

            int left = parent.getPaddingLeft() + view.getPaddingLeft();
            // The horizontal strip ends at the child's top edge less its top margin and starts the
            // drawable's height above it. For top 100, margin 0 and height 2 it spans 98 to 100,
            // and it runs from the padding-adjusted left to the full parent width.
            int top = view.getTop() - layoutParams.topMargin - dividerDrawable.getIntrinsicHeight();
            int topTemp = view.getTop() - layoutParams.topMargin;
            int topInner = view.getTop() + layoutParams.topMargin;

            int bottomTemp = view.getBottom() + layoutParams.bottomMargin;

            int leftTemp = view.getLeft() - layoutParams.leftMargin;
            int rightTemp = view.getLeft() - layoutParams.leftMargin - dividerDrawable.getIntrinsicWidth();

            // The vertical strip is the drawable's intrinsic width, placed just left of the child
            // and running down to its bottom plus its bottom margin. It is drawn only when
            // horizontal, the orientation that reserves space left of each item.
            if (orientation == RecyclerView.HORIZONTAL) {
                dividerDrawable.setBounds(rightTemp, topInner, leftTemp, bottomTemp);
                dividerDrawable.draw(canvas);
            }

            dividerDrawable.setBounds(left, top, parentWidth, topTemp);
            dividerDrawable.draw(canvas);
        }
    }

}
