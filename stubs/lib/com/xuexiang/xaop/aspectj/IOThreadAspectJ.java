/* Stand-in for XAOP's IOThreadAspectJ (library not served here): the advice the app's hand-woven @IOThread
 * method calls. Called on the main thread, it runs the method on a worker of a shared fixed-size pool and
 * waits for it (so the caller sees its result); called elsewhere, it runs it right there. */
package com.xuexiang.xaop.aspectj;

import android.os.Looper;

import com.xuexiang.xaop.annotation.IOThread;

import org.aspectj.lang.ProceedingJoinPoint;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class IOThreadAspectJ {

    private static final IOThreadAspectJ INSTANCE = new IOThreadAspectJ();

    private static final ExecutorService FIXED = Executors.newFixedThreadPool(
            Math.max(2, Runtime.getRuntime().availableProcessors()), r -> {
                Thread t = new Thread(r, "xaop-io");
                t.setDaemon(true);
                return t;
            });

    public static IOThreadAspectJ aspectOf() {
        return INSTANCE;
    }

    public Object aroundJoinPoint(final ProceedingJoinPoint joinPoint, IOThread ioThread) throws Throwable {
        if (ioThread == null || Looper.myLooper() != Looper.getMainLooper()) {
            return joinPoint.proceed();
        }
        final Throwable[] error = new Throwable[1];
        Future<Object> future = FIXED.submit(() -> {
            try {
                return joinPoint.proceed();
            } catch (Throwable t) {
                error[0] = t;
                return null;
            }
        });
        Object result = future.get();
        if (error[0] != null) {
            throw error[0];
        }
        return result;
    }
}
