/*
 * Lays out five NumberPicker wheels side by side at equal widths and keeps one Calendar, selected,
 * in step with them. The constructor fills each wheel from the current time. Every wheel change
 * goes through onPickerChanged, which rebuilds selected from all five wheel values, shortens the
 * day wheel to the chosen month and hands the listener a copy. setType only shows or hides wheels;
 * hidden wheels still hold values and still feed the Calendar.
 */
package com.solbenix.baselibs.dialog.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * Date and time wheels built from NumberPickers. The type picks the wheels:
 * 0 year-month-day hour:minute, 1 year-month-day, 2 year-month, 3 hour:minute.
 * Every change reports the whole selection as a Calendar. Starts at the current time.
 */
public class DateTimePickerView extends LinearLayout {

    public static final int TYPE_ALL = 0;
    public static final int TYPE_YEAR_MONTH_DAY = 1;
    public static final int TYPE_YEAR_MONTH = 2;
    public static final int TYPE_HOUR_MINUTE = 3;

    /**
     * The year wheel spans 50 years on either side of the current year, 101 values in all.
     */
    private static final int YEAR_RANGE = 50;

    private final Calendar selected = Calendar.getInstance();
    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;
    private final NumberPicker hourPicker;
    private final NumberPicker minutePicker;
    private OnSelectedDateChangedListener onSelectedDateChangedListener;

    public DateTimePickerView(Context context) {
        this(context, null);
    }

    public DateTimePickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DateTimePickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Seconds and milliseconds are zeroed once here and no wheel changes them, so every
        // reported Calendar has them at 0.
        selected.set(Calendar.SECOND, 0);
        selected.set(Calendar.MILLISECOND, 0);

        int year = selected.get(Calendar.YEAR);
        yearPicker = addPicker(year - YEAR_RANGE, year + YEAR_RANGE, year, "%d年");
        monthPicker = addPicker(1, 12, selected.get(Calendar.MONTH) + 1, "%02d月");
        // The day wheel starts with as many days as the current month has.
        dayPicker = addPicker(1, selected.getActualMaximum(Calendar.DAY_OF_MONTH),
                selected.get(Calendar.DAY_OF_MONTH), "%02d日");
        hourPicker = addPicker(0, 23, selected.get(Calendar.HOUR_OF_DAY), "%02d时");
        minutePicker = addPicker(0, 59, selected.get(Calendar.MINUTE), "%02d分");
        setType(TYPE_ALL);
    }

    public void setType(int type) {
        boolean date = type != TYPE_HOUR_MINUTE;
        yearPicker.setVisibility(date ? VISIBLE : GONE);
        monthPicker.setVisibility(date ? VISIBLE : GONE);
        // Type 2 hides only the day wheel of the date set; type 3 hides all three date wheels.
        dayPicker.setVisibility(type == TYPE_ALL || type == TYPE_YEAR_MONTH_DAY ? VISIBLE : GONE);
        boolean time = type == TYPE_ALL || type == TYPE_HOUR_MINUTE;
        hourPicker.setVisibility(time ? VISIBLE : GONE);
        minutePicker.setVisibility(time ? VISIBLE : GONE);
    }

    public void setOnSelectedDateChangedListener(OnSelectedDateChangedListener listener) {
        this.onSelectedDateChangedListener = listener;
    }

    private NumberPicker addPicker(int min, int max, int value, String format) {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        picker.setFormatter(v -> String.format(java.util.Locale.getDefault(), format, v));
        // Blocking descendant focus keeps the wheel's text field from taking focus and opening the
        // keyboard.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Each wheel ignores its own old and new values and rebuilds the whole Calendar from all
        // the wheels.
        picker.setOnValueChangedListener((p, oldVal, newVal) -> onPickerChanged());
        LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        addView(picker, params);
        return picker;
    }

    private void onPickerChanged() {
        // Set the day to 1 first, so moving from Jan 31 to February does not roll into March.
        selected.set(Calendar.DAY_OF_MONTH, 1);
        selected.set(Calendar.YEAR, yearPicker.getValue());
        selected.set(Calendar.MONTH, monthPicker.getValue() - 1);
        // Going from 31 January to February in a non-leap year gives maxDay 28, so the day becomes
        // min(31, 28) = 28.
        int maxDay = selected.getActualMaximum(Calendar.DAY_OF_MONTH);
        dayPicker.setMaxValue(maxDay);
        selected.set(Calendar.DAY_OF_MONTH, Math.min(dayPicker.getValue(), maxDay));
        selected.set(Calendar.HOUR_OF_DAY, hourPicker.getValue());
        selected.set(Calendar.MINUTE, minutePicker.getValue());
        if (onSelectedDateChangedListener != null) {
            // A clone goes out, so the listener cannot change the view's own Calendar.
            onSelectedDateChangedListener.onSelectedDateChanged((Calendar) selected.clone());
        }
    }

    public interface OnSelectedDateChangedListener {
        void onSelectedDateChanged(Calendar date);
    }
}
