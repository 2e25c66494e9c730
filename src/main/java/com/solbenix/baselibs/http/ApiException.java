/*
 * Carries an HTTP or server error code with an optional message and cause. It extends IOException
 * so it can be thrown from IO-declaring code such as HttpCodeHandler.handle. The static intercept
 * check decides which HTTP status codes become errors, and the observers read getErrorCode and
 * getMessage to choose what the user sees.
 */
package com.solbenix.baselibs.http;

import com.solbenix.baselibs.utils.StringUtils;

import java.io.IOException;

public class ApiException extends IOException {

    /**
     * Integer codes used by intercept and by the observers' switch statements; each public
     * constant equals the number in its name.
     */
    public class ERROR {
        public static final int CODE_204 = 204;
        private static final int CODE_MOCK = 503;// MOCK拦截码
        public static final int CODE_200 = 200;
        public static final int CODE_500 = 500;
        public static final int CODE_425 = 425;
        public static final int CODE_504 = 504;
        public static final int CODE_404 = 404;
        public static final int CODE_401 = 401;
        public static final int CODE_403 = 403;
        public static final int CODE_422 = 422;
        public static final int CODE_426 = 426;
        public static final int CODE_502 = 502;
        public static final int CODE_2010 = 2010;

    }
    private int errorCode;
    private String errorMsg;

    private Throwable exception;
    /**
     * 异常码拦截列表
     */
    private static int[] INTERCEPT_CODE = {ERROR.CODE_204,
            ERROR.CODE_401,
            ERROR.CODE_403,
            ERROR.CODE_426,
            ERROR.CODE_422,
            ERROR.CODE_500,
            ERROR.CODE_200,
            ERROR.CODE_502,
            ERROR.CODE_425,
            ERROR.CODE_504,
            ERROR.CODE_404};

    public ApiException(Throwable exception, int errorCode) {
        this.exception = exception;
        this.errorCode = errorCode;
    }

    public ApiException(String errorMsg, int errorCode)
    {
        this.errorMsg=errorMsg;
        this.errorCode=errorCode;
    }

    public ApiException(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Returns errorMsg unless it is null or empty; every constructor here calls the no-argument
     * super constructor, so the fallback message is null.
     */
    @Override
    public String getMessage() {
        if(StringUtils.isEmpty(errorMsg)){
            return super.getMessage();
        }
        return errorMsg;
    }


    /**
     * 获取指定code返回true表示拦截，false表示不拦截
     */
    public static boolean intercept(int httpCode) {
        // Linear scan of INTERCEPT_CODE, e.g. 404 is listed and returns true, while 503
        // (CODE_MOCK) is not listed and returns false.
        for (int i : INTERCEPT_CODE) {
            if (i == httpCode){
                return true;
            }
        }
        return false;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

}
