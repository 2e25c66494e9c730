/*
 * Collects bank card details and an SMS code and hands them to AddBankCardPresenter. The chosen
 * bank arrives as a BankSimpleEntity on RxBus and is written into tvSelectBank, whose text submit
 * later reads as the bank name. Requesting a code checks the phone and asks the presenter to send
 * one. responseSendCaptcha then starts a countdown on tvGetCode through rxTimer. The public
 * callbacks responseSendCaptcha, responsePostPayments and showErrorView carry the presenter's
 * outcomes back; a successful save posts BankEvent and finishes the page.
 */
package com.solbenix.store.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solbenix.baselibs.base.XActivity;
import com.solbenix.baselibs.bus.BindRxBus;
import com.solbenix.baselibs.bus.RxBus;
import com.solbenix.baselibs.bus.annotation.Subscribe;
import com.solbenix.baselibs.bus.event.BankEvent;
import com.solbenix.baselibs.bus.thread.EventThread;
import com.solbenix.baselibs.utils.FastClickHelper;
import com.solbenix.baselibs.utils.RxTimer;
import com.solbenix.baselibs.utils.ToastUtils;
import com.solbenix.baselibs.widget.HeaderBarView;
import com.solbenix.baselibs.widget.MultipleStatusView;
import com.solbenix.store.R;
import com.solbenix.store.entity.BankCardBean;
import com.solbenix.store.entity.BankSimpleEntity;
import com.solbenix.store.presenter.AddBankCardPresenter;

/**
 * 添加银行卡：选择开户银行（SelectBankCardActivity / SearchBankActivity 通过 RxBus 发回 BankSimpleEntity），
 * 填写持卡人信息并校验短信验证码，保存成功后发 BankEvent 让 MyBankActivity 刷新列表。
 */
@BindRxBus
public class AddBankCardActivity extends XActivity<AddBankCardPresenter> {
    @BindView(R.id.hbv_title)
    HeaderBarView hbvTitle;
    @BindView(R.id.tv_select_bank)
    TextView tvSelectBank;
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.ed_card)
    EditText edCard;
    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.et_bank_input)
    EditText etBankInput;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.ed_code)
    EditText edCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;

    /**
     * Created in initData and cancelled then nulled in onDestroy; responseSendCaptcha checks it
     * for null before use.
     */
    private RxTimer rxTimer;

    /**
     * 手机号位数
     */
    private final int PHONE_LENGTH = 11;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_bank_card;
    }

    @Override
    public MultipleStatusView findMultipleStatusView() {
        // 表单页，没有加载状态布局
        return null;
    }

    @Override
    public AddBankCardPresenter newP() {
        return new AddBankCardPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        hbvTitle.setTitle("添加银行卡");
        rxTimer = new RxTimer();
    }

    @OnClick({R.id.tv_select_bank, R.id.tv_get_code, R.id.tv_service, R.id.tv_next})
    public void onViewClicked(View view) {
        // A single throttle covers all four buttons, so a fast second tap on any of them is
        // dropped.
        if (!FastClickHelper.isClickAllowed()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_select_bank://选择开户银行
                // The chosen bank does not come back as an activity result; it arrives later
                // through OnEvent.
                SelectBankCardActivity.startActivity(context);
                break;
            case R.id.tv_get_code://获取验证码
                // These phone checks match the ones in submit, so the same input is accepted for
                // sending and for saving.
                String phone = etPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShortToast("请输入手机号");
                    return;
                }
                if (phone.length() != PHONE_LENGTH) {
                    ToastUtils.showShortToast("请输入正确手机号");
                    return;
                }
                getP().requestSendCaptcha(phone);
                break;
            case R.id.tv_service://服务协议
                WebActivity.startActivity(context, "https://store.example/static/life_aesthetics/service_agreement.html", "服务协议");
                break;
            case R.id.tv_next://提交
                submit();
                break;
            default:
                break;
        }
    }

    /**
     * 依次校验：开户银行、持卡人姓名、身份证号、银行卡号、开户支行、手机号、验证码，只提示第一个缺项
     */
    private void submit() {
        // TextUtils.isEmpty checks only length, so whitespace-only fields count as filled in every
        // check below.
        String bankName = tvSelectBank.getText().toString();
        String name = edName.getText().toString();
        String pidNo = edCard.getText().toString();
        String accountNo = etNumber.getText().toString();
        String branchName = etBankInput.getText().toString();
        String phone = etPhone.getText().toString();
        String code = edCode.getText().toString();
        if (TextUtils.isEmpty(bankName)) {
            ToastUtils.showShortToast("请选择开户银行");
            return;
        }
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShortToast("请输入持卡人姓名");
            return;
        }
        if (TextUtils.isEmpty(pidNo)) {
            ToastUtils.showShortToast("请输入身份证号");
            return;
        }
        if (TextUtils.isEmpty(accountNo)) {
            ToastUtils.showShortToast("请输入银行卡号");
            return;
        }
        if (TextUtils.isEmpty(branchName)) {
            ToastUtils.showShortToast("请输入开户支行");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShortToast("请输入手机号");
            return;
        }
        if (phone.length() != PHONE_LENGTH) {
            ToastUtils.showShortToast("请输入正确手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShortToast("请输入验证码");
            return;
        }
        // The captcha goes in the same request as the card data rather than being checked
        // separately first.
        BankCardBean bankCardBean = new BankCardBean();
        bankCardBean.setBank_name(bankName);
        bankCardBean.setBank_account_name(name);
        bankCardBean.setBank_account_pid_no(pidNo);
        bankCardBean.setBank_account_no(accountNo);
        bankCardBean.setBank_branch_name(branchName);
        bankCardBean.setBank_account_mobile(phone);
        bankCardBean.setCaptcha(code);
        getP().requestPostPayments(bankCardBean);
    }

    /**
     * 选择银行页、搜索银行页选中的银行
     */
    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void OnEvent(BankSimpleEntity bankSimpleEntity) {
        // This guards against a missing payload and against views that are not bound at the moment
        // the event is delivered.
        if (tvSelectBank == null || bankSimpleEntity == null) {
            return;
        }
        tvSelectBank.setText(bankSimpleEntity.getName());
    }

    /**
     * 验证码已发送：60 秒倒计时后可重新获取
     */
    public void responseSendCaptcha() {
        ToastUtils.showShortToast("验证码已发送");
        if (tvGetCode == null || rxTimer == null) {
            return;
        }
        // The button is disabled to block repeat sends until the tick whose value is 1.
        tvGetCode.setEnabled(false);
        // Each tick shows aLong - 1 seconds, so aLong 31 shows 30. The tick with aLong 1
        // re-enables the button and shows the retry text instead of a zero count.
        rxTimer.intervalRange(61, aLong -> {
            // A tick can land after the views are gone, so the view is checked on every tick.
            if (tvGetCode == null) {
                return;
            }
            if (aLong == 1) {
                tvGetCode.setEnabled(true);
                tvGetCode.setText("重新获取");
            } else {
                tvGetCode.setText((aLong - 1) + "秒后重新获取");
            }
        });
    }

    /**
     * 保存成功：通知银行卡列表刷新并关闭
     */
    public void responsePostPayments() {
        ToastUtils.showShortToast("添加成功");
        RxBus.get().post(new BankEvent());
        finish();
    }

    public void showErrorView(String msg) {
        ToastUtils.showLongToast(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (rxTimer != null) {
            // cancel stops pending ticks; nulling makes any later responseSendCaptcha return
            // without starting a timer.
            rxTimer.cancel();
            rxTimer = null;
        }
    }

    public static void startActivity(Context context) {
        // No extras are passed, so each launch opens an empty form.
        Intent intent = new Intent(context, AddBankCardActivity.class);
        context.startActivity(intent);
    }
}
