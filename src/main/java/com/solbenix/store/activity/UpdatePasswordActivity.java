/*
 * Starts a password change by verifying a code sent by SMS to the phone number given in the
 * intent. The number is shown masked when it has 11 characters. Get-code sends a captcha request
 * through the presenter, and the presenter's success call starts a countdown that disables the
 * button until the countdown ends. Next checks the typed code through the presenter, and its
 * success call opens SetPasswordActivity.
 */
package com.solbenix.store.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solbenix.baselibs.base.XActivity;
import com.solbenix.baselibs.utils.FastClickHelper;
import com.solbenix.baselibs.utils.RxTimer;
import com.solbenix.baselibs.utils.ToastUtils;
import com.solbenix.baselibs.widget.MultipleStatusView;
import com.solbenix.store.R;
import com.solbenix.store.presenter.UpdatePasswordPresenter;

/**
 * @Description: 修改密码
 */
public class UpdatePasswordActivity extends XActivity<UpdatePasswordPresenter> {
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    private String phone;
    /**
     * Drives the resend countdown and is created in initView, before any code can be requested.
     */
    private RxTimer rxTimer;

    @Override
    public UpdatePasswordPresenter newP() {
        return new UpdatePasswordPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        phone = getIntent().getStringExtra("phone");
        initView();
        initListener();
        requestApi();
    }

    private void initView() {
        rxTimer = new RxTimer();
        // Only an 11-character number is masked. For example, "12345678901" keeps its first three
        // and last four characters and shows "123****8901". Any other length is shown in full.
        if (phone.length() == 11) {
            String phoneStr = phone.substring(0, 3) + "****" + phone.substring(7, 11);
            tvPhone.setText("为保证您的账号安全，请验证手机号" + phoneStr);
        } else {
            tvPhone.setText("为保证您的账号安全，请验证手机号" + phone);
        }
    }

    private void initListener() {
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The watcher can fire after the views are unbound, so a null field is skipped.
                if (etCode == null) return;
                // Typed code is shown in bold, and an empty field goes back to the normal style.
                if (TextUtils.isEmpty(s)) {
                    etCode.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                } else {
                    etCode.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void requestApi() {
    }

    public void responseSendCaptcha() {
        // The presenter's response may arrive after the screen is gone, so nothing is touched
        // then.
        if (isDestroyed()) return;
        if (tvGetCode == null || rxTimer == null) return;
        ToastUtils.showShortToast("验证码已发送");
        tvGetCode.setEnabled(false);
        // Each tick passes a number. A number of 1 re-enables the button with the resend text in
        // the accent color. Any other number shows one less as seconds left in grey, so 61 shows
        // 60.
        rxTimer.intervalRange(61L, number -> {
            if (tvGetCode == null) return;
            if (number == 1L) {
                tvGetCode.setEnabled(true);
                tvGetCode.setText("重新获取");
                tvGetCode.setTextColor(getResources().getColor(R.color.color_f76927));
            } else {
                tvGetCode.setText((number - 1L) + "秒后重新获取");
                tvGetCode.setTextColor(getResources().getColor(R.color.color_CCCCCC));
            }
        });
    }

    public void responseVerifyCaptcha(String phone, String captcha) {
        // The phone and the verified captcha are passed on to set the new password with mode
        // "password_new".
        SetPasswordActivity.startActivity(context, phone, "password_new","","",captcha);
    }

    public void showErrorViewToast(String message) {
        ToastUtils.showLongToast(message);
    }

    @OnClick({R.id.tv_get_code, R.id.tv_next})
    public void onViewClicked(View view) {
        // Rapid repeated taps are dropped before either button is handled.
        if (!FastClickHelper.isClickAllowed()) return;
        switch (view.getId()) {
            case R.id.tv_get_code:
                // Guards against an empty phone extra, since the number cannot be typed on this
                // screen.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showLongToast("请输入手机号");
                    return;
                }
                getP().requestSendCaptcha(phone);
                break;
            case R.id.tv_next:
                // The code is trimmed, so input made only of spaces counts as empty and gets the
                // prompt toast.
                String code = etCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showLongToast("请输入验证码");
                    return;
                }
                getP().requestVerifyCaptcha(phone, code);
                break;
            default:
                break;
        }
    }

    public static void startActivity(Context context, String phone) {
        Intent intent = new Intent(context, UpdatePasswordActivity.class);
        // Uses the same "phone" key that initData reads back.
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_password;
    }

    @Override
    public MultipleStatusView findMultipleStatusView() {
        return null;
    }
}
