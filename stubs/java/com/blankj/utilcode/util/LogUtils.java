/*
 * Stand-in for AndroidUtilCode (com.blankj:utilcode, which needs androidx at run time): logging
 * to logcat under the caller's class name, below the console filter set through getConfig().
 */
package com.blankj.utilcode.util;

import android.util.Log;

public final class LogUtils {
    private static final Config CONFIG = new Config();

    private LogUtils() {
    }

    public static Config getConfig() {
        return CONFIG;
    }

    public static void i(Object... contents) {
        log(Log.INFO, contents);
    }

    public static void w(Object... contents) {
        log(Log.WARN, contents);
    }

    public static void e(Object... contents) {
        log(Log.ERROR, contents);
    }

    private static void log(int level, Object... contents) {
        if (level < CONFIG.mConsoleFilter) return;
        StringBuilder text = new StringBuilder();
        for (Object content : contents) {
            if (text.length() > 0) text.append(' ');
            text.append(content instanceof Throwable ? Log.getStackTraceString((Throwable) content) : String.valueOf(content));
        }
        String tag = new Throwable().getStackTrace()[2].getClassName();
        // The message is one plain line under the caller's simple class name, without the
        // library's border, thread and call-site lines.
        Log.println(level, tag.substring(tag.lastIndexOf('.') + 1), text.toString());
    }

    public static final class Config {
        private int mConsoleFilter = Log.VERBOSE;

        private Config() {
        }

        public Config setConsoleFilter(int consoleFilter) {
            mConsoleFilter = consoleFilter;
            return this;
        }
    }
}
