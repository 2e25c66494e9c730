/*
 * Makes spanned text draw with the paint's fake-bold stroke instead of a bold typeface.
 */
package com.solbenix.store.view;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

/**
 * 伪粗体：比 Typeface.BOLD 细一些，用于选中的 tab 文字
 */
public class FakeBoldSpan extends CharacterStyle {

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setFakeBoldText(true);
    }
}
