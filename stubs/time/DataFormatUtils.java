// Stand-in for the date helper library's DataFormatUtils (not served by any registry).
package time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DataFormatUtils {

    private DataFormatUtils() {
    }

    public static Date parseDateStrToDate(String date) {
        return parseToDate(date, "yyyy-MM-dd");
    }

    /** Locale.CHINA, so "E" reads 周一 … 周日. */
    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static Date parseToDate(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            throw new IllegalArgumentException("\"" + text + "\" does not match " + pattern, e);
        }
    }
}
