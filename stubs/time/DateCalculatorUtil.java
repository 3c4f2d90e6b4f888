// Stand-in for the date helper library's DateCalculatorUtil (not served by any registry).
package time;

import java.util.Date;

public final class DateCalculatorUtil {

    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private DateCalculatorUtil() {
    }

    /** Whole elapsed days from from to to (negative when to lies before): the millisecond difference divided by a day, truncated. */
    public static long betweenTotalDays(Date from, Date to) {
        return (to.getTime() - from.getTime()) / DAY_MILLIS;
    }
}
