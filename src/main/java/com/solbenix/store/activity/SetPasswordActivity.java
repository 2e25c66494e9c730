/*
 * Lets the user enter a new password twice, with show and hide toggles, and submits it through the
 * presenter. initData reads phone, type, schedule, id and captcha from the extras set by
 * startActivity, then sets the title from type and masks both fields. On confirm, the two entries
 * are checked and passed to requestUpdatePassWord. responseUpdatePassWord routes by type and
 * schedule to the next screen and closes this one, while showErrorViewToast shows a message. Text
 * watchers change each field's weight and size depending on whether it is empty and whether its
 * text is revealed or masked.
 */
package com.solbenix.store.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.solbenix.baselibs.base.XActivity;
import com.solbenix.baselibs.cache.CacheHelper;
import com.solbenix.baselibs.utils.ToastUtils;
import com.solbenix.baselibs.widget.MultipleStatusView;
import com.solbenix.baselibs.widget.codeview.AsteriskPasswordMethod_big;
import com.solbenix.store.R;
import com.solbenix.store.presenter.SetPasswordPresenter;

/**
 * 设置密码
 */
public class SetPasswordActivity extends XActivity<SetPasswordPresenter> {
    @BindView(R.id.tv_title_top)
    TextView tvTitleTop;
    @BindView(R.id.et_pass_1)
    EditText etPass1;
    @BindView(R.id.et_pass_2)
    EditText etPass2;
    @BindView(R.id.tv_show_1)
    TextView tvShow1;
    @BindView(R.id.tv_show_2)
    TextView tvShow2;

    /**
     * This field and the four strings after it come from the intent in initData and are null when
     * an extra was not given.
     */
    private String phone;
    private String type;
    /**
     * The toggles and watchers compare against this one shared instance by identity to tell a
     * revealed field from a masked one, while masking installs a fresh AsteriskPasswordMethod_big
     * each time.
     */
    private HideReturnsTransformationMethod showMethod;
    /**
     * Read only after a successful "password_login" update, to choose the next registration step.
     */
    private String schedule;
    /**
     * Passed on as the id to the registration and approval screens.
     */
    private String configurationId;
    /**
     * Sent as the captcha with the password update; it arrives in the "data" extra.
     */
    private String captcha;

    @Override
    public SetPasswordPresenter newP() {
        return new SetPasswordPresenter();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        phone = getIntent().getStringExtra("phone");
        type = getIntent().getStringExtra("type");
        schedule = getIntent().getStringExtra("schedule");
        configurationId = getIntent().getStringExtra("id");
        captcha = getIntent().getStringExtra("data");
        initView();
        initListener();
        requestApi();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_set_password;
    }

    private void initView() {
        // Assigned before anything compares a field's transformation method against it.
        showMethod = HideReturnsTransformationMethod.getInstance();
        // Only "password_login" and "password_new" change the title; any other type keeps the
        // layout's title.
        switch (type) {
            case "password_login":
                tvTitleTop.setText("设置登录密码");
                break;
            case "password_new":
                tvTitleTop.setText("设置新密码");

                break;
        }
        // Both fields start masked, so the first tap on either toggle reveals its text.
        etPass1.setTransformationMethod(new AsteriskPasswordMethod_big());
        etPass2.setTransformationMethod(new AsteriskPasswordMethod_big());
    }

    private void initListener() {
        etPass1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field uses normal text at sp_16. A field with text is bold, at sp_16 if
                // revealed and sp_10 if masked: typing "abc" while masked gives bold sp_10 text.
                // The size is worked out only here, when the text changes, not when the toggle
                // switches mode.
                TransformationMethod method = etPass1.getTransformationMethod();
                if (TextUtils.isEmpty(s)) {
                    etPass1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    etPass1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_16));
                } else {
                    etPass1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    if (method == showMethod) {
                        etPass1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_16));
                    } else {
                        etPass1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_10));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etPass2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The same rules as the first field, applied to the confirmation field.
                TransformationMethod method = etPass2.getTransformationMethod();
                if (TextUtils.isEmpty(s)) {
                    etPass2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    etPass2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_16));
                } else {
                    etPass2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    if (method == showMethod) {
                        etPass2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_16));
                    } else {
                        etPass2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_10));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @OnClick({R.id.tv_sure, R.id.tv_show_1, R.id.tv_show_2})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_sure:
                // Both entries are trimmed, so outer spaces count toward neither the length nor
                // the match.
                String password_1 = etPass1.getText().toString().trim();
                String password_2 = etPass2.getText().toString().trim();
                // Checks run in order, and the first failure shows a toast and stops: an empty
                // first entry, one under 6 characters, an empty second entry, then a mismatch. For
                // example, "12345" fails the length check before the second field is looked at.
                // Only a minimum length is enforced here.
                if (TextUtils.isEmpty(password_1)) {
                    ToastUtils.showLongToast("请输入密码");
                    return;
                }
                if (password_1.length() < 6) {
                    ToastUtils.showLongToast("请输入6-16位密码");
                    return;
                }
                if (TextUtils.isEmpty(password_2)) {
                    ToastUtils.showLongToast("请再次输入密码");
                    return;
                }
                if (!TextUtils.equals(password_1, password_2)) {
                    ToastUtils.showLongToast("两次密码输入不一致");
                    return;
                }
                // The phone, captcha and type from the intent are sent along with both entries.
                getP().requestUpdatePassWord(phone, password_1, password_2, captcha, type);
                break;
            case R.id.tv_show_1:
                TransformationMethod method1 = this.etPass1.getTransformationMethod();
                // A revealed field is masked again with a new asterisk method and its label
                // changes; otherwise the shared showMethod reveals it.
                if (method1 == showMethod) {
                    this.tvShow1.setText("显示");
                    this.etPass1.setTransformationMethod(new AsteriskPasswordMethod_big());
                } else {
                    this.etPass1.setTransformationMethod(showMethod);
                    this.tvShow1.setText("隐藏");
                }
                // After the mode switches, the cursor is placed at the end of the text.
                int length1 = this.etPass1.getText().toString().length();
                this.etPass1.setSelection(length1);
                break;
            case R.id.tv_show_2:
                TransformationMethod method2 = this.etPass2.getTransformationMethod();
                // The same toggle, for the confirmation field.
                if (method2 == showMethod) {
                    this.etPass2.setTransformationMethod(new AsteriskPasswordMethod_big());
                    this.tvShow2.setText("显示");
                } else {
                    this.etPass2.setTransformationMethod(showMethod);
                    this.tvShow2.setText("隐藏");
                }
                int length2 = this.etPass2.getText().toString().length();
                this.etPass2.setSelection(length2);
                break;
        }
    }

    public void responseUpdatePassWord() {
        if (!TextUtils.isEmpty(type)) {
            switch (type) {
                case "password_login":
                    // With a schedule, the schedule picks the next step. For example, "store_pay"
                    // opens StoreRegister3Activity as "store_owner" with configurationId, and
                    // "partner_pay" opens the same screen as "store_partner". An unmatched
                    // schedule opens nothing, and the screen just closes.
                    if (!TextUtils.isEmpty(schedule)) {
                        switch (schedule) {
                            case "store_input":
                                StoreRegister2Activity.startActivity(context, "store_owner");
                                break;
                            case "store_pay":
                                StoreRegister3Activity.startActivity(context, "store_owner", configurationId);
                                break;
                            case "store_deposit_pay":
                                StoreRegister4Activity.startActivity(context, "store_owner", configurationId);
                                break;
                            case "offline_store_audit":
                                StoreRegisterApprovalActivity.startActivity(context, "store_owner", configurationId);
                                break;
                            case "offline_partner_audit":
                                StoreRegisterApprovalActivity.startActivity(context, "store_partner", configurationId);
                                break;
                            case "partner_pay":
                                StoreRegister3Activity.startActivity(context, "store_partner", configurationId);
                                break;
                        }
                        finish();
                        return;
                    } else {
                        // With no schedule, the user is marked as logged in and MainActivity
                        // opens.
                        CacheHelper.getInstance().setLogin(true);
                        MainActivity.startActivity(context);
                        finish();
                    }
                    break;
                case "password_new":
                    // A new password clears the stored token and the login flag before
                    // LoginActivity opens.
                    CacheHelper.getInstance().setToken("");
                    CacheHelper.getInstance().setLogin(false);
                    LoginActivity.startActivity(context, true);
                    ToastUtils.showLongToast("修改密码成功");
                    break;
            }
        }
        // This is where the screen closes for "password_new" and for an empty or unmatched type.
        finish();
    }


    public void showErrorViewToast(String message) {
        ToastUtils.showLongToast(message);
    }

    /**
     * The arguments go under the keys initData reads: "id" holds the configuration id and "data"
     * holds the captcha.
     */
    public static void startActivity(Context context, String phone, String type, String schedule, String id, String data) {
        Intent intent = new Intent(context, SetPasswordActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("type", type);
        intent.putExtra("schedule", schedule);
        intent.putExtra("id", id);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    private void requestApi() {
    }

    @Override
    public MultipleStatusView findMultipleStatusView() {
        return null;
    }
}
