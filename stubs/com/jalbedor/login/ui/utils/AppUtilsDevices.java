// Stand-in for the maker's sign-in library: expiry checks on "yyyy/MM/dd HH:mm:ss" times.
package com.jalbedor.login.ui.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AppUtilsDevices {
    private static final String FORMAT = "yyyy/MM/dd HH:mm:ss";

    /** True when the time has passed (expired); a time that cannot be read counts as expired. */
    public static boolean DateTimeSP(String time) {
        try {
            return !parse(time).after(new Date());
        } catch (ParseException e) {
            return true;
        }
    }

    /** True when the time lies more than ten years ahead (a lifetime membership). */
    public static boolean DateTimeSPYear(String time) {
        try {
            Calendar tenYears = Calendar.getInstance();
            tenYears.add(Calendar.YEAR, 10);
            return parse(time).after(tenYears.getTime());
        } catch (ParseException e) {
            return false;
        }
    }

    private static Date parse(String time) throws ParseException {
        return new SimpleDateFormat(FORMAT, Locale.getDefault()).parse(time);
    }
}
