package com.example.a14409.countdownday.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date texts of the day: today's date, weekday names, "yyyy-MM-dd" parsing.
 */
public class DateUtil {
    public static final String FORMAT_TYPE_DATE = "yyyy-MM-dd";
    /** A timestamp that is usable as a file name. */
    public static final String FORMAT_TYPE_1 = "yyyyMMdd_HHmmss";

    private static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    public static String getCurrentDateStr(String format) {
        return new SimpleDateFormat(format).format(new Date());
    }

    /** Today as "yyyy-MM-dd". */
    public static String getDayNow() {
        return getCurrentDateStr(FORMAT_TYPE_DATE);
    }

    /** "星期一".."星期日" for a "yyyy-MM-dd" date. */
    public static String getWeekOfDate(String date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(str2Date(date));
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** Parses "yyyy-MM-dd" (midnight, local time). */
    public static Date str2Date(String date) {
        try {
            return new SimpleDateFormat(FORMAT_TYPE_DATE).parse(date);
        } catch (ParseException e) {
            throw new IllegalArgumentException("not a yyyy-MM-dd date: " + date, e);
        }
    }
}
