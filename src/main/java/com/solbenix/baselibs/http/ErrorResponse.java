package com.solbenix.baselibs.http;

/**
 * JSON body of a 401/403 answer; its message is shown before the login screen opens.
 */
public class ErrorResponse {

    private String message;

    public String getMessage() {
        return message;
    }
}
