/*
 * A two-page login form on a ViewFlipper: one page takes phone and password, the other phone and
 * SMS code, and switch links flip between them. Each login or code button reads its own page's
 * fields, checks the phone, and only then calls the matching LoginCodePassListener method. After a
 * code is sent the host calls sendCodeSuccess to start the resend countdown, and destroyTimer when
 * the page goes away.
 */
package com.solbenix.store.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.solbenix.baselibs.utils.RxTimer;
import com.solbenix.baselibs.utils.ToastUtils;
import com.solbenix.store.R;

/**
 * 登录表单：第一页密码登录，第二页验证码登录，showNext() 切换。
 * 输入校验在这里做，通过后交给 LoginCodePassListener 请求接口。
 */
public class LoginCodePassView extends ViewFlipper implements View.OnClickListener {

    /**
     * 手机号位数
     */
    private static final int PHONE_LENGTH = 11;

    /**
     * Each page has its own phone field, so a number typed on one page is not carried to the
     * other.
     */
    private EditText etPhonePass;
    private EditText etPass;
    private EditText etPhone;
    private EditText etCode;
    private TextView tvGetCode;

    /**
     * Created on the first sendCodeSuccess and reused; destroyTimer cancels it and clears the
     * reference.
     */
    private RxTimer rxTimer;
    /**
     * Null until setLoginCodePassListener is called; every use checks it first.
     */
    private LoginCodePassListener loginCodePassListener;

    public LoginCodePassView(Context context) {
        this(context, null);
    }

    public LoginCodePassView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_login_code_pass, this, true);
        etPhonePass = findViewById(R.id.et_phone_pass);
        etPass = findViewById(R.id.et_pass);
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        tvGetCode = findViewById(R.id.tv_get_code);
        tvGetCode.setOnClickListener(this);
        findViewById(R.id.tv_login_pass).setOnClickListener(this);
        findViewById(R.id.tv_login_code).setOnClickListener(this);
        findViewById(R.id.tv_switch_code).setOnClickListener(this);
        findViewById(R.id.tv_switch_pass).setOnClickListener(this);
    }

    public void setLoginCodePassListener(LoginCodePassListener loginCodePassListener) {
        this.loginCodePassListener = loginCodePassListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_switch_code://验证码登录
            case R.id.tv_switch_pass://密码登录
                // Both switch links call showNext; with two pages, ViewFlipper wraps past the
                // last, so either link lands on the other page.
                showNext();
                break;
            case R.id.tv_get_code://获取验证码
                String phone = etPhone.getText().toString().trim();
                // checkPhone runs first, so an invalid phone still gets its toast even when no
                // listener is set.
                if (!checkPhone(phone) || loginCodePassListener == null) {
                    return;
                }
                loginCodePassListener.loginGetCode(phone);
                break;
            case R.id.tv_login_code://验证码登录
                phone = etPhone.getText().toString().trim();
                String code = etCode.getText().toString().trim();
                if (!checkPhone(phone)) {
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showShortToast("请输入验证码");
                    return;
                }
                if (loginCodePassListener != null) {
                    loginCodePassListener.loginCode(phone, code);
                }
                break;
            case R.id.tv_login_pass://密码登录
                phone = etPhonePass.getText().toString().trim();
                // The password is not trimmed, so spaces around it reach loginPass as typed.
                String pass = etPass.getText().toString();
                if (!checkPhone(phone)) {
                    return;
                }
                if (TextUtils.isEmpty(pass)) {
                    ToastUtils.showShortToast("请输入密码");
                    return;
                }
                if (loginCodePassListener != null) {
                    loginCodePassListener.loginPass(phone, pass);
                }
                break;
            default:
                break;
        }
    }

    private boolean checkPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShortToast("请输入手机号");
            return false;
        }
        // Only emptiness and an exact length of 11 are checked, not the characters, so 11 letters
        // pass and a 10-character entry fails.
        if (phone.length() != PHONE_LENGTH) {
            ToastUtils.showShortToast("请输入正确手机号");
            return false;
        }
        return true;
    }

    /**
     * 验证码发送成功：提示并开始 60 秒倒计时，倒计时中不能再次获取
     */
    public void sendCodeSuccess(Context context) {
        Toast.makeText(context, "验证码已发送", Toast.LENGTH_SHORT).show();
        if (rxTimer == null) {
            rxTimer = new RxTimer();
        }
        // Disabling first blocks another tap while the countdown runs.
        tvGetCode.setEnabled(false);
        rxTimer.intervalRange(61, number -> {
            // The label shows number - 1: a value of 61 shows 60 seconds, 2 shows 1 second, and 1
            // re-enables the button with the retry text.
            if (number == 1) {
                tvGetCode.setEnabled(true);
                tvGetCode.setText("重新获取");
            } else {
                tvGetCode.setText((number - 1) + "秒后重新获取");
            }
        });
    }

    /**
     * 页面销毁时停止倒计时
     */
    public void destroyTimer() {
        if (rxTimer != null) {
            rxTimer.cancel();
            // Clearing the field makes the next sendCodeSuccess build a new timer.
            rxTimer = null;
        }
    }

    public interface LoginCodePassListener {
        /**
         * 验证码登录
         */
        void loginCode(String phone, String code);

        /**
         * 密码登录
         */
        void loginPass(String phone, String pass);

        /**
         * 获取验证码
         */
        void loginGetCode(String phone);
    }
}
