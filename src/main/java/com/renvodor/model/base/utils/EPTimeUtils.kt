/*
 * Turns "yyyy-MM-dd HH:mm:ss" strings and Dates into millisecond offsets from now or from
 * tomorrow's midnight, and into display text. Most string methods accept only text that is exactly
 * 19 characters long, and they return 0 or the unchanged input otherwise.
 */
package com.renvodor.model.base.utils

import android.text.TextUtils
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object EPTimeUtils {

    /**
     * These are mutable and computed once at startup, so changing SECOND_1 later leaves the others
     * unchanged; HOUR_1 is 3,600,000 and DAY_1 is 86,400,000.
     */
    var SECOND_1 = 1000L
    var MINUTE_1 = SECOND_1 * 60L
    var MINUTE_30 = MINUTE_1 * 30
    var MINUTE_15 = MINUTE_1 * 15
    var HOUR_1 = MINUTE_1 * 60
    var DAY_1 = HOUR_1 * 24

    /**
     * @param time:2018-05-24 13:00:00
     * @return 1000
     */
    fun DistanceNow(time: String): Long {
        // Input of another length, such as "2018-05-24 13:00" at 16 characters, gives 0.
        if (TextUtils.isEmpty(time) or (time.length != 19)) {
            return 0
        }
        val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CANADA)
        // With a ParsePosition, parse returns null instead of throwing when the text does not
        // match.
        val date = timeFormat.parse(time, ParsePosition(0))
        val anchor = date.time
        // The result is positive for a time in the past and negative for one in the future.
        return System.currentTimeMillis() - anchor
    }

    /**
     * @param time:2018-05-24 13:00:00
     * @return 1000
     */
    fun DistanceNow(time: Date): Long {
        return System.currentTimeMillis() - time.time
    }

    /**
     * @param time:2018-05-24 13:00:00
     * @return "今天13:00"
     */
    fun FormatDistanceNow(time: String): String {
        if (TextUtils.isEmpty(time) or (time.length != 19))
            return time
        // Unlike the other methods, this one uses the default locale, and parse(String) throws
        // ParseException on a mismatch.
        val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val date = df.parse(time)
        val anchor = Calendar.getInstance()
        anchor.time = date

        //当前时间
        val now = Calendar.getInstance()
        return if (now.get(Calendar.YEAR) == anchor.get(Calendar.YEAR)) {
            // Days are compared by DAY_OF_YEAR within the same year, so if now is day 144 and the
            // anchor is day 145, the label reads 明天.
            if (now.get(Calendar.DAY_OF_YEAR) == anchor.get(Calendar.DAY_OF_YEAR)) {
                "今天" + time.substring(11, 16)
            } else if (now.get(Calendar.DAY_OF_YEAR) == anchor.get(Calendar.DAY_OF_YEAR) - 1) {
                "明天" + time.substring(11, 16)
            } else if (now.get(Calendar.DAY_OF_YEAR) == anchor.get(Calendar.DAY_OF_YEAR) - 2) {
                "后天" + time.substring(11, 16)
            } else {
                // substring(5, 16) gives "MM-dd HH:mm", for example "05-24 13:00".
                time.substring(5, 16)
            }
        } else {
            time.substring(5, 16)
        }
    }

    fun DistanceNextDayEnd(time: String): Long {
        if (TextUtils.isEmpty(time) or (time.length != 19)) {
            return 0
        }
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CANADA)
        val date = format.parse(time, ParsePosition(0))
        val millisTime = date.time
        val today = Calendar.getInstance()
        // Calendar is lenient by default, so day-of-year plus one rolls over into January when
        // needed.
        today.set(Calendar.DAY_OF_YEAR, today.get(Calendar.DAY_OF_YEAR) + 1)
        today.set(Calendar.HOUR_OF_DAY, 0)
        today.set(Calendar.SECOND, 0)
        today.set(Calendar.MINUTE, 0)
        // The result is negative when time falls before tomorrow's 00:00:00.
        return millisTime - today.timeInMillis
    }

    /**
     * @param time:2018-05-24 13:00:00
     * @return 1000
     */
    fun DistanceZero(time: String): Long {
        if (TextUtils.isEmpty(time)) {
            return 0
        }
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CANADA)
        // There is no length check here; text that cannot be parsed gives 0, and anything else
        // gives epoch milliseconds.
        val date = format.parse(time, ParsePosition(0)) ?: return 0
        return date.time
    }

    fun DataFormat(time: Long): String {
        return DataFormat(Date(time))
    }

    fun DataFormat(time: Date?): String {
        if (time != null) {
            return SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CANADA).format(time)
        }
        return ""
    }

    /**
     * time in milliseconds is added to a clock with minutes and seconds zeroed, and only mm and ss
     * are shown: 90000 gives "01分30秒", and 3,600,000 wraps to "00分00秒".
     */
    fun timeMINUTE_SECOND(time: Int): String {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        calendar.add(Calendar.MILLISECOND, time)
        return SimpleDateFormat("mm分ss秒", Locale.CANADA).format(calendar.time)
    }


}
