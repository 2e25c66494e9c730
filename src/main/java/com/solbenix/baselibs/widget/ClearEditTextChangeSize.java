/*
 * A clear-button EditText that also restyles its text on each change while focused. Empty text is
 * normal at sp_15, and typed text is bold at sp_17, or at sp_10 when the transformation method is
 * AsteriskPasswordMethod_big. Gaining focus with text shows the icon and reapplies the bold size,
 * while losing focus hides the icon but keeps the size. getTouch and resetTouch expose the last
 * touch-up x, and setKeyboardShow ties the cursor and focus to keyboard visibility.
 */
package com.solbenix.baselibs.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.solbenix.baselibs.R;
import com.solbenix.baselibs.widget.codeview.AsteriskPasswordMethod_big;

/**
 * @descripe：带清除按钮、输入后文字变大的输入框
 */
public class ClearEditTextChangeSize extends EditText implements TextWatcher, View.OnFocusChangeListener {

    // EditText的左侧和右侧图片(0代表左侧图片，2代表右侧图片)
    private Drawable left;
    /**
     * Held separately because the view's right slot is emptied while the icon is hidden.
     */
    private Drawable right;

    // 判断EditText是否拥有焦点
    private boolean hasFocus = false;

    /**
     * X of the most recent ACTION_UP in view pixels; it stays until the next touch-up or
     * resetTouch.
     */
    private int xUp = 0;

    private OnEditListener editListener;

    public interface OnEditListener {
        void onTextChanged(String text);

        void onFocusChange(View v, boolean hasFocus);
    }

    public ClearEditTextChangeSize(Context context) {
        this(context, null);
    }

    public ClearEditTextChangeSize(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditTextChangeSize(Context context, AttributeSet attrs, int defStyleAttr) {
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
        // Icon, listener and size changes all need focus, so text set while unfocused keeps its
        // old size.
        if (hasFocus) {
            if (TextUtils.isEmpty(s)) {
                this.setCompoundDrawablesWithIntrinsicBounds(left, null, null, null);
            } else {
                // 获取文本框中右侧图片
                if (right == null) {
                    right = getCompoundDrawables()[2];
                }
                this.setCompoundDrawablesWithIntrinsicBounds(left, null, right, null);
            }
            if (editListener != null) {
                editListener.onTextChanged(s.toString());
            }
            if (s.length() == 0) {
                // getDimension returns pixels, hence COMPLEX_UNIT_PX; the default sp unit would
                // scale the value a second time.
                this.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimension(R.dimen.sp_15));
                this.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            } else {
                // The check reads the current transformation method, so switching it changes the
                // size only at the next text change or focus gain.
                if (getTransformationMethod() instanceof AsteriskPasswordMethod_big) {
                    this.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimension(R.dimen.sp_10));
                    this.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    this.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimension(R.dimen.sp_17));
                    this.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }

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
                        this.setCompoundDrawablesWithIntrinsicBounds(left, null, null, null);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        try {
            this.hasFocus = hasFocus;
            // With text present, gaining focus restores the icon and the bold size that
            // onTextChanged would set.
            if (hasFocus && !TextUtils.isEmpty(getText().toString())) {
                // 获取文本框中右侧图片
                if (right == null) {
                    right = getCompoundDrawables()[2];
                }
                this.setCompoundDrawablesWithIntrinsicBounds(left, null, right, null);
                if (getTransformationMethod() instanceof AsteriskPasswordMethod_big) {
                    this.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimension(R.dimen.sp_10));
                    this.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    this.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimension(R.dimen.sp_17));
                    this.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
            } else {
                // Reached on focus loss or empty text; only the icon is hidden and the text size
                // stays as it was.
                this.setCompoundDrawablesWithIntrinsicBounds(left, null, null, null);
            }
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

    public int getTouch(){
        return xUp;
    }
    /**
     * Sets 0, which getTouch then returns until the next touch-up.
     */
    public void resetTouch(){
        xUp = 0;
    }

    // 监测软键盘显示与关闭
    public void setKeyboardShow(Activity activity){
        // Each call registers a new SoftKeyBoardListener for the activity.
        new SoftKeyBoardListener(activity).setOnSoftKeyBoardChangeListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBordShow() {
                // isShown is false if this view or any ancestor is not visible, so hidden fields
                // ignore keyboard events.
                if (!ClearEditTextChangeSize.this.isShown()) {
                    return;
                }
                ClearEditTextChangeSize.this.setCursorVisible(true);// 显示光标
            }

            @Override
            public void keyBordHide() {
                if (!ClearEditTextChangeSize.this.isShown()) {
                    return;
                }
                // Clearing focus triggers onFocusChange with false, which hides the clear icon.
                ClearEditTextChangeSize.this.clearFocus();// 清除焦点
            }
        });
    }
}
