/*
 * Verifies a phone number by code before opening SetPasswordActivity. initData creates the timer
 * and wires the watchers. The get-code button becomes clickable at 11 digits, and
 * responseSendCaptcha runs a countdown on that same button through rxTimer. tv_next validates
 * phone and code before requestVerifyCaptcha, and responseVerifyCaptcha opens the next screen with
 * both.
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
import com.solbenix.store.presenter.FindPasswordPresenter;

public class FindPasswordActivity extends XActivity<FindPasswordPresenter> {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;

    private RxTimer rxTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_find_password;
    }

    @Override
    public MultipleStatusView findMultipleStatusView() {
        return null;
    }

    @Override
    public FindPasswordPresenter newP() {
        return new FindPasswordPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();

        initListener();

        requestApi();
    }

    private void initView() {
        // Unclickable until the phone watcher sees PHONE_LENGTH characters.
        tvGetCode.setClickable(false);

        // Must exist before responseSendCaptcha runs; otherwise that method returns without
        // starting a countdown.
        rxTimer = new RxTimer();
    }

    private void initListener() {
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (tvGetCode == null || etPhone == null) {
                    return;
                }

                // Bold only while the field has text; clearing it restores the normal weight.
                if (TextUtils.isEmpty(charSequence)) {
                    etPhone.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                } else {
                    etPhone.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }

                // A label containing the countdown text means the timer owns the button, so the
                // length check below is skipped until the last tick.
                if (tvGetCode.getText().toString().contains("秒后")) {
                    return;
                }

                if (charSequence.length() == PHONE_LENGTH) {
                    tvGetCode.setClickable(true);
                    tvGetCode.setTextColor(getResources().getColor(R.color.color_f76927));
                } else {
                    tvGetCode.setClickable(false);
                    tvGetCode.setTextColor(getResources().getColor(R.color.color_CCCCCC));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (etCode == null) {
                    return;
                }

                if (TextUtils.isEmpty(charSequence)) {
                    etCode.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                } else {
                    etCode.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    public void responseSendCaptcha() {
        if (isDestroyed()) {
            return;
        }

        if (tvGetCode == null || rxTimer == null) {
            return;
        }

        // The toast comes after both guards, so a destroyed screen or a missing timer shows
        // nothing at all.
        ToastUtils.showShortToast("验证码已发送");

        tvGetCode.setEnabled(false);
        // The label shows aLong - 1 seconds per tick. The tick of value 1 re-enables the button
        // and re-derives clickability from the current phone, because phone edits were ignored
        // during the countdown.
        rxTimer.intervalRange(61, aLong -> {
            if (tvGetCode == null) {
                return;
            }

            if (aLong == 1) {
                tvGetCode.setEnabled(true);
                tvGetCode.setText("重新获取");
                boolean phoneValid = etPhone != null && etPhone.getText().length() == PHONE_LENGTH;
                tvGetCode.setClickable(phoneValid);
                tvGetCode.setTextColor(getResources().getColor(phoneValid ? R.color.color_f76927 : R.color.color_CCCCCC));
            } else {
                tvGetCode.setText((aLong - 1) + "秒后重新获取");
                tvGetCode.setTextColor(getResources().getColor(R.color.color_CCCCCC));
            }
        });
    }

    public void responseVerifyCaptcha(String phone, String captcha) {
        // Opens the next screen with the verified phone and captcha, the mode "password_new" and
        // two empty strings.
        SetPasswordActivity.startActivity(context, phone, "password_new", "", "", captcha);
    }

    public void showErrorViewToast(String errorMsg) {
        ToastUtils.showLongToast(errorMsg);
    }

    @OnClick({R.id.tv_get_code, R.id.tv_next})
    public void onViewClicked(View view) {
        if (!FastClickHelper.isClickAllowed()) {
            return;
        }

        switch (view.getId()) {
            case R.id.tv_get_code:
                // Trimmed, so surrounding spaces neither count against emptiness nor reach the
                // request; length is left to the button's clickability.
                String phone = etPhone.getText().toString().trim();

                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showLongToast("请输入手机号");
                    return;
                }

                getP().requestSendCaptcha(phone);
                break;
            case R.id.tv_next:
                // Validation stops at the first failure: empty phone, then length, then empty
                // code. For example, " 1234567890 " trims to 10 characters and fails the length
                // check.
                String phone1 = etPhone.getText().toString().trim();

                if (TextUtils.isEmpty(phone1)) {
                    ToastUtils.showLongToast("请输入手机号");
                    return;
                }
                if (phone1.length() != PHONE_LENGTH) {
                    ToastUtils.showLongToast("请输入正确手机号");
                    return;
                }

                String code = etCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showLongToast("请输入验证码");
                    return;
                }

                getP().requestVerifyCaptcha(phone1, code);
                break;
            default:
                break;
        }
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, FindPasswordActivity.class);
        context.startActivity(intent);
    }

    private void requestApi() {
    }

    /**
     * Digit count required by the watcher, the countdown's last tick and the tv_next check.
     */
    private final int PHONE_LENGTH = 11;
}
