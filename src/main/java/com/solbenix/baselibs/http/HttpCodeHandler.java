/*
 * Throws an ApiException carrying the given message when an OkHttp response's status code is in
 * ApiException's intercept list; a null response is ignored.
 */
package com.solbenix.baselibs.http;

import java.io.IOException;

import okhttp3.Response;

public class HttpCodeHandler {
    public static void handle(Response response, String errorMsg) throws IOException{
        if(null == response){
            return;
        }
        if(ApiException.intercept(response.code())){
            throw new ApiException(errorMsg, response.code());
        }
    }
}
