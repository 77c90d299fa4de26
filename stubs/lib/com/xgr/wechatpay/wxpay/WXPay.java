/* Stand-in for EasyPay's WeChat Pay strategy (library not served here): names the way to pay; the billing
 * service is not reachable, so EasyPay.pay answers unpaid (failed) on the main thread, unless a test set
 * EasyPay.answer. */
package com.xgr.wechatpay.wxpay;

import com.xgr.easypay.base.IPayStrategy;

public class WXPay implements IPayStrategy<WXPayInfoImpli> {

    private static final WXPay INSTANCE = new WXPay();

    private WXPay() {
    }

    public static WXPay getInstance() {
        return INSTANCE;
    }
}
