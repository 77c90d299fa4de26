/* Stand-in for EasyPay's Alipay strategy (library not served here): names the way to pay; the billing service
 * is not reachable, so EasyPay.pay answers unpaid (failed) on the main thread, unless a test set
 * EasyPay.answer. */
package com.xgr.alipay.alipay;

import com.xgr.easypay.base.IPayStrategy;

public class AliPay implements IPayStrategy<AlipayInfoImpli> {
}
