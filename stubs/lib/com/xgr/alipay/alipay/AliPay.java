/* Stand-in for EasyPay's Alipay strategy (library not served here): the billing service is not reachable,
 * so it answers unpaid (failed) on the main thread, unless a test set EasyPay.answer. */
package com.xgr.alipay.alipay;

import android.app.Activity;

import com.xgr.easypay.base.IPayStrategy;
import com.xgr.easypay.base.UnpaidAnswer;
import com.xgr.easypay.callback.IPayCallback;

public class AliPay implements IPayStrategy<AlipayInfoImpli> {

    @Override
    public void pay(Activity activity, AlipayInfoImpli payInfo, IPayCallback callback) {
        UnpaidAnswer.post(this, payInfo, callback, "支付宝");
    }
}
