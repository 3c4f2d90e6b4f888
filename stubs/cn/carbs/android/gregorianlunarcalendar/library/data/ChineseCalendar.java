// Stand-in for GregorianLunarCalendar's ChineseCalendar (not served by any registry); the lunar arithmetic is android.icu's.
package cn.carbs.android.gregorianlunarcalendar.library.data;

import android.icu.util.Calendar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ChineseCalendar {

    private static final String NUMERALS = "一二三四五六七八九十";

    /** "yyyy-MM-dd" → the lunar month and day as text, e.g. "正月初一", "腊月廿九", "闰四月十五". */
    public static String toLunar(String date) {
        Date day;
        try {
            day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date);
        } catch (ParseException e) {
            throw new IllegalArgumentException("not a yyyy-MM-dd date: " + date, e);
        }
        android.icu.util.ChineseCalendar lunar = new android.icu.util.ChineseCalendar(day);
        boolean leap = lunar.get(android.icu.util.ChineseCalendar.IS_LEAP_MONTH) == 1;
        return (leap ? "闰" : "") + monthName(lunar.get(Calendar.MONTH) + 1)
                + dayName(lunar.get(Calendar.DAY_OF_MONTH));
    }

    private static String monthName(int month) {
        switch (month) {
            case 1:
                return "正月";
            case 11:
                return "冬月";
            case 12:
                return "腊月";
            default:
                return NUMERALS.charAt(month - 1) + "月";
        }
    }

    private static String dayName(int day) {
        if (day <= 10) {
            return "初" + NUMERALS.charAt(day - 1);
        }
        if (day < 20) {
            return "十" + NUMERALS.charAt(day - 11);
        }
        if (day == 20) {
            return "二十";
        }
        if (day < 30) {
            return "廿" + NUMERALS.charAt(day - 21);
        }
        return "三十";
    }
}
