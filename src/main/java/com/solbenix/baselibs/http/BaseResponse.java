package com.solbenix.baselibs.http;

/**
 * Envelope of every API answer: {"code":"0000","message":"...","data":...,"total":"..."}.
 * code "0000" or "200" means success (see ApiObserver); total is the list size for paged calls.
 */
public class BaseResponse<T> {

    private String code;
    private String message;
    private T data;
    private String total;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public String getTotal() {
        return total;
    }
}
