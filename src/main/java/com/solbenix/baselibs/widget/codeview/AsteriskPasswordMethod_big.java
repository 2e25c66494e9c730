package com.solbenix.baselibs.widget.codeview;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

/**
 * Password mask that shows each character as a large "*" instead of the default dot. Fields
 * check for this class to pick their text size.
 */
public class AsteriskPasswordMethod_big extends PasswordTransformationMethod {

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        return new PasswordCharSequence(source);
    }

    private static class PasswordCharSequence implements CharSequence {
        private final CharSequence source;

        PasswordCharSequence(CharSequence source) {
            this.source = source;
        }

        @Override
        public int length() {
            return source.length();
        }

        @Override
        public char charAt(int index) {
            return '*';
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            return new PasswordCharSequence(source.subSequence(start, end));
        }

        @Override
        public String toString() {
            char[] chars = new char[length()];
            java.util.Arrays.fill(chars, '*');
            return new String(chars);
        }
    }
}
