/*
 * Shows a form for creating or editing a store service item: cover image, name, duration, number
 * of people and description. The launching intent decides the mode. With a serialized item under
 * "data" the form is prefilled and a delete button appears; otherwise the form starts empty.
 * Saving validates the inputs, builds a new item object and passes it to the presenter. A local
 * image is uploaded first, and responseUpload fills in the returned URL before the item is sent.
 * The success callbacks show a toast, post a StoreEvent on RxBus and close the screen.
 */
package com.solbenix.store.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.OnKeyboardListener;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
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
import com.solbenix.baselibs.utils.ToastUtils;
import com.solbenix.baselibs.utils.Utils;
import com.solbenix.baselibs.widget.HeaderBarView;
import com.solbenix.baselibs.widget.InputBoldEditText;
import com.solbenix.baselibs.widget.MultipleStatusView;
import com.solbenix.store.R;
import com.solbenix.store.adapter.RvTimeAdapter;
import com.solbenix.store.dialog.DialogUtils;
import com.solbenix.store.entity.PrivateFileBean;
import com.solbenix.store.entity.ServiceConfigBean;
import com.solbenix.store.entity.TimeBean;
import com.solbenix.store.listener.OnDialogSelectListener;
import com.solbenix.store.listener.OnDialogSureListener;
import com.solbenix.store.presenter.AddProjectPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加门店项目
 */
public class AddProjectActivity extends XActivity<AddProjectPresenter> {

    @BindView(R.id.rv_time)
    RecyclerView rvTime;
    @BindView(R.id.ll_image)
    LinearLayout llImage;
    @BindView(R.id.img_image)
    ImageView imgImage;
    @BindView(R.id.ibet_name)
    InputBoldEditText ibetName;
    @BindView(R.id.ibet_people)
    InputBoldEditText ibetPeople;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_num)
    TextView tvNum;

    /**
     * Store id copied onto every item this screen saves; read from the "id" extra.
     */
    private String storeId;
    private RvTimeAdapter timeAdapter;
    /**
     * Holds either a remote URL (from the edited item or an upload) or a local file path from the
     * picker; empty or null means no image and blocks saving.
     */
    private String coImagePath;//封面图片
    /**
     * The item being edited, or null in add mode; null also hides the delete button and selects
     * the "added" toast.
     */
    private ServiceConfigBean.StoreServiceListDTO bean;
    /**
     * Shown only while a local image uploads; created in initView.
     */
    private LoadingDialog loadingDialog;
    @BindView(R.id.hbv_title)
    HeaderBarView hbv_title;
    @BindView(R.id.fl_img)
    FrameLayout fl_img;
    @BindView(R.id.scroll_view)
    NestedScrollView scroll_view;
    @BindView(R.id.ll_submit)
    LinearLayout llSubmit;

    @Override
    public AddProjectPresenter newP() {
        return new AddProjectPresenter();
    }

    @Override
    public void initData(Bundle bundle) {
        // initView must run before the edit branch below, because timeAdapter.setSelect needs the
        // adapter it creates.
        initView();
        initListener();
        storeId = getIntent().getStringExtra("id");
        bean = (ServiceConfigBean.StoreServiceListDTO) getIntent().getSerializableExtra("data");
        if (bean == null) {
            tvDelete.setVisibility(View.GONE);
            hbv_title.setTitle("添加门店项目");
        } else {
            hbv_title.setTitle("编辑门店项目");
            tvDelete.setVisibility(View.VISIBLE);
            // An item without an image shows the empty picker area. An item with one shows the
            // image and keeps its URL in coImagePath, so saving without changing it sends the URL
            // and skips the upload.
            if (TextUtils.isEmpty(bean.getImage())){
                llImage.setVisibility(View.VISIBLE);
                fl_img.setVisibility(View.GONE);
            }else {
                llImage.setVisibility(View.GONE);
                fl_img.setVisibility(View.VISIBLE);
                ImageLoaderV4.getInstance().displayImage(context, bean.getImage(), imgImage);
                coImagePath = bean.getImage();
            }
            ibetName.setText(bean.getName());
            // Concatenating with an empty string turns the counter into text for the input.
            ibetPeople.setText(bean.getCounter() + "");
            etContent.setText(bean.getDescription());

            timeAdapter.setSelect(bean.getDuration());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_project;
    }

    @Override
    public MultipleStatusView findMultipleStatusView() {
        return null;
    }

    @Override
    public void initImmersionBar() {
        // keyboardEnable lets the bars account for the soft keyboard, and keyboard show/hide
        // changes are routed to onKeyboardListener.
        ImmersionBar.with(this)
                .transparentBar()
                .statusBarDarkFont(true, .9f)
                .navigationBarEnable(false)
                .transparentNavigationBar()
                .keyboardEnable(true)
                .setOnKeyboardListener(onKeyboardListener)
                .init();
    }
    /**
     * Hides the bottom submit bar while the keyboard is up and restores it after the keyboard
     * closes. Each view is null-checked because the callback can arrive after the bindings are
     * cleared.
     */
    private OnKeyboardListener onKeyboardListener = new OnKeyboardListener() {
        @Override
        public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
            if (isPopup) {//开启
                if (llSubmit == null) {
                    return;
                }
                llSubmit.setVisibility(View.GONE);
            } else {
                if (ibetName == null || ibetPeople == null || etContent == null || llSubmit == null) {
                    return;
                }
                // Clearing focus when the keyboard closes leaves no input focused.
                ibetName.clearFocus();
                ibetPeople.clearFocus();
                etContent.clearFocus();
                // The bar reappears 100 ms later and is null-checked again, because the activity
                // may be unbound during that delay.
                llSubmit.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        if (llSubmit == null) {
                            return;
                        }
                        llSubmit.setVisibility(View.VISIBLE);
                    }
                }, 100);
            }
        }
    };
    private void initView() {
        loadingDialog = new LoadingDialog(context);
        // Four columns over the twelve options below give three rows.
        rvTime.setLayoutManager(new GridLayoutManager(context, 4));
        List<TimeBean> list = new ArrayList<>();
        // Twelve values from 15 to 180 in steps of 15, all unselected at the start.
        list.add(new TimeBean(15, false));
        list.add(new TimeBean(30, false));
        list.add(new TimeBean(45, false));
        list.add(new TimeBean(60, false));
        list.add(new TimeBean(75, false));
        list.add(new TimeBean(90, false));
        list.add(new TimeBean(105, false));
        list.add(new TimeBean(120, false));
        list.add(new TimeBean(135, false));
        list.add(new TimeBean(150, false));
        list.add(new TimeBean(165, false));
        list.add(new TimeBean(180, false));
        timeAdapter = new RvTimeAdapter(list);
        rvTime.setAdapter(timeAdapter);
    }

    private void initListener() {
        ibetPeople.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any text starting with 0 is cleared entirely, so the count never has a leading
                // zero: typing 0 first empties the field, while 10 stays.
                String s = ibetPeople.getText().toString();
                if (s.startsWith("0")) {
                    editable.clear();
                }
            }
        });

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {
                // Shows the live character count against 50; for example, 12 characters show
                // 12/50.
                tvNum.setText(sequence.length() + "/50");
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

    }

    /**
     * Hides the loading dialog before the toast so an error does not leave the dialog open.
     */
    public void showErrorViewToast(String toastInfo) {
        hideLoading();
        ToastUtils.showLongToast(toastInfo);
    }

    @OnClick({R.id.ll_image, R.id.img_delete, R.id.tv_save, R.id.img_image,  R.id.tv_delete})
    public void onViewClicked(View view) {
        // Handling continues only when isClickAllowed() returns true.
        if (!FastClickHelper.isClickAllowed()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_save://保存项目
                // Checks run in this order and stop at the first failure: image, name, duration,
                // people count. The description may be empty.
                if (TextUtils.isEmpty(coImagePath)){
                    ToastUtils.showLongToast("请上传项目图片");
                    return;
                }
                String name = ibetName.getText().toString();
                if (TextUtils.isEmpty(name)){
                    ToastUtils.showLongToast("请填写项目名称");
                    return;
                }
                // A result of 0 means no duration has been chosen.
                int duration = timeAdapter.getSelect();
                if (duration == 0){
                    ToastUtils.showLongToast("请选择项目时长");
                    return;
                }
                String people = ibetPeople.getText().toString();
                if (TextUtils.isEmpty(people)){
                    ToastUtils.showLongToast("请填写美容师人数");
                    return;
                }
                String content = etContent.getText().toString();

                // A fresh object is built even in edit mode; only the id is copied from the edited
                // item.
                ServiceConfigBean.StoreServiceListDTO bean1 = new ServiceConfigBean.StoreServiceListDTO();
                bean1.setStore_id(storeId);
                bean1.setName(name);
                bean1.setDuration(duration);
                bean1.setDescription(content);
                bean1.setCounter(people);

                if (bean != null){
                    bean1.setId(bean.getId());
                }

                // A path containing an http or https scheme, in all lower or all upper case, is
                // treated as already on the server and goes straight to the save request. Any
                // other path is a local file: it is uploaded first, and the loading dialog stays
                // up until responseUpload hides it.
                if (coImagePath.contains("http://") || coImagePath.contains("https://") || coImagePath.contains("HTTP://") || coImagePath.contains("HTTPS://")){
                    bean1.setImage(coImagePath);
                    getP().requestServiceConfiguration(bean1);
                }else {
                    showLoading();
                    getP().requestUpload(coImagePath, context,bean1);
                }



                break;
            case R.id.img_delete://删除图片
                fl_img.setVisibility(View.GONE);
                llImage.setVisibility(View.VISIBLE);
                // With the path empty, the next save stops at the image check until a new picture
                // is chosen.
                coImagePath = "";
                break;
            // Tapping the current image opens the same picker, so the image can be replaced
            // without deleting it first.
            case R.id.img_image://添加图片
            case R.id.ll_image://添加图片
                dialogPhotoCamera();
                break;
            case R.id.tv_delete:

                // Delete applies only to an existing item; the button is also hidden in add mode.
                if (bean == null) {
                    return;
                }
                DialogUtils.insertDialog().dialogCenterCommon(context,
                        "",
                        "是否确认删除门店项目？",
                        "取消",
                        "确认",
                        new OnDialogSureListener() {
                            @Override
                            public void onSure() {
                                // The delete request is keyed by the edited item's id.
                                getP().requestServiceConfigurationDelete(bean.getId());
                            }
                        });
                break;
        }
    }


    public void showLoading() {
        // Null-guarded because loadingDialog exists only after initView.
        if (loadingDialog != null) loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    //选择相册或者拍照
    private void dialogPhotoCamera() {

        DialogUtils.insertDialog().dialogBottomPhoto(context, new OnDialogSelectListener() {
            @Override
            public void onSureSelect(int position) {
                // Position 0 opens the camera and 1 the gallery; any other position does nothing.
                switch (position) {
                    case 0://拍照
                        startCamera();
                        break;

                    case 1://相册
                        startPhoto();
                        break;
                }
            }
        });

    }

    //相机
    private void startCamera() {
        PictureSelector.create(context)
                .openCamera(SelectMimeType.ofImage())
                .setCompressEngine(new ImageFileCompressEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        setCoImagePath(result);
                    }

                    @Override
                    public void onCancel() {
                        // 取消
                    }
                });
    }

    //相册
    private void startPhoto() {
        // Single selection with a maximum of one and direct return, so picking one image goes
        // straight back to setCoImagePath.
        PictureSelector.create(context)
                .openGallery(SelectMimeType.ofImage())
                .setSelectorUIStyle(getP().getImageFileCropEngine().getPictureStyle())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setCompressEngine(new ImageFileCompressEngine())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setMaxSelectNum(1)
                .isMaxSelectEnabledMask(true)
                .isWithSelectVideoImage(false)
                .isDirectReturnSingle(true)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        setCoImagePath(result);
                    }

                    @Override
                    public void onCancel() {
                        // 取消
                    }
                });
    }

    //设置图片
    private void setCoImagePath(ArrayList<LocalMedia> list) {
        // Nothing changes when the picker returns no items.
        if (Utils.isEmpty(list)) {
            return;
        }

        // These views are null once the bindings are cleared, for example if the result arrives
        // after the screen has closed.
        if (llImage == null || imgImage == null){
            return;
        }
        llImage.setVisibility(View.GONE);
        fl_img.setVisibility(View.VISIBLE);

        // Prefers the compressed file, then the available path, then the real path; if all three
        // are empty, coImagePath keeps its previous value.
        if (!TextUtils.isEmpty(list.get(0).getCompressPath())) {//压缩图片
            coImagePath = list.get(0).getCompressPath();
        } else if (!TextUtils.isEmpty(list.get(0).getAvailablePath())) {
            coImagePath = list.get(0).getAvailablePath();
        } else if (!TextUtils.isEmpty(list.get(0).getRealPath())) {
            coImagePath = list.get(0).getRealPath();
        }

        if (TextUtils.isEmpty(coImagePath)) {
            return;
        }

        ImageLoaderV4.getInstance().displayImage(context, coImagePath, imgImage);
    }

    /**
     * Opens the screen in add mode: there is no "data" extra, so bean stays null.
     */
    public static void startActivity(Context context, String id) {
        Intent i = new Intent(context, AddProjectActivity.class);
        i.putExtra("id", id);
        context.startActivity(i);
    }

    /**
     * Opens the screen in edit mode; the item is passed as a Serializable extra and read back with
     * getSerializableExtra.
     */
    public static void startActivity(Context context, String id,ServiceConfigBean.StoreServiceListDTO data) {
        Intent i = new Intent(context, AddProjectActivity.class);
        i.putExtra("id", id);
        i.putExtra("data", data);
        context.startActivity(i);
    }


    /**
     * Second step of a save with a local image: the uploaded URL replaces the local path on the
     * item before the save request is sent.
     */
    public void responseUpload(PrivateFileBean fileBean,ServiceConfigBean.StoreServiceListDTO bean1) {
        hideLoading();
        bean1.setImage(fileBean.getData().getUrl());
        getP().requestServiceConfiguration(bean1);
    }

    /**
     * The toast wording depends on edit versus add mode. The StoreEvent lets RxBus subscribers
     * react before this screen finishes.
     */
    public void responseServiceConfiguration() {
        if (bean != null){
            ToastUtils.showLongToast("门店项目保存成功");
        }else {
            ToastUtils.showLongToast("门店项目添加成功");
        }
        RxBus.get().post(new StoreEvent());
        finish();
    }

    /**
     * Follows the same notify-then-close sequence as a successful save.
     */
    public void responseServiceConfigurationDelete() {
        ToastUtils.showLongToast("门店项目已删除");
        RxBus.get().post(new StoreEvent());
        finish();
    }
}
