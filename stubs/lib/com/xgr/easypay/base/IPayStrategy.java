/* Stand-in for EasyPay's IPayStrategy (library not served here): one way to pay (Alipay, WeChat Pay), handed
 * to EasyPay.pay with its order info; EasyPay answers the payment itself. */
package com.xgr.easypay.base;

public interface IPayStrategy<T extends IPayInfo> {
}
