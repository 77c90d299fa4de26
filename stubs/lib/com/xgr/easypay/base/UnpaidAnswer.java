/* Part of the EasyPay stand-in (the billing service is not reachable here): posts a payment's answer to the
 * main thread: EasyPay.answer's if a test set it, else failed(code, message), i.e. unpaid. */
package com.xgr.easypay.base;

import android.os.Handler;
import android.os.Looper;

import com.xgr.easypay.EasyPay;
import com.xgr.easypay.callback.IPayCallback;

public final class UnpaidAnswer {

    /** The code failed(...) gets when no billing service answers. */
    public static final int CODE_UNPAID = -1;

    private UnpaidAnswer() {
    }

    public static void post(final IPayStrategy<?> strategy, final IPayInfo payInfo, final IPayCallback callback,
                            final String service) {
        new Handler(Looper.getMainLooper()).post(() -> {
            EasyPay.PayAnswer answer = EasyPay.answer;
            if (answer != null) {
                answer.answer(strategy, payInfo, callback);
            } else {
                callback.failed(CODE_UNPAID, service + "不可用，未支付");
            }
        });
    }
}
