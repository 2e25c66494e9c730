/*
 * Lets a user bind either a member or a partner by name and 11-digit phone, with the mode taken
 * from the "type" intent extra (Constant.BIND_VIP when absent). initData reads the mode, lays out
 * the screen, wires the phone watcher and registers a keyboard listener. Partner mode shows the
 * code row and sends name, phone and code to requestBindPartner. Member mode first calls
 * requestYouZanOrder, and responseYouZanOrder then asks for confirmation in a dialog before
 * calling requestBindVip. The get-code button and the countdown started by responseSendCaptcha
 * share rxTimer and the button's label.
 */
package com.solbenix.store.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solbenix.baselibs.utils.constant.Constant;
import com.solbenix.baselibs.base.XActivity;
import com.solbenix.baselibs.bus.RxBus;
import com.solbenix.baselibs.bus.event.RefreshEvent;
import com.solbenix.baselibs.bus.event.TabPositionEvent;
import com.solbenix.baselibs.utils.FastClickHelper;
import com.solbenix.baselibs.utils.RxTimer;
import com.solbenix.baselibs.utils.SoftKeyBoardChangeListener;
import com.solbenix.baselibs.utils.ToastUtils;
import com.solbenix.baselibs.widget.HeaderBarView;
import com.solbenix.baselibs.widget.MultipleStatusView;
import com.solbenix.store.R;
import com.solbenix.store.dialog.DialogUtils;
import com.solbenix.store.entity.YouZanOrderBean;
import com.solbenix.store.listener.OnDialogSureListener;
import com.solbenix.store.presenter.BindPartnerVipPresenter;

public class BindPartnerVipActivity extends XActivity<BindPartnerVipPresenter> {
    @BindView(R.id.hbv_title)
    HeaderBarView hbvTitle;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.ll_code)
    LinearLayout llCode;
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.ed_code)
    EditText edCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.view_line)
    View viewLine;

    /**
     * Mode from the intent extra; initView, bindVipPartner and responseBindVipPartner all branch
     * on it.
     */
    private int type;

    /**
     * Drives the resend countdown; created in initView, cancelled and cleared in onDestroy.
     */
    private RxTimer rxTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_partner_vip;
    }

    @Override
    public MultipleStatusView findMultipleStatusView() {
        return findViewById(R.id.msv_view);
    }

    @Override
    public BindPartnerVipPresenter newP() {
        return new BindPartnerVipPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Must be read before initView and bindVipPartner, which branch on it; a missing extra
        // falls back to member mode.
        type = getIntent().getIntExtra("type", Constant.BIND_VIP);
        initView();
        initListener();
        requestApi();

        setKeyboardShow(this);
    }

    private void initView() {
        // If any of these views is unbound, rxTimer is never created and responseSendCaptcha
        // later returns before starting a countdown.
        if (hbvTitle == null || llCode == null || tvCode == null) {
            return;
        }

        rxTimer = new RxTimer();

        // Any type other than the two known constants keeps the layout's own title and visibility.
        switch (type) {
            case Constant.BIND_VIP:
                hbvTitle.setTitle("绑定会员");

                // Member binding needs no code, so the code row, its label and the divider are
                // hidden.
                llCode.setVisibility(View.GONE);
                tvCode.setVisibility(View.GONE);
                viewLine.setVisibility(View.GONE);
                break;
            case Constant.BIND_PARTNER:
                hbvTitle.setTitle("绑定合伙人");

                llCode.setVisibility(View.VISIBLE);
                tvCode.setVisibility(View.VISIBLE);
                viewLine.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    private void initListener() {
        if (tvGetCode == null || edPhone == null) {
            return;
        }

        // Starts unclickable; the watcher below turns it on only when the phone has exactly
        // PHONE_LENGTH characters.
        tvGetCode.setClickable(false);

        edPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (tvGetCode == null) {
                    return;
                }

                // While the label shows a countdown, the timer owns the button state, so edits are
                // ignored here; the timer's last tick re-checks the phone itself.
                if (tvGetCode.getText().toString().contains("秒后")) {
                    return;
                }

                // Example: typing the 11th digit turns the button orange and clickable; deleting
                // one digit greys it out again.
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
    }

    public void responseSendCaptcha() {
        // The toast is shown even when the screen was destroyed before this call; only the
        // countdown is skipped.
        ToastUtils.showShortToast("验证码已发送");

        if (isDestroyed()) {
            return;
        }

        if (tvGetCode == null || rxTimer == null) {
            return;
        }

        // Disabled rather than just unclickable, so the button stays inert for the whole countdown
        // whatever the phone edits do.
        tvGetCode.setEnabled(false);
        // Each tick shows aLong - 1 seconds, so a tick value of 61 would read 60; the tick whose
        // value is 1 ends the countdown.
        rxTimer.intervalRange(61, aLong -> {
            if (tvGetCode == null) {
                return;
            }

            if (aLong == 1) {
                tvGetCode.setEnabled(true);
                tvGetCode.setText("重新获取");
                // Phone edits were ignored during the countdown, so clickability and colour are
                // recomputed from the current phone length.
                boolean phoneValid = edPhone != null && edPhone.getText().length() == PHONE_LENGTH;
                tvGetCode.setClickable(phoneValid);
                tvGetCode.setTextColor(getResources().getColor(phoneValid ? R.color.color_f76927 : R.color.color_CCCCCC));
            } else {
                if (tvGetCode == null)
                    return;
                tvGetCode.setText((aLong - 1) + "秒后重新获取");
                tvGetCode.setTextColor(getResources().getColor(R.color.color_CCCCCC));
            }
        });
    }

    @OnClick({R.id.tv_get_code, R.id.tv_bind})
    public void onViewClicked(View view) {
        // Returns early whenever FastClickHelper refuses the click, on top of the listener's own
        // debouncing.
        if (!FastClickHelper.isClickAllowed()) {
            return;
        }

        switch (view.getId()) {
            case R.id.tv_get_code:
                String phone = edPhone.getText().toString();

                // Only emptiness is checked here; the 11-digit rule comes from the button's
                // clickability, which the watcher sets.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showLongToast("手机号不能为空");
                    return;
                }

                getP().requestSendCaptcha(phone);
                break;
            case R.id.tv_bind:
                bindVipPartner();
                break;
            default:
                break;
        }
    }

    private void bindVipPartner() {
        // Validates in order: name, phone presence, phone length, then the code for partners only.
        // It stops at the first failure with a toast, so a 10-digit phone fails at the length
        // check.
        String name = edName.getText().toString();

        if (TextUtils.isEmpty(name)) {
            ToastUtils.showLongToast("姓名不能为空");
            return;
        }

        String phone = edPhone.getText().toString();

        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showLongToast("手机号不能为空");
            return;
        }

        if (phone.length() != PHONE_LENGTH) {
            ToastUtils.showLongToast("请输入正确手机号");
            return;
        }

        // Partners bind directly with the code; members go through requestYouZanOrder and the
        // confirmation dialog in responseYouZanOrder.
        if (type == Constant.BIND_PARTNER) {
            String code = edCode.getText().toString();

            if (TextUtils.isEmpty(code)) {
                ToastUtils.showLongToast("验证码不能为空");
                return;
            }

            getP().requestBindPartner(name, phone, code);
        } else {
            getP().requestYouZanOrder(name, phone);
        }
    }

    public void showErrorView(String message) {
        ToastUtils.showLongToast(message);
    }

    /**
     * Finishes a bind by clearing the inputs and showing a toast for the mode. In member mode it
     * also switches tab: "service" selects tab 0 and "normal_service" selects tab 1, and any other
     * requestFrom posts no tab event.
     */
    public void responseBindVipPartner(String requestFrom) {
        edName.setText("");
        edPhone.setText("");
        edCode.setText("");

        switch (type) {
            case Constant.BIND_VIP:
                ToastUtils.showLongToast("会员绑定成功");

                if (TextUtils.equals(requestFrom, "service")) {
                    RxBus.get().post(new TabPositionEvent(0));
                } else if (TextUtils.equals(requestFrom, "normal_service")) {
                    RxBus.get().post(new TabPositionEvent(1));
                }
                break;
            case Constant.BIND_PARTNER:
                ToastUtils.showLongToast("合伙人绑定成功");
                break;
            default:
                break;
        }

        // RefreshEvent(1) goes out whatever the mode or requestFrom, after any tab event and
        // before finish.
        RxBus.get().post(new RefreshEvent(1));

        finish();
    }

    /**
     * The type given here becomes the "type" extra read in initData. Any value other than the two
     * constants leaves the layout as is and binds as a member.
     */
    public static void startActivity(Context context, int type) {
        Intent intent = new Intent(context, BindPartnerVipActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Exact digit count a phone must have; checked by the watcher, the countdown's last tick and
     * bindVipPartner.
     */
    private final int PHONE_LENGTH = 11;

    private void requestApi() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancelling stops ticks from touching views after destroy. Nulling the timer makes a late
        // responseSendCaptcha return early.
        if (rxTimer != null) {
            rxTimer.cancel();
            rxTimer = null;
        }
    }

    /**
     * Second step of member binding: the dialog shows the order data, and only confirming it calls
     * requestBindVip with the same name and phone plus the order's category.
     */
    public void responseYouZanOrder(YouZanOrderBean data, String name, String phone) {
        DialogUtils.insertDialog().dialogBindVip(context, data, new OnDialogSureListener() {
            @Override
            public void onSure() {
                getP().requestBindVip(name, phone, data.getCategory());
            }
        });
    }

    /**
     * 设置键盘显示监听
     */
    public void setKeyboardShow(Activity activity) {
        if (isDestroyed()) {
            return;
        }

        // The listener is not kept in a field. When the keyboard hides, focus is cleared from all
        // three inputs, but only if all of them are bound.
        SoftKeyBoardChangeListener softKeyBoardChangeListener = new SoftKeyBoardChangeListener(activity);
        softKeyBoardChangeListener.setOnSoftKeyBoardChangeListener(new SoftKeyBoardChangeListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBordHide() {
                if (edName != null && edCode != null && edPhone != null) {
                    edName.clearFocus();
                    edCode.clearFocus();
                    edPhone.clearFocus();
                }
            }

            @Override
            public void keyBordShow() {

            }

            @Override
            public void keyBordChange() {

            }
        });
    }
}
