/*
 * Lets the user view and edit a store's profile, including its name, region, address, business
 * subject, legal person and business-license image. initData shows the loading state and asks the
 * presenter for the store; responseSelectStore then fills storeBean, the form, coImagePath and the
 * region fields. The region popup and the image picker update that shared state. On submit,
 * registerNext validates the form and copies it into storeBean. A remote license URL goes straight
 * to requestUpdateStore; a local path is uploaded first, and responseUpload sends the update with
 * the returned path. responseUpdateStore reloads the store, and registerNext relies on storeBean
 * having been set by that load.
 */
package com.solbenix.store.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.SingleLineTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.solbenix.baselibs.base.XActivity;
import com.solbenix.baselibs.dialog.LoadingDialog;
import com.solbenix.baselibs.imageloader.GlideEngine;
import com.solbenix.baselibs.imageloader.ImageFileCompressEngine;
import com.solbenix.baselibs.imageloader.ImageLoaderV4;
import com.solbenix.baselibs.utils.FastClickHelper;
import com.solbenix.baselibs.utils.SoftKeyBoardChangeListener;
import com.solbenix.baselibs.utils.ToastUtils;
import com.solbenix.baselibs.utils.Utils;
import com.solbenix.baselibs.widget.MultipleStatusView;
import com.solbenix.store.R;
import com.solbenix.store.dialog.AreaSelectPopup;
import com.solbenix.store.dialog.DialogUtils;
import com.solbenix.store.entity.PrivateFileBean;
import com.solbenix.store.entity.StoreBean;
import com.solbenix.store.listener.OnDialogSelectListener;
import com.solbenix.store.presenter.StoreDetailPresenter;
import com.solbenix.store.utils.SoftKeyboardUtil;

import java.util.ArrayList;

public class StoreDetailActivity extends XActivity<StoreDetailPresenter> {

    /**
     * Kept in a field so onDestroy can dismiss it; each showAreaPopup call replaces it with a new
     * instance.
     */
    private AreaSelectPopup areaSelectPopup;//省市区数据选择器

    @BindView(R.id.img_co)
    ImageView imgCo;//营业执照
    @BindView(R.id.msv_view)
    MultipleStatusView msvView;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ed_add_detail)
    EditText edAddDetail;
    @BindView(R.id.ed_co_title)
    EditText edCoTitle;
    @BindView(R.id.ed_co_name)
    EditText edCoName;
    @BindView(R.id.ed_co_phone)
    EditText edCoPhone;
    @BindView(R.id.ed_co_no)
    EditText edCoNo;
    @BindView(R.id.ll_img)
    LinearLayout llImg;//上传图片
    /**
     * Holds either the license URL loaded from the server or a local path chosen in the picker;
     * registerNext checks for an http(s) prefix to decide whether an upload is needed.
     */
    private String coImagePath;
    @BindView(R.id.tv_change)
    TextView tvChange;//点击修改图片
    @BindView(R.id.tv_area_title)
    TextView tv_area_title;

    /**
     * Set only by responseSelectStore; registerNext writes the form values into this same object
     * before sending it.
     */
    private StoreBean storeBean;
    private LoadingDialog loadingDialog;

    /**
     * Region parts that are actually submitted, filled from the loaded store or the area popup.
     * tvAddress only mirrors them for display and is checked just for emptiness.
     */
    private String mProvince = "";
    private String mCity = "";
    private String mDistrict = "";

    @Override
    public StoreDetailPresenter newP() {
        return new StoreDetailPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_detail;
    }

    /**
     * initView runs first so loadingDialog exists before any later call to showLoading.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        //初始化view
        this.initView();
        //初始化Listener
        this.initListener();
        //显示Loading
        msvView.showLoading();
        //请求数据
        this.requestApi();

        setKeyboardShow(this);

        //单行显示
        edName.setTransformationMethod(SingleLineTransformationMethod.getInstance());
        edAddDetail.setTransformationMethod(SingleLineTransformationMethod.getInstance());
        edCoTitle.setTransformationMethod(SingleLineTransformationMethod.getInstance());
    }

    private void initView() {
        loadingDialog = new LoadingDialog(context);
    }

    private void initListener() {
        setKeyboardShow(StoreDetailActivity.this);
    }

    /**
     * The loaded store comes back through responseSelectStore, which also replaces the loading
     * state with the content.
     */
    private void requestApi() {
        getP().requestSelectStore();
    }

    @Override
    public MultipleStatusView findMultipleStatusView() {
        return findViewById(R.id.msv_view);
    }

    @OnClick({R.id.tv_next, R.id.img_co,R.id.ll_address,R.id.ll_img,R.id.tv_change})
    public void onViewClicked(View view) {
        // This check runs on top of the debounced listeners in the binding. When isClickAllowed
        // returns false, the click is dropped.
        if (!FastClickHelper.isClickAllowed()) {//避免快速点击
            return;
        }
        // Both the upload placeholder and the change link open the same picker; tapping the image
        // previews whatever coImagePath currently holds.
        switch (view.getId()) {
            case R.id.tv_next://下一步
                registerNext();
                break;
            case R.id.img_co://营业执照
                DialogUtils.insertDialog().lookImgOne(imgCo, coImagePath, context);
                break;
            case R.id.ll_address:
                showAreaPopup();
                break;
            case R.id.ll_img:
            case R.id.tv_change:
                dialogPhotoCamera();//选择图片
                break;
        }
    }

    /**
     * No extras are passed; the screen loads its own data in initData.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, StoreDetailActivity.class);
        context.startActivity(intent);
    }

    /**
     * 网络异常
     *
     * @param errorMsg
     */
    public void showErrorView(String errorMsg) {
        // msvView is cleared by the binding's unbind, so a late error callback returns here
        // instead of touching it.
        if (msvView == null) {
            return;
        }
        msvView.showError();
        ToastUtils.showLongToast(errorMsg);
    }

    private void registerNext() {

        // Fields are checked in screen order and the first empty one stops the submit with a
        // toast, so each tap shows only one message. Each field is trimmed first.
        String stName = edName.getText().toString().trim();
        if (TextUtils.isEmpty(stName)) {
            ToastUtils.showLongToast("门店名称不能为空");
            return;
        }

        String stAddress = tvAddress.getText().toString().trim();
        if (TextUtils.isEmpty(stAddress)) {
            ToastUtils.showLongToast("门店地址不能为空");
            return;
        }

        String stAddressDetail = edAddDetail.getText().toString().trim();
        if (TextUtils.isEmpty(stAddressDetail)) {
            ToastUtils.showLongToast("详细地址不能为空");
            return;
        }
        String enterpriseTitle = edCoTitle.getText().toString().trim();
        if (TextUtils.isEmpty(enterpriseTitle)) {
            ToastUtils.showLongToast("主体名称不能为空");
            return;
        }
        String personName = edCoName.getText().toString().trim();
        if (TextUtils.isEmpty(personName)) {
            ToastUtils.showLongToast("法人姓名不能为空");
            return;
        }
        String personPhone = edCoPhone.getText().toString().trim();
        if (TextUtils.isEmpty(personPhone)) {
            ToastUtils.showLongToast("法人手机号不能为空");
            return;
        } else if (personPhone.length() != 11) {
            ToastUtils.showLongToast("请输入正确手机号");
            return;
        }
        String licenseNo = edCoNo.getText().toString().trim();
        if (TextUtils.isEmpty(licenseNo)) {
            ToastUtils.showLongToast("营业执照编号不能为空");
            return;
        }

        // Empty when the loaded store had no license and no image has been picked since.
        if (TextUtils.isEmpty(coImagePath)) {
            ToastUtils.showLongToast("营业执照不能为空");
            return;
        }

        // Region values come from mProvince, mCity and mDistrict, not from parsing the tvAddress
        // text.
        storeBean.setName(stName);
        storeBean.setProvince(mProvince);
        storeBean.setCity(mCity);
        storeBean.setDistrict(mDistrict);
        storeBean.setDetail(stAddressDetail);
        storeBean.setEnterprise_name(enterpriseTitle);
        storeBean.setBusiness_license(coImagePath);
        storeBean.setBusiness_license_no(licenseNo);
        storeBean.setLegal_person_mobile(personPhone);
        storeBean.setLegal_person_name(personName);
        storeBean.setLocation_verified(true);

        if (coImagePath.contains("http://") ||
                coImagePath.contains("https://") ||
                coImagePath.contains("HTTP://") ||
                coImagePath.contains("HTTPS://")) {//查看营业执照是否修改过
            storeBean.setBusiness_license(null);
            getP().requestUpdateStore(storeBean);
        } else {
            // The dialog stays up until responseUpload or showErrorViewToast hides it.
            showLoading();
            getP().requestUpload(coImagePath, this, storeBean);
        }
    }

    /**
     * 选择图片底部选择对话框
     */
    private void dialogPhotoCamera() {
        DialogUtils.insertDialog().dialogBottomPhoto(context, new OnDialogSelectListener() {
            @Override
            public void onSureSelect(int data) {
                // Index 0 opens the camera and 1 opens the gallery; any other value does nothing.
                switch (data) {
                    case 0://拍照
                        startCamera();
                        break;
                    case 1://相册
                        startPhoto();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 跳转到相机
     */
    private void startCamera() {
        // The captured photo is compressed before setCoImagePath receives it; cancelling leaves
        // the current image unchanged.
        PictureSelector.create(context)
                .openCamera(SelectMimeType.ofImage())
                .setCompressEngine(new ImageFileCompressEngine())//压缩引擎
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // 结果回调
                        setCoImagePath(result);
                    }

                    @Override
                    public void onCancel() {
                        // 取消
                    }
                });
    }

    /**
     * 跳转到相册
     */
    private void startPhoto() {
        // Limited to one image, and the selector returns as soon as it is picked; the result goes
        // through setCoImagePath like the camera path.
        PictureSelector.create(context)
                .openGallery(SelectMimeType.ofImage())
                .setSelectorUIStyle(getP().getImageFileCropEngine().getPictureStyle())//自定义样式
                .setImageEngine(GlideEngine.createGlideEngine())
                .setCompressEngine(new ImageFileCompressEngine())//压缩引擎
                .setSelectionMode(1)//单选
                .setMaxSelectNum(1)
                .isMaxSelectEnabledMask(true)
                .isWithSelectVideoImage(false)
                .isDirectReturnSingle(true)//当只选择图片时，选择图片后立即返回
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // 结果回调
                        setCoImagePath(result);
                    }

                    @Override
                    public void onCancel() {
                        // 取消
                    }
                });
    }

    /**
     * 选择图片后的操作
     *
     * @param result
     */
    private void setCoImagePath(ArrayList<LocalMedia> result) {

        // Returns on an empty result, or when unbind has already cleared the views.
        if (Utils.isEmpty(result) ||
                tvChange == null ||
                llImg == null ||
                imgCo == null) {
            return;
        }

        // The views switch to preview mode before a path is read. If the result has none of the
        // three paths, coImagePath keeps its earlier value and that image is shown again, or
        // nothing is loaded if it was empty.
        tvChange.setVisibility(View.VISIBLE);
        llImg.setVisibility(View.GONE);
        imgCo.setVisibility(View.VISIBLE);

        // Paths are tried in order: compressed, then available, then real. The first non-empty one
        // wins.
        if (!TextUtils.isEmpty(result.get(0).getCompressPath())) {
            //压缩图
            coImagePath = result.get(0).getCompressPath();
        } else if (!TextUtils.isEmpty(result.get(0).getAvailablePath())) {
            //可用路径
            coImagePath = result.get(0).getAvailablePath();
        } else if (!TextUtils.isEmpty(result.get(0).getRealPath())) {
            //真实路径
            coImagePath = result.get(0).getRealPath();
        }

        //图片显示
        if (TextUtils.isEmpty(coImagePath)) {
            return;
        }
        ImageLoaderV4.getInstance().displayImage(context, coImagePath, imgCo);
    }

    /**
     * 显示省市区弹出框
     */
    private void showAreaPopup() {
        SoftKeyboardUtil.hideSoftKeyboard(context);
        // For province "A", city "B" and district "C", the label becomes "A B C" in bold and the
        // three parts are stored for submission.
        areaSelectPopup = new AreaSelectPopup(context, ((popup, province, city, district) -> {
            tvAddress.setText(province + " " + city + " " + district);
            tvAddress.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            mProvince = province;
            mCity = city;
            mDistrict = district;

            popup.dismiss();
        }));
    }

    //获取门店资料返回数据
    public void responseSelectStore(StoreBean bean) {
        msvView.showContent();

        storeBean = bean;

        //营业执照地址
        coImagePath = bean.getBusiness_license();
        //省市区
        mProvince = bean.getProvince();
        mCity = bean.getCity();
        mDistrict = bean.getDistrict();
        //面积
        if (TextUtils.isEmpty(bean.getBusiness_area()) ||
                TextUtils.equals(bean.getBusiness_area(),"0")) {
            tv_area_title.setVisibility(View.GONE);
            tvArea.setVisibility(View.GONE);
        } else {
            tvArea.setText("约" + bean.getBusiness_area() + "平米");
        }
        edName.setText(bean.getName());
        // The label is blanked only when all three parts are empty; otherwise they are joined with
        // spaces.
        if (TextUtils.isEmpty(mProvince) &&
                TextUtils.isEmpty(mCity) &&
                TextUtils.isEmpty(mDistrict)) {
            tvAddress.setText("");
            tvAddress.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else {
            tvAddress.setText(mProvince + " " + mCity + " " + mDistrict);
            tvAddress.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        edAddDetail.setText(bean.getDetail());
        edCoTitle.setText(bean.getEnterprise_name());
        edCoName.setText(bean.getLegal_person_name());
        edCoPhone.setText(bean.getLegal_person_mobile());
        edCoNo.setText(bean.getBusiness_license_no());

        // With a license, the image and the change link are shown; without one, only the upload
        // placeholder is shown.
        if (TextUtils.isEmpty(bean.getBusiness_license())) {
            llImg.setVisibility(View.VISIBLE);
            imgCo.setVisibility(View.GONE);
            tvChange.setVisibility(View.GONE);
        } else {
            llImg.setVisibility(View.GONE);
            tvChange.setVisibility(View.VISIBLE);
            imgCo.setVisibility(View.VISIBLE);
            ImageLoaderV4.getInstance().displayImage(context, bean.getBusiness_license(), imgCo);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed here so the popup does not outlive the activity window.
        if (areaSelectPopup != null) {
            areaSelectPopup.dismiss();
        }
        super.onDestroy();
    }

    /**
     * 请求异常
     *
     * @param errorMsg
     */
    public void showErrorViewToast(String errorMsg) {
        ToastUtils.showLongToast(errorMsg);
        hideLoading();
    }

    //修改门店详情接口返回
    public void responseUpdateStore() {
        // After the reload, coImagePath is the server URL again, so a later submit without a new
        // pick skips the upload.
        ToastUtils.showLongToast("门店资料修改成功");
        //刷新门店资料
        getP().requestSelectStore();
    }

    //上传图片接口返回
    public void responseUpload(PrivateFileBean bean, StoreBean storeBean) {
        // The storeBean parameter is the object passed to requestUpload, which is the same one
        // registerNext filled.
        hideLoading();

        //使用上传后返回的图片路径
        storeBean.setBusiness_license(bean.getData().getPath());

        // The update request is posted to the main thread. If the presenter is gone by the time it
        // runs, the update is skipped.
        StoreDetailActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getP() == null) {
                    return;
                }
                getP().requestUpdateStore(storeBean);
            }
        });
    }

    /**
     * 显示loading
     */
    public void showLoading() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    /**
     * 隐藏loading
     */
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 监听键盘是否弹出
     * @param activity
     */
    public void setKeyboardShow(Activity activity) {
        // A new listener is created on each call. On keyboard hide, focus is cleared from all six
        // inputs, unless unbind has already nulled them.
        SoftKeyBoardChangeListener softKeyBoardChangeListener = new SoftKeyBoardChangeListener(activity);
        softKeyBoardChangeListener.setOnSoftKeyBoardChangeListener(new SoftKeyBoardChangeListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBordShow() {

            }

            @Override
            public void keyBordHide() {
                if (edName == null ||
                        edAddDetail == null ||
                        edCoName == null ||
                        edCoTitle == null ||
                        edCoPhone == null ||
                        edCoNo == null) {
                    return;
                }
                edName.clearFocus();
                edAddDetail.clearFocus();
                edCoName.clearFocus();
                edCoTitle.clearFocus();
                edCoPhone.clearFocus();
                edCoNo.clearFocus();
            }

            @Override
            public void keyBordChange() {

            }
        });
    }
}
