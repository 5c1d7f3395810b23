/*
 * Runnable base that holds a callback subclasses may invoke with their result.
 */
package cn.zensalix.thread;

public abstract class MyRunnable implements Runnable {

    protected RunnableCallback callback;

    public void setRunnableCallback(RunnableCallback callback) {
        this.callback = callback;
    }
}
