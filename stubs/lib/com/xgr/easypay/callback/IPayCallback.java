/* Stand-in for EasyPay's IPayCallback (library not served here): the billing service's answer. */
package com.xgr.easypay.callback;

public interface IPayCallback {

    void success();

    void failed(int code, String message);

    void cancel();
}
