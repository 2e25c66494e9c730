/*
 * Lets a user edit a store's settings (logo, opening hours, contact phone, booking window,
 * same-day booking and auto-confirm flags) and save them through StoreEditPresenter. initData
 * reads the ServiceConfigBean passed by startActivity, pre-fills the views, then attaches text
 * watchers and a soft-keyboard listener. On save, a local logo is uploaded first and
 * responseUpload then sends the update; a logo that is already a URL, or no logo at all, goes
 * straight to requestUpdateStore. responseUpdateStore posts a StoreEvent on RxBus and closes the
 * screen.
 */
package com.solbenix.store.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.solbenix.baselibs.base.XActivity;
import com.solbenix.baselibs.bus.RxBus;
import com.solbenix.baselibs.bus.event.StoreEvent;
import com.solbenix.baselibs.dialog.LoadingDialog;
import com.solbenix.baselibs.imageloader.GlideEngine;
import com.solbenix.baselibs.imageloader.ImageFileCompressEngine;
import com.solbenix.baselibs.imageloader.ImageLoaderV4;
import com.solbenix.baselibs.utils.FastClickHelper;
import com.solbenix.baselibs.utils.SoftKeyBoardChangeListener;
import com.solbenix.baselibs.utils.ToastUtils;
import com.solbenix.baselibs.utils.Utils;
import com.solbenix.baselibs.widget.InputBoldEditText;
import com.solbenix.baselibs.widget.MultipleStatusView;
import com.solbenix.store.R;
import com.solbenix.store.dialog.DialogUtils;
import com.solbenix.store.entity.PrivateFileBean;
import com.solbenix.store.entity.ServiceConfigBean;
import com.solbenix.store.entity.StoreBean;
import com.solbenix.store.listener.OnDialogSelectListener;
import com.solbenix.store.listener.OnDialogStringStoreIdListener;
import com.solbenix.store.presenter.StoreEditPresenter;

import java.util.ArrayList;

public class StoreEditActivity extends XActivity<StoreEditPresenter> {

    @BindView(R.id.ll_image)
    LinearLayout llImage;

    @BindView(R.id.img_image)
    ImageView imgImage;

    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.ibet_phone)
    InputBoldEditText ibetPhone;

    @BindView(R.id.ibet_day)
    InputBoldEditText ibetDay;

    @BindView(R.id.rg_day)
    RadioGroup rgDay;

    @BindView(R.id.rb_day_1)
    RadioButton rbDay1;

    @BindView(R.id.rb_day_2)
    RadioButton rbDay2;

    @BindView(R.id.rg_auto)
    RadioGroup rgAuto;

    @BindView(R.id.rb_auto1)
    RadioButton rbAuto1;

    @BindView(R.id.rb_auto2)
    RadioButton rbAuto2;

    @BindView(R.id.fl_img)
    FrameLayout fl_img;

    /**
     * Store settings from the launching Intent, used only to pre-fill the views; the save path
     * builds a new StoreBean from the views instead.
     */
    private ServiceConfigBean bean;
    /**
     * Either a remote URL (logo already on the server), a local file path from the picker, or
     * empty, meaning the save request carries no logo.
     */
    private String coImagePath;//商户图片路径

    /**
     * Set only in the tv_time dialog callback and copied into the StoreBean on save.
     */
    private String openTime;
    private String closeTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_edit;
    }

    @Override
    public MultipleStatusView findMultipleStatusView() {
        return null;
    }

    @Override
    public StoreEditPresenter newP() {
        return new StoreEditPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Reads the same "data" key that startActivity writes; if it is missing, bean is null and
        // initView leaves every view at its layout default.
        bean = (ServiceConfigBean) getIntent().getSerializableExtra("data");
        initView();
        initListener();
        setKeyboardShow(this);
    }

    private LoadingDialog loadingDialog;

    private void initView() {
        // Created before any other method can call showLoading or hideLoading, which still guard
        // against null.
        loadingDialog = new LoadingDialog(context);
        if (bean != null) {
            if (TextUtils.isEmpty(bean.getLogo())) {
                llImage.setVisibility(View.VISIBLE);
                fl_img.setVisibility(View.GONE);
            } else {
                // Keeping the URL here means an unchanged logo takes the URL branch on save and is
                // not uploaded again.
                coImagePath = bean.getLogo();
                llImage.setVisibility(View.GONE);
                fl_img.setVisibility(View.VISIBLE);
                ImageLoaderV4.getInstance().displayImage(context, bean.getLogo(), imgImage);
            }

            // An empty mobile number is treated as a store with no saved settings, so the time,
            // phone and both radio pairs are cleared and the user must fill them in before saving.
            if (TextUtils.isEmpty(bean.getMobile())) {
                tvTime.setText("");
                ibetPhone.setText("");
                rbDay1.setChecked(false);
                rbDay2.setChecked(false);
                rbAuto1.setChecked(false);
                rbAuto2.setChecked(false);
                tvTime.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            } else {
                tvTime.setText(bean.getOpen_at() + "-" + bean.getClose_at());
                tvTime.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                ibetPhone.setText(bean.getMobile());
                rbDay1.setChecked(bean.isAvailable_today());
                rbDay2.setChecked(!bean.isAvailable_today());
                rbAuto1.setChecked(bean.isBooking_auto_confirmed());
                rbAuto2.setChecked(!bean.isBooking_auto_confirmed());
            }
            // A booking window of 0 is shown as an empty field, so the save check forces the user
            // to enter a value.
            ibetDay.setText(bean.getBooking_window_close() != 0 ? bean.getBooking_window_close() + "" : "");
        }
    }

    //监听输入
    private void initListener() {
        //限制day开头0
        ibetDay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clears the whole field when its text starts with "0", e.g. typing "0" or pasting
                // "05" leaves it empty. The clear fires this watcher again with empty text, which
                // does not start with "0", so it does not loop.
                if (ibetDay.getText().toString().startsWith("0")) {
                    s.clear();
                }
            }
        });
        //营业时间改变
        tvTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Guards against the watcher firing after the bound views have been set to null.
                if (tvTime == null) {
                    return;
                }
                if (TextUtils.isEmpty(s)) {
                    tvTime.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                } else {
                    tvTime.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void showErrorViewToast(String message) {
        // Dismisses the upload dialog so a failed request does not leave it showing.
        hideLoading();
        ToastUtils.showLongToast(message);
    }

    @OnClick({R.id.tv_time, R.id.tv_save, R.id.ll_image, R.id.img_image, R.id.img_delete})
    public void onViewClicked(View view) {
        // The click is handled only when isClickAllowed() returns true; otherwise it is dropped.
        if (!FastClickHelper.isClickAllowed()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_save:
                // Checks run in screen order and stop at the first gap, so only one toast is shown
                // per tap.
                if (TextUtils.isEmpty(tvTime.getText().toString())) {
                    ToastUtils.showLongToast("请选择门店营业时间");
                    return;
                }
                String phone = ibetPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showLongToast("输入联系电话");
                    return;
                }
                String day = ibetDay.getText().toString();
                if (TextUtils.isEmpty(day)) {
                    ToastUtils.showLongToast("请填写可预约时间");
                    return;
                }
                if (!rbDay1.isChecked() && !rbDay2.isChecked()) {
                    ToastUtils.showLongToast("请选择当日是否可预约");
                    return;
                }
                if (!rbAuto1.isChecked() && !rbAuto2.isChecked()) {
                    ToastUtils.showLongToast("请选择是否自动确认门店预约");
                    return;
                }
                StoreBean bean = new StoreBean();
                bean.setContact_mobile(phone);
                // The booking window is passed as the raw digit string; the "0" watcher keeps it
                // from starting with zero.
                bean.setBooking_window_close(day);
                bean.setToday_reservation(rbDay1.isChecked());
                bean.setBooking_auto_confirmed(rbAuto1.isChecked());
                bean.setStore_open_at(openTime);
                bean.setStore_close_at(closeTime);

                // No logo selected, or deleted with img_delete: the update is sent without calling
                // setLogo.
                if (TextUtils.isEmpty(coImagePath)) {
                    getP().requestUpdateStore(bean);
                } else {
                    // Only these four exact spellings are checked, anywhere in the string, to tell
                    // a server URL from a local file path.
                    if (coImagePath.contains("http://") ||
                            coImagePath.contains("https://") ||
                            coImagePath.contains("HTTP://") ||
                            coImagePath.contains("HTTPS://")) {
                        //线上的图片
                        bean.setLogo(coImagePath);
                        getP().requestUpdateStore(bean);
                    } else {
                        //本地的图片
                        showLoading();
                        // The loading dialog stays up until responseUpload or showErrorViewToast
                        // hides it; the store update itself is sent from responseUpload.
                        getP().requestUpload(coImagePath, context, bean);
                    }
                }
                break;
            case R.id.ll_image:
            case R.id.img_image://选择门店图片
                dialogPhotoCamera();
                break;
            case R.id.img_delete:
                fl_img.setVisibility(View.GONE);
                llImage.setVisibility(View.VISIBLE);
                // Emptying the path makes the next save take the no-logo branch.
                coImagePath = "";
                break;
            case R.id.tv_time:
                String day_time = tvTime.getText().toString();
                // Seeds the time picker with the current text, which may be empty.
                DialogUtils.insertDialog().dialogBottomTime(context, day_time, new OnDialogStringStoreIdListener() {
                    @Override
                    public void onSureSelect(String time, String pwd) {
                        // For "09:00-18:00" this gives openTime "09:00" and closeTime "18:00";
                        // with fewer than two parts nothing changes, and with extra dashes only
                        // the first two parts are used.
                        String[] split = time.split("-");
                        if (split != null) {
                            if (split.length >= 2) {
                                openTime = split[0];
                                closeTime = split[1];
                                tvTime.setText(time);
                            }
                        }
                    }
                });
                break;
        }
    }

    public void showLoading() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 拍照 或相册弹框
     */
    private void dialogPhotoCamera() {
        // Position 0 opens the camera and 1 the gallery; any other position does nothing.
        DialogUtils.insertDialog().dialogBottomPhoto(context, new OnDialogSelectListener() {
            @Override
            public void onSureSelect(int position) {
                switch (position) {
                    case 0:
                        //打开相机
                        startCamera();
                        break;
                    case 1:
                        //打开相册
                        startPhoto();
                        break;
                }
            }
        });
    }

    /**
     * 打开相机
     */
    private void startCamera() {
        PictureSelector.create(context)
                .openCamera(SelectMimeType.ofImage())
                .setCompressEngine(new ImageFileCompressEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // A cancelled capture calls onCancel, which leaves the current logo and
                        // path untouched.
                        setCoImagePath(result);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }


    private void startPhoto() {
        // Single-select gallery limited to one image; the UI style comes from the presenter, and
        // the result goes through setCoImagePath like the camera result.
        PictureSelector.create(context)
                .openGallery(SelectMimeType.ofImage())
                //设置主题样式
                .setSelectorUIStyle(getP().getImageFileCropEngine().getPictureStyle())
                .setImageEngine(GlideEngine.createGlideEngine())
                //压缩
                .setCompressEngine(new ImageFileCompressEngine())
                //设置选择模式：单选
                .setSelectionMode(1)
                //设置最大选择数量
                .setMaxSelectNum(1)
                //最大选择数量时,是否隐藏仍可选择的选项
                .isMaxSelectEnabledMask(true)
                //是否包含视频和图片
                .isWithSelectVideoImage(false)
                //单选时是否直接返回结果
                .isDirectReturnSingle(true)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        setCoImagePath(result);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * 显示所选图片并记录其路径
     */
    private void setCoImagePath(ArrayList<LocalMedia> result) {
        if (!Utils.isEmpty(result)) {
            if (llImage == null || imgImage == null) {
                return;
            }
            llImage.setVisibility(View.GONE);
            fl_img.setVisibility(View.VISIBLE);
            // Prefers the compressed file, then the available path, then the real path. If all
            // three are empty, coImagePath keeps its previous value, and the check below skips
            // loading only when that value is empty as well.
            if (!TextUtils.isEmpty(result.get(0).getCompressPath())) {
                coImagePath = result.get(0).getCompressPath();
            } else if (!TextUtils.isEmpty(result.get(0).getAvailablePath())) {
                coImagePath = result.get(0).getAvailablePath();
            } else if (!TextUtils.isEmpty(result.get(0).getRealPath())) {
                coImagePath = result.get(0).getRealPath();
            }
            if (TextUtils.isEmpty(coImagePath)) {
                return;
            }
            ImageLoaderV4.getInstance().displayImage(context, coImagePath, imgImage);
        }
    }

    public static void startActivity(Context mContext, ServiceConfigBean bean) {
        Intent intent = new Intent(mContext, StoreEditActivity.class);
        // Must use the "data" key that initData reads back with getSerializableExtra.
        intent.putExtra("data", bean);
        mContext.startActivity(intent);
    }

    /**
     * 门店信息修改成功
     */
    public void responseUpdateStore() {
        ToastUtils.showLongToast("门店信息保存成功");
        // Lets other subscribers to StoreEvent refresh their store data before this screen closes.
        RxBus.get().post(new StoreEvent());
        finish();
    }

    /**
     * 门店图片上传成功后保存门店信息
     */
    public void responseUpload(PrivateFileBean fileBean, StoreBean storeBean) {
        hideLoading();
        // Copies the uploaded file's URL into the StoreBean built on save, so the update carries
        // the new logo.
        storeBean.setLogo(fileBean.getData().getUrl());
        // Posts the update request to the main thread whichever thread delivered the upload
        // result; it is skipped if the presenter has gone.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getP() == null) {
                    return;
                }
                getP().requestUpdateStore(storeBean);
            }
        });
    }


    public void setKeyboardShow(Activity activity) {
        new SoftKeyBoardChangeListener(activity).setOnSoftKeyBoardChangeListener(new SoftKeyBoardChangeListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBordShow() {
            }

            @Override
            public void keyBordHide() {
                // When the keyboard hides, both inputs lose focus; the null check covers callbacks
                // that arrive after the views are unbound.
                if (ibetPhone != null && ibetDay != null) {
                    ibetPhone.clearFocus();
                    ibetDay.clearFocus();
                }
            }

            @Override
            public void keyBordChange() {

            }
        });
    }
}
