/*
 * Signs a user in by SMS code or password, and lets a new store owner or partner start
 * registration by scanning a QR code. LoginCodePassView collects input and calls the listener set
 * in initListener, which forwards to the presenter. The presenter answers through
 * responseSendCaptcha, responseLogin, showErrorView and responseUserCheck. After a login,
 * responseLogin stores the token and picks the next page from the password flag and the schedule
 * value. A scan goes through the camera permission request, the scanner result in onActivityResult
 * and a user check, and ends on the first registration page.
 */
package com.solbenix.store.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.lxj.xpopup.core.BasePopupView;
import com.solbenix.baselibs.base.XActivity;
import com.solbenix.baselibs.cache.CacheHelper;
import com.solbenix.baselibs.entity.LoginBean;
import com.solbenix.baselibs.utils.AppManager;
import com.solbenix.baselibs.utils.FastClickHelper;
import com.solbenix.baselibs.utils.SoftKeyBoardChangeListener;
import com.solbenix.baselibs.utils.StringUtils;
import com.solbenix.baselibs.utils.ToastUtils;
import com.solbenix.baselibs.widget.MultipleStatusView;
import com.solbenix.store.R;
import com.solbenix.store.dialog.DialogUtils;
import com.solbenix.store.presenter.LoginPresenter;
import com.solbenix.store.view.LoginCodePassView;
import com.tbruyelle.rxpermissions3.RxPermissions;

/**
 * desc: login
 */
public class LoginActivity extends XActivity<LoginPresenter> {

    @BindView(R.id.login_code_pass)
    LoginCodePassView loginCodePass;
    /**
     * Read from the from extra. When true, a successful login just closes this page. Neither
     * startActivity helper here sets it.
     */
    private boolean isFinish;
    /**
     * Read from the type extra. When true, the code/password view starts on its next page.
     */
    private boolean isCode;
    /**
     * Camera permission explanation dialog, created only while the permission is missing and
     * dismissed once the request resolves.
     */
    private BasePopupView basePopupView;

    @Override
    public LoginPresenter newP() {
        return new LoginPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        isFinish = getIntent().getBooleanExtra("from",false);
        isCode = getIntent().getBooleanExtra("type",false);
        initView();
        initListener();
        setKeyboardShow(this);
        getP().checkAppUpgrade(this);
    }

    @Override
    public MultipleStatusView findMultipleStatusView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    private void initView() {
       if (isCode){
           loginCodePass.showNext();
       }
    }

    private void initListener() {
        if(loginCodePass==null){
            return;
        }
        loginCodePass.setLoginCodePassListener(new LoginCodePassView.LoginCodePassListener() {
            @Override
            public void loginCode(String phone, String code) {
                if (getP()==null){
                    return;
                }
                // Both login modes share one presenter call. The code path passes an empty
                // password and type captcha; the password path passes an empty code and type
                // password.
                getP().requestLogin(phone,code,"","captcha");
            }

            @Override
            public void loginPass(String phone, String pass) {
                if (getP()==null){
                    return;
                }
                getP().requestLogin(phone,"",pass,"password");
            }

            @Override
            public void loginGetCode(String phone) {
                if (getP()==null){
                    return;
                }
                getP().requestSendCaptcha(phone);
            }
        });
    }

    @OnClick({R.id.img_scan, R.id.tv_scan})
    public void onClick(View view) {
        // FastClickHelper gates repeated taps before either scan entry point starts a permission
        // request.
        if (!FastClickHelper.isClickAllowed()) return;
        switch (view.getId()) {
            case R.id.img_scan:
            case R.id.tv_scan:
                startScanActivity();
                break;
            default:
                break;
        }
    }

    /**
     * The verification code request succeeded
     */
    public void responseSendCaptcha() {
        if(loginCodePass==null){
            return;
        }
        loginCodePass.sendCodeSuccess(context);
    }

    /**
     * @param account account
     * @param bean    response entity
     */
    public void responseLogin(LoginBean bean, String account) {
        // The token is stored before any branch, so every following page, including the password
        // setup, has it.
        CacheHelper.getInstance().setToken(bean.getToken());
        if(isFinish){
            finish();
            return;
        }
        // An invalid password sends the user to set one and leaves this page open; the other
        // branches finish it.
        if (bean.isPassword_invalid()) {
            SetPasswordActivity.startActivity(context, account, "password_login",bean.getSchedule(),bean.getStore_configuration_id(),bean.getCaptcha());
        }else{
            // Only an empty schedule marks the user as logged in and opens the main page. Any
            // other schedule resumes registration at the matching step; for example, partner_pay
            // opens StoreRegister3Activity as store_partner with the configuration id. A schedule
            // not listed here starts nothing, yet the page still finishes.
            if(TextUtils.isEmpty(bean.getSchedule())){
                CacheHelper.getInstance().setLogin(true);
                MainActivity.startActivity(context);
            }else{
                switch (bean.getSchedule()) {
                    case "store_pay":
                        StoreRegister3Activity.startActivity(context, "store_owner",bean.getStore_configuration_id());
                        break;
                    case "store_deposit_pay":
                        StoreRegister4Activity.startActivity(context, "store_owner",bean.getStore_configuration_id());
                        break;
                    case "store_input":
                        StoreRegister2Activity.startActivity(context, "store_owner");
                        break;
                    case "partner_pay":
                        StoreRegister3Activity.startActivity(context, "store_partner",bean.getStore_configuration_id());
                        break;
                    case "offline_store_audit":
                        StoreRegisterApprovalActivity.startActivity(context, "store_owner",bean.getStore_configuration_id());
                        break;
                    case "offline_partner_audit":
                        StoreRegisterApprovalActivity.startActivity(context, "store_partner",bean.getStore_configuration_id());
                        break;
                }
            }
            finish();
        }
    }

    public void showErrorView(String msg) {
        ToastUtils.showLongToast(msg);
    }

    /**
     * Scan a QR code
     */
    private void startScanActivity() {
        // The explanation dialog appears only when the permission is missing. The request below
        // runs either way and, if the permission is already granted, goes straight to the scanner.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) !=PackageManager.PERMISSION_GRANTED){
            basePopupView=DialogUtils.insertDialog().dialogCameraPermission(context);
        }
        new RxPermissions(this)
                .request(Manifest.permission.CAMERA)
                .subscribe(granted -> {
                    if (granted) {
                        if (basePopupView!=null){
                            basePopupView.dismiss();
                        }
                        // The scan result comes back through onActivityResult.
                        IntentIntegrator integrator = new IntentIntegrator(context);
                        //custom capture layout
                        integrator.setCaptureActivity(ScanningActivity.class);
                        integrator.initiateScan();
                    } else {
                        DialogUtils.insertDialog().dialogApplyPermission(context);
                        if (basePopupView!=null){
                            basePopupView.dismiss();
                        }
                    }
                });
    }

    /**
     * Back on the login page closes every activity tracked by AppManager rather than returning to
     * a previous one.
     */
    @Override
    public void onBackPressed() {
        //close all activities
        AppManager.getAppManager().finishAllActivity();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(loginCodePass==null){
            return;
        }
        // Stops the view's timer so it does not keep running after the page is gone.
        loginCodePass.destroyTimer();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult returns null for request codes that are not the scanner's. Those
        // results, and a scan with no contents, fall through to the default handling.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null && result.getContents() != null) {
            try {
                // The payload is base64 text. A decoding failure lands in the catch and shows the
                // invalid-code toast.
                String contents = StringUtils.base64ToString(result.getContents());
                if (!contents.contains("store_owner") && !contents.contains("store_partner")) {
                  ToastUtils.showLongToast("二维码无效");
                } else {
                    // The decoded text must split on - into exactly two parts, the category and
                    // then the user id. For example, store_owner-42 gives requestUserCheck("42",
                    // "store_owner"), while a text with another dash yields three parts and is
                    // rejected.
                    String[] strings = contents.split("-");
                    if (strings == null || strings.length != 2) {
                        ToastUtils.showLongToast("二维码");
                        return;
                    }
                    getP().requestUserCheck(strings[1], strings[0]);
                }
            }catch (Exception e){
                ToastUtils.showLongToast("二维码无效");
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Open the login page
     * @param context
     */
    public static void startActivity(Context context){
        context.startActivity(new Intent(context,LoginActivity.class));
    }

    /**
     * Open the login page
     * @param context
     */
    public static void startActivity(Context context,boolean isCode){
        Intent intent=new Intent(context,LoginActivity.class);
        intent.putExtra("type",isCode);
        context.startActivity(intent);
    }

    /**
     * Clears the login view's focus when the soft keyboard hides
     */
    public void setKeyboardShow(Activity activity) {
        SoftKeyBoardChangeListener softKeyBoardChangeListener = new SoftKeyBoardChangeListener(activity);
        softKeyBoardChangeListener.setOnSoftKeyBoardChangeListener(new SoftKeyBoardChangeListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBordChange() {

            }

            @Override
            public void keyBordShow() {
            }

            @Override
            public void keyBordHide() {
                //clear focus
                if(loginCodePass==null){
                    return;
                }
                loginCodePass.clearFocus();
            }
        });
    }

    /**
     * QR code scan result
     */
    public void responseUserCheck(String userId, String category) {
        // The category and user id taken from the QR code select the first registration step.
        StoreRegister1Activity.startActivity(context, category, userId);
    }


}
