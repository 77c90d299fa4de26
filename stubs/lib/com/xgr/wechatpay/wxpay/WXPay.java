/* Stand-in for EasyPay's WeChat Pay strategy (library not served here): the billing service is not
 * reachable, so it answers unpaid (failed) on the main thread, unless a test set EasyPay.answer. */
package com.xgr.wechatpay.wxpay;

import android.app.Activity;

import com.xgr.easypay.base.IPayStrategy;
import com.xgr.easypay.base.UnpaidAnswer;
import com.xgr.easypay.callback.IPayCallback;

public class WXPay implements IPayStrategy<WXPayInfoImpli> {

    private static final WXPay INSTANCE = new WXPay();

    private WXPay() {
    }

    public static WXPay getInstance() {
        return INSTANCE;
    }

    @Override
    public void pay(Activity activity, WXPayInfoImpli payInfo, IPayCallback callback) {
        UnpaidAnswer.post(this, payInfo, callback, "微信支付");
    }
}
