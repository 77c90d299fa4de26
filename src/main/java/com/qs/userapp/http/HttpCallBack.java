package com.qs.userapp.http;

public interface HttpCallBack {

    /****
     * 固化接口
     *
     * @param type
     */
    default void handleHttp(HttpCallBackType type, Enum temp, String result) {

    }

    /***
     * 固化
     *
     * @param type
     * @param success
     * @param result
     */
    default void handleHttp(HttpCallBackType type, boolean success, String result) {
    }

    default void handleHttp(HttpCallBackType type, boolean success, Object result) {
    }

}
