/* Stand-in for XAOP's SingleClickAspectJ (library not served here): the advice the app's hand-woven
 * @SingleClick methods call. It proceeds unless the same view id was clicked again less than the interval
 * ago (SystemClock.elapsedRealtime); with no View among the arguments it does not proceed. */
package com.xuexiang.xaop.aspectj;

import android.os.SystemClock;
import android.view.View;

import com.xuexiang.xaop.annotation.SingleClick;

import org.aspectj.lang.ProceedingJoinPoint;

public class SingleClickAspectJ {

    private static final SingleClickAspectJ INSTANCE = new SingleClickAspectJ();

    private static long sLastClickTime;
    private static int sLastViewId = View.NO_ID;

    public static SingleClickAspectJ aspectOf() {
        return INSTANCE;
    }

    /** Forgets the last click: for tests, whose clock starts again with each test. */
    public static synchronized void forgetLastClick() {
        sLastClickTime = 0;
        sLastViewId = View.NO_ID;
    }

    public void aroundJoinPoint(ProceedingJoinPoint joinPoint, SingleClick singleClick) throws Throwable {
        View view = null;
        for (Object arg : joinPoint.getArgs()) {
            if (arg instanceof View) {
                view = (View) arg;
                break;
            }
        }
        if (view == null) {
            return;
        }
        long interval = singleClick != null ? singleClick.value() : SingleClick.DEFAULT_INTERVAL_MILLIS;
        if (!isFastDoubleClick(view.getId(), interval)) {
            joinPoint.proceed();
        }
    }

    private static synchronized boolean isFastDoubleClick(int viewId, long interval) {
        long now = SystemClock.elapsedRealtime();
        long dt = now - sLastClickTime;
        if (viewId == sLastViewId && dt > 0 && dt < interval) {
            return true;
        }
        sLastClickTime = now;
        sLastViewId = viewId;
        return false;
    }
}
