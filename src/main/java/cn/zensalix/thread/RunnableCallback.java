/*
 * Reports a task's outcome as an Android Message, with one method per result.
 */
package cn.zensalix.thread;

import android.os.Message;

public interface RunnableCallback {

    void success(Message msg);

    void fail(Message msg);
}
