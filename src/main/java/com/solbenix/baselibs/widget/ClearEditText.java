/*
 * An EditText that shows the right drawable it was built with as a clear button only while it has
 * focus and holds text, and empties itself when a touch ends over that drawable. The constructor
 * saves the left and right drawables, removes the right one, and registers the view as its own
 * focus and text listener. onTextChanged shows or hides the icon based on the focus flag that
 * onFocusChange keeps, and both forward to an optional OnEditListener.
 */
package com.solbenix.baselibs.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * @descripe：带清除按钮的输入框
 */
public class ClearEditText extends EditText implements TextWatcher, View.OnFocusChangeListener {

    // EditText的左侧和右侧图片(0代表左侧图片，2代表右侧图片)
    private Drawable left;
    /**
     * Kept here because the view's own right slot is emptied while the icon is hidden; this is
     * what gets put back.
     */
    private Drawable right;

    // 判断EditText是否拥有焦点
    private boolean hasFocus = false;

    private OnEditListener editListener;

    private int xUp = 0;

    public interface OnEditListener {
        void onTextChanged(String text);

        void onFocusChange(View v, boolean hasFocus);
    }

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWidget();
    }

    private void initWidget() {
        try {
            left = getCompoundDrawables()[0];
            right = getCompoundDrawables()[2];
            initDatas();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initDatas() {
        try {
            // 初始化时隐藏清除按钮图标
            this.setCompoundDrawablesWithIntrinsicBounds(left, null, null, null);
            addListeners();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addListeners() {
        try {
            this.setOnFocusChangeListener(this);
            this.addTextChangedListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Nothing happens while unfocused, including text set from code, so neither the icon nor
        // the listener reacts then.
        if (hasFocus) {
            if (TextUtils.isEmpty(s)) {
                this.setCompoundDrawablesWithIntrinsicBounds(left, null, null, null);
            } else {
                // 获取文本框中右侧图片
                if (right == null) {
                    // Picks up a right drawable set after construction; if the slot is still empty
                    // the icon stays absent.
                    right = getCompoundDrawables()[2];
                }
                this.setCompoundDrawablesWithIntrinsicBounds(left, null, right, null);
            }
            if (editListener != null) {
                editListener.onTextChanged(s.toString());
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                xUp = (int) event.getX();
                // 抬起点落在右侧图片区域内
                if (getCompoundDrawables()[2] != null && (getWidth() - xUp) <= getCompoundPaddingRight()) {
                    if (!TextUtils.isEmpty(getText().toString())) {
                        this.setText("");// 全部清除
                        // Hides the icon even when unfocused, where onTextChanged would skip it.
                        this.setCompoundDrawablesWithIntrinsicBounds(left, null, null, null);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Every event is still passed on so focus, cursor placement and the keyboard behave
        // normally.
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        try {
            // Only records focus; the icon keeps whatever state the last focused text change left.
            this.hasFocus = hasFocus;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (editListener != null) {
            editListener.onFocusChange(v, hasFocus);
        }
    }

    public void setOnEditListener(OnEditListener listener) {
        editListener = listener;
    }
}
