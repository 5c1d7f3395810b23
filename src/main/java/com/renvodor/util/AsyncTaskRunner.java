/*
 * Runs tasks on one shared cached thread pool, which creates threads as needed and reuses idle
 * ones, so tasks never wait in a queue behind each other.
 */
package com.renvodor.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台任务执行器：任务在后台线程运行，结果由各页面的 Handler 送回主线程
 */
public class AsyncTaskRunner {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }
}
