/*
 * Toggles visibility among the inflated children and three status panels that are built lazily.
 * Each show method records the wanted status and adds its panel on the first call.
 * showViewByStatus then makes only the matching view visible. The error subtitle is kept in a
 * field, so it may be set before or after the error panel exists. The retry listener is read at
 * click time, so it may also be set in either order.
 */
package com.solbenix.baselibs.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Switches between its content (the children declared in XML) and a loading, empty or error view.
 * The three status views are built here on first use and fill the whole view. Content shows
 * first.
 */
public class MultipleStatusView extends RelativeLayout {

    private static final int STATUS_CONTENT = 0;
    private static final int STATUS_LOADING = 1;
    private static final int STATUS_EMPTY = 2;
    private static final int STATUS_ERROR = 3;

    /**
     * Filled once in onFinishInflate, before any panel can be added by a show call, so it holds
     * only the XML children.
     */
    private final List<View> contentViews = new ArrayList<>();
    private View loadingView;
    private View emptyView;
    private View errorView;
    private TextView errorSubTitleView;
    private String errorSubTitle;
    private OnClickListener onRetryClickListener;
    /**
     * One of the four STATUS_ constants; showViewByStatus turns it into visibility.
     */
    private int viewStatus = STATUS_CONTENT;

    public MultipleStatusView(Context context) {
        this(context, null);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultipleStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The framework calls this only after XML inflation; a view created in code keeps
        // contentViews empty, so showContent then shows nothing.
        for (int i = 0; i < getChildCount(); i++) {
            contentViews.add(getChildAt(i));
        }
    }

    public void showContent() {
        viewStatus = STATUS_CONTENT;
        showViewByStatus();
    }

    public void showLoading() {
        viewStatus = STATUS_LOADING;
        if (loadingView == null) {
            loadingView = buildLoadingView();
            // Added after the content children, so the panel draws above them, and matchParams
            // makes it fill the whole view.
            addView(loadingView, matchParams());
        }
        showViewByStatus();
    }

    public void showEmpty() {
        viewStatus = STATUS_EMPTY;
        if (emptyView == null) {
            emptyView = buildEmptyView();
            addView(emptyView, matchParams());
        }
        showViewByStatus();
    }

    /**
     * The whole error view is clickable and calls the retry listener.
     */
    public void showError() {
        viewStatus = STATUS_ERROR;
        if (errorView == null) {
            errorView = buildErrorView();
            addView(errorView, matchParams());
        }
        showViewByStatus();
    }

    /**
     * Second line of the error view, e.g. the server's message. Empty text hides the line.
     */
    public void setErrorSubTitle(String subTitle) {
        errorSubTitle = subTitle;
        // Before the error panel is built the text is only stored; buildErrorView reads
        // errorSubTitle when it creates the line.
        if (errorSubTitleView != null) {
            errorSubTitleView.setText(subTitle);
            errorSubTitleView.setVisibility(TextUtils.isEmpty(subTitle) ? GONE : VISIBLE);
        }
    }

    public void setOnRetryClickListener(OnClickListener onRetryClickListener) {
        this.onRetryClickListener = onRetryClickListener;
    }

    /**
     * Panels that were never built are still null and are skipped; every built view is set to
     * either VISIBLE or GONE on each call.
     */
    private void showViewByStatus() {
        for (View view : contentViews) {
            view.setVisibility(viewStatus == STATUS_CONTENT ? VISIBLE : GONE);
        }
        if (loadingView != null) {
            loadingView.setVisibility(viewStatus == STATUS_LOADING ? VISIBLE : GONE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(viewStatus == STATUS_EMPTY ? VISIBLE : GONE);
        }
        if (errorView != null) {
            errorView.setVisibility(viewStatus == STATUS_ERROR ? VISIBLE : GONE);
        }
    }

    private View buildLoadingView() {
        LinearLayout layout = newStatusLayout();
        layout.addView(new ProgressBar(getContext()));
        layout.addView(newText("加载中...", 14, Color.parseColor("#999999")));
        return layout;
    }

    private View buildEmptyView() {
        LinearLayout layout = newStatusLayout();
        layout.addView(newText("暂无数据", 15, Color.parseColor("#999999")));
        return layout;
    }

    private View buildErrorView() {
        LinearLayout layout = newStatusLayout();
        layout.addView(newText("加载失败", 15, Color.parseColor("#666666")));
        errorSubTitleView = newText(errorSubTitle, 13, Color.parseColor("#999999"));
        errorSubTitleView.setVisibility(TextUtils.isEmpty(errorSubTitle) ? GONE : VISIBLE);
        layout.addView(errorSubTitleView);
        layout.addView(newText("点击重试", 14, Color.parseColor("#F76927")));
        // The field is read on each click, so setOnRetryClickListener works whether it runs before
        // or after the panel is built.
        layout.setOnClickListener(v -> {
            if (onRetryClickListener != null) {
                onRetryClickListener.onClick(v);
            }
        });
        return layout;
    }

    private LinearLayout newStatusLayout() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.WHITE);
        // A clickable view consumes its touch events, so touches on a panel are not passed on to
        // the parent.
        layout.setClickable(true);
        return layout;
    }

    private TextView newText(String text, int sp, int color) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        textView.setTextColor(color);
        textView.setGravity(Gravity.CENTER);
        int padding = dp2px(6);
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }

    private LayoutParams matchParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * Scales by the display density and truncates; e.g. 6dp at density 3.0 gives 18 px.
     */
    private int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
