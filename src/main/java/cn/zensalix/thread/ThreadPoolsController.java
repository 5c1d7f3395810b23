/*
 * Process-wide holder of two executors; each caller chooses per task between one that starts work
 * at once and one that runs tasks two at a time in arrival order. The single instance is created
 * inside an enum constant, so it is built once, when getInstance first touches the enum.
 */
package cn.zensalix.thread;

import android.util.Log;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolsController {
    private final String TAG = "ThreadPoolsController";
    private final ThreadPoolExecutor pool1;
    private final ThreadPoolExecutor pool2;

    private ThreadPoolsController() {
        // With no core threads and a SynchronousQueue, each task goes straight to an idle thread
        // or a new one, with no limit on thread count. Idle threads end after 60 seconds.
        pool1 = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS,
                new SynchronousQueue<Runnable>());
        // Two fixed threads with an unbounded queue: extra tasks wait in order, and execute does
        // not reject them until shutdown.
        pool2 = new ThreadPoolExecutor(2, 2, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
    }

    private enum Singleton {

        DATA;

        private ThreadPoolsController singleton;

        Singleton() {
            singleton = new ThreadPoolsController();
        }

        private ThreadPoolsController getInstance() {
            return singleton;
        }
    }

    public synchronized static ThreadPoolsController getInstance() {
        return Singleton.DATA.getInstance();
    }

    /**
     * 需要立即响应的请求放入p1
     *
     * @param isUseFirstPool 放入pool1和pool2的判断。
     */
    public void addRunnable(Runnable runnable, boolean isUseFirstPool) {
        if (isUseFirstPool) {
            pool1.execute(runnable);
            Log.d(TAG, "线程池信息1" + "poolSize=" + pool1.getPoolSize() + ";" + "queueSIze=" + pool1.getQueue().size());
        } else {
            pool2.execute(runnable);
            Log.d(TAG, "线程池信息2" + "poolSize=" + pool2.getPoolSize() + ";" + "queueSIze=" + pool2.getQueue().size());
        }
    }

    /**
     * Both stop and detach act only on the first pool. shutdown lets running tasks finish, while
     * shutdownNow interrupts them.
     */
    public void stop() {
        pool1.shutdown();
    }

    public void detach() {
        pool1.shutdownNow();
    }
}
