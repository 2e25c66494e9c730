/*
 * An error carrying a check error code with its message; toString appends the code, so message "x"
 * with 2005 gives "x(2005)".
 */
package com.solbenix.upgrade.entity;

/**
 * 版本检查出错，交给 XUpdate 设置的 OnUpdateFailureListener
 */
public class UpdateError extends Throwable {

    /**
     * 版本检查请求失败（网络错误）
     */
    public static final int CHECK_NET_ERROR = 2004;
    /**
     * 版本信息解析失败
     */
    public static final int CHECK_PARSE_ERROR = 2005;
    /**
     * 没有新版本（或新版本已被忽略）
     */
    public static final int CHECK_NO_NEW_VERSION = 2007;

    /**
     * Holds whatever code the caller passes, not only the constants above.
     */
    private final int code;

    public UpdateError(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return getMessage() + "(" + code + ")";
    }
}
