/* Stand-in for XHttp2's ApiException (library not served here): the error handed to CallBack.onError, for a
 * non-2xx answer ("HTTP <status> <reason>"), or a transport or callback failure (its cause's message). */
package com.xuexiang.xhttp2.exception;

public class ApiException extends Exception {

    public ApiException(String message) {
        super(message);
    }

    public ApiException(Throwable cause) {
        super(cause.getMessage() != null ? cause.getMessage() : cause.getClass().getName(), cause);
    }
}
