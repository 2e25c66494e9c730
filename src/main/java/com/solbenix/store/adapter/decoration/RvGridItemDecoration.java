/*
 * Adds spacing between the cells of a RecyclerView laid out by a GridLayoutManager, and does
 * nothing for any other layout manager. The gaps are given in dp and turned into pixels once, on
 * the first call to getItemOffsets. Each call then reads the current span count into column, which
 * the row and column helpers use. The horizontal gap is split between the left and right sides of
 * each cell so that every cell gives up the same total width.
 */
package com.solbenix.store.adapter.decoration;

import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 宫格类型的分割线
 *
 */

public class RvGridItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Overwritten from the GridLayoutManager's span count on every getItemOffsets call, so the
     * helper methods always use the latest count.
     */
    private int column = 2;
    private  static final int DEFAULT_COLUMN = Integer.MAX_VALUE;
    private float gapHorizontalDp;//设置横向间距
    private float gapVerticalDp;//设置纵向间距

    /**
     * -1 means the value has not been converted yet; getItemOffsets converts both gaps the first
     * time it sees a negative value.
     */
    private int gapHSizePx = -1;//横向间距转换
    private int gapVSizePx = -1;//纵向间距转换


    public RvGridItemDecoration(int gapHorizontal, int gapVertical) {
        gapHorizontalDp = gapHorizontal;
        gapVerticalDp = gapVertical;
    }

    /**
     * The cast to int drops the fraction, so 5dp at density 2.75 (13.75px) becomes 13px.
     */
    private void transformGapDefinition(RecyclerView parent) {
        DisplayMetrics dm = new DisplayMetrics();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            parent.getDisplay().getMetrics(dm);
        }
        gapHSizePx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, gapHorizontalDp, dm);
        gapVSizePx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, gapVerticalDp, dm);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!(parent.getLayoutManager() instanceof GridLayoutManager)) {
            return;
        }

        // Columns are found by position % column, which matches the on-screen column only when
        // each item takes a single span.
        int position = parent.getChildLayoutPosition(view);
        int childCount = state.getItemCount();

        column = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();

        if (gapHSizePx < 0 || gapVSizePx < 0){
            transformGapDefinition(parent);
        }
        outRect.top = gapVSizePx;
        if (isFirstRow(position)) {
            outRect.top = 0;
        }

        if (isLastRow(position, childCount)) {
            outRect.bottom = 5;
        }

        if (column != DEFAULT_COLUMN) {
            // With column 3 and a 30px gap, asdf is 20, and the cells get left/right offsets of
            // 0/20, 10/10 and 20/0, which adds up to 30px between neighbours.
            float asdf = gapHSizePx * (column - 1) * 1.0f / column;
            outRect.left = (int) (position % column * (gapHSizePx - asdf));
            outRect.right = (int) (asdf - position % column * (gapHSizePx - asdf));
        }
    }

    boolean isFirstRow(int position) {
        return position < column;
    }

    boolean isLastRow(int position, int itemCount) {
        // Treats the last column positions as the last row: with 7 items and 3 columns, positions
        // 4 to 6 match.
        return (itemCount - position) <= column;
    }


    boolean isFirstColumn(int position) {
        return position % column == 0;
    }

    boolean isSecondColumn(int position) {
        return isFirstColumn(position - 1);
    }

    boolean isEndColumn(int position) {
        return isFirstColumn(position + 1);
    }

    /**
     * True when position + 2 is a multiple of column.
     */
    boolean isNearEndColumn(int position) {
        return isEndColumn(position + 1);
    }
}
