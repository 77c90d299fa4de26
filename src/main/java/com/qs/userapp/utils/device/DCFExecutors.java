package com.qs.userapp.utils.device;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 用于管理与控制任务线程池
 *
 */
public class DCFExecutors {

    /**
     * volatile is required for the double-checked locking in get(). Without it, another thread
     * could see a partly built instance.
     */
    private static volatile DCFExecutors sInstance;

    private ExecutorService mExecutorService;

    /**
     * default Executor
     */
    private DCFExecutors() {
        // A single thread runs tasks one at a time, in the order they were submitted.
        mExecutorService = Executors.newSingleThreadExecutor();
    }

    /**
     * 单例模式
     *
     * @return
     */
    public static DCFExecutors get() {
        if (sInstance == null) {
            synchronized (DCFExecutors.class) {
                if (sInstance == null) {
                    sInstance = new DCFExecutors();
                }
            }
        }
        return sInstance;
    }

    /**
     * 设置线程池
     *
     * @param newExecutorService
     */
    public void setExecutorService(ExecutorService newExecutorService) {
        // shutdownNow interrupts the running task and drops queued ones. Futures for dropped tasks
        // never complete.
        if (!mExecutorService.isShutdown()) {
            mExecutorService.shutdownNow();
        }
        mExecutorService = newExecutorService;
    }

    /**
     * 获取线程池对象
     *
     * @return
     */
    public ExecutorService getmExecutorService() {
        return mExecutorService;
    }

    /**
     * 主要方法，提交一个任务
     *
     * @param command 任务
     * @return 是一个表示将要完成的任务的Future
     */
    public Future<?> addTask(Runnable command) {

        // Throws RejectedExecutionException if the current executor has been shut down.
        return mExecutorService.submit(command);
    }

    /**
     * 主要方法，提交一个任务
     *
     * @param command 任务
     * @param result  result - the result to return
     * @return 表示将要完成的任务的Future 异步计算的结果
     */
    public <T> Future<T> addTask(Runnable command, T result) {
        return mExecutorService.submit(command, result);
    }


    /**
     * 主要方法，提交一个任务
     *
     * @param callable 异步任务
     * @return 一个Future对象，用于持有异步计算的结果
     */
    public <T> Future<T> addTask(Callable<T> callable) {
        return mExecutorService.submit(callable);
    }


}
