/*
 * Calendar-based helpers that use the default time zone: the star sign for a date, and the number
 * of whole years between two dates.
 */
package com.zallalia.flowertour.main3.utils;

import java.util.Calendar;
import java.util.Date;

/**
 * 日期计算。
 */
public class DateUtil {

    /**
     * Entry m is the first day of month m that belongs to the next sign. For example, in month
     * index 0, day 19 is below 20 and gives index 0, while day 20 gives index 1.
     */
    private static final int[] CONSTELLATION_EDGE_DAY = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
    private static final String[] CONSTELLATIONS = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
            "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座"};

    /**
     * 生日对应的星座。
     */
    public static String getConstellation(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        int month = c.get(Calendar.MONTH);
        int index = c.get(Calendar.DAY_OF_MONTH) < CONSTELLATION_EDGE_DAY[month] ? month : (month + 1) % 12;
        return CONSTELLATIONS[index];
    }

    /**
     * date1 比 date2 晚多少个整年（date1 更早时为负数或 0）。
     */
    public static int differYears(Date date1, Date date2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTime(date1);
        Calendar c2 = Calendar.getInstance();
        c2.setTime(date2);
        // Starts from the difference in calendar years and then corrects it. If date1 is ten
        // calendar years after date2 but falls earlier in its year, c2 moved forward ten years
        // lands after c1, and the result drops to 9.
        int years = c1.get(Calendar.YEAR) - c2.get(Calendar.YEAR);
        c2.add(Calendar.YEAR, years);
        if (years > 0 && c1.before(c2)) {
            years--;
        } else if (years < 0 && c1.after(c2)) {
            years++;
        }
        return years;
    }
}
