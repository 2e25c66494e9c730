package com.solbenix.baselibs.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches the activity's visible height to tell when the soft keyboard opens, closes or changes
 * height while open (e.g. another input type).
 */
public class SoftKeyBoardChangeListener {

    /**
     * Height changes below this many pixels are not keyboard changes.
     */
    private static final int MIN_KEYBOARD_HEIGHT = 200;

    private final View rootView;
    private int rootViewVisibleHeight;
    private boolean isShowing;
    private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;

    public SoftKeyBoardChangeListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                if (rootViewVisibleHeight == visibleHeight) {
                    return;
                }
                int diff = rootViewVisibleHeight - visibleHeight;
                if (diff > MIN_KEYBOARD_HEIGHT) {
                    // The visible area shrank by a keyboard's height.
                    isShowing = true;
                    if (onSoftKeyBoardChangeListener != null) {
                        onSoftKeyBoardChangeListener.keyBordShow();
                    }
                    rootViewVisibleHeight = visibleHeight;
                } else if (-diff > MIN_KEYBOARD_HEIGHT) {
                    // The visible area grew by a keyboard's height.
                    isShowing = false;
                    if (onSoftKeyBoardChangeListener != null) {
                        onSoftKeyBoardChangeListener.keyBordHide();
                    }
                    rootViewVisibleHeight = visibleHeight;
                } else if (isShowing) {
                    // A small change while the keyboard is open: its height changed.
                    if (onSoftKeyBoardChangeListener != null) {
                        onSoftKeyBoardChangeListener.keyBordChange();
                    }
                    rootViewVisibleHeight = visibleHeight;
                }
            }
        });
    }

    public void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        this.onSoftKeyBoardChangeListener = onSoftKeyBoardChangeListener;
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBordShow();

        void keyBordHide();

        void keyBordChange();
    }
}
