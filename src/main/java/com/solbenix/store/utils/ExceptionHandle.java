/*
 * Holds the error codes and exception types used to describe failed API calls: ERROR lists the
 * numeric categories, ResponeThrowable carries one of them with a cause and a message, and
 * ServerException holds a code and a message as plain fields. No method here maps an exception to
 * a code, so callers build these objects themselves.
 */
package com.solbenix.store.utils;

/**
 * 接口异常解析
 */

public class ExceptionHandle {

    /**
     * Although this is a non-static inner class, its constants are compile-time values read as
     * ExceptionHandle.ERROR.NAME without any instance.
     */
    public class ERROR{
        /**
         * 未知错误
         */
        public static final int UNKNOWN = 1000;
        /**
         * 解析错误
         */
        public static final int PARSE_ERROR = 1001;
        /**
         * 网络错误
         */
        public static final int NETWORD_ERROR = 1002;
        /**
         * 协议错误
         */
        public static final int HTTP_ERROR = 1003;
        /**
         * 证书出错
         */
        public static final int SSL_ERROR = 1005;
        /**
         * 业务错误
         */
        public static final int BUSINESS_ERROR = 1006;
        /**
         * 服务器出错
         */
        public static final int SERVER_ERROR = 1007;

    }

    public static class ResponeThrowable extends Exception{
        public int code;
        public String message;
        public ResponeThrowable(Throwable throwable, int code){
            super(throwable);
            this.code = code;
        }

        public ResponeThrowable(Throwable throwable, int code, String message){
            super(throwable);
            this.code = code;
            this.message = message;
        }

        /**
         * Returns only the message field, not the cause's message, so an object made with the
         * two-argument constructor reports null until setMessage is called.
         */
        @Override
        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    /**
     * 约接服务器异常
     */
    public class ServerException extends RuntimeException{
        /**
         * These fields are separate from Throwable's own message; getMessage is not overridden, so
         * it does not return them, and being non-static the class needs an ExceptionHandle
         * instance to create.
         */
        public int code;
        public String message;
    }
}
