/*
 * A clear-button EditText whose bold text enlargement is set from XML: textMagnify turns it on or
 * off, and the normal and enlarged sizes come from attributes. The constructor reads the
 * attributes first, then saves the left and right drawables, hides the right one, and registers
 * the view as its own text and focus listener. While focused, onTextChanged shows or hides the
 * icon, notifies an optional OnEditListener and resizes if enabled. onFocusChange restores the
 * icon and size when focus arrives with text and hides the icon otherwise. getTouch, resetTouch
 * and setKeyboardShow track the last touch-up and tie focus to the keyboard.
 */
package com.solbenix.baselibs.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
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
 * @descripe：带清除按钮、可配置输入后文字是否变大的输入框
 */
public class CustomClearEditText extends EditText implements TextWatcher, View.OnFocusChangeListener {

    // EditText的左侧和右侧图片(0代表左侧图片，2代表右侧图片)
    private Drawable right;
    /**
     * Passed back in every setCompoundDrawablesWithIntrinsicBounds call, so hiding the clear icon
     * never removes the left drawable.
     */
    private Drawable left;

    // 判断EditText是否拥有焦点
    private boolean hasFocus = false;

    /**
     * X of the latest ACTION_UP, returned by getTouch until resetTouch or the next touch-up.
     */
    private int xUp = 0;
    //是否放大文字
    private boolean textMagnify;
    //正常文字大小
    private  int textSize;
    //放大后文字大小
    private  int magnifyTextSize;

    private OnEditListener editListener;

    public interface OnEditListener {
        void onTextChanged(String text);

        void onFocusChange(View v, boolean hasFocus);
    }

    public CustomClearEditText(Context context) {
        this(context, null);
    }

    public CustomClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public CustomClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read before the listeners are added, so textMagnify and both sizes are
        // set before any callback can use them.
        initAttributeSet(context, attrs);
    }

    private void initAttributeSet(Context context, AttributeSet attrs) {
        // attrs is null when the view is built from code, and then every attribute takes its
        // default.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomClearEditText);
        // textMagnify defaults to true. The sizes default to sp_15 (empty) and sp_17 (typed).
        textMagnify = typedArray.getBoolean(R.styleable.CustomClearEditText_textMagnify,true);
        // getDimensionPixelSize gives whole pixels, which is why setTextSize is later called with
        // COMPLEX_UNIT_PX.
        textSize = typedArray.getDimensionPixelSize(R.styleable.CustomClearEditText_textNormalTextSize,getResources().getDimensionPixelSize(R.dimen.sp_15));
        magnifyTextSize = typedArray.getDimensionPixelSize(R.styleable.CustomClearEditText_textMagnifyTextSize,getResources().getDimensionPixelSize(R.dimen.sp_17));
        // Recycled right after the reads; the TypedArray must not be used after this point.
        typedArray.recycle();
        try {
            left = getCompoundDrawables()[0];
            right = getCompoundDrawables()[2];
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
        // Nothing here runs while unfocused, so text set then leaves the icon, listener and size
        // untouched.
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
            // With textMagnify false this view never changes size or typeface, so whatever XML or
            // the caller set stays.
            if(textMagnify){
                if (s.length() == 0) {
                    // A textNormalTextSize of 42px in XML is applied as exactly 42px here, with no
                    // further scaling.
                    this.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                    this.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                } else {
                    // Text masked by AsteriskPasswordMethod_big gets sp_10. Other text gets
                    // magnifyTextSize. Both are bold, and empty text goes back to textSize normal.
                    if (getTransformationMethod() instanceof AsteriskPasswordMethod_big) {
                        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimension(R.dimen.sp_10));
                    }else{
                        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, magnifyTextSize);
                    }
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
                        // Clearing fires onTextChanged, which, when focused, also resets the text
                        // to textSize and a normal typeface.
                        this.setText("");// 全部清除
                        this.setCompoundDrawablesWithIntrinsicBounds(left, null, null, null);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Events are always passed on so cursor and keyboard handling still work.
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        try {
            this.hasFocus = hasFocus;
            if (hasFocus && !TextUtils.isEmpty(getText().toString())) {
                // 获取文本框中右侧图片
                if (right == null) {
                    right = getCompoundDrawables()[2];
                }
                this.setCompoundDrawablesWithIntrinsicBounds(left, null, right, null);
                // Gaining focus with text reapplies the enlarged size only when enabled; losing
                // focus resizes nothing.
                if(textMagnify){
                    if (getTransformationMethod() instanceof AsteriskPasswordMethod_big) {
                        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimension(R.dimen.sp_10));
                    }else{
                        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, magnifyTextSize);
                    }
                    this.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
            } else {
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
    public void resetTouch(){
        xUp = 0;
    }

    // 监测软键盘显示与关闭
    public void setKeyboardShow(Activity activity){
        // When the keyboard shows, the cursor is made visible; when it hides, focus is cleared,
        // and onFocusChange then hides the icon. Both are skipped when the view or an ancestor is
        // not visible.
        new SoftKeyBoardListener(activity).setOnSoftKeyBoardChangeListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBordShow() {
                if (!CustomClearEditText.this.isShown()) {
                    return;
                }
                CustomClearEditText.this.setCursorVisible(true);// 显示光标
            }

            @Override
            public void keyBordHide() {
                if (!CustomClearEditText.this.isShown()) {
                    return;
                }
                CustomClearEditText.this.clearFocus();// 清除焦点
            }
        });
    }
}
