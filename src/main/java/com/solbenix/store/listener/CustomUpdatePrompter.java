/*
 * Shows the in-app upgrade prompt and then drives the download that follows. showPrompt wraps the
 * UpdateEntity in a prompt dialog and queues it in DialogManager at priority 10. The queue is
 * shown at once only when the current activity is the settings, main or login screen. Confirming
 * first checks storage permission through RxPermissions; showDownloadDialog then starts the
 * download through the proxy and mirrors its progress in a download dialog. Cancelling records the
 * version as ignored. A forced update exits the app when the download ends, whether it succeeded
 * or failed.
 */
package com.solbenix.store.listener;

import android.Manifest;
import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.solbenix.baselibs.dialog.GetPermissionsDialog;
import com.solbenix.baselibs.dialog.manage.DialogManager;
import com.solbenix.baselibs.dialog.manage.DialogParam;
import com.solbenix.baselibs.utils.AppManager;
import com.solbenix.baselibs.utils.KLog;
import com.solbenix.baselibs.utils.SystemUtils;
import com.solbenix.store.activity.LoginActivity;
import com.solbenix.store.activity.MainActivity;
import com.solbenix.store.activity.SettingActivity;
import com.solbenix.store.dialog.ApkUpgradeDownloadDialog;
import com.solbenix.store.dialog.ApkUpgradePromptDialog;
import com.solbenix.store.entity.ApkUpgradeInfo;
import com.solbenix.upgrade.entity.PromptEntity;
import com.solbenix.upgrade.entity.UpdateEntity;
import com.solbenix.upgrade.proxy.IUpdatePrompter;
import com.solbenix.upgrade.proxy.IUpdateProxy;
import com.solbenix.upgrade.service.OnFileDownloadListener;
import com.solbenix.upgrade.utils.UpdateUtils;
import com.tbruyelle.rxpermissions3.RxPermissions;

import java.io.File;

/**
 * 此类介绍:自定义版本更新提示器
 */
public class CustomUpdatePrompter implements IUpdatePrompter {

    /**
     * Created lazily on the first onStart and reused by later downloads through this prompter. It
     * stays bound to the activity it was first created with.
     */
    private ApkUpgradeDownloadDialog downloadDialog;
    /**
     * Replaced on every showPrompt. The click listeners read this field, not their dialog
     * argument, so they act on the latest prompt.
     */
    private ApkUpgradePromptDialog promptDialog;
    /**
     * Created once and reused. Later calls with a different activity still show the dialog built
     * for the first one.
     */
    private GetPermissionsDialog permissionsDialog;

    /**
     * Both entries are requested together, but the grant check in onSureClick looks only at index
     * 1, the write permission.
     */
    private final String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };


    @Override
    public void showPrompt(UpdateEntity updateEntity, IUpdateProxy updateProxy, PromptEntity promptEntity) {
        KLog.i("TAG", "showPrompt()");
        ApkUpgradeInfo upgradeInfo = new ApkUpgradeInfo(updateEntity);
        promptDialog = new ApkUpgradePromptDialog(updateProxy.getContext(), upgradeInfo);
        promptDialog.setIOnClickListener(new ApkUpgradePromptDialog.IOnClickListener() {
            @Override
            public void onCancelClick(ApkUpgradePromptDialog dialog, View view) {
                if (promptDialog != null && promptDialog.isShowing()) {
                    dialog.dismiss();
                }
                KLog.i("TAG","onCancelClick()");
                // The current versionName is saved as ignored through UpdateUtils after the prompt
                // closes.
                UpdateUtils.saveIgnoreVersion(updateProxy.getContext(), updateEntity.getVersionName());
            }

            @Override
            public void onSureClick(View view) {
                // The proxy's context must be a FragmentActivity, otherwise this cast throws
                // ClassCastException.
                FragmentActivity activity = (FragmentActivity) updateProxy.getContext();
                RxPermissions rxPermissions = new RxPermissions(activity);
                if (rxPermissions.isGranted(PERMISSIONS_STORAGE[1])) {
                    if (!activity.isFinishing()) {
                        promptDialog.dismiss();
                    }
                    showDownloadDialog(activity, updateEntity, updateProxy);
                } else {
                    // RxPermissions emits true only when every requested permission is granted. A
                    // partial grant takes the denied branch.
                    rxPermissions.request(PERMISSIONS_STORAGE).subscribe(aBoolean -> {
                        if (aBoolean) {
                            if (!activity.isFinishing()) {
                                promptDialog.dismiss();
                            }
                            showDownloadDialog(activity, updateEntity, updateProxy);
                        } else {
                            // On denial no download starts. The user is sent toward the system
                            // permission page instead.
                            showPermissionsDialog(activity);
                        }
                    });
                }
            }
        });
        DialogParam param = new DialogParam.Builder().dialog(promptDialog).priority(10).build();
        DialogManager.getInstance().add(param);
        // The activity stack must be non-empty before currentActivity is read. On any other screen
        // the dialog is only added to the queue here.
        if (!AppManager.getActivityStack().isEmpty()) {
            Activity activity = AppManager.getAppManager().currentActivity();
            if (activity instanceof SettingActivity || activity instanceof MainActivity || activity instanceof LoginActivity) {
                DialogManager.getInstance().show();
            }
        }
    }

    /**
     * 权限弹窗
     */
    private void showPermissionsDialog(FragmentActivity activity) {
        if (permissionsDialog == null) {
            permissionsDialog = new GetPermissionsDialog(activity, 0);
            // The click dismisses the dialog if the activity is alive, then opens the app's
            // permission settings page.
            permissionsDialog.setOnClickListener(v -> {
                if (!activity.isDestroyed()) {
                    permissionsDialog.dismiss();
                }
                SystemUtils.jumpPermissionPage(activity);
                permissionsDialog.dismiss();
            });
        }
        permissionsDialog.show();
    }

    /**
     * 下载弹窗
     */
    private void showDownloadDialog(FragmentActivity activity, UpdateEntity updateEntity, IUpdateProxy updateProxy) {
        updateProxy.startDownload(updateEntity, new OnFileDownloadListener() {
            @Override
            public void onStart() {
                // Built on first start only, so a second download reuses the same dialog and
                // activity.
                if (downloadDialog == null) {
                    downloadDialog = new ApkUpgradeDownloadDialog(activity);
                }
                downloadDialog.show();
            }

            @Override
            public void onProgress(float progress, long total) {
                // progress is divided by total as a float and then rounded. For example, 2,500,000
                // of 10,000,000 gives 0.25 × 100 = 25.
                int p = Math.round(progress / total * 100.0f);
                KLog.e("TAG","--> " + p);
                if (downloadDialog != null) {
                    downloadDialog.updateProgress(p);
                }
            }

            @Override
            public boolean onCompleted(File file) {
                // The dialog is dismissed only while the activity still exists and the dialog is
                // showing.
                if (downloadDialog != null && !activity.isDestroyed()) {
                    if (downloadDialog.isShowing()) {
                        downloadDialog.dismiss();
                    }
                }
                // For a forced update the whole app exits once the file has arrived.
                if (updateEntity.isForce()) {
                    AppManager.getAppManager().AppExit();
                }
                return true;
            }

            @Override
            public void onError(Throwable throwable) {
                if (downloadDialog != null && !activity.isDestroyed()) {
                    if (downloadDialog.isShowing()) {
                        downloadDialog.dismiss();
                    }
                }
                // A failed forced download also exits the app, so the user cannot carry on with
                // the old version.
                if (updateEntity.isForce()) {
                    AppManager.getAppManager().AppExit();
                }
            }
        });
    }
}
