// Stand-in for the date helper library's DateCalculatorUtil (not served by any registry).
package time;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public final class DateCalculatorUtil {

    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private DateCalculatorUtil() {
    }

    /** Whole calendar days from from's date to to's date (negative when to lies before); time of day is ignored. */
    public static long betweenTotalDays(Date from, Date to) {
        return (dayStartUtc(to) - dayStartUtc(from)) / DAY_MILLIS;
    }

    /** The local calendar date of the given moment, as midnight UTC (no DST in between). */
    private static long dayStartUtc(Date date) {
        Calendar local = Calendar.getInstance();
        local.setTime(date);
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.clear();
        utc.set(local.get(Calendar.YEAR), local.get(Calendar.MONTH), local.get(Calendar.DAY_OF_MONTH));
        return utc.getTimeInMillis();
    }
}
