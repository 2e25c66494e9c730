/*
 * Builds a contact form of name, phone and verification-code rows from an inflated layout, with
 * XML attributes deciding which rows and the title appear. The get-code button passes the
 * space-stripped phone to a GetCodeClickListener, and the caller then calls
 * setSendCodeSuccessView, which runs a countdown on the shared RxTimer until the button can be
 * pressed again. Focus changes recolour the line view paired with each field. setRootView clears
 * all focus when the soft keyboard hides, which resets those colours. destroyRxTime cancels and
 * nulls the timer, after which no countdown can start.
 */
package com.solbenix.store.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.solbenix.baselibs.utils.RxTimer;
import com.solbenix.baselibs.utils.ToastUtils;
import com.solbenix.baselibs.widget.AutoSeparateTextWatcher;
import com.solbenix.baselibs.widget.SoftKeyBoardListener;
import com.solbenix.store.R;

/**
 * 编辑联系人信息 自定义View
 * 姓名 手机号 验证码
 */
public class EditContactInfoView extends LinearLayout implements View.OnFocusChangeListener {
    private EditText et_name;
    private EditText et_phone;
    private EditText et_code;
    private TextView tv_get_code;
    private GetCodeClickListener getCodeClickListener;

    /**
     * 是否显示 姓名 手机号 验证码
     */
    private boolean mNameShow = false;
    /**
     * Defaults only matter when no attribute set is read; setAttributeSet overwrites all three
     * flags before initView uses them.
     */
    private boolean mPhoneShow = true;
    private boolean mCodeShow = true;
    private String mTitle;
    private LinearLayout ll_name;
    private LinearLayout ll_phone;
    private LinearLayout ll_code;
    private TextView tv_title;
    private View view_name;
    private View view_phone;
    private View view_code;
    /**
     * Shared by setSendCodeSuccessView and destroyRxTime; once destroyRxTime sets it to null,
     * later countdown calls return early.
     */
    private RxTimer rxTimer;

    /**
     * The layout must be inflated before initView looks up its children, and setAttributeSet must
     * run before initView, which reads the flags and title it fills.
     */
    public EditContactInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_edit_contact_info, this);
        setAttributeSet(context, attrs);
        initView();

    }

    public EditContactInfoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public EditContactInfoView(Context context) {
        this(context, null);
    }


    /**
     * 获取xml属性配置、
     *
     * @param context      上下文
     * @param attrs        属性配置
     */
    private void setAttributeSet(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EditContactInfoView);

        // Styleable entries are read by index: 1 drives the name row (hidden by default), 2 the
        // phone row and 0 the code row (both shown by default), and 3 the optional title.
        mNameShow = typedArray.getBoolean(1,false);
        mPhoneShow = typedArray.getBoolean(2,true);
        mCodeShow = typedArray.getBoolean(0,true);

        mTitle= typedArray.getString(3);
        typedArray.recycle();
    }

    private void initView() {
        rxTimer = new RxTimer();
        tv_title = findViewById(R.id.tv_title);
        tv_get_code = findViewById(R.id.tv_get_code);
        ll_name = findViewById(R.id.ll_name);
        et_name = findViewById(R.id.et_name);
        view_name = findViewById(R.id.view_name);
        ll_phone = findViewById(R.id.ll_phone);
        et_phone = findViewById(R.id.et_phone);


        // Phone text passes through AutoSeparateTextWatcher, so the field may hold separator
        // spaces, which getPhone strips.
        et_phone.addTextChangedListener(new AutoSeparateTextWatcher(et_phone));


        view_phone = findViewById(R.id.view_phone);
        ll_code = findViewById(R.id.ll_code);
        et_code = findViewById(R.id.et_code);
        view_code = findViewById(R.id.view_code);

        // A missing title attribute hides the title view rather than leaving an empty one.
        if (mTitle!= null) {
            tv_title.setText(mTitle);
            tv_title.setVisibility(VISIBLE);
        } else {
            tv_title.setVisibility(GONE);
        }

        if (mNameShow) {
            ll_name.setVisibility(VISIBLE);
            view_name.setVisibility(VISIBLE);
        } else {
            ll_name.setVisibility(GONE);
            view_name.setVisibility(GONE);
        }

        if (mPhoneShow) {
            ll_phone.setVisibility(VISIBLE);
            view_phone.setVisibility(VISIBLE);
        } else {
            ll_phone.setVisibility(GONE);
            view_phone.setVisibility(GONE);
        }

        // Hiding the code row also hides the get-code button, so no code request can start from a
        // hidden row.
        if (mCodeShow) {
            ll_code.setVisibility(VISIBLE);
            view_code.setVisibility(VISIBLE);
            tv_get_code.setVisibility(VISIBLE);
        } else {
            ll_code.setVisibility(GONE);
            view_code.setVisibility(GONE);
            tv_get_code.setVisibility(GONE);
        }
        tv_get_code.setOnClickListener(view -> {
            // An empty phone after stripping spaces, such as "   ", stops here with a toast, and
            // the listener is not called; with no listener set, the click also does nothing.
            String toString = getPhone();
            if (TextUtils.isEmpty(toString)) {
                ToastUtils.showShortToast("请输入手机号");
                return;
            }
            if (getCodeClickListener == null) {
                return;
            }
            getCodeClickListener.getCodeClickListener(toString);
        });

        et_name.setOnFocusChangeListener(this);
        et_phone.setOnFocusChangeListener(this);
        et_code.setOnFocusChangeListener(this);
    }

    /**
     * 发送验证码成功View 设置
     */
    public void setSendCodeSuccessView() {
        // Returns without a toast or countdown once destroyRxTime has nulled the timer.
        if (tv_get_code == null || rxTimer == null) {
            return;
        }
        ToastUtils.showShortToast("验证码已发送");
        // The button stays disabled until the callback receives a count of 1.
        tv_get_code.setEnabled(false);
        rxTimer.intervalRange(61L, count -> {
            if (tv_get_code == null) {
                return;
            }
            // Each tick shows count minus one seconds: a count of 61 shows 60, a count of 2 shows
            // 1, and a count of 1 re-enables the button with the retry text and the darker colour.
            if (count == 1) {//计数为1时显示"重新获取"
                tv_get_code.setEnabled(true);
                tv_get_code.setText("重新获取");
                tv_get_code.setTextColor(getResources().getColor(R.color.color_0A0A0A));
            } else {
                tv_get_code.setText(count - 1 + "秒后重新获取");
                tv_get_code.setTextColor(getResources().getColor(R.color.color_CCCCCC));
            }
        });
    }

    public void destroyRxTime() {
        if (rxTimer != null) {
            rxTimer.cancel();
            rxTimer = null;
        }
    }

    /**
     * 获取验证码
     *
     * @return 验证码
     */
    public String getCode() {
        if (et_code == null) {
            return "";
        }
        return et_code.getText().toString();
    }

    /**
     * 获取手机号
     *
     * @return 手机号
     */
    public String getPhone() {
        if (et_phone == null) {
            return "";
        }
        // Every space is removed, so a field showing "123 4567 8901" returns "12345678901".
        return et_phone.getText().toString().replaceAll(" ", "");
    }

    /**
     * 获取姓名
     *
     * @return 姓名
     */
    public String getName() {
        if (et_name == null) {
            return "";
        }
        return et_name.getText().toString();
    }


    /**
     * 初始化姓名
     *
     * @param name 姓名
     */
    public  void setName(String name,boolean bool){
        // A null or empty name leaves both the text and the focusability unchanged; otherwise bool
        // decides whether the name field can take focus.
        if (TextUtils.isEmpty(name)){
            return;
        }
        et_name.setText(name);
        et_name.setFocusable(bool);
    }

    /**
     * 初始化手机号
     * @param phone 手机号
     */
    public  void setPhone(String phone){
        // A null or empty phone leaves the field as it is.
        if (TextUtils.isEmpty(phone)){
            return;
        }
        et_phone.setText(phone);
    }

    /**
     * 初始化数据、isfocus 为 false 时 edittext 不能编辑并隐藏验证码
     *
     * @param title 标题
     * @param name  姓名
     * @param phone 手机号
     * @param isfocus 是否可编辑
     */
    public void setNamePhone(String title, String name, String phone, boolean isfocus) {
        // Unlike setName and setPhone, this writes name, phone and title with no emptiness check.
        // Passing false hides the code row and button; passing true does not show them again.
        if (et_name == null || et_phone == null || tv_title == null) {
            return;
        }
        et_name.setText(name);
        et_phone.setText(phone);
        et_phone.setFocusable(isfocus);
        et_name.setFocusable(isfocus);
        tv_title.setText(title);
        if (!isfocus) {
            tv_get_code.setVisibility(GONE);
            ll_code.setVisibility(GONE);
            view_code.setVisibility(GONE);
        }
    }

    public void getCodeClickListener(GetCodeClickListener getCodeClickListener) {
        this.getCodeClickListener = getCodeClickListener;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Each field maps to its own line view, and any other view id is ignored.
        switch (v.getId()) {
            case R.id.et_name:
                setViewBackgroundColr(view_name,hasFocus);
                break;
            case R.id.et_phone:
                setViewBackgroundColr(view_phone,hasFocus);
                break;
            case R.id.et_code:
                setViewBackgroundColr(view_code,hasFocus);
                break;
        }
    }

    private  void setViewBackgroundColr(View view,Boolean hasFocus){
        if (view == null) {
            return;
        }
        // A focused field gets the darker color_1A1A1A line, and an unfocused one the lighter
        // color_E6E6E6.
        if (hasFocus) {
            view.setBackgroundColor(getResources().getColor(R.color.color_1A1A1A));
        } else {
            view.setBackgroundColor(getResources().getColor(R.color.color_E6E6E6));
        }
    }

    public interface GetCodeClickListener {
        void getCodeClickListener(String phone);
    }

    /**
     * 监听软键盘，收起时清除输入框焦点
     *
     * @param activity
     */
    public void setRootView(Activity activity) {
        // Each call registers a new SoftKeyBoardListener on the given activity.
        new SoftKeyBoardListener(activity).setOnSoftKeyBoardChangeListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBordShow() {
                if (!isShown()) {
                    return;
                }
            }

            @Override
            public void keyBordHide() {
                // Nothing happens while this view is not shown, so a hidden form keeps its focus
                // state.
                if (!isShown()) {
                    return;
                }
                if (et_name == null || et_phone == null|| et_code == null) {
                    return;
                }
                // Clearing focus fires onFocusChange for the focused field, which returns its line
                // to the unfocused colour.
                et_name.clearFocus();
                et_phone.clearFocus();
                et_code.clearFocus();
            }
        });
    }

}
