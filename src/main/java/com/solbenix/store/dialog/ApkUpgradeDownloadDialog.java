/*
 * Builds a centred progress dialog for an upgrade download that cannot be cancelled. The
 * constructor inflates the layout, keeps the progress bar and label, and sizes the window. Callers
 * then push percentages through updateProgress and close the dialog with fail. Back presses,
 * outside touches and cancel are all blocked, so only code can dismiss it.
 */
package com.solbenix.store.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solbenix.baselibs.utils.Utils;
import com.solbenix.store.R;
import com.solbenix.store.utils.DimensUtils;

public class ApkUpgradeDownloadDialog extends Dialog {


    private ProgressBar bar = null;

    private ApkUpgradeDownloadDialog.OnDownloadingListener listener;
    private TextView tvProgress = null;

    public ApkUpgradeDownloadDialog(Context context) {
        super(new ContextWrapper(context), R.style.apk_upgrade_prompt_dialog_style);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Inflates with the context from Utils.getContext() and a null parent, so the root's XML
        // layout params are dropped; the window size is set explicitly below instead.
        View view = LayoutInflater.from(Utils.getContext()).inflate(R.layout.upgrade_download_dialog,
                null, false);
        setContentView(view);
        initView(view);
        //设置布局大小
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        // Width is the screen width minus 48 dp on each side; e.g. on a 1080 px screen where dp2px
        // returns 144, the dialog is 1080 - 288 = 792 px wide, and the height wraps its content.
        window.setLayout(DimensUtils.getScreenWidth(getContext()) - DimensUtils.dp2px(getContext(), 48.0F) * 2,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    private void initView(View view) {
        bar = view.findViewById(R.id.progress_bar);
        tvProgress = view.findViewById(R.id.tv_progress);

        //拦截返回键，dialog 不会消失
        this.setOnKeyListener((dialog, keyCode, event) -> {
            // Returning true for KEYCODE_BACK consumes both its down and up events, so back never
            // reaches the dialog's cancel handling; other keys return false and pass through.
            return keyCode == KeyEvent.KEYCODE_BACK;
        });

    }


    public void setListener(ApkUpgradeDownloadDialog.OnDownloadingListener listener) {
        this.listener = listener;
    }

    /**
     * 更新进度
     */
    public void updateProgress(int progress) {
        // Views are looked up again on each call, and the null check skips the update when the
        // content view lacks either ID.
        this.bar = findViewById(R.id.progress_bar);
        this.tvProgress = findViewById(R.id.tv_progress);
        if (this.bar != null && tvProgress != null) {
            this.bar.setProgress(progress);
            // ProgressBar clamps out-of-range values to its range, but the label shows the value
            // as given; e.g. 42 gives 已下载42%.
            tvProgress.setText("已下载" + progress + "%");
        }
    }

    /**
     * 下载失败
     */
    public void fail() {
        this.dismiss();
    }

    /**
     * 下载成功
     */
    public void success() {
    }

    /**
     * 下载进度框回调接口
     */
    public interface OnDownloadingListener {

        /**
         * 取消下载
         */
        void onCancel();

        /**
         * dialog 后台运行
         */
        void runBackground();


    }
}
