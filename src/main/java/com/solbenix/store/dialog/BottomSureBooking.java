/*
 * Bottom sheet that shows one service appointment's service name, time, member and phone, and asks
 * the user to confirm an action on it; the type passed to the constructor chooses which action.
 * onCreate fills the views from the bean, sets the title and shows the reason box only for type 0.
 * It then wires the character counter and the keyboard listener. Pressing confirm hands the box's
 * text to the string listener and dismisses, except that in type 0 an empty reason is refused with
 * a toast.
 */
package com.solbenix.store.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.solbenix.baselibs.utils.SoftKeyBoardChangeListener;
import com.solbenix.baselibs.utils.ToastUtils;
import com.solbenix.store.R;
import com.solbenix.store.entity.StoreServiceOrderBean;
import com.solbenix.store.listener.OnDialogStringListener;

public class BottomSureBooking extends BottomPopupView implements View.OnClickListener {

    private OnDialogStringListener onDialogSureListener;
    private StoreServiceOrderBean bean;
    private EditText et_content;
    private TextView tv_num;
    /**
     * Mode selector: 0 is cancel-appointment with a reason box, 1 is in-store check-in, 2 is
     * confirm-appointment; any other value keeps the layout's own title text and leaves the box
     * hidden.
     */
    private int type;

    public BottomSureBooking(Context context, StoreServiceOrderBean bean, int type, OnDialogStringListener onDialogSureListener) {
        super(context);
        this.onDialogSureListener = onDialogSureListener;
        this.type = type;
        this.bean = bean;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        LinearLayout ll_input = findViewById(R.id.ll_input);
        TextView tv_title = findViewById(R.id.tv_title);
        TextView tv_name = findViewById(R.id.tv_name);
        TextView tv_time = findViewById(R.id.tv_time);
        TextView tv_people = findViewById(R.id.tv_people);
        TextView tv_phone = findViewById(R.id.tv_phone);
        TextView tv_cancel = findViewById(R.id.tv_cancel);
        TextView tv_sure = findViewById(R.id.tv_sure);
        et_content = findViewById(R.id.et_content);
        tv_num = findViewById(R.id.tv_num);
        tv_cancel.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
        // Hidden first so that only the type 0 branch below makes the reason box visible; the
        // other modes never show it.
        ll_input.setVisibility(GONE);

        // All four getters are read unguarded, so the bean must be non-null by the time the popup
        // is created.
        tv_name.setText(bean.getStore_service_name());
        tv_time.setText(bean.getAppointment_time());
        tv_people.setText(bean.getMember_name());
        tv_phone.setText(bean.getMember_mobile());

        switch (type) {
            case 0:
                tv_title.setText("取消预约");
                ll_input.setVisibility(View.VISIBLE);
                break;
            case 1:
                tv_title.setText("到店签到");
                break;
            case 2:
                tv_title.setText("确认预约");
                break;
        }
        initListener();
        setKeyboardShow(getActivity());
    }

    private void initListener() {
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Counter text is the current length over a fixed 30, e.g. typing "abc" shows
                // "3/30"; this only displays the count and does not itself cap the input.
                tv_num.setText(charSequence.length() + "/" + 30);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_sure:
                // If the listener or the input view is null, tapping confirm does nothing at all,
                // not even dismiss.
                if (onDialogSureListener != null && et_content != null) {
                    String name = et_content.getText().toString();
                    // A reason is required only in cancel mode; types 1 and 2 pass whatever the
                    // hidden box holds, normally an empty string.
                    if (type == 0 && TextUtils.isEmpty(name)){
                        ToastUtils.showLongToast("请输入取消原因");
                        return;
                    }
                    onDialogSureListener.onSureSelect(name);
                    dismiss();
                }
                break;
        }
    }

    /**
     * 监听键盘弹出/收回
     */
    public void setKeyboardShow(Activity activity) {
        new SoftKeyBoardChangeListener(activity).setOnSoftKeyBoardChangeListener(
                new SoftKeyBoardChangeListener.OnSoftKeyBoardChangeListener() {
                    @Override
                    public void keyBordShow() {
                        //键盘显示
                    }

                    @Override
                    public void keyBordChange() {
                        //键盘变化
                    }

                    @Override
                    public void keyBordHide() {
                        //键盘隐藏
                        if (et_content == null) {
                            return;
                        }
                        et_content.clearFocus();
                    }
                });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_bottom_sure_booking;
    }



}
