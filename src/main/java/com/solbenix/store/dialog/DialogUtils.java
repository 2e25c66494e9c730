/*
 * Builds and shows the app's popups through XPopup.Builder, using the shared instance returned by
 * insertDialog. Most methods wrap one custom popup class and pass their arguments straight into
 * its constructor. A few return the shown BasePopupView so the caller can dismiss it later. The
 * picker methods do more work here: they compute default dates and ranges, map a picked row back
 * to its store id, and turn picker results into the strings and numbers handed to the listener
 * callbacks. The object holds no state besides the shared instance itself.
 */
package com.solbenix.store.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.util.SmartGlideImageLoader;
import com.lxj.xpopupext.listener.CommonPickerListener;
import com.lxj.xpopupext.listener.TimePickerListener;
import com.lxj.xpopupext.popup.CommonPickerPopup;
import com.lxj.xpopupext.popup.TimeOpenClosePickerPopup;
import com.lxj.xpopupext.popup.TimePickerPopup;
import com.solbenix.baselibs.utils.KLog;
import com.solbenix.store.entity.LimitMemberBean;
import com.solbenix.store.entity.PaymentBean;
import com.solbenix.store.entity.RecommendProductBean;
import com.solbenix.store.entity.SettlementMonthlyBean;
import com.solbenix.store.entity.StoreInviteBean;
import com.solbenix.store.entity.StoreServiceOrderBean;
import com.solbenix.store.entity.YouZanInviteBean;
import com.solbenix.store.entity.YouZanOrderBean;
import com.solbenix.store.listener.OnDialogDateListener;
import com.solbenix.store.listener.OnDialogEditAmountListener;
import com.solbenix.store.listener.OnDialogOpenAndEndListener;
import com.solbenix.store.listener.OnDialogPayListener;
import com.solbenix.store.listener.OnDialogSelectListener;
import com.solbenix.store.listener.OnDialogStringListener;
import com.solbenix.store.listener.OnDialogStringStoreIdListener;
import com.solbenix.store.listener.OnDialogSureListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DialogUtils {

    /**
     * The shared instance; insertDialog creates it lazily and it is never cleared.
     */
    private static DialogUtils dialogManager;

    /**
     * The first call creates the instance and later calls return that same object; the check has
     * no synchronization.
     */
    public static DialogUtils insertDialog() {
        if (dialogManager == null) {
            dialogManager = new DialogUtils();
        }
        return dialogManager;
    }

    //应用权限
    public void dialogApplyPermission(Context context) {
        // CenterRecommDialog shows this popup when the storage permissions are refused.
        new XPopup.Builder(context)
                .asCustom(new ApplyPermissionDialog(context)).show();
    }

    /**
     * 底部选择拍照、相册
     */
    public void dialogBottomPhoto(Context context, OnDialogSelectListener onDialogSelectListener) {
        new XPopup.Builder(context)
                .asCustom(new BottomPhotoDialog(context, onDialogSelectListener)).show();
    }

    /**
     * 底部选择拍照、相册
     */
    public void dialogScanPhoto(Context context, OnDialogSelectListener onDialogSelectListener) {
        new XPopup.Builder(context)
                .asCustom(new BottomScanPhotoDialog(context, onDialogSelectListener)).show();
    }


    //应用权限(相机)
    public BasePopupView dialogCameraPermission(Context context) {
        // Returns the shown popup so the caller can dismiss it later, unlike the void variants in
        // this class.
        return new XPopup.Builder(context)
                .asCustom(new ApplyCameraTopDialog(context)).show();
    }

    //底部打开支付方式
    public void dialogBottomPay(Context context, PaymentBean paymentBean, OnDialogStringListener onDialogStringListener) {
        new XPopup.Builder(context)
                .asCustom(new BottomPayDialog(context, paymentBean, onDialogStringListener)).show();
    }


    public void dialogBottomVip(Context context) {
        new XPopup.Builder(context)
                .asCustom(new BottomVipDialog(context)).show();
    }


    public void dialogBottomTime(Context context) {
        new XPopup.Builder(context)
                .asCustom(new BottomVipTimeDialog(context)).show();
    }

    /**
     * year and month are 1-based, and both must be non-zero for that month to be preselected;
     * otherwise the current date is the default. maxMoth is used as a 0-based Calendar month of
     * the current year, and -1 leaves the end of the range at today.
     */
    public void dialogBottomSelectTime(Context context, int year, int month, int maxMoth, OnDialogDateListener onDialogDateListener) {
        Calendar startDate = Calendar.getInstance();
        // The lower bound is fixed by these constants; month 0 is January because Calendar months
        // start at 0.
        startDate.set(2023, 0, 1);
        Calendar defaultDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // endDate starts as the current moment, so without maxMoth the picker cannot go past the
        // current month. With maxMoth 5, the end is the first day of the sixth month of this year.
        if (maxMoth != -1)
            endDate.set(endDate.get(Calendar.YEAR), maxMoth, 1);
        if (year != 0 && month != 0)
            defaultDate.set(year, month - 1, 1);

        TimePickerPopup timePickerPopup = new TimePickerPopup(context)
                .setDefaultDate(defaultDate)
                .setMode(TimePickerPopup.Mode.YM)
                .setDateRange(startDate, endDate)
                .setTimePickerListener(new TimePickerListener() {
                    @Override
                    public void onTimeConfirm(Date date, View view) {
                        // Without a listener, a confirm produces no callback at all.
                        if (null == onDialogDateListener) return;
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(date);
                        int selectYear = calendar.get(Calendar.YEAR);
                        //Calendar的月为0-11
                        int selectMonth = calendar.get(Calendar.MONTH) + 1;
                        String month;
                        // Zero-pads the month, so month 5 gives the suffix -05 and month 11 gives
                        // -11. The first argument is year plus that suffix, the second is the same
                        // month written with the 年 and 月 characters, and the raw year and 1-based
                        // month follow.
                        if (selectMonth < 10) {
                            month = "-0" + selectMonth;
                        } else {
                            month = "-" + selectMonth;
                        }
                        onDialogDateListener.onSureSelect(selectYear + month, selectYear + "年" + selectMonth + "月", selectYear, selectMonth);
                    }

                    @Override
                    public void onCancel() {
                        // The log runs before the null check, so it appears even without a
                        // listener; onDismiss is sent on cancel only, never after a confirm.
                        KLog.e("dismiss");
                        if (null == onDialogDateListener) return;
                        onDialogDateListener.onDismiss();
                    }

                    @Override
                    public void onTimeChanged(Date date) {
                    }
                });
        new XPopup.Builder(context)
                .asCustom(timePickerPopup)
                .show();
    }


    public void dialogCenterCommon(Context context, String title, String content, String cancelTxt, String sureTxt, OnDialogSureListener onDialogSureListener) {
        new XPopup.Builder(context)
                .asCustom(new CenterCommonDialog(context, title, content, cancelTxt, sureTxt, onDialogSureListener)).show();
    }


    public void dialogServicePrivate(Context context, OnDialogSureListener onDialogSureListener) {
        new XPopup.Builder(context)
                .asCustom(new ServicePrivateDialog(context, onDialogSureListener)).show();
    }

    /**
     * The hint given here is also the toast text that CenterRetreatDialog shows when confirm is
     * tapped with an empty field.
     */
    public void dialogRetreat(Context context, String title, String content, String hint, OnDialogStringListener onDialogStringListener) {
        new XPopup.Builder(context)
                .asCustom(new CenterRetreatDialog(context, title, content, hint, onDialogStringListener)).show();
    }


    public void dialogBindVip(Context context, YouZanOrderBean bean, OnDialogSureListener onDialogSureListener) {
        new XPopup.Builder(context)
                .asCustom(new BindVipDialog(context, bean, onDialogSureListener)).show();
    }

    /**
     * Opens XPopup's image viewer for url, with imageView as the source view and
     * SmartGlideImageLoader loading the picture.
     */
    public void lookImgOne(ImageView imageView, String url, Context context) {
        new XPopup.Builder(context)
                .asImageViewer(imageView, url, new SmartGlideImageLoader()).show();
    }

    //分成
    public void dialogBottomDivvy(Context context) {
        new XPopup.Builder(context)
                .asCustom(new BottomDivvyDialog(context)).show();
    }

    //分成明细
    public void dialogBottomBonusDetail(Context context, String time, SettlementMonthlyBean data, String type) {
        new XPopup.Builder(context)
                .asCustom(new BottomBonusDetailDialog(context, time, data, type)).show();
    }

    //分成详情
    public void dialogBottomBonus(Context context, String time, SettlementMonthlyBean data) {
        new XPopup.Builder(context)
                .asCustom(new BottomBonusDialog(context, time, data)).show();
    }

    //并单支付
    public void dialogBottomTogetherPay(Context context, StoreInviteBean bean, OnDialogPayListener onDialogPayListener) {
        new XPopup.Builder(context)
                .asCustom(new BottomTogetherPayDialog(context, bean, onDialogPayListener)).show();
    }

    //小金条个人说明
    public void dialogBottomBillTips(Context context) {
        new XPopup.Builder(context)
                .asCustom(new BottomBillTipsDialog(context)).show();
    }

    public void dialogBottomStore(Context context, String selectStoreId, List<LimitMemberBean.StoreVolistDTO> storeList, OnDialogStringStoreIdListener onDialogStringListener) {
        // A null store list shows nothing; an empty list still opens a picker with no rows.
        if (null == storeList) return;
        CommonPickerPopup commonPickerPopup = new CommonPickerPopup(context);
        List<String> list = new ArrayList<>();
        // If no store id equals selectStoreId, the picker starts on row 0. With duplicate ids the
        // last match wins because the loop keeps overwriting selPot. TextUtils.equals also matches
        // two null ids.
        int selPot = 0;
        for (int i = 0; i < storeList.size(); i++) {
            list.add(storeList.get(i).getName());
            if (TextUtils.equals(storeList.get(i).getStore_id(), selectStoreId)) {
                selPot = i;
            }
        }
        commonPickerPopup.setPickerData(list)
                .setCurrentItem(selPot);
        commonPickerPopup.setCommonPickerListener(new CommonPickerListener() {
            @Override
            public void onItemSelected(int position, String data) {
                if (null == onDialogStringListener) return;
                // position indexes the same storeList that built the rows, so the list must stay
                // unchanged while the picker is open; the listener gets the shown name and that
                // row's store id.
                onDialogStringListener.onSureSelect(data, storeList.get(position).getStore_id());
            }

            @Override
            public void onCancel() {

            }
        });
        new XPopup.Builder(context)
                .asCustom(commonPickerPopup).show();
    }

    //有赞专享规则
    public void dialogBindInvite(Context context, YouZanInviteBean bean, OnDialogSureListener onDialogSureListener) {
        new XPopup.Builder(context)
                .asCustom(new BindInviteDialog(context, bean, onDialogSureListener)).show();
    }

    public BasePopupView dialogPickUp(Context context, String result, OnDialogStringListener onDialogStringListener) {
        return new XPopup.Builder(context)
                .asCustom(new CenterPickUpDialog(context, result, onDialogStringListener)).show();
    }


    /**
     * autoFocusEditText(false) stops XPopup from focusing an edit field when the popup opens, so
     * the keyboard does not rise on its own.
     */
    public void dialogBottomSureBooking(Context context, StoreServiceOrderBean bean, int selectButton, OnDialogStringListener onDialogStringListener) {
        new XPopup.Builder(context)
                .autoFocusEditText(false)
                .asCustom(new BottomSureBooking(context, bean, selectButton, onDialogStringListener)).show();
    }


    public void dialogBottomTime(Context context, String beginTime, OnDialogStringStoreIdListener onDialogStringListener) {
        TimeOpenClosePickerPopup timeOpenClosePickerPopup = new TimeOpenClosePickerPopup(context, beginTime);
        timeOpenClosePickerPopup.setCommonPickerListener(new CommonPickerListener() {
            @Override
            public void onItemSelected(int position, String data) {
                if (null == onDialogStringListener) return;
                // The picker yields only a string, so both listener arguments receive the same
                // picked text.
                onDialogStringListener.onSureSelect(data, data);
            }

            @Override
            public void onCancel() {

            }
        });
        new XPopup.Builder(context)
                .asCustom(timeOpenClosePickerPopup).show();
    }

    //预约成功dialog
    public void dialogBooking(Context context) {
        new XPopup.Builder(context)
                .asCustom(new CenterBookingDialog(context)).show();
    }

    public void dialogBottomPublicPay(Context context) {
        new XPopup.Builder(context)
                .autoFocusEditText(false)
                .asCustom(new BottomPublicPay(context)).show();
    }

    /**
     * Returns the shown popup so the caller can dismiss the recommendation card itself.
     */
    public BasePopupView dialogRecomm(Context context, RecommendProductBean bean) {
        return new XPopup.Builder(context)
                .asCustom(new CenterRecommDialog(context, bean)).show();
    }

    /**
     * CenterRecommDialog's edit button uses this; the confirmed string replaces the nickname shown
     * on that card.
     */
    public void dialogBottomVipInvite(Context context, String userId, String userName, OnDialogStringListener onDialogStringListener) {
        new XPopup.Builder(context)
                .asCustom(new BottomVipInviteDialog(context, userId, userName, onDialogStringListener)).show();
    }

    /**
     * Tapping outside, pressing back and dragging are all disabled, so this popup closes only
     * through its own handling.
     */
    public void dialogBottomInviteText(Context context, boolean isVip) {
        new XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .enableDrag(false).asCustom(new BottomInviteTextDialog(context, isVip)).show();
    }

    /**
     * 底部选择拍照、相册（imgsel），结果回到宿主的 onActivityResult（17 相册 / 18 拍照）
     */
    public void dialogBottomChange(Context context, int imgNum) {
        new XPopup.Builder(context)
                .asCustom(new ChangePhotoDialog(context, imgNum)).show();
    }

    //底部文字说明
    public void dialogBottomText(Context context, String content) {
        new XPopup.Builder(context)
                .asCustom(new BottomTextDialog(context, content)).show();
    }

    //分享图片（微信好友、朋友圈、保存）
    public void dialogShare(Context context, Bitmap bitmap) {
        new XPopup.Builder(context)
                .asCustom(new ShareDialog(context, bitmap)).show();
    }

    //修改返利金额
    public void dialogCenterEditAmount(Context context, String name, double userAmount, double rebateAmount, OnDialogEditAmountListener onDialogEditAmountListener) {
        new XPopup.Builder(context)
                .asCustom(new CenterEditAmountDialog(context, name, userAmount, rebateAmount, onDialogEditAmountListener)).show();
    }

    //兑换码
    public void dialogExchangeCode(Context context, String storeName, String code) {
        new XPopup.Builder(context)
                .asCustom(new ExchangeCodeDialog(context, storeName, code)).show();
    }

    /**
     * 选择开店或打烊时间（SelectTimeDialog）：isOpen 为 true 时选的是开店时间，否则是打烊时间，另一个回传空
     */
    public void dialogSelectTime(Context context, String openTime, String closeTime, boolean isOpen, OnDialogOpenAndEndListener onDialogOpenAndEndListener) {
        new XPopup.Builder(context)
                .asCustom(new SelectTimeDialog(context, time -> {
                    if (null == onDialogOpenAndEndListener) return;
                    // For example, with isOpen false and a pick of 22:00, the listener gets an
                    // empty open time and 22:00 as the close time.
                    onDialogOpenAndEndListener.onSelectOpenAndEndTime(isOpen ? time : "", isOpen ? "" : time);
                })).show();
    }

}
