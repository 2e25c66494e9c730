/*
 * Shows the upgrade prompt for one ApkUpgradeInfo. onCreate sets the layout, binds views with
 * ButterKnife, applies the size and cancel rules, then fills the version label and a RecyclerView
 * built from the info's message. A forced upgrade hides the cancel icon and turns off cancelling,
 * and taps on the upgrade button or cancel icon go to the IOnClickListener, which decides what
 * happens. Through OnDialogListener a dialog manager can show the prompt and dismiss it with a
 * crowded-out flag. The same flag comes back in the dismiss callback, which also releases the view
 * bindings.
 */
package com.solbenix.store.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.solbenix.baselibs.dialog.manage.OnCustomDismissListener;
import com.solbenix.baselibs.dialog.manage.OnCustomShowListener;
import com.solbenix.baselibs.dialog.manage.OnDialogListener;
import com.solbenix.baselibs.utils.FastClickHelper;
import com.solbenix.baselibs.utils.Utils;
import com.solbenix.store.R;
import com.solbenix.store.adapter.ApkUpgradePromptAdapter;
import com.solbenix.store.entity.ApkUpgradeInfo;
import com.solbenix.store.utils.DimensUtils;

/**
 * 升级提示弹窗
 */
public class ApkUpgradePromptDialog extends AlertDialog implements OnDialogListener {

    /**
     * Holds the bindings made in onCreate; they are released in the wrapped dismiss listener.
     */
    private Unbinder unbinder;

    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;

    private IOnClickListener listener;
    private ApkUpgradeInfo upgradeInfo;

    /**
     * Set by dismiss(boolean) just before dismissing and handed to the custom dismiss listener; a
     * plain dismiss() leaves whatever value the last dismiss(boolean) stored.
     */
    private boolean isCrowdOut;

    public ApkUpgradePromptDialog(Context context, ApkUpgradeInfo apkUpgradeInfo) {
        super(context, R.style.apk_upgrade_prompt_dialog_style);
        this.upgradeInfo = apkUpgradeInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upgrade_prompt_dialog);
        // Binding must follow setContentView, because the views are looked up under the window's
        // decor view and a missing required ID throws.
        unbinder = ButterKnife.bind(this);

        // Style runs before initView so that the forced-upgrade settings in initView overwrite the
        // cancelable defaults set here; reversed, a forced prompt would become dismissable.
        setDialogStyle();

        initView();
    }

    /**
     * 设置弹窗样式
     */
    private void setDialogStyle() {
        // 设置重力，居中显示
        Window window = getWindow();
        // 设置布局大小
        window.setLayout(DimensUtils.getScreenWidth(Utils.getContext()) - DimensUtils.dp2px(Utils.getContext(), 48.0F) * 2, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);

        // 设置点击外部取消显示
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    private void initView() {
        // With no upgrade info the layout keeps its default text, the dialog stays cancelable, and
        // the back-key listener below is never installed.
        if (upgradeInfo == null) return;

        tvVersion.setText("V" + upgradeInfo.version);
        if (upgradeInfo.force) {
            // A forced prompt cannot be cancelled by back or by an outside touch, and the cancel
            // icon is removed next, leaving the upgrade button as the only control.
            setCancelable(false);
            setCanceledOnTouchOutside(false);
        }
        ivCancel.setVisibility(upgradeInfo.force ? View.GONE : View.VISIBLE);

        // 初始化数据
        rvContent.setLayoutManager(new LinearLayoutManager(Utils.getContext()));
        ApkUpgradePromptAdapter apkUpgradePromptAdapter = new ApkUpgradePromptAdapter(upgradeInfo.message);
        rvContent.setAdapter(apkUpgradePromptAdapter);

        //拦截返回键，dialog 不会消失
        this.setOnKeyListener((dialog, keyCode, event) -> {
            // Back is consumed for every prompt, forced or not, so a non-forced prompt closes only
            // by an outside touch or through the cancel icon's listener.
            return keyCode == KeyEvent.KEYCODE_BACK;
        });
    }

    @OnClick({R.id.btn_upgrade, R.id.iv_cancel})
    public void onClick(View view) {
        // Clicks are ignored without a listener, or when FastClickHelper.isClickAllowed() returns
        // false.
        if (listener != null && FastClickHelper.isClickAllowed()) {
            switch (view.getId()) {
                case R.id.iv_cancel:
                    // The dialog is passed along so the listener can dismiss it; the click by
                    // itself does not close anything.
                    listener.onCancelClick(ApkUpgradePromptDialog.this, view);
                    break;
                case R.id.btn_upgrade:
                    listener.onSureClick(view);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void dismiss(boolean b) {
        // The flag is stored before super.dismiss() so the wrapped dismiss listener reads the
        // current value.
        isCrowdOut = b;
        super.dismiss();
    }

    @Override
    public void setOnDismissListener(OnCustomDismissListener listener) {
        // Dialog keeps one dismiss listener, so only the most recent call to this method takes
        // effect.
        super.setOnDismissListener(dialog -> {
            // 弹窗关闭时解除绑定
            if (unbinder != null) {
                // Unbinding nulls tvVersion, rvContent and ivCancel, so no code may touch them
                // after the dialog is dismissed.
                unbinder.unbind();
            }
            listener.onDismiss(isCrowdOut);
        });
    }

    @Override
    public void setOnShowListener(OnCustomShowListener listener) {
        super.setOnShowListener(dialog -> {
            listener.onShow();
        });
    }

    @Override
    public boolean isCanShow() {
        // Returns true unconditionally, so the manager may always show this dialog.
        return true;
    }

    public void setIOnClickListener(IOnClickListener listener) {
        this.listener = listener;
    }

    public interface IOnClickListener {
        void onSureClick(View v);

        void onCancelClick(ApkUpgradePromptDialog dialog, View v);
    }
}
