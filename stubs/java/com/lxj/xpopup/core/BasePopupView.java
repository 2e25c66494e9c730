// Stand-in for XPopup (com.lxj.xpopup), which no reachable registry serves: only the members this
// app calls.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;

/**
 * A popup drawn inside the activity's own window: a full-screen dimmed layer over the content
 * view, holding a panel with the subclass's layout ({@link #getImplLayoutId()}). {@link #show()}
 * inflates the layout, calls {@link #onCreate()} and adds the layer; {@link #dismiss()} removes it
 * and calls {@link #onDestroy()}. The back key and a tap on the dimmed area close it, as
 * {@link #popupInfo} allows. The popup takes the focus when it shows, so the back key reaches it as a
 * key event; a back press sent to the activity's OnBackPressedDispatcher reaches it too. When it
 * closes, the popup below it, if one still shows, takes the focus back.
 */
public abstract class BasePopupView extends FrameLayout {

    private static final int DIM_COLOR = 0x80000000;

    /** Options from the builder; defaults until {@code XPopup.Builder.asCustom} replaces them. */
    public PopupInfo popupInfo = new PopupInfo();

    private FrameLayout panel;
    private View implView;
    private boolean showing;
    private OnBackPressedCallback backPressedCallback;
    private ViewGroup host;
    private ViewTreeObserver.OnGlobalLayoutListener keyboardWatcher;
    private int keyboardHeight;

    public BasePopupView(Context context) {
        super(context);
    }

    /**
     * The layout of the popup's panel; 0 for a popup that builds its panel in code.
     */
    protected int getImplLayoutId() {
        return 0;
    }

    /**
     * Called once the layout is inflated, before the popup appears: look up views here.
     */
    protected void onCreate() {
    }

    /**
     * Called after the popup was removed.
     */
    protected void onDestroy() {
    }

    /**
     * Width of the panel in px; 0 keeps the width the layout asks for.
     */
    protected int getPopupWidth() {
        return 0;
    }

    /**
     * Height of the panel in px; 0 keeps the height the layout asks for.
     */
    protected int getPopupHeight() {
        return 0;
    }

    /**
     * Colours for {@code popupInfo.isDarkTheme}; the panel's own colours are up to the subclass.
     */
    protected void applyDarkTheme() {
    }

    /**
     * Colours for a light popup; the panel's own colours are up to the subclass.
     */
    protected void applyLightTheme() {
    }

    /**
     * Called when the soft keyboard opens (its height in px) or closes (0) while the popup shows.
     */
    protected void onKeyboardHeightChange(int height) {
    }

    /**
     * The root view of the inflated layout.
     */
    public View getPopupImplView() {
        return implView;
    }

    /**
     * The activity whose window shows this popup.
     */
    public Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Builds the panel's content. Subclasses of this package that draw the panel in code override
     * this.
     */
    View createImplView(ViewGroup panel) {
        if (getImplLayoutId() == 0) return null;
        return LayoutInflater.from(getContext()).inflate(getImplLayoutId(), panel, false);
    }

    /**
     * Where the panel sits in the full-screen layer; centred by default.
     */
    FrameLayout.LayoutParams createPanelParams() {
        // some room on both sides, so a panel as wide as it may be does not touch the edges
        int margin = Math.round(30 * getResources().getDisplayMetrics().density);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                getPopupWidth() > 0 ? getPopupWidth() : ViewGroup.LayoutParams.WRAP_CONTENT,
                getPopupHeight() > 0 ? getPopupHeight() : ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER);
        params.leftMargin = margin;
        params.rightMargin = margin;
        return params;
    }

    /**
     * Colour of the layer behind the panel.
     */
    int getShadowColor() {
        return DIM_COLOR;
    }

    /**
     * Shows the popup over the current content of its activity. Must run on the main thread.
     */
    public BasePopupView show() {
        if (showing) return this;
        Activity activity = getActivity();
        host = activity.findViewById(android.R.id.content);
        if (host == null) host = (ViewGroup) activity.getWindow().getDecorView();

        removeAllViews();
        panel = new FrameLayout(getContext());
        // taps on the panel must not reach the layer, which closes the popup
        panel.setClickable(true);
        implView = createImplView(panel);
        if (implView != null) panel.addView(implView);
        addView(panel, createPanelParams());
        setBackgroundColor(getShadowColor());
        // the layer takes every tap around the panel, so nothing below can be touched
        setOnClickListener(v -> {
            if (popupInfo.dismissOnTouchOutside) dismiss();
        });

        onCreate();

        host.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
        setFocusableInTouchMode(true);
        requestFocus();

        if (activity instanceof ComponentActivity) {
            backPressedCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    onBackKey();
                }
            };
            ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(backPressedCallback);
        }
        keyboardWatcher = this::checkKeyboard;
        host.getViewTreeObserver().addOnGlobalLayoutListener(keyboardWatcher);

        EditText firstEdit = popupInfo.autoFocusEditText ? findFirstEditText(this) : null;
        if (firstEdit != null) {
            firstEdit.requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) imm.showSoftInput(firstEdit, InputMethodManager.SHOW_IMPLICIT);
        }
        return this;
    }

    /**
     * Closes the popup: removes it from the window and calls {@link #onDestroy()}. Does nothing if
     * it is not showing.
     */
    public void dismiss() {
        if (!showing) return;
        showing = false;
        if (backPressedCallback != null) {
            backPressedCallback.remove();
            backPressedCallback = null;
        }
        if (host != null && keyboardWatcher != null) {
            host.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardWatcher);
            keyboardWatcher = null;
        }
        View focused = findFocus();
        if (focused != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) parent.removeView(this);
        // popups stack: the topmost one still showing takes the focus, and with it the next back key
        for (int i = parent == null ? -1 : parent.getChildCount() - 1; i >= 0; i--) {
            if (parent.getChildAt(i) instanceof BasePopupView) {
                parent.getChildAt(i).requestFocus();
                break;
            }
        }
        onDestroy();
    }

    private void onBackKey() {
        if (popupInfo.dismissOnBackPressed) dismiss();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (showing && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
                onBackKey();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Keyboard height = the part of the window below the visible frame; a small rest (a
     * navigation bar) counts as no keyboard. Where the keyboard still covers the layer (the window
     * was not resized for it), the layer is padded by that much, so a panel at the bottom stays
     * above the keyboard.
     */
    private void checkKeyboard() {
        if (!showing || host == null) return;
        Rect visible = new Rect();
        host.getWindowVisibleDisplayFrame(visible);
        int rootHeight = host.getRootView().getHeight();
        int height = rootHeight - visible.bottom;
        if (height < rootHeight / 6) height = 0;
        int[] location = new int[2];
        host.getLocationInWindow(location);
        int covered = height == 0 ? 0 : Math.max(0, location[1] + host.getHeight() - visible.bottom);
        if (covered != getPaddingBottom()) setPadding(0, 0, 0, covered);
        if (height != keyboardHeight) {
            keyboardHeight = height;
            onKeyboardHeightChange(height);
        }
    }

    private static EditText findFirstEditText(View view) {
        if (view instanceof EditText && view.isShown()) return (EditText) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findFirstEditText(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
