/*
 * Bottom-sheet picker for a daily time range, with four wheels for start hour, start minute, end
 * hour and end minute. It rejects a range whose end is not after its start, and it reports a valid
 * range as "HH:mm-HH:mm" through a CommonPickerListener. onCreate fills the hour labels (24,
 * suffixed 点) and minute labels (60, suffixed 分), binds the wheels and buttons, styles them in
 * initWheelData, and then preselects from txtTime. On confirm, each wheel position is used as an
 * index into the same label lists, and the suffix is stripped to recover the number.
 */
package com.lxj.xpopupext.popup;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.lxj.xpopupext.R;
import com.lxj.xpopupext.adapter.ArrayWheelAdapter;
import com.lxj.xpopupext.listener.CommonPickerListener;

import java.util.ArrayList;
import java.util.List;

public class TimeOpenClosePickerPopup extends BottomPopupView {
    TextView btnCancel, btnConfirm;
    private WheelView wvStartHour;
    private WheelView wvStartMinute;
    private WheelView wvEndHour;
    private WheelView wvEndMinute;
    private CommonPickerListener commonPickerListener;
    private int itemsVisibleCount = 7;//UI界面显示item个数
    private int itemTextSize = 14; //item字体大小
    public int dividerColor = 0xffd5d5d5; //dividerColor 这里代表分隔线
    public float lineSpace = 2.8f; //item间距
    public int textColorOut = 0xffa8a8a8; //textColorOut 没选中的字体颜色
    public int textColorCenter = 0xff2a2a2a; //textColorCenter 选中的字体颜色
    private List<String> hours = new ArrayList<>();
    private List<String> minutes = new ArrayList<>();
    /**
     * Holds the wheels in the order start hour, start minute, end hour, end minute; initWheelData
     * picks each adapter by this position.
     */
    private List<WheelView> wheelViewList = new ArrayList<>();
    int currentItem = 0;
    /**
     * Preselection text in the form "HH:mm-HH:mm", for example "09:30-18:00".
     */
    private String txtTime;

    public TimeOpenClosePickerPopup(Context context, String txtTime) {
        super(context);
        this.txtTime = txtTime;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout._xpopup_ext_common_picker_time;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        for (int i = 0; i < 24; i++) {
            hours.add(i + "点");
        }
        for (int i = 0; i < 60; i++) {
            minutes.add(i + "分");
        }
        btnCancel = findViewById(R.id.btnCancel);
        btnConfirm = findViewById(R.id.btnConfirm);
        wvStartHour = findViewById(R.id.wv_1);
        wvStartMinute = findViewById(R.id.wv_2);
        wvEndHour = findViewById(R.id.wv_3);
        wvEndMinute = findViewById(R.id.wv_4);
        wheelViewList.add(wvStartHour);
        wheelViewList.add(wvStartMinute);
        wheelViewList.add(wvEndHour);
        wheelViewList.add(wvEndMinute);
        btnCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (commonPickerListener != null) {
                    commonPickerListener.onCancel();
                }
                dismiss();
            }
        });
        btnConfirm.setTextColor(XPopup.getPrimaryColor());
        btnConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Wheel indices line up with list indices because each adapter wraps these lists;
                // index 9 gives "9点", which parses to 9.
                String startH = hours.get(wvStartHour.getCurrentItem());
                String startM = minutes.get(wvStartMinute.getCurrentItem());
                String endH = hours.get(wvEndHour.getCurrentItem());
                String endM = minutes.get(wvEndMinute.getCurrentItem());
                int startHour = Integer.parseInt(startH.replace("点", ""));
                int startMinute = Integer.parseInt(startM.replace("分", ""));
                int endHour = Integer.parseInt(endH.replace("点", ""));
                int endMinute = Integer.parseInt(endM.replace("分", ""));
                // A rejected range shows a toast and returns, so the popup stays open for
                // correction.
                if (endHour < startHour) {
                    Toast.makeText(getContext(), "开始时间不得晚于结束时间", Toast.LENGTH_LONG).show();
                    return;
                }
                // With equal hours the end minute must be strictly greater, so an empty range such
                // as 9:30-9:30 is refused.
                if (startHour == endHour) {
                    // 如果小时相同，再比较分钟
                    if (endMinute <= startMinute) {
                        Toast.makeText(getContext(), "开始时间不得晚于结束时间", Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                // dismiss is called only inside this check, so without a listener a valid confirm
                // leaves the popup open.
                if (commonPickerListener != null) {
                    // Pads single digits with a leading zero; 9, 5, 18 and 0 become "09:05-18:00".
                    commonPickerListener.onItemSelected(0, (startHour < 10 ? "0" + startHour : startHour) + ":" + (startMinute < 10 ? "0" + startMinute : startMinute) + "-" + (endHour < 10 ? "0" + endHour : endHour) + ":" + (endMinute < 10 ? "0" + endMinute : endMinute));
                    dismiss();
                }
            }
        });
        // Runs before preselection so that each wheel already has its adapter when setCurrentItem
        // is called.
        initWheelData();
        try {
            // "09:30-18:00" splits on "-" into "09:30" and "18:00", then on ":" into hour and
            // minute. A missing part or a non-numeric piece throws and is swallowed, but wheels
            // already moved before the failure keep their new positions.
            if (!TextUtils.isEmpty(txtTime) && txtTime.contains("-") && txtTime.contains(":")) {
                String[] split = txtTime.split("-");
                String[] startSplits = split[0].split(":");
                String[] endSplits = split[1].split(":");
                // Every label is compared. An hour outside 0–23 or a minute outside 0–59 matches
                // nothing, so that wheel keeps its default position.
                for (int i = 0; i < hours.size(); i++) {
                    if (stringToInt(startSplits[0]) == stringToInt(hours.get(i))) {
                        wvStartHour.setCurrentItem(i);//小时
                    }
                    if (stringToInt(endSplits[0]) == stringToInt(hours.get(i))) {
                        wvEndHour.setCurrentItem(i);//小时
                    }
                }
                for (int i = 0; i < minutes.size(); i++) {
                    if (stringToInt(startSplits[1]) == stringToInt(minutes.get(i))) {
                        wvStartMinute.setCurrentItem(i);//分钟
                    }
                    if (stringToInt(endSplits[1]) == stringToInt(minutes.get(i))) {
                        wvEndMinute.setCurrentItem(i);//分钟
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Strips both suffixes, so it accepts a label such as "7分" as well as plain digits from
     * txtTime such as "07", giving 7 for both. Any other text throws NumberFormatException.
     */
    private int stringToInt(String str) {
        return Integer.parseInt(str.replace("点", "").replace("分", ""));
    }

    private void initWheelData() {
        for (int i = 0; i < wheelViewList.size(); i++) {
            wheelViewList.get(i).setItemsVisibleCount(itemsVisibleCount); //设置Item显示个数
            wheelViewList.get(i).setAlphaGradient(true);
            wheelViewList.get(i).setTextSize(itemTextSize);
            wheelViewList.get(i).setCyclic(false); //关闭循环滚动
            // In the dark theme, fixed colors replace dividerColor and textColorCenter, while
            // textColorOut applies in both themes.
            wheelViewList.get(i).setDividerColor(popupInfo.isDarkTheme ? Color.parseColor("#444444") : dividerColor);
            wheelViewList.get(i).setDividerType(WheelView.DividerType.FILL);
            wheelViewList.get(i).setLineSpacingMultiplier(lineSpace);
            wheelViewList.get(i).setTextColorOut(textColorOut);
            wheelViewList.get(i).setTextColorCenter(popupInfo.isDarkTheme ? Color.parseColor("#CCCCCC") : textColorCenter);
            wheelViewList.get(i).isCenterLabel(false); //hide label
            // Positions 0 and 2 are the hour wheels; 1 and 3 get the minute list.
            if (i == 0 || i == 2) {
                wheelViewList.get(i).setAdapter(new ArrayWheelAdapter<String>(hours));
            } else {
                wheelViewList.get(i).setAdapter(new ArrayWheelAdapter<String>(minutes));
            }
            // The listener is empty; selections are read only when confirm is pressed.
            wheelViewList.get(i).setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {

                }
            });
            // The theme methods color btnCancel and btnConfirm, so onCreate must look those
            // buttons up before calling initWheelData. The theme is applied once per wheel pass.
            if (popupInfo.isDarkTheme) applyDarkTheme();
            else applyLightTheme();
        }
    }

    @Override
    protected void applyDarkTheme() {
        super.applyDarkTheme();
        btnCancel.setTextColor(Color.parseColor("#999999"));
        btnConfirm.setTextColor(Color.WHITE);
        // Passes borderRadius for the first two corner arguments and 0 for the last two, giving
        // the sheet its corner shape.
        getPopupImplView().setBackground(XPopupUtils.createDrawable(getResources().getColor(R.color._xpopup_dark_color),
                popupInfo.borderRadius, popupInfo.borderRadius,
                0, 0));
    }

    @Override
    protected void applyLightTheme() {
        super.applyLightTheme();
        btnCancel.setTextColor(Color.parseColor("#666666"));
        btnConfirm.setTextColor(Color.parseColor("#222222"));
        getPopupImplView().setBackground(XPopupUtils.createDrawable(getResources().getColor(R.color._xpopup_light_color),
                popupInfo.borderRadius, popupInfo.borderRadius,
                0, 0));
    }

    /**
     * Setters return this for chaining. itemTextSize is read only in initWheelData during
     * onCreate, so it must be set before the popup is created.
     */
    public TimeOpenClosePickerPopup setCommonPickerListener(CommonPickerListener commonPickerListener) {
        this.commonPickerListener = commonPickerListener;
        return this;
    }

    public TimeOpenClosePickerPopup setItemTextSize(int itemTextSize) {
        this.itemTextSize = itemTextSize;
        return this;
    }

    public TimeOpenClosePickerPopup setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
        return this;
    }

}
