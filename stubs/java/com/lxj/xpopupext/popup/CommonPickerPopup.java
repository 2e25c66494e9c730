// Stand-in for XPopupExt (com.lxj.xpopupext), which no reachable registry serves: only the members
// this app calls.
package com.lxj.xpopupext.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.lxj.xpopupext.R;
import com.lxj.xpopupext.adapter.ArrayWheelAdapter;
import com.lxj.xpopupext.listener.CommonPickerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A bottom sheet with one wheel of texts. Confirm reports the text in the centre row and closes;
 * cancel reports the cancel and closes.
 */
public class CommonPickerPopup extends BottomPopupView {
    private TextView btnCancel, btnConfirm;
    private WheelView wheelView;
    private final List<String> list = new ArrayList<>();
    private int currentItem = 0;
    private CommonPickerListener commonPickerListener;

    public CommonPickerPopup(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout._xpopup_ext_common_picker;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        btnCancel = findViewById(R.id.btnCancel);
        btnConfirm = findViewById(R.id.btnConfirm);
        wheelView = findViewById(R.id.wv_common);
        btnCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (commonPickerListener != null) {
                    commonPickerListener.onCancel();
                }
                dismiss();
            }
        });
        btnConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // an empty picker has nothing to report
                if (commonPickerListener != null && !list.isEmpty()) {
                    int index = wheelView.getCurrentItem();
                    commonPickerListener.onItemSelected(index, list.get(index));
                }
                dismiss();
            }
        });
        wheelView.setItemsVisibleCount(7);
        wheelView.setAlphaGradient(true);
        wheelView.setTextSize(14);
        wheelView.setCyclic(false);
        wheelView.setDividerColor(popupInfo.isDarkTheme ? Color.parseColor("#444444") : 0xffd5d5d5);
        wheelView.setDividerType(WheelView.DividerType.FILL);
        wheelView.setLineSpacingMultiplier(2.8f);
        wheelView.setTextColorOut(0xffa8a8a8);
        wheelView.setTextColorCenter(popupInfo.isDarkTheme ? Color.parseColor("#CCCCCC") : 0xff2a2a2a);
        wheelView.setAdapter(new ArrayWheelAdapter<>(list));
        wheelView.setCurrentItem(currentItem);
        if (popupInfo.isDarkTheme) applyDarkTheme();
        else applyLightTheme();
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
     * The texts of the wheel, top to bottom. Set before the popup is shown.
     */
    public CommonPickerPopup setPickerData(List<String> list) {
        this.list.clear();
        this.list.addAll(list);
        return this;
    }

    /**
     * The row shown first. Set before the popup is shown.
     */
    public CommonPickerPopup setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
        return this;
    }

    public CommonPickerPopup setCommonPickerListener(CommonPickerListener commonPickerListener) {
        this.commonPickerListener = commonPickerListener;
        return this;
    }
}
