/* Stand-in for XHttp2's ApiException (library not served here): the error handed to CallBack.onError, with
 * the HTTP status as code for a non-2xx answer, or -1 for a transport or callback failure. */
package com.xuexiang.xhttp2.exception;

public class ApiException extends Exception {

    private final int code;

    public ApiException(String message, int code) {
        super(message);
        this.code = code;
    }

    public ApiException(Throwable cause, int code) {
        super(cause.getMessage() != null ? cause.getMessage() : cause.getClass().getName(), cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
