package com.solbenix.baselibs.http;

/**
 * on response result listener
 */
public interface OnResponseListener<T> {
    /**
     * successful response
     *
     * @param result http result
     */
    void onNext(T result);

    /**
     * failed response
     *
     * @param error http error
     */
    void onError(ApiException error);

}
