/*
 * Converts between timestamps in milliseconds and date strings, using one of two patterns chosen
 * by isPreciseTime, Locale.CHINA and the default time zone. A new SimpleDateFormat is made on
 * every call because that class is not thread-safe.
 */
package com.zallalia.flowertour.main3.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 日期字符串与时间戳互转：yyyy-MM-dd，带时间时为 yyyy-MM-dd HH:mm。
 */
public class DateFormatUtils {

    private static final String DATE_FORMAT_PATTERN_YMD = "yyyy-MM-dd";
    private static final String DATE_FORMAT_PATTERN_YMD_HM = "yyyy-MM-dd HH:mm";

    /**
     * 无法解析时返回 0。
     */
    public static long str2Long(String dateStr, boolean isPreciseTime) {
        try {
            // parse reads only as much text as the pattern needs, so a date-and-time string read
            // with the day-only pattern yields local midnight of that day.
            return new SimpleDateFormat(pattern(isPreciseTime), Locale.CHINA).parse(dateStr).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static String long2Str(long timestamp, boolean isPreciseTime) {
        return new SimpleDateFormat(pattern(isPreciseTime), Locale.CHINA).format(timestamp);
    }

    private static String pattern(boolean isPreciseTime) {
        return isPreciseTime ? DATE_FORMAT_PATTERN_YMD_HM : DATE_FORMAT_PATTERN_YMD;
    }
}
