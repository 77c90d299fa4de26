/* Stand-in for EasyPay (library not served here), which hands a payment to the billing service (Alipay,
 * WeChat Pay). No billing service is reachable here, so pay(...) answers unpaid: IPayCallback.failed(...),
 * later on the main thread. The one seam is the public static field `answer`: when code among the tests
 * sets it, each payment is handed to it instead, on the main thread, and it answers (e.g.
 * callback.success()). Nothing in the app sets it; null means unpaid. */
package com.xgr.easypay;

import com.xgr.easypay.base.IPayInfo;
import com.xgr.easypay.base.IPayStrategy;
import com.xgr.easypay.callback.IPayCallback;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class EasyPay {

    /** The code failed(...) gets when no billing service answers. */
    private static final int CODE_UNPAID = -1;

    /** How a payment is answered when the billing service is replaced; set only by tests. */
    public interface PayAnswer {
        void answer(IPayStrategy<?> strategy, IPayInfo payInfo, IPayCallback callback);
    }

    /** The test seam: null (the default) means every payment answers unpaid. */
    public static volatile PayAnswer answer;

    private EasyPay() {
    }

    public static <T extends IPayInfo> void pay(IPayStrategy<T> payWay, Activity activity, T payInfo,
                                                IPayCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            PayAnswer payAnswer = answer;
            if (payAnswer != null) {
                payAnswer.answer(payWay, payInfo, callback);
            } else {
                callback.failed(CODE_UNPAID, "支付服务不可用，未支付");
            }
        });
    }
}
