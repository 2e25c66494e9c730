/*
 * Bottom popup for a bitmap that can be saved to the album, sent to a WeChat chat (scene 0) or
 * posted to WeChat Moments (scene 1). Saving asks for the storage permission and recycles the
 * bitmap once the save succeeds. Sharing wraps the bitmap in a WeChat image message with a 150×150
 * thumbnail, recycles the original and sends the request through WeChatHelper. The popup closes
 * after either share button, and after a save only when the save succeeded, since the bitmap is no
 * longer usable after recycling.
 */
package com.solbenix.store.dialog;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.lxj.xpopup.core.BottomPopupView;
import com.solbenix.baselibs.share.WeChatHelper;
import com.solbenix.baselibs.utils.FastClickHelper;
import com.solbenix.baselibs.utils.ToastUtils;
import com.solbenix.baselibs.utils.Utils;
import com.solbenix.store.R;
import com.solbenix.store.utils.BitmapUtils;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

/**
 * 分享
 */

public class ShareDialog extends BottomPopupView implements View.OnClickListener {
    /**
     * Width and height in pixels of the share thumbnail. Both are forced to this size, so
     * non-square images get stretched.
     */
    private static final int THUMB_SIZE = 150;


    /**
     * Owned by this popup from now on: the save and share paths recycle it.
     */
    private Bitmap bitmap;

    private WeChatHelper wechatHelper;

    public ShareDialog(Context context, Bitmap bitmap) {
        super(context);

        this.bitmap = bitmap;
        wechatHelper = WeChatHelper.getInstance("YOUR_WECHAT_APP_ID", Utils.getContext());
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_share;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        findViewById(R.id.ctv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_wechat_moments).setOnClickListener(this);
        findViewById(R.id.tv_save_img).setOnClickListener(this);
        findViewById(R.id.tv_wechat).setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        if (!FastClickHelper.isClickAllowed()) return;
        // With a null bitmap every button except cancel does nothing.
        if (bitmap == null && view.getId() != R.id.ctv_cancel) return;

        int id = view.getId();
        if (id == R.id.ctv_cancel) {
            dismiss();
        } else if (id == R.id.tv_save_img) {
            // Despite the name, this saves the image to the album. It asks for the storage
            // permission first.
            shareImageToWeChat(bitmap);
        } else if (id == R.id.tv_wechat) {
            // Scene 0 sends to a WeChat chat; the popup closes even when WeChat is not installed.
            shareBitmap(bitmap, 0);
            dismiss();
        } else if (id == R.id.tv_wechat_moments) {
            // Scene 1 posts to WeChat Moments.
            shareBitmap(bitmap, 1);
            dismiss();
        }
    }

    /**
     * The popup closes only after the save callback reports a non-empty path. On failure or denial
     * it stays open.
     */
    private void shareImageToWeChat(Bitmap bitmap) {
        new RxPermissions((FragmentActivity) getContext())
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        if (bitmap != null) {
                            try {
                                // An empty or null path from the callback means the save failed.
                                BitmapUtils.saveBitmapToLocal(getContext(), bitmap, path -> {
                                    if (TextUtils.isEmpty(path)) {
                                        ToastUtils.showShortToast("保存失败");
                                    } else {
                                        // Recycling is skipped if the bitmap was already recycled,
                                        // so recycle is never called twice.
                                        if (!bitmap.isRecycled()) {
                                            bitmap.recycle();
                                        }

                                        ToastUtils.showShortToast("图片已保存到相册");
                                        dismiss();
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtils.showShortToast("保存失败");
                            }
                        }
                    } else {
                        DialogUtils.insertDialog().dialogApplyPermission(getContext());
                    }
                });
    }

    private void shareBitmap(Bitmap bitmap, int scene) {
        // If WeChat is missing, the bitmap is not recycled, but the caller still dismisses the
        // popup.
        if (!wechatHelper.isWXAppInstalled()) {
            ToastUtils.showLongToast(getResources().getString(R.string.string_wechat_no_login));
            return;
        }
        WXImageObject imageObject = new WXImageObject(bitmap);
        WXMediaMessage message = new WXMediaMessage();
        message.mediaObject = imageObject;
        // The thumbnail and the image object are both made before the original is recycled on the
        // next line, since it can't be used after that.
        Bitmap newBm = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
        bitmap.recycle();
        message.thumbData = BitmapUtils.bmpToByteArray(newBm, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("share_photo");
        req.message = message;
        req.scene = scene;
        wechatHelper.sendReq(req);
    }

    private String buildTransaction(final String type) {
        // Adds the current millisecond time to the type, giving "share_photo" followed by the
        // time. A null type uses the time alone.
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
