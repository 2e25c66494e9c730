// Stand-in for XPopupExt (com.lxj.xpopupext), which no reachable registry serves: only the members
// this app calls.
package com.lxj.xpopupext.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.lxj.xpopupext.R;
import com.lxj.xpopupext.adapter.ArrayWheelAdapter;
import com.lxj.xpopupext.listener.TimePickerListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * A bottom sheet for picking a month: a year wheel and a month wheel, limited to the date range.
 * The listener hears every change, the confirm, and (as onCancel) that the popup went away,
 * however it was closed.
 */
public class TimePickerPopup extends BottomPopupView {

    /**
     * Which wheels are shown. YM: year and month.
     */
    public enum Mode {
        YM
    }

    private TextView btnCancel, btnConfirm;
    private WheelView wvYear, wvMonth;
    private Mode mode = Mode.YM;
    private Calendar date = Calendar.getInstance();
    private Calendar startDate;
    private Calendar endDate;
    private TimePickerListener timePickerListener;
    private final List<String> years = new ArrayList<>();
    private final List<String> months = new ArrayList<>();
    private int startYear, startMonth, endYear, endMonth;
    // The month (0-11) shown by the month wheel; kept when the year changes, if that year has it.
    private int selectedMonth;

    public TimePickerPopup(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout._xpopup_ext_time_picker;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        btnCancel = findViewById(R.id.btnCancel);
        btnConfirm = findViewById(R.id.btnConfirm);
        wvYear = findViewById(R.id.wv_year);
        wvMonth = findViewById(R.id.wv_month);
        btnCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // onCancel is told by onDestroy
                dismiss();
            }
        });
        btnConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (timePickerListener != null) {
                    timePickerListener.onTimeConfirm(getSelectedDate(), btnConfirm);
                }
                dismiss();
            }
        });

        // Without a range: 1900 to 2100.
        Calendar start = startDate != null ? startDate : monthStart(1900, Calendar.JANUARY);
        Calendar end = endDate != null ? endDate : monthStart(2100, Calendar.DECEMBER);
        startYear = start.get(Calendar.YEAR);
        startMonth = start.get(Calendar.MONTH);
        endYear = end.get(Calendar.YEAR);
        endMonth = end.get(Calendar.MONTH);

        // The default date, moved into the range.
        int year = date.get(Calendar.YEAR);
        int month = date.get(Calendar.MONTH);
        if (year * 12 + month < startYear * 12 + startMonth) {
            year = startYear;
            month = startMonth;
        } else if (year * 12 + month > endYear * 12 + endMonth) {
            year = endYear;
            month = endMonth;
        }
        selectedMonth = month;

        for (int y = startYear; y <= endYear; y++) {
            years.add(y + "年");
        }
        setupWheel(wvYear);
        setupWheel(wvMonth);
        wvYear.setAdapter(new ArrayWheelAdapter<>(years));
        wvYear.setCurrentItem(year - startYear);
        fillMonths(year);
        wvYear.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                fillMonths(startYear + index);
                notifyChanged();
            }
        });
        wvMonth.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                selectedMonth = firstMonth(startYear + wvYear.getCurrentItem()) + index;
                notifyChanged();
            }
        });
        if (popupInfo.isDarkTheme) applyDarkTheme();
        else applyLightTheme();
    }

    private static Calendar monthStart(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        return calendar;
    }

    private void setupWheel(WheelView wheelView) {
        wheelView.setItemsVisibleCount(7);
        wheelView.setAlphaGradient(true);
        wheelView.setTextSize(14);
        wheelView.setCyclic(false);
        wheelView.setDividerColor(popupInfo.isDarkTheme ? Color.parseColor("#444444") : 0xffd5d5d5);
        wheelView.setDividerType(WheelView.DividerType.FILL);
        wheelView.setLineSpacingMultiplier(2.8f);
        wheelView.setTextColorOut(0xffa8a8a8);
        wheelView.setTextColorCenter(popupInfo.isDarkTheme ? Color.parseColor("#CCCCCC") : 0xff2a2a2a);
    }

    private int firstMonth(int year) {
        return year == startYear ? startMonth : Calendar.JANUARY;
    }

    private int lastMonth(int year) {
        return year == endYear ? endMonth : Calendar.DECEMBER;
    }

    /**
     * The month wheel shows the months of year inside the range; the shown month stays if the year
     * has it, else the nearest one is taken.
     */
    private void fillMonths(int year) {
        int first = firstMonth(year);
        int last = lastMonth(year);
        months.clear();
        for (int m = first; m <= last; m++) {
            months.add((m + 1) + "月");
        }
        selectedMonth = Math.max(first, Math.min(last, selectedMonth));
        wvMonth.setAdapter(new ArrayWheelAdapter<>(months));
        wvMonth.setCurrentItem(selectedMonth - first);
    }

    private void notifyChanged() {
        if (timePickerListener != null) {
            timePickerListener.onTimeChanged(getSelectedDate());
        }
    }

    /**
     * The first day (00:00) of the month on the wheels.
     */
    private Date getSelectedDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(startYear + wvYear.getCurrentItem(), selectedMonth, 1);
        return calendar.getTime();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timePickerListener != null) {
            timePickerListener.onCancel();
        }
    }

    @Override
    protected void applyDarkTheme() {
        super.applyDarkTheme();
        btnCancel.setTextColor(Color.parseColor("#999999"));
        btnConfirm.setTextColor(Color.WHITE);
        getPopupImplView().setBackground(XPopupUtils.createDrawable(getResources().getColor(R.color._xpopup_dark_color),
                popupInfo.borderRadius, popupInfo.borderRadius, 0, 0));
    }

    @Override
    protected void applyLightTheme() {
        super.applyLightTheme();
        btnCancel.setTextColor(Color.parseColor("#666666"));
        btnConfirm.setTextColor(XPopup.getPrimaryColor());
        getPopupImplView().setBackground(XPopupUtils.createDrawable(getResources().getColor(R.color._xpopup_light_color),
                popupInfo.borderRadius, popupInfo.borderRadius, 0, 0));
    }

    /**
     * The date shown first. Set before the popup is shown.
     */
    public TimePickerPopup setDefaultDate(Calendar date) {
        this.date = date;
        return this;
    }

    public TimePickerPopup setMode(Mode mode) {
        this.mode = mode;
        return this;
    }

    /**
     * First and last selectable month. Set before the popup is shown.
     */
    public TimePickerPopup setDateRange(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    public TimePickerPopup setTimePickerListener(TimePickerListener timePickerListener) {
        this.timePickerListener = timePickerListener;
        return this;
    }
}
