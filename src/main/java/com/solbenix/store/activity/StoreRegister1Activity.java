/*
 * Runs the first registration step. The user enters a name, a phone number and an SMS code, states
 * whether a contract is signed and, for the "store_partner" type, picks a region before
 * submitting. The get-code button is enabled only while the phone number has 11 characters. After
 * a code is sent, a countdown keeps the button disabled. register checks the inputs in a fixed
 * order and passes a field map to the presenter, and responseRegister then opens the next step and
 * closes this one. The back key and the header's right button both return to login.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solbenix.baselibs.base.XActivity;
import com.solbenix.baselibs.utils.FastClickHelper;
import com.solbenix.baselibs.utils.RxTimer;
import com.solbenix.baselibs.utils.SoftKeyBoardChangeListener;
import com.solbenix.baselibs.utils.ToastUtils;
import com.solbenix.baselibs.widget.HeaderBarView;
import com.solbenix.baselibs.widget.MultipleStatusView;
import com.solbenix.store.R;
import com.solbenix.store.dialog.AreaSelectPopup;
import com.solbenix.store.presenter.StoreRegister1Presenter;
import com.solbenix.store.utils.SoftKeyboardUtil;
import com.solbenix.store.view.StoreRegisterTopView;

import java.util.HashMap;
import java.util.Map;

//用户注册1
public class StoreRegister1Activity extends XActivity<StoreRegister1Presenter> implements HeaderBarView.onViewClick {

    @BindView(R.id.hbv_title)
    HeaderBarView hbvTitle;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.ed_code)
    EditText edCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.srt_view)
    StoreRegisterTopView srtView;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_province)
    LinearLayout llProvince;
    @BindView(R.id.rg_view)
    RadioGroup rgView;

    /**
     * 0 means no radio choice yet and blocks register. 1 means rb_have and 2 means rb_no_have.
     */
    private int isHave = 0;
    /**
     * For "store_partner" this changes the title, shows the region row, makes the region required
     * and routes success to step 3.
     */
    private String registerType;
    private RxTimer rxTimer;
    private final int PHONE_LENGTH = 11;
    /**
     * The region parts start empty, so a registration without a picked region sends empty strings
     * for them.
     */
    private String mProvince = "";
    private String mCity = "";
    private String mDistrict = "";
    private AreaSelectPopup areaSelectPopup;
    /**
     * Sent as invite_user_id with the registration.
     */
    private String userId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_register1;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        userId = getIntent().getStringExtra("id");
        registerType = getIntent().getStringExtra("type");
        initView();
        initListener();
        requestApi();
        setKeyboardShow(StoreRegister1Activity.this);
    }

    private void initView() {
        // The button stays unclickable until the phone field reaches PHONE_LENGTH characters.
        tvGetCode.setClickable(false);
        rxTimer = new RxTimer();
        srtView.setSelectPosition(registerType, 1);
        if (TextUtils.equals(registerType, "store_partner")) {
            llProvince.setVisibility(View.VISIBLE);
            hbvTitle.setTitle("合伙人注册");
            srtView.setTextOne("合伙人信息");
        }
    }

    private void initListener() {
        hbvTitle.setOnViewClick(this);
        edPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // During the countdown the label contains "秒后". Returning here stops phone edits
                // from re-enabling the button before the timer ends.
                if (tvGetCode.getText().toString().contains("秒后")) {
                    return;
                }
                // Only an exact length counts: 11 characters turn the button orange and clickable,
                // while 10 or 12 grey it out.
                if (s.length() == PHONE_LENGTH) {
                    tvGetCode.setClickable(true);
                    tvGetCode.setTextColor(getResources().getColor(R.color.color_f76927));
                } else {
                    tvGetCode.setClickable(false);
                    tvGetCode.setTextColor(getResources().getColor(R.color.color_CCCCCC));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        rgView.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_have:
                        isHave = 1;
                        break;
                    case R.id.rb_no_have:
                        isHave = 2;
                        break;
                }
            }
        });
    }

    @OnClick({R.id.tv_get_code, R.id.tv_next, R.id.tv_province, R.id.ll_address})
    public void onViewClicked(View view) {
        // Fast repeated taps are dropped, which keeps duplicate code requests or registrations
        // from being sent.
        if (!FastClickHelper.isClickAllowed()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_get_code:   //获取code
                String phone = edPhone.getText().toString();
                // Only emptiness is checked here. The length rule is enforced by the button's
                // clickable state.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showLongToast("手机号不能为空");
                    return;
                }
                getP().requestSendCaptcha(phone);
                break;
            case R.id.tv_next:  //下一步
                register();
                break;
            case R.id.tv_province:   //点击地址
            case R.id.ll_address:
                showAreaPopup();
                break;
        }
    }

    private void showAreaPopup() {
        SoftKeyboardUtil.hideSoftKeyboard(context);
        // The callback shows "province city district" in bold and stores the three parts for the
        // registration map.
        areaSelectPopup = new AreaSelectPopup(context, (popup, province, city, district) -> {
            tvAddress.setText(province + " " + city + " " + district);
            tvAddress.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            this.mProvince = province;
            this.mCity = city;
            this.mDistrict = district;
            popup.dismiss();
        });
    }

    private void register() {
        String name = edName.getText().toString();
        String phone = edPhone.getText().toString();
        String code = edCode.getText().toString();
        // The checks run in order, and the first one that fails shows its toast and stops the
        // registration.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showLongToast("姓名不能为空");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showLongToast("手机号不能为空");
            return;
        }
        if (phone.length() != PHONE_LENGTH) {
            ToastUtils.showLongToast("请输入正确手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showLongToast("请输入验证码");
            return;
        }
        // A partner must pick a region. An empty address label means no region has been chosen.
        if (TextUtils.equals(registerType, "store_partner") && TextUtils.isEmpty(tvAddress.getText().toString())) {
            ToastUtils.showLongToast("请选择所在地区");
            return;
        }
        if (isHave == 0) {
            ToastUtils.showLongToast("请选择是否已签约");
            return;
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("mobile", phone);
        map.put("captcha", code);
        map.put("username", name);
        map.put("role", registerType);
        map.put("invite_user_id", userId);
        map.put("province", mProvince);
        map.put("city", mCity);
        map.put("district", mDistrict);
        // Only isHave 1 sends "true". The value 2 sends "false", and 0 never gets here.
        map.put("contract_signed", isHave == 1 ? "true" : "false");
        getP().requestRegister(map);
    }

    private void requestApi() {

    }

    @Override
    public StoreRegister1Presenter newP() {
        return new StoreRegister1Presenter();
    }

    @Override
    public MultipleStatusView findMultipleStatusView() {
        return null;
    }

    public void responseSendCaptcha() {
        ToastUtils.showShortToast("验证码已发送");
        // The toast is shown even if the screen has already been destroyed. Only the view updates
        // are skipped.
        if (isDestroyed()) {
            return;
        }
        if (tvGetCode == null) {
            return;
        }
        tvGetCode.setEnabled(false);
        // Each tick above 1 shows the tick value minus one. For example, tick 10 shows "9秒后重新获取".
        // At tick 1 the label resets, and the button becomes clickable again only if the phone
        // still has 11 characters.
        rxTimer.intervalRange(61, aLong -> {
            if (tvGetCode == null) {
                return;
            }
            if (aLong == 1) {
                tvGetCode.setEnabled(true);
                tvGetCode.setText("重新获取");
                boolean phoneValid = edPhone != null && edPhone.getText().length() == PHONE_LENGTH;
                tvGetCode.setClickable(phoneValid);
                tvGetCode.setTextColor(getResources().getColor(phoneValid ? R.color.color_f76927 : R.color.color_CCCCCC));
            } else {
                if (tvGetCode == null) {
                    return;
                }
                tvGetCode.setText((aLong - 1) + "秒后重新获取");
                tvGetCode.setTextColor(getResources().getColor(R.color.color_CCCCCC));
            }
        });
    }

    public void responseRegister() {
        // Partners skip step 2 and go straight to step 3 with an empty second argument.
        if(TextUtils.equals(registerType, "store_partner")){
            StoreRegister3Activity.startActivity(context, registerType, "");
        }else{
            StoreRegister2Activity.startActivity(context, registerType);
        }
        finish();
    }

    public void showErrorView(String msg) {
        ToastUtils.showLongToast(msg);
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops countdown ticks after the screen is destroyed. Dismissing the
        // popup prevents it from outliving the activity.
        if (rxTimer != null) {
            rxTimer.cancel();
            rxTimer = null;
        }
        if (areaSelectPopup != null) {
            areaSelectPopup.dismiss();
        }
        super.onDestroy();
    }

    public static void startActivity(Context context, String type, String id) {
        Intent intent = new Intent(context, StoreRegister1Activity.class);
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public void leftClick(View view) {

    }

    @Override
    public void rightClick(View view) {
        LoginActivity.startActivity(context);
        finish();
    }

    @Override
    public void rightLeftClick(View view) {

    }

    @Override
    public void onBackPressed() {
        // Back returns to login and finishes this screen, like the header's right button.
        LoginActivity.startActivity(context);
        finish();
    }
    public void setKeyboardShow(Activity activity) {
        SoftKeyBoardChangeListener softKeyBoardChangeListener = new SoftKeyBoardChangeListener(activity);
        softKeyBoardChangeListener.setOnSoftKeyBoardChangeListener(new SoftKeyBoardChangeListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBordShow() {
            }

            @Override
            public void keyBordHide() {
                // Fields are checked for null because this listener can still fire after the views
                // are unbound.
                if (edPhone != null && edCode != null && edName != null) {
                    edPhone.clearFocus();
                    edCode.clearFocus();
                    edName.clearFocus();
                }
            }

            @Override
            public void keyBordChange() {

            }
        });
    }
}
