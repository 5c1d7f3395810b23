/*
 * Formats epoch milliseconds or dates as strings and parses date strings back to epoch
 * milliseconds. Each call builds a new SimpleDateFormat in the device's default locale and time
 * zone. It also sets the Android system clock and parses timestamps that carry a numeric zone
 * offset.
 */
package cn.zensalix.commons.time;

import android.os.SystemClock;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {

    private static final String DATE_FORMAT_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE_FORMAT_DAY = "yyyy-MM-dd";

    public static String millisecondToString(String format, long millisecond) {
        return dateToString(format, new Date(millisecond));
    }

    public static String dateToString(String format, Date date) {
        // A null date is replaced by the current time, so the formatter never receives null.
        if (date == null) {
            date = new Date();
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        return simpleDateFormat.format(date);
    }

    public static long changTimeStringToLong(String timeString) {
        Calendar calendar = Calendar.getInstance();
        // Stays 0 when parsing fails, which is the same value the epoch itself produces.
        long millisecond = 0;
        try {
            calendar.setTime(new SimpleDateFormat(DATE_FORMAT_TIME).parse(timeString));
            millisecond = calendar.getTimeInMillis();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return millisecond;
    }

    public static long changTimeStringToLong(String timeString,String dateFormat) {
        Calendar calendar = Calendar.getInstance();
        long millisecond = 0;
        try {
            // parse reads from the start of timeString and may ignore trailing text, so the
            // pattern only has to match the leading part.
            calendar.setTime(new SimpleDateFormat(dateFormat).parse(timeString));
            millisecond = calendar.getTimeInMillis();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return millisecond;
    }

    public static boolean setDateTime(long timeStamp) {
        // Rejects timestamps whose value in seconds reaches Integer.MAX_VALUE, keeping the clock
        // within a signed 32-bit seconds range. For example, 2147483647000 ms divides to
        // 2147483647, so the method returns false.
        if (timeStamp / 1000 >= Integer.MAX_VALUE) {
            return false;
        }
        try {
            // Changing the clock needs system-level permission. True is returned whenever this
            // call throws no SecurityException.
            SystemClock.setCurrentTimeMillis(timeStamp);
            return true;
        } catch (SecurityException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static String currentTimeFormat(String format) {
        SimpleDateFormat df = new SimpleDateFormat(format);//设置日期格式
        return df.format(new Date());
    }

    public static String millisecondToDay(long millisecond) {
        return millisecondToTimeFormat(millisecond, DATE_FORMAT_DAY);
    }

    public static String millisecondToTime(long millisecond) {
        return millisecondToTimeFormat(millisecond, DATE_FORMAT_TIME);
    }

    public static String millisecondToTimeFormat(long millisecond, String format) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        return simpleDateFormat.format(new Date(millisecond));
    }

    public static Date sql0TimeZoneToNow(String timeSql0) {
        // The Z pattern expects a numeric offset such as +0000. On a parse failure the stack trace
        // is printed and null is returned.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        Date d = null;
        try {
            d = sdf.parse(timeSql0);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d;

    }
}
