package com.solbenix.baselibs.share;

/**
 * Outcome of one share, handed to ShareRequest's callback. 1000 is success (ShareManager).
 */
public class ShareResultInfo {

    public static final int CODE_ARGS_NULL = 1001;
    public static final int CODE_UNKNOWN = 1002;

    public int code;
    public String msg;

    public ShareResultInfo(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    /**
     * The share could not run, e.g. no picture could be fetched.
     */
    public static ShareResultInfo unknown() {
        return new ShareResultInfo(CODE_UNKNOWN, "分享失败");
    }

    /**
     * A required argument of the request (e.g. the web page url) is missing.
     */
    public static ShareResultInfo argsNull() {
        return new ShareResultInfo(CODE_ARGS_NULL, "分享参数为空");
    }
}
