/*
 * Writes timestamped log lines through System.out. Once reCheckLogSaveFilePath has run, System.out
 * and System.err are redirected into a per-day file under the external storage directory. That
 * method names the file after today's date and swaps in a new appending stream only when the path
 * changed or the file is gone. It then deletes every file in the log folder except those for today
 * and the three previous days. Static fields keep the folder and the current file path between
 * calls, so reCheckLogSaveFilePath must run before clear can find the folder.
 */
package cn.zensalix.thread;

import android.content.Context;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 此类提供写日志的方法。
 */
public class LogUtils {

    /**
     * Both flags start true and nothing in this class changes them, so every log method prints and
     * redirection is attempted on every recheck.
     */
    private static boolean isDebugModel = true;
    private static boolean isSaveFileModel = true;//false不保存到文件中
    private static String dirPath;
    /**
     * Path that System.out currently writes to. It is null until the first redirect and is
     * compared with each new path to avoid reopening the same file.
     */
    private static String currentSaveFilePath;
    /**
     * Today's date as yyyy-MM-dd. It is set on each recheck and used as the log file's base name.
     */
    public static String name;

    @Nullable
    private static String getLogFilePath(String name, String dir) {
        Log.d("LogUtils", "getLogFilePath()---currentDate=" + name);

        // Also stores the folder in the shared dirPath that clear later scans; the folder is
        // created if it is missing.
        dirPath = dir + "/EPSD/Log/";//如sdCard/EPSD/Log/
        File dirFile = new File(dirPath);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        String filePath = dirPath + name + ".log";//如sdCard/EPSD/Log/yyyy-MM-dd.log
        Log.d("LogUtils", "getLogFilePath()---dirPath=" + dirPath + ";filePath=" + filePath);
        // The result is dir + "/EPSD/Log/" + name + ".log"; for example, name abc gives
        // .../EPSD/Log/abc.log.
        return dirPath + name + ".log";//如sdCard/EPSD/Log/yyyy-MM-dd.log
    }

    private static void redirectSystemOutToFile(String filePath, boolean isAllowPrintDebugMsg) {
        Log.d("LogUtils", "redirectSystemOutToFile()---filePath=" + filePath);
        // The d call below runs before the swap, so its line lands in the previous stream.
        if (isDebugModel && isSaveFileModel) {
            d("---LogUtils-----filePath-----", filePath + "----filePath---------");
            try {
                // The old stream is kept so it can be closed after the new one is installed, never
                // while it is still System.out.
                PrintStream cacheSystemInfoStream = System.out;
                // Append mode keeps earlier lines when the same day's file is reopened.
                FileOutputStream fileOutputStream = new FileOutputStream(filePath, true);
                PrintStream printStream = new MyPrintStream(fileOutputStream, isAllowPrintDebugMsg);
                System.setOut(printStream);
                System.setErr(printStream);
                // Only a previous file stream of this class is closed; the platform's original
                // System.out is left open.
                if (cacheSystemInfoStream instanceof MyPrintStream) {
                    cacheSystemInfoStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 选分支，要不直接writeLog→文件，要不writeLog→屏幕
     */
    public static void reCheckLogSaveFilePath(Context context, boolean isAllowPrintDebugMsg) {
        d("LogUtils", "reCheckLogSaveFilePath()");
        Date date = new Date();
        // This pattern must match the names check() builds, or clear would delete the current
        // day's file.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);//设置日期格式
        name = df.format(date);
        String filePath = getLogFilePath(name, Environment.getExternalStorageDirectory().toString());//如sdCard/EPSD/Log/yyyy-MM-dd.log
        d("LogUtils", "reCheckLogSaveFilePath()---filePath=" + filePath);
        // On the first call currentSaveFilePath is null, so the outer else branch redirects. Later
        // calls redirect only when the date has changed or today's file no longer exists.
        if ((filePath != null) && (currentSaveFilePath != null)) {
            if (!filePath.equals(currentSaveFilePath)) {
                currentSaveFilePath = filePath;
                redirectSystemOutToFile(currentSaveFilePath, isAllowPrintDebugMsg);
            } else {
                File localFile = new File(filePath);
                if (!localFile.exists()) {
                    redirectSystemOutToFile(currentSaveFilePath, isAllowPrintDebugMsg);
                } else {
                    System.out.println("filePath and currentSaveFilePath isEqual, don't need redirect System.out, currentSaveFilePath:" + currentSaveFilePath);
                }
            }
        } else {
            if (filePath != null) {
                currentSaveFilePath = filePath;
                redirectSystemOutToFile(currentSaveFilePath, isAllowPrintDebugMsg);
            } else {
                System.out.println("filePath or currentSaveFilePath is null, filePath:=" + null + ", currentSaveFilePath:" + currentSaveFilePath);
            }
        }
        // Cleanup runs after every recheck, whether or not a redirect happened.
        clear();
    }

    public static void clear() {
        try {
            // Relies on dirPath from getLogFilePath. Before that, new File(null) throws and the
            // catch below ends the cleanup, so nothing is deleted.
            File rootFile = new File(dirPath);
            File[] files = rootFile.listFiles();
            String[] names = check();
            if (files != null) {
                for (File file : files) {
                    String name = file.getName();
                    // Strips the four characters of ".log". A name shorter than four characters
                    // throws, and the catch ends the whole loop.
                    name=name.substring(0,name.length()-4);
                	d("日志修改", "deleteOther: name="+name);
                    // Files named after today or the three previous days are kept. Every other
                    // file in the folder is deleted, including files with another extension,
                    // because their trimmed names never match.
                    if(name.equals(names[0])||name.equals(names[1])||name.equals(names[2])||name.equals(names[3])){
                        d("日志修改", "deleteOther: 不删除"+name);
                    }else{
                        file.delete();
                        d("日志修改", "deleteOther: 删除"+name);
                    }
                }
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    private static String getSystemTime() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA);
        return simpleDateFormat.format(new Date());
    }

    /**
     * Each level prints the same format without writing the level itself, so file lines are told
     * apart only by tag and message. The two isSaveFileModel branches are identical; where the
     * line ends up depends only on whether System.out was redirected.
     */
    public static synchronized void v(String tag, String msg) {
        if (isDebugModel) {
            if (!isSaveFileModel) {
                System.out.println(getSystemTime() + " TAG:" + tag + " " + msg);
            } else {
                System.out.println(getSystemTime() + " TAG:" + tag + " " + msg);
            }
        }
    }

    public static synchronized void d(String tag, String msg) {
        if (isDebugModel) {
            if (!isSaveFileModel) {
                System.out.println(getSystemTime() + " TAG:" + tag + " " + msg);
            } else {
                System.out.println(getSystemTime() + " TAG:" + tag + " " + msg);
            }
        }
    }

    public static synchronized void i(String tag, String msg) {
        if (isDebugModel) {
            if (!isSaveFileModel) {
                System.out.println(getSystemTime() + " TAG:" + tag + " " + msg);
            } else {
                System.out.println(getSystemTime() + " TAG:" + tag + " " + msg);
            }
        }
    }

    public static synchronized void w(String tag, String msg) {
        if (isDebugModel) {
            if (!isSaveFileModel) {
                System.out.println(getSystemTime() + " TAG:" + tag + " " + msg);
            } else {
                System.out.println(getSystemTime() + " TAG:" + tag + " " + msg);
            }
        }
    }

    public static synchronized void e(String tag, String msg) {
        if (isDebugModel) {
            if (!isSaveFileModel) {
                System.out.println(getSystemTime() + " TAG:" + tag + " " + msg);
            } else {
                System.out.println(getSystemTime() + " TAG:" + tag + " " + msg);
            }
        }
    }

    /**
     * Log.getStackTraceString returns an empty string for a null Throwable, so the message still
     * prints.
     */
    public static synchronized void e(String tag, String msg, Throwable tr) {
        if (isDebugModel) {
            if (!isSaveFileModel) {
                System.out.println(getSystemTime() + " TAG:" + tag + " " + msg + "\n" + Log.getStackTraceString(tr));
            } else {
                System.out.println(getSystemTime() + " TAG:" + tag + " " + msg + "\n" + Log.getStackTraceString(tr));
            }
        }
    }
    /**
     * Returns four yyyy-MM-dd names: indices 0 to 2 are yesterday, two days ago and three days
     * ago, because each loop pass steps the calendar back one more day, and index 3 is today.
     */
    private static String[] check() {
        String[] names = new String[4];
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        for (int i = 0; i < 3; i++) {
            cal.add(Calendar.DATE, -1);
            String time = sdf.format(cal.getTime());
            names[i] = time;
        }
        String time = sdf.format(new Date());
        names[3] = time;
        // The names are also printed, so they show up in the current log.
        for (String s : names) {
            System.out.println(s);
        }
        return names;
    }
}
