/*
 * Lets the user read a store QR code either with the camera or from a gallery image, then opens
 * CooperationSubmitActivity for that store. Both paths end in onActivityResult. A camera scan
 * returns its text through IntentIntegrator, while a picked image is turned into a path,
 * compressed and decoded by the presenter. Either text goes to requestCheckoutCode, and
 * responseCheckoutCode picks the extras for the next screen. When the no_back extra is set, the
 * back arrow is hidden, a logout button appears, and the back key calls onAppExit instead of
 * closing the screen.
 */
package com.solbenix.store.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.Result;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.solbenix.baselibs.base.XActivity;
import com.solbenix.baselibs.cache.CacheHelper;
import com.solbenix.baselibs.utils.AppManager;
import com.solbenix.baselibs.utils.FastClickHelper;
import com.solbenix.baselibs.utils.ToastUtils;
import com.solbenix.baselibs.widget.CustomTextView;
import com.solbenix.baselibs.widget.HeaderBarView;
import com.solbenix.baselibs.widget.MultipleStatusView;
import com.solbenix.store.R;
import com.solbenix.store.dialog.DialogUtils;
import com.solbenix.store.entity.CheckoutCodeBean;
import com.solbenix.store.listener.OnDialogSureListener;
import com.solbenix.store.presenter.ScanCodePresenter;
import com.tbruyelle.rxpermissions3.RxPermissions;

public class ScanCodeActivity extends XActivity<ScanCodePresenter> {
    @BindView(R.id.hbv_title)
    HeaderBarView hbvTitle;
    @BindView(R.id.ctv_logout)
    CustomTextView ctvLogout;
    /**
     * Set from the no_back extra; when true, back is replaced by onAppExit and logout is offered.
     */
    private boolean noBack;

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_code;
    }

    @Override
    public ScanCodePresenter newP() {
        return new ScanCodePresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        noBack = getIntent().getBooleanExtra("no_back", false);
        if (noBack) {
            hbvTitle.setLeftIvGone();
            ctvLogout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public MultipleStatusView findMultipleStatusView() {
        return null;
    }

    @OnClick({R.id.ll_scan_code, R.id.ll_scan_pic, R.id.ctv_logout})
    public void onClick(View view) {
        if (!FastClickHelper.isClickAllowed()) {
            return;
        }

        switch (view.getId()) {
            //扫码
            case R.id.ll_scan_code:
                // Camera permission is requested on every tap; only a grant starts the scan, with
                // ScanningActivity as the capture screen, and a denial shows the permission
                // dialog.
                new RxPermissions(this).request(Manifest.permission.CAMERA).subscribe(granted -> {
                    if (granted) {
                        IntentIntegrator mIntentIntegrator = new IntentIntegrator(context);
                        mIntentIntegrator.setCaptureActivity(ScanningActivity.class);
                        mIntentIntegrator.initiateScan();
                    } else {
                        DialogUtils.insertDialog().dialogApplyPermission(context);
                    }
                });
                break;
            //本地图片
            case R.id.ll_scan_pic:
                // Both storage permissions must be granted before the gallery opens; the picker
                // uses request code 17, which onActivityResult handles.
                new RxPermissions(ScanCodeActivity.this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(granted -> {
                    if (granted) {
                        // If the picker cannot be started, the exception is caught and a storage
                        // toast is shown instead.
                        try {
                            Intent openAlbumIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(openAlbumIntent, 17);
                        } catch (Exception e) {
                            ToastUtils.showLongToast("未找到手机存储空间");
                        }
                    } else {
                        DialogUtils.insertDialog().dialogApplyPermission(context);
                    }
                });
                break;
            case R.id.ctv_logout:
                // Logout is requested only after the user confirms in the dialog.
                DialogUtils.insertDialog().dialogCenterCommon(context, "提示", "确认退出？", "取消", "确定",
                        new OnDialogSureListener() {
                            @Override
                            public void onSure() {
                                getP().requestLogOut();
                            }
                        });
                break;
            default:
                break;
        }
    }

    public void responseCheckoutCode(CheckoutCodeBean checkoutCodeBean) {
        Intent intent;
        // Both branches open CooperationSubmitActivity with the store id; isApply adds
        // application_partner = true, and otherwise the store name is passed instead.
        if (checkoutCodeBean.isApply()) {
            intent = new Intent(this, CooperationSubmitActivity.class);
            intent.putExtra("store_id_values", checkoutCodeBean.getStore_id());
            intent.putExtra("application_partner", true);
        } else {
            intent = new Intent(this, CooperationSubmitActivity.class);
            intent.putExtra("store_id_values", checkoutCodeBean.getStore_id());
            intent.putExtra("store_name_values", checkoutCodeBean.getStore_name());
        }

        startActivity(intent);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // resultCode is not checked in this branch; only null data makes it return early.
        if (requestCode == 17) {
            if (data == null) {
                return;
            }
            Uri originalUri = data.getData();
            //将uri转换成String
            String path = getP().getPicturePathFromUri(originalUri);
            if (TextUtils.isEmpty(path)) {
                return;
            }

            // A picture that cannot be decoded gives a null result and a retry toast; otherwise
            // the decoded text is checked the same way as a camera scan.
            Bitmap bitmap = getP().compressPicture(path);
            Result result = getP().decodeQrCode(bitmap);
            if (result == null) {
                ToastUtils.showLongToast("识别失败，请试试其它二维码");
            } else {
                getP().requestCheckoutCode(result.getText());
            }
            // Returning here keeps a gallery result from also being parsed as a scan result.
            return;
        }
        // IntentIntegrator's own request code marks a camera scan; a null result or null contents
        // means nothing was read, so no request is sent.
        if (requestCode == IntentIntegrator.REQUEST_CODE) {
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (result == null || result.getContents() == null) {
                return;
            }
            getP().requestCheckoutCode(result.getContents());
        }
    }


    /**
     * Clears the cached user, finishes the activities AppManager tracks, and then opens
     * LoginActivity.
     */
    public void responseLogOut() {
        CacheHelper.getInstance().clearUserData();
        AppManager.getAppManager().finishAllActivity();

        Intent intent = new Intent(context, LoginActivity.class);
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In no_back mode the back key is consumed and handed to onAppExit; otherwise the default
        // handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (noBack) {
                onAppExit();
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }
        // Keys other than back return false without reaching super, so they are reported as
        // unhandled.
        return false;
    }

    /**
     * noBack is stored as the no_back extra that initData reads.
     */
    public static void startActivity(Activity activity, boolean noBack) {
        Intent intent = new Intent(activity, ScanCodeActivity.class);
        intent.putExtra("no_back", noBack);
        activity.startActivity(intent);
    }
}
