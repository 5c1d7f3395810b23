/*
 * PrintStream that drops println(String) lines containing "[DEBUG]" unless it is built with
 * isDebug true. Null strings and the other print methods always pass through.
 */
package cn.zensalix.thread;

import java.io.OutputStream;
import java.io.PrintStream;

/**
 * 判断是否输出debug信息
 */
class MyPrintStream extends PrintStream {

    private final boolean isDebug;

    MyPrintStream(OutputStream out, boolean isDebug) {
        super(out, false);
        this.isDebug = isDebug;
    }

    @Override
    public void println(String str) {
        if (isDebug || str == null || !str.contains("[DEBUG]")) {
            super.println(str);
        }
    }
}
