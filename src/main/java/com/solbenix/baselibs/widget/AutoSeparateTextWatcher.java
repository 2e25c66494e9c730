/*
 * Regroups the field's digits after every edit: afterTextChanged strips spaces, groups through
 * format, writes the result back and puts the cursor behind the same count of digits. isFormatting
 * stops the nested callback that the rewrite triggers.
 */
package com.solbenix.baselibs.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Groups a phone number as it is typed, 3-4-4 with spaces: "138 1234 5678". Readers strip the
 * spaces again (replaceAll(" ", "")).
 */
public class AutoSeparateTextWatcher implements TextWatcher {

    private static final int[] GROUPS = {3, 4, 4};

    private final EditText editText;
    private boolean isFormatting;

    public AutoSeparateTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The replace below fires afterTextChanged again; without this return the watcher would
        // re-enter itself.
        if (isFormatting) {
            return;
        }
        String text = s.toString();
        String digits = text.replace(" ", "");
        String formatted = format(digits);
        // Already grouped text is left alone, which also ends the cycle after a rewrite.
        if (formatted.equals(text)) {
            return;
        }
        // Keep the cursor behind the same number of digits it was behind before.
        int selection = editText.getSelectionEnd();
        int digitsBeforeCursor = text.substring(0, Math.min(selection, text.length())).replace(" ", "").length();
        isFormatting = true;
        s.replace(0, s.length(), formatted);
        isFormatting = false;
        int cursor = 0;
        int counted = 0;
        // Walks the formatted text until that many digits are passed; e.g. 4 digits in "138 1"
        // stop the cursor at index 5, just after the last "1".
        while (cursor < formatted.length() && counted < digitsBeforeCursor) {
            if (formatted.charAt(cursor) != ' ') {
                counted++;
            }
            cursor++;
        }
        editText.setSelection(Math.min(cursor, editText.getText().length()));
    }

    private String format(String digits) {
        StringBuilder builder = new StringBuilder();
        int index = 0;
        for (int i = 0; i < GROUPS.length && index < digits.length(); i++) {
            if (i > 0) {
                builder.append(' ');
            }
            // The last group takes all remaining digits, so 12 digits give "138 1234 56789" rather
            // than being cut off.
            int end = i == GROUPS.length - 1 ? digits.length() : Math.min(index + GROUPS[i], digits.length());
            builder.append(digits, index, end);
            index = end;
        }
        return builder.toString();
    }
}
