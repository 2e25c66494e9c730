/*
 * Bottom popup with a time wheel that keeps the shown hour and minute as an "HH:mm" string. When
 * save is tapped, it hands that string to the OnDialogStringListener and closes; the close button
 * only dismisses. onCreate must find the picker before initTimerView runs, because the picker's
 * change listener is what keeps selectTime current.
 */
package com.solbenix.store.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.lxj.xpopup.core.BottomPopupView;
import com.solbenix.baselibs.dialog.picker.DateTimePickerView;
import com.solbenix.baselibs.utils.FastClickHelper;
import com.solbenix.store.R;
import com.solbenix.store.listener.OnDialogStringListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SelectTimeDialog extends BottomPopupView implements View.OnClickListener {

    private DateTimePickerView timePicker;
    private OnDialogStringListener onDialogStringListener;
    /**
     * The time the wheels show, "HH:mm": the current time until they are turned.
     */
    private String selectTime;

    public SelectTimeDialog(Context context, OnDialogStringListener onDialogStringListener) {
        super(context);
        this.onDialogStringListener = onDialogStringListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_select_time;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        timePicker = findViewById(R.id.time_picker);
        findViewById(R.id.img_close).setOnClickListener(this);
        findViewById(R.id.ctv_save).setOnClickListener(this);
        initTimerView();
    }

    @Override
    public void onClick(View v) {
        // Clicks are handled only when FastClickHelper.isClickAllowed() returns true.
        if (!FastClickHelper.isClickAllowed()) {
            return;
        }
        switch (v.getId()) {
            case R.id.img_close:
                dismiss();
                break;
            case R.id.ctv_save:
                // With no listener or no picker, save does nothing and the popup stays open.
                if (onDialogStringListener == null || timePicker == null) {
                    return;
                }
                onDialogStringListener.onSureSelect(selectTime);
                dismiss();
                break;
        }
    }

    private void initTimerView() {
        if (timePicker == null) {
            return;
        }
        timePicker.setType(3);
        // The picker starts at the current time, so an untouched save hands that on.
        selectTime = splicingZero(Calendar.getInstance());
        // Each wheel change rewrites selectTime, so save reports the time last shown on the
        // wheels.
        timePicker.setOnSelectedDateChangedListener(selectCalendar -> {
            selectTime = splicingZero(selectCalendar);
        });
    }

    /**
     * Builds a zero-padded 24-hour string from the calendar: 21 and 5 give "21:05", and 7 and 3
     * give "07:03".
     */
    private String splicingZero(Calendar calendar) {
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        String h = hour <= 9 ? "0" + hour : hour + "";
        String m = minute <= 9 ? "0" + minute : minute + "";
        return h + ":" + m;
    }

    /**
     * Returns a calendar exactly 24 hours ahead (86,400,000 ms) when date is null or empty.
     * Otherwise the calendar takes the time parsed from an "HH:mm" string. If parsing fails, the
     * exception is only printed and the calendar keeps the current time.
     */
    private Calendar getTomorrowCalendar(String date) {
        Calendar calendar;
        if (TextUtils.isEmpty(date)) {
            calendar = Calendar.getInstance();
            calendar.setTime(new Date(System.currentTimeMillis() + 24 * 60 * 60 * 1000));
        } else {
            calendar = Calendar.getInstance();
            try {
                SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                calendar.setTime(format.parse(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return calendar;
    }
}
