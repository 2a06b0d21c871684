/*
 * Parses and formats dates with a new SimpleDateFormat in Locale.CHINA on each call. parse turns
 * null or unparseable text into null, and each public method maps that null to its own fallback:
 * 0, the input itself, or an empty string.
 */
package com.zallalia.flowertour.utils;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具：服务器时间格式为 yyyy-MM-dd'T'HH:mm:ss.SSSZ（如 2020-05-20T10:00:00.000+0000）。
 */
public class TimeUtil {

    private static final String SERVER_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
    private static final String DAY_FORMAT = "yyyy-MM-dd";

    private static Date parse(String date, String format) {
        if (date == null) {
            return null;
        }
        try {
            // A fresh formatter each time means no SimpleDateFormat instance is shared between
            // threads.
            return new SimpleDateFormat(format, Locale.CHINA).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    private static String format(Date date, String format) {
        return new SimpleDateFormat(format, Locale.CHINA).format(date);
    }

    /**
     * 会员到期时间还未到返回 1，已过期或没有日期返回 0。
     */
    public static int isOver(String date) {
        Date d = parse(date, SERVER_FORMAT);
        return d != null && d.after(new Date()) ? 1 : 0;
    }

    /**
     * 服务器时间转为 yyyy-MM-dd 显示；无法解析时原样返回（null 返回 ""）。
     */
    public static String dealDateFormat(String date) {
        Date d = parse(date, SERVER_FORMAT);
        return d != null ? format(d, DAY_FORMAT) : (date == null ? "" : date);
    }

    /**
     * yyyy-MM-dd 日期是星期几：周一..周日；无法解析时返回 ""。
     */
    public static String getWeek(String date) {
        Date d = parse(date, DAY_FORMAT);
        if (d == null) {
            return "";
        }
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, and subtracting one indexes the
        // string: a Wednesday (4) gives index 3, so 周三.
        return "周" + "日一二三四五六".charAt(c.get(Calendar.DAY_OF_WEEK) - 1);
    }

    /**
     * 消息时间：今天显示 HH:mm，昨天显示 昨天，今年显示 MM-dd，更早显示 yyyy-MM-dd。
     */
    public static String converTime(Context context, long time) {
        Calendar now = Calendar.getInstance();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        Date d = c.getTime();
        // The year check runs first, so any time in another year, yesterday included, shows the
        // full date.
        if (c.get(Calendar.YEAR) != now.get(Calendar.YEAR)) {
            return format(d, DAY_FORMAT);
        }
        // Difference in days within the same year: 0 gives HH:mm, 1 gives 昨天, and any other value,
        // including a negative one for a later time, gives MM-dd.
        int days = now.get(Calendar.DAY_OF_YEAR) - c.get(Calendar.DAY_OF_YEAR);
        if (days == 0) {
            return format(d, "HH:mm");
        } else if (days == 1) {
            return "昨天";
        }
        return format(d, "MM-dd");
    }
}
