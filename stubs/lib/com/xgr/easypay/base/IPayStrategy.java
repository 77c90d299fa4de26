/* Stand-in for EasyPay's IPayStrategy (library not served here): one way to pay (Alipay, WeChat Pay). */
package com.xgr.easypay.base;

import android.app.Activity;

import com.xgr.easypay.callback.IPayCallback;

public interface IPayStrategy<T extends IPayInfo> {

    void pay(Activity activity, T payInfo, IPayCallback callback);
}
