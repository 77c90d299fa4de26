/* Stand-in for EasyPay's IPayInfo (library not served here): the order handed to a payment strategy. */
package com.xgr.easypay.base;

public interface IPayInfo {
}
