package com.example.a14409.countdownday.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Formats and parses dates with a given pattern.
 */
public class DateUtils {
    public static final String format_type_1 = "yyyy-MM-dd HH:mm:ss";

    public static String dateToString(Date date, String format) {
        return new SimpleDateFormat(format).format(date);
    }

    /** Epoch millis of text read with pattern. */
    public static long string2Long(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern).parse(text).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException("\"" + text + "\" does not match " + pattern, e);
        }
    }
}
