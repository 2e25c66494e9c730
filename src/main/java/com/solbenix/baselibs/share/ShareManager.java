/*
 * Sends share requests to WeChat on a dedicated HandlerThread and reports the outcome on the
 * thread that called initHandler. share shows a loading dialog, stores the request as current and
 * posts it to the share thread, where it is dispatched by platform and share type, its picture
 * fetched and the request sent through WeChatHelper. A ShareResultInfo on ObservableCenter's
 * "wechat_share" channel, or a delayed tryFinishCurrShare, then reaches uiHandler, and the first
 * to arrive calls the request's callback and clears it. initHandler must run before share;
 * destroyHandler undoes it.
 */
package com.solbenix.baselibs.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.solbenix.baselibs.dialog.LoadingDialog;
import com.solbenix.baselibs.utils.BitmapUtils;
import com.solbenix.baselibs.utils.FileUtils;
import com.solbenix.baselibs.utils.ImageUtils;
import com.solbenix.baselibs.utils.KLog;
import com.solbenix.baselibs.utils.StringUtils;
import com.solbenix.baselibs.utils.ToastUtils;
import com.solbenix.baselibs.utils.Utils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.File;

public class ShareManager {
    /**
     * MSG_SHARE is handled by shareHandler on the share thread; the other three codes are handled
     * by uiHandler.
     */
    private static final int MSG_SHARE = 1000;
    private static final int MSG_SHARE_RESULT = 1001;
    private static final int MSG_DISMISS_DIALOG = 1002;
    private static final int MSG_TRY_FINISH_SHARE = 1003;
    private static final int WECHAT_SHARE_PICTURE_SIZE = 30 * 1024;

    private static ShareManager instance = null;

    /**
     * Built once per manager with WX_APP_ID and the context from Utils; every install check and
     * send goes through it.
     */
    private final WeChatHelper wechatHelper;
    private HandlerThread shareThread = null;
    private Handler shareHandler = null;
    private Handler uiHandler = null;
    /**
     * Dialog of the latest share; while it shows, share ignores new requests.
     */
    private LoadingDialog loadingDialog = null;
    /**
     * The request awaiting a result: set in share, cleared by handlerShareResult,
     * tryHandlerFinishShare, or the not-installed path in handlerWechatShare.
     */
    private ShareRequest currShareReq = null;

    private ShareManager() {
        wechatHelper = WeChatHelper.getInstance(AppConfig.WX_APP_ID, Utils.getContext());
    }

    public static ShareManager getInstance() {
        if (instance == null) {
            synchronized (ShareManager.class) {
                if (instance == null) {
                    instance = new ShareManager();
                }
            }
        }
        return instance;
    }

    /**
     * Must run before share, since both handlers are created only here; a second call starts
     * another thread and registers another observer without removing the first.
     */
    public void initHandler() {
        shareThread = new HandlerThread("share_thread");
        shareThread.start();
        // Messages sent to this handler run on share_thread, so dispatch, picture loading and
        // sendReq happen off the caller's thread.
        shareHandler = new Handler(shareThread.getLooper(), msg -> {
            switch (msg.what) {
                case MSG_SHARE:
                    handlerShare(msg.obj);
                    break;
                default:
                    break;
            }
            return false;
        });
        // With no Looper given, this handler binds to the looper of the thread calling
        // initHandler, so that thread needs one; results, dialog dismissal and finishing all run
        // there.
        uiHandler = new Handler(msg -> {
            switch (msg.what) {
                case MSG_SHARE_RESULT:
                    handlerShareResult(msg.obj);
                    break;
                case MSG_DISMISS_DIALOG:
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    break;
                case MSG_TRY_FINISH_SHARE:
                    tryHandlerFinishShare(msg.obj);
                    break;
                default:
                    break;
            }
            return false;
        });
        // The observer runs on whichever thread calls ObservableCenter.notify; re-posting moves
        // the result onto uiHandler, and values that are not ShareResultInfo are ignored.
        ObservableCenter.addObserver("wechat_share", value -> {
            if (!(value instanceof ShareResultInfo)) {
                return;
            }
            Message msg = uiHandler.obtainMessage(MSG_SHARE_RESULT);
            msg.obj = value;
            uiHandler.sendMessage(msg);
        });
    }

    /*******************************************************************************
     * shareRequest
     ******************************************************************************/

    /**
     * 尝试结束当前分享
     *
     * @param value 必须是分享时的context
     */
    public void tryFinishCurrShare(Context value) {
        // Nothing is scheduled before initHandler or before the first share has created a dialog.
        if (uiHandler == null || loadingDialog == null) {
            return;
        }
        // Finish the share after a short delay
        Message msg = uiHandler.obtainMessage(MSG_TRY_FINISH_SHARE);
        msg.obj = value;
        // Because results are posted to the same handler, a result that arrives within these 500
        // ms is handled first, clears currShareReq, and turns this finish into a no-op.
        uiHandler.sendMessageDelayed(msg, 500);
    }

    /**
     * Null requests and requests with null content are ignored for every share type, and so is a
     * request while the share dialog shows. Otherwise the request becomes current, the dialog is
     * shown and the work moves to the share thread.
     */
    public void share(ShareRequest shareRequest) {
        if (shareRequest == null || shareRequest.getContent() == null) {
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            return;
        }
        // A fresh dialog is built on the request's own context for each share, and currShareReq is
        // set only after it exists, which handlerShareResult relies on.
        loadingDialog = new LoadingDialog(shareRequest.getContext());
        currShareReq = shareRequest;
        loadingDialog.setMessage("分享中");
        loadingDialog.show();
        // shareHandler exists only after initHandler, and after destroyHandler its looper has
        // quit, so the message is not delivered.
        Message msg = shareHandler.obtainMessage(MSG_SHARE);
        msg.obj = shareRequest;
        shareHandler.sendMessage(msg);
    }

    private void handlerShare(Object value) {
        if (!(value instanceof ShareRequest)) {
            return;
        }

        ShareRequest shareRequest = (ShareRequest) value;
        // Only "wechat" is dispatched. Other platform values send nothing and report unknown().
        if (TextUtils.equals(shareRequest.getPlatform(), "wechat")) {
            handlerWechatShare(shareRequest);
        } else {
            // Posted rather than handled here because this method runs on the share thread.
            uiHandler.obtainMessage(MSG_SHARE_RESULT, ShareResultInfo.unknown()).sendToTarget();
        }
    }

    private void handlerWechatShare(ShareRequest shareRequest) {
        // When WeChat is not installed, the dialog is closed and the request dropped without
        // calling its callback.
        if (!wechatHelper.isWXAppInstalled()) {
            ToastUtils.showShortToast("微信未安装");
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            currShareReq = null;
            return;
        }

        // 0: text, 1: picture, 2: web page, 3: video
        int shareType = shareRequest.getShareType();
        // Unknown types send no request and report unknown().
        switch (shareType) {
            case 0:
                shareWechatText(shareRequest);
                break;
            case 1:
                shareWechatPicture(shareRequest);
                break;
            case 2:
                shareWechatWebPage(shareRequest);
                break;
            case 3:
                shareWechatVideo(shareRequest);
                break;
            default:
                uiHandler.obtainMessage(MSG_SHARE_RESULT, ShareResultInfo.unknown()).sendToTarget();
                break;
        }
    }

    private void shareWechatText(ShareRequest shareRequest) {
        if (shareRequest == null) {
            handlerShareResult(ShareResultInfo.unknown());
            return;
        }

        String text = shareRequest.getContent();
        WXTextObject textObj = new WXTextObject();
        textObj.text = text;

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        msg.description = text;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("share_text");
        req.message = msg;
        // The scene value comes straight from the request's getWechatShareType.
        req.scene = shareRequest.getWechatShareType();

        wechatHelper.sendReq(req);
        delayDismissDialog();
    }

    private void shareWechatPicture(ShareRequest shareRequest) {
        KLog.e("TAG", "shareWechatPicture()");
        if (shareRequest == null) {
            handlerShareResult(ShareResultInfo.unknown());
            return;
        }

        // The callback runs at once on the share thread when the request carries a bitmap or a
        // resource id, and later on the main thread from onPostExecute when picUrl must be
        // downloaded.
        new SharePictureFetcher().run(shareRequest, bitmap -> {

            // A null bitmap means no picture could be obtained; nothing is sent, and the unknown
            // result closes the dialog through handlerShareResult.
            if (bitmap == null) {
                Toast.makeText(Utils.getContext(), "图片不能为空", Toast.LENGTH_SHORT).show();
                uiHandler.obtainMessage(MSG_SHARE_RESULT, ShareResultInfo.unknown()).sendToTarget();
                return;
            }
            // The path returned by ImageUtils.saveImageToGallery is what the image object points
            // to below.
            String filePath = ImageUtils.saveImageToGallery(Utils.getContext(), bitmap);

            // When both WeChatHelper checks pass, the path is replaced by the string
            // FileUtils.getFileUri returns for that file.
            if (wechatHelper.checkAndroidNotBelowN() && wechatHelper.checkVersionValid(Utils.getContext())) {
                File file = new File(filePath);
                filePath = FileUtils.getFileUri(Utils.getContext(), file);
            }
            WXImageObject imgObj;

            // If no path is left, the image object carries the bitmap itself instead.
            if (!StringUtils.isEmpty(filePath)) {
                imgObj = new WXImageObject();
                imgObj.setImagePath(filePath);
            } else
                imgObj = new WXImageObject(bitmap);

            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imgObj;
            msg.title = shareRequest.getTitle();
            msg.description = shareRequest.getContent();

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("share_picture");
            req.message = msg;
            req.scene = shareRequest.getWechatShareType();
            wechatHelper.sendReq(req);
            delayDismissDialog();
        });
    }

    /**
     * Sends a picture outside the dialog, current request and callback flow. bitmap must be
     * non-null even when path is given, because it is recycled before the request is sent, and the
     * caller must not use it afterwards.
     */
    public void WXsharePic(String req, boolean timeline, Bitmap bitmap, String path) {
        WXImageObject imgObj;
        if (!StringUtils.isEmpty(path)) {

            String filePath = path;
            if (wechatHelper.checkAndroidNotBelowN() && wechatHelper.checkVersionValid(Utils.getContext())) {
                File file = new File(filePath);
                filePath = FileUtils.getFileUri(Utils.getContext(), file);
            }
            imgObj = new WXImageObject();
            imgObj.setImagePath(filePath);
        } else
            imgObj = new WXImageObject(bitmap);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        bitmap.recycle();
        SendMessageToWX.Req fReq = new SendMessageToWX.Req();
        // req is a prefix; for example "pic" at 12345 ms gives the transaction "pic12345".
        fReq.transaction = req + System.currentTimeMillis();
        fReq.message = msg;
        fReq.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        wechatHelper.sendReq(fReq);
    }

    private void shareWechatWebPage(ShareRequest shareRequest) {
        if (shareRequest == null) {
            handlerShareResult(ShareResultInfo.unknown());
            return;
        }
        // A missing URL is reported as argsNull before any picture is fetched, so no download
        // starts.
        if (shareRequest.getWebPageUrl() == null) {
            uiHandler.obtainMessage(MSG_SHARE_RESULT, ShareResultInfo.argsNull()).sendToTarget();
            return;
        }
        new SharePictureFetcher().run(shareRequest, bitmap -> {
            if (bitmap == null) {
                Toast.makeText(Utils.getContext(), "图片不能为空", Toast.LENGTH_SHORT).show();
                uiHandler.obtainMessage(MSG_SHARE_RESULT, ShareResultInfo.unknown()).sendToTarget();
                return;
            }
            WXWebpageObject webObj = new WXWebpageObject();
            webObj.webpageUrl = shareRequest.getWebPageUrl();

            WXMediaMessage msg = new WXMediaMessage(webObj);
            msg.title = shareRequest.getTitle();
            msg.description = shareRequest.getContent();

            // A positive thumbnail size only selects the bitmap2Bytes(bitmap, 32) overload;
            // otherwise the bitmap is compressed as JPEG at quality 100.
            if (shareRequest.getPicThumbSize() > 0) {
                msg.thumbData = BitmapUtils.bitmap2Bytes(bitmap, 32);
            } else {
                msg.thumbData = BitmapUtils.bitmap2Bytes(bitmap, 100, Bitmap.CompressFormat.JPEG);
            }
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("share_webpage");
            req.message = msg;
            req.scene = shareRequest.getWechatShareType();
            wechatHelper.sendReq(req);
            delayDismissDialog();
        });
    }

    private void shareWechatVideo(ShareRequest shareRequest) {
        if (shareRequest == null) {
            handlerShareResult(ShareResultInfo.unknown());
            return;
        }
        new SharePictureFetcher().run(shareRequest, bitmap -> {
            if (bitmap == null) {
                Toast.makeText(Utils.getContext(), "图片不能为空", Toast.LENGTH_SHORT).show();
                uiHandler.obtainMessage(MSG_SHARE_RESULT, ShareResultInfo.unknown()).sendToTarget();
                return;
            }
            WXVideoObject videoObj = new WXVideoObject();
            videoObj.videoUrl = shareRequest.getVideoUrl();

            WXMediaMessage msg = new WXMediaMessage(videoObj);
            msg.title = shareRequest.getTitle();
            msg.description = shareRequest.getContent();

            // Unlike the web page path, this path passes the thumbnail size itself to
            // bitmap2Bytes.
            if (shareRequest.getPicThumbSize() > 0) {
                msg.thumbData = BitmapUtils.bitmap2Bytes(bitmap,
                        100, Bitmap.CompressFormat.JPEG, shareRequest.getPicThumbSize(), true);
            } else {
                msg.thumbData = BitmapUtils.bitmap2Bytes(bitmap,
                        100, Bitmap.CompressFormat.JPEG);
            }

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("share_video");
            req.message = msg;
            req.scene = shareRequest.getWechatShareType();
            wechatHelper.sendReq(req);
            delayDismissDialog();
        });
    }

    /**
     * Closes the dialog 500 ms after a send, which also lets share accept new requests;
     * currShareReq is left set until a WeChat result or tryFinishCurrShare clears it.
     */
    private void delayDismissDialog() {
        if (uiHandler == null) {
            return;
        }
        uiHandler.sendEmptyMessageDelayed(MSG_DISMISS_DIALOG, 500);
    }

    /**
     * 以类型前缀加时间戳生成req.transaction
     */
    private String buildTransaction(String req) {
        // For example "share_text" at 12345 ms gives "share_text12345", and a null prefix gives
        // "12345".
        return req == null ? String.valueOf(System.currentTimeMillis()) : req + System.currentTimeMillis();
    }

    /*******************************************************************************
     * shareResult
     ******************************************************************************/

    private void handlerShareResult(Object value) {
        // Results with no current request are dropped, so when both a WeChat result and a
        // tryFinishCurrShare finish arrive, only the first calls the callback.
        if (!(value instanceof ShareResultInfo) || currShareReq == null) {
            return;
        }
        ShareResultInfo resultInfo = (ShareResultInfo) value;
        // loadingDialog is non-null here because currShareReq is only set after share creates the
        // dialog.
        loadingDialog.dismiss();
        if (currShareReq.isAllowShowTip()) {
            String tip = resultInfo.msg;
            int errCode = resultInfo.code;
        }
        if (currShareReq.getCallback() != null) {
            currShareReq.getCallback().onShareResult(resultInfo);
        }
        currShareReq = null;
    }

    /**
     * 尝试结束分享
     */
    private void tryHandlerFinishShare(Object value) {
        KLog.i("tryFinishCurrShare value=" + value + ", currShareReq=" + currShareReq);
        // Only the Context that started the current share finishes it, compared by identity; a
        // share started from one Activity is not finished by a call passing another.
        if (!(value instanceof Context) || currShareReq == null) {
            return;
        }
        KLog.e("tryFinishCurrShare value=" + value + ", getContext=" + currShareReq.getContext());
        if (value != currShareReq.getContext()) {
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        currShareReq.isAllowShowTip();
        if (currShareReq.getCallback() != null) {
            // The callback gets code 1000 with a success message without any result having come
            // from WeChat.
            ShareResultInfo resultInfo = new ShareResultInfo(1000, "分享成功");
            currShareReq.getCallback().onShareResult(resultInfo);
        }
        currShareReq = null;
    }

    public void destroyHandler() {
        // Removes every observer on the "wechat_share" channel, not only the one initHandler
        // added.
        ObservableCenter.removeObserver("wechat_share");
        if (shareThread != null) {
            // quitSafely lets messages already due run, then stops the looper; later sends to
            // shareHandler are not delivered.
            shareThread.quitSafely();
        }
        if (uiHandler != null) {
            // Drops pending dismiss, result and finish messages, so a share still in progress gets
            // no callback.
            uiHandler.removeCallbacksAndMessages(null);
        }
        if (shareHandler != null) {
            shareHandler.removeCallbacksAndMessages(null);
        }
    }
}
