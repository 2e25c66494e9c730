/*
 * Mutable holder for the inputs of one share. Callers fill it through setters and hand it on, and
 * nothing here checks or copies the values, so any field never set keeps its Java default (null, 0
 * or false). Which fields are read depends on shareType and is decided by the code that receives
 * the request. The picture fields are read in the order given below, and the callback reports the
 * outcome.
 */
package com.solbenix.baselibs.share;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * One share for ShareManager.share. The picture is taken from picBitmap, else picResourceId,
 * else downloaded from picUrl (SharePictureFetcher).
 */
public class ShareRequest {

    /**
     * The context the share starts from; ShareManager.tryFinishCurrShare compares it by reference.
     */
    private Context context;
    /**
     * Only "wechat" is handled.
     */
    private String platform;
    /**
     * 0: text, 1: picture, 2: web page, 3: video
     */
    private int shareType;
    /**
     * WeChat scene: SendMessageToWX.Req.WXSceneSession (0) or WXSceneTimeline (1).
     */
    private int wechatShareType;
    /**
     * Text fields are passed on exactly as set; null is kept as null, not turned into an empty
     * string.
     */
    private String title;
    private String content;
    /**
     * First picture source: when it is non-null, it wins over picResourceId and picUrl.
     */
    private Bitmap picBitmap;
    /**
     * Second picture source, a drawable resource id. The default 0 is never a valid resource id,
     * so it means no resource was set.
     */
    private int picResourceId;
    /**
     * Last picture source, downloaded only when neither picBitmap nor picResourceId gives a
     * picture.
     */
    private String picUrl;
    /**
     * Thumbnail limit in KB; 0 keeps the full JPEG.
     */
    private int picThumbSize;
    private String webPageUrl;
    private String videoUrl;
    /**
     * False unless setAllowShowTip(true) is called.
     */
    private boolean allowShowTip;
    /**
     * Can stay null because no setter is required, so any code that reports a result has to handle
     * a missing callback.
     */
    private OnShareResultCallback callback;

    public Context getContext() {
        return context;
    }

    /**
     * Kept by reference rather than copied, so ShareManager can match the same object by identity.
     * An Activity stored here stays reachable for as long as the request is.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public int getWechatShareType() {
        return wechatShareType;
    }

    public void setWechatShareType(int wechatShareType) {
        this.wechatShareType = wechatShareType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Bitmap getPicBitmap() {
        return picBitmap;
    }

    public void setPicBitmap(Bitmap picBitmap) {
        this.picBitmap = picBitmap;
    }

    public int getPicResourceId() {
        return picResourceId;
    }

    public void setPicResourceId(int picResourceId) {
        this.picResourceId = picResourceId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getPicThumbSize() {
        return picThumbSize;
    }

    public void setPicThumbSize(int picThumbSize) {
        this.picThumbSize = picThumbSize;
    }

    public String getWebPageUrl() {
        return webPageUrl;
    }

    public void setWebPageUrl(String webPageUrl) {
        this.webPageUrl = webPageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public boolean isAllowShowTip() {
        return allowShowTip;
    }

    public void setAllowShowTip(boolean allowShowTip) {
        this.allowShowTip = allowShowTip;
    }

    public OnShareResultCallback getCallback() {
        return callback;
    }

    public void setCallback(OnShareResultCallback callback) {
        this.callback = callback;
    }

    /**
     * Receives the outcome, for example code 1000 for success, 1001 (CODE_ARGS_NULL) or 1002
     * (CODE_UNKNOWN).
     */
    public interface OnShareResultCallback {
        void onShareResult(ShareResultInfo resultInfo);
    }
}
