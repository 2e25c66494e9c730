/*
 * Static helpers that show or hide the soft keyboard through InputMethodManager, and copy text to
 * the system clipboard.
 */
package com.solbenix.baselibs.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard and clipboard helpers.
 */
public final class KeyboardUtils {

    private KeyboardUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Hides the keyboard of the activity's focused view (or its decor view).
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        // With nothing focused, the decor view still supplies a window token, so hiding works
        // anyway.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        // Flag 0 hides the keyboard whether it was opened implicitly or forced.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Shows the keyboard for the activity's focused view; callers request focus first.
     */
    public static void showKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        // SHOW_IMPLICIT is only a request, so the system may refuse it, for instance when the view
        // does not take text input.
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void copyContentToClipboard(String content, Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The "Label" text is only a description of the clip; the plain-text content replaces
        // whatever was on the clipboard.
        cm.setPrimaryClip(ClipData.newPlainText("Label", content));
    }
}
