/*
 * Runs the settings screen, which shows the avatar, a version label and the cached-data size, and
 * holds rows for clearing cache, checking for upgrades, opening the two agreement pages, changing
 * the password, logging out and cancelling the account. startActivity puts the avatar URL and
 * phone into the "data" and "phone" extras, and initData and initView read them back before
 * filling the views. To change the avatar, a bottom dialog opens the camera or the gallery through
 * PictureSelector, and the first cropped path goes to SettingPresenter.uploadImage. The presenter
 * reports results through responseUpload, responseLogout and the two toast methods.
 */
package com.solbenix.store.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.solbenix.baselibs.base.XActivity;
import com.solbenix.baselibs.cache.CacheHelper;
import com.solbenix.baselibs.imageloader.GlideEngine;
import com.solbenix.baselibs.imageloader.ImageFileCompressEngine;
import com.solbenix.baselibs.imageloader.ImageLoaderV4;
import com.solbenix.baselibs.utils.AppManager;
import com.solbenix.baselibs.utils.ToastUtils;
import com.solbenix.baselibs.utils.Utils;
import com.solbenix.baselibs.widget.MultipleStatusView;
import com.solbenix.store.R;
import com.solbenix.store.dialog.DialogUtils;
import com.solbenix.store.listener.CustomUpdateParser;
import com.solbenix.store.listener.CustomUpdatePrompter;
import com.solbenix.store.listener.OnDialogSelectListener;
import com.solbenix.store.listener.OnDialogSureListener;
import com.solbenix.store.presenter.SettingPresenter;
import com.solbenix.store.utils.CacheUtil;
import com.solbenix.upgrade.XUpdate;
import com.solbenix.upgrade.proxy.impl.DefaultUpdateChecker;
import com.solbenix.upgrade.utils.UpdateUtils;

import java.util.ArrayList;

/**
 * Views and clicks are wired by SettingActivity_ViewBinding, and every clickable row ends up in
 * onViewClicked.
 */
public class SettingActivity extends XActivity<SettingPresenter> {
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_cache)
    TextView tvCache;
    @BindView(R.id.img_heard)
    ImageView imgHeard;
    @BindView(R.id.ll_cancel_account)
    LinearLayout llCancelAccount;

    /**
     * Holds the "phone" extra, or null when it is absent; it decides whether the cancel-account
     * row shows and is handed to UpdatePasswordActivity.
     */
    private String phone;//注销控制

    @Override
    public SettingPresenter newP() {
        return new SettingPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        phone = getIntent().getStringExtra("phone");
        // TextUtils.equals accepts null, so a missing phone extra just hides the row; the row
        // shows only for an exact match with this one string.
        llCancelAccount.setVisibility(TextUtils.equals(phone, "10000000000") ? View.VISIBLE : View.GONE);
        // The views are filled only after phone has been read, and initView reads the separate
        // "data" extra for the avatar.
        initView();
        initListener();

        requestApi();
    }

    private void initView() {
        tvVersion.setText("V2.7.0");

        String headUrl = getIntent().getStringExtra("data");
        // Loads the avatar from the URL passed in the "data" extra into imgHeard.
        ImageLoaderV4.getInstance().displayImage(context, headUrl, imgHeard);

        /*获取缓存*/
        setCache();

    }

    @Override
    public MultipleStatusView findMultipleStatusView() {
        return findViewById(R.id.msv_view);
    }

    private void initListener() {

    }

    private void requestApi() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    /**
     * One dispatcher for all eight clickable rows; these ids must match the ones
     * SettingActivity_ViewBinding wires, and it calls this method through a debouncing listener.
     */
    @OnClick({R.id.ll_cache, R.id.tv_logout, R.id.ll_version, R.id.ll_private, R.id.ll_service, R.id.ll_update_password, R.id.ll_heard, R.id.ll_cancel_account})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_cancel_account:
                // Confirming the first dialog only opens a second notice with a single confirm
                // button; neither handler calls the presenter.
                DialogUtils.insertDialog().dialogCenterCommon(context, "注销账户", "您是否确定要注销此账户，账户一旦注销不可以恢复。\n1.账户存在未消费金额不可注销。\n2.账户存在会员、合伙人不可注销。", "取消", "确定", new OnDialogSureListener() {
                    @Override
                    public void onSure() {
                        DialogUtils.insertDialog().dialogCenterCommon(context, "", "您的账户存在未消费金额", "", "确定", new OnDialogSureListener() {
                            @Override
                            public void onSure() {

                            }
                        });
                    }
                });
                break;
            case R.id.ll_heard:
                dialogPhotoCamera();
                break;
            case R.id.tv_logout:
                // Logout goes through the presenter; the local cleanup and navigation happen in
                // responseLogout below.
                getP().requestLogout();
                break;
            case R.id.ll_cache:
                CacheUtil.clearAllCache(context);
                // The toast depends on the label's text before it is blanked: setCache leaves the
                // label empty for a "0k" size, so clearing an already empty cache shows no
                // message.
                if (!TextUtils.isEmpty(tvCache.getText().toString())) {
                    ToastUtils.showLongToast("清除成功");
                }
                // The label is blanked directly, so the size is not computed again after clearing.
                tvCache.setText("");
                break;
            case R.id.ll_version:
                /*更新app版本*/
                checkAppUpgrade();
                break;
            case R.id.ll_private:
                // Opens the privacy agreement in WebActivity, with its title as the second
                // argument; the service agreement below works the same way.
                WebActivity.startActivity(context, "https://cs.example/static/life_aesthetics/privacy_agreement.html", "隐私协议");
                break;
            case R.id.ll_service:
                WebActivity.startActivity(context, "https://cs.example/static/life_aesthetics/service_agreement.html", "服务协议");
                break;
            case R.id.ll_update_password:
                // Passes the phone from the intent on to the password screen; it may be null if
                // the extra was missing.
                UpdatePasswordActivity.startActivity(context, phone);
                break;
            default:
                break;
        }
    }

    /**
     * Shows a presenter error as a long toast; it does the same as showErrorViewToast.
     */
    public void showErrorView(String strErrorMsg) {
        ToastUtils.showLongToast(strErrorMsg);
    }

    /**
     * 退出登录
     */
    public void responseLogout() {
        // Token, login flag and user data are cleared first, so the getLogin check in
        // SplashActivity.toMainActivity reads false afterwards.
        CacheHelper.getInstance().setToken("");
        CacheHelper.getInstance().setLogin(false);
        CacheHelper.getInstance().clearUserData();
        // MainActivity is closed through AppManager so it does not stay under the login screen;
        // then LoginActivity starts and this screen finishes.
        AppManager.getAppManager().finishActivity(MainActivity.class);
        LoginActivity.startActivity(context);
        finish();
    }

    /**
     * 设置缓存
     */
    private void setCache() {
        // The size string is shown as it comes unless it equals "0k" in any case (for example
        // "0K"), which leaves the label blank; an exception is only printed and leaves the label
        // as it was.
        try {
            String totalCacheSize = CacheUtil.getTotalCacheSize(context);
            if ("0k".equalsIgnoreCase(totalCacheSize)) {
                tvCache.setText("");
            } else {
                tvCache.setText(totalCacheSize);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检测版本升级
     */
    public void checkAppUpgrade() {
        UpdateUtils.saveIgnoreVersion(Utils.getContext(), "");//清除忽略版本缓存
        // Chains the endpoint, checker, parser and prompter onto one XUpdate builder, and update()
        // starts the check with them.
        XUpdate.newBuild(this)
                .updateUrl("https://cs-api.example/v1/client_version")
                .updateChecker(new DefaultUpdateChecker())
                .updateParser(new CustomUpdateParser())
                .updatePrompter(new CustomUpdatePrompter())
                .update();
    }

    /**
     * 显示上传图片方式弹框
     */
    private void dialogPhotoCamera() {
        // The dialog reports the choice as an int: 0 opens the camera, 1 the gallery, and any
        // other value is ignored.
        DialogUtils.insertDialog().dialogBottomPhoto(context, new OnDialogSelectListener() {
            @Override
            public void onSureSelect(int value) {
                //拍照
                //相册
                switch (value) {
                    case 0:
                        startCamera();
                        break;
                    case 1:
                        startPhoto();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 开启照相机
     */
    private void startCamera() {
        // A camera shot is compressed and cropped through the presenter's crop engine; unlike
        // startPhoto, no image engine or selector style is set here.
        PictureSelector.create(context)
                .openCamera(SelectMimeType.ofImage())
                .setCompressEngine(new ImageFileCompressEngine())//设置图片压缩引擎
                .setCropEngine(getP().getImageFileCropEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // 结果回调
                        if (Utils.isEmpty(result)) {
                            return;
                        }
                        // Only the first result is used, and its cut path is the cropped file, so
                        // the upload depends on the crop engine having produced one.
                        String realPath = result.get(0).getCutPath();
                        uploadPath(realPath);
                    }

                    @Override
                    public void onCancel() {
                        // 取消
                    }
                });
    }

    /**
     * 开启相册
     */
    private void startPhoto() {
        // The gallery is limited to one image (SINGLE mode, max 1, no video mixed in), and
        // isDirectReturnSingle returns as soon as it is picked; the crop engine also supplies the
        // selector's UI style.
        PictureSelector.create(context)
                .openGallery(SelectMimeType.ofImage())
                .setSelectorUIStyle(getP().getImageFileCropEngine().getPictureStyle())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setCropEngine(getP().getImageFileCropEngine())
                .setCompressEngine(new ImageFileCompressEngine())//设置图片压缩引擎
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setMaxSelectNum(1)
                .isMaxSelectEnabledMask(true)
                // 不可同时选择图片和视频
                .isWithSelectVideoImage(false)
                .isDirectReturnSingle(true)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // 结果回调
                        if (Utils.isEmpty(result)) {
                            return;
                        }
                        String realPath = result.get(0).getCutPath();
                        uploadPath(realPath);
                    }

                    @Override
                    public void onCancel() {
                        // 取消
                    }
                });
    }

    /**
     * 上传图片
     */
    private void uploadPath(String realPath) {
        // The presenter does the upload; responseUpload then treats its responseData as the new
        // image URL.
        getP().uploadImage(realPath);
    }

    public void showErrorViewToast(String strErrorMsg) {
        ToastUtils.showLongToast(strErrorMsg);
    }

    /**
     * headUrl goes into the "data" extra and phone into "phone", the keys that initView and
     * initData read back.
     */
    public static void startActivity(Context context, String headUrl, String phone) {
        Intent intent = new Intent(context, SettingActivity.class);
        intent.putExtra("data", headUrl);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

    /**
     * 上传图片
     */
    public void responseUpload(String responseData) {
        // After the toast, the returned address is loaded into imgHeard, so the new avatar shows
        // without reopening the screen.
        ToastUtils.showLongToast("头像上传成功");
        ImageLoaderV4.getInstance().displayImage(context, responseData, imgHeard);
    }

}
