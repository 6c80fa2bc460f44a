package com.IxneNix.JitCallRecorder.Common.ui;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Static date arithmetic and log formatting.
 */
public class DateUtils2 {

    public static Date addMillis(Date date, long millis) {
        return new Date(date.getTime() + millis);
    }

    /**
     * Returns a minus b in milliseconds.
     */
    public static long diffMillis(Date a, Date b) {
        return a.getTime() - b.getTime();
    }

    public static boolean isBefore(Date a, Date b) {
        return a.before(b);
    }

    /**
     * True when the date is now or in the past.
     */
    public static boolean isNotAfterNow(Date date) {
        return date.getTime() <= System.currentTimeMillis();
    }

    /**
     * Drops seconds and milliseconds: 10:42:37.120 gives 10:42:00.000.
     */
    public static Date truncateToMinute(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    public static String formatMinutes(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(date);
    }

    public static String formatWithSeconds(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date);
    }
}
