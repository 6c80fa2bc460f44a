/*
 * Formats dates and times for display through one shared instance. Each getInstance call stores
 * its context in a static field, and the first call builds the instance. Construction registers a
 * SettingsObserver on system settings and computes timeFormat, and the observer recomputes it on
 * each change so the 12- or 24-hour choice follows the device setting. The short and full formats
 * swap in the today or yesterday string and add the year for dates outside the current year.
 * formatDateOrTime uses the context's locale date and time formats.
 */
package com.IxneNix.JitCallRecorder.model;

import android.content.Context;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.text.format.DateUtils;

import com.IxneNix.JitCallRecorder.Common.BaseApplication;
import com.IxneNix.JitCallRecorder.AppStringIds;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateFormatter {

    private SettingsObserver observer;
    private static DateFormatter instance = null;
    /**
     * Replaced on every getInstance call. The observer stays registered through the first call's
     * context, while later formatting uses the most recent one.
     */
    private static Context context;

    private String timeFormat;

    /**
     * Relies on getInstance having set context first, because registerObserver and
     * updateTimeFormat read it.
     */
    private DateFormatter() {
        registerObserver();
    }

    public static DateFormatter getInstance(Context context) {
        DateFormatter.context = context;
        if (instance == null)
            instance = new DateFormatter();

        return instance;
    }

    private void registerObserver() {
        observer = new SettingsObserver(this);
        // Passing true for descendants means a change to any system setting triggers a recompute.
        // The initial value is then computed once.
        context.getContentResolver().registerContentObserver(
                Settings.System.CONTENT_URI, true, observer);

        updateTimeFormat();
    }

    private boolean is24HourFormat() {
        return DateFormat.is24HourFormat(context);
    }

    /**
     * Compares year and day-of-year with now minus one day, so the last day of the previous year
     * still counts as yesterday on the first day of a new year.
     */
    private static boolean isYesterday(Calendar cal) {
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        return yesterday.get(Calendar.YEAR) == cal.get(Calendar.YEAR) &&
                yesterday.get(Calendar.DAY_OF_YEAR) == cal.get(Calendar.DAY_OF_YEAR);
    }

    final void updateTimeFormat() {
        // For 13:05 this gives "13:05" in 24-hour mode and, in an English locale, "1:05 PM"
        // otherwise.
        timeFormat = is24HourFormat() ? "H:mm" : "h:mm aa";
    }

    public String getTimeFormat() {
        return timeFormat;
    }

    public String formatTime(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat(getTimeFormat());
        return sdf.format(date);
    }

    public String formatTimeMillis(Date date) {
        // Always 24-hour with milliseconds, for example "9:03:07.045", and ignores the device
        // setting.
        SimpleDateFormat sdf = new SimpleDateFormat("H:mm:ss.SSS");
        return sdf.format(date);
    }

    public String formatShortDate(Date date) {

        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        Calendar today = Calendar.getInstance();

        SimpleDateFormat formatter = new SimpleDateFormat("MMM dd ");
        String output = formatter.format(date);

        // The year is added only for another year that is not yesterday. The month-and-day test is
        // therefore reached only for this year or for yesterday across a year boundary, and the
        // latter falls to the yesterday branch. Other days this year keep "MMM dd " with its
        // trailing space.
        if (today.get(Calendar.YEAR) != cal.get(Calendar.YEAR) && !isYesterday(cal))
            output += String.valueOf(cal.get(Calendar.YEAR));
        else if (today.get(Calendar.MONTH) == cal.get(Calendar.MONTH) &&
                today.get(Calendar.DAY_OF_MONTH) == cal.get(Calendar.DAY_OF_MONTH)) {

            output = BaseApplication.getContext().getString(AppStringIds.today);
        } else if (isYesterday(cal)) {

            output = BaseApplication.getContext().getString(AppStringIds.yesterday);
        }

        return output;
    }

    public String formatDateTime(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Shows weekday, date and year in the system's locale form.
        return DateUtils.formatDateTime(context, cal.getTimeInMillis(),
                DateUtils.FORMAT_SHOW_DATE |
                        DateUtils.FORMAT_SHOW_YEAR |
                        DateUtils.FORMAT_SHOW_WEEKDAY);
    }

    public String formatDateOrTime(Date date) {
        // The system time format is always appended after ", ". The date part becomes the today or
        // yesterday string when it applies, and today requires year, month and day to match.
        String time = ", " + DateFormat.getTimeFormat(context).format(date);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        Calendar today = Calendar.getInstance();
        String output = DateFormat.getDateFormat(context).format(date);

        // Today
        if (today.get(Calendar.YEAR) == cal.get(Calendar.YEAR) &&
                today.get(Calendar.MONTH) == cal.get(Calendar.MONTH) &&
                today.get(Calendar.DAY_OF_MONTH) == cal.get(Calendar.DAY_OF_MONTH)) {

            output = context.getString(AppStringIds.today) + time;
        } else if (isYesterday(cal)) {

            output = context.getString(AppStringIds.yesterday) + time;
        } else {
            output += time;
        }

        return output;
    }

    public String formatFull(Date date) {
        String time = ", " + formatTime(date);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        Calendar today = Calendar.getInstance();

        SimpleDateFormat formatter = new SimpleDateFormat("MMM dd ");
        String output = formatter.format(date);

        // Uses the same year, today and yesterday rules as formatShortDate, with the time appended
        // in every case.
        if (today.get(Calendar.YEAR) != cal.get(Calendar.YEAR) && !isYesterday(cal))
            output += String.valueOf(cal.get(Calendar.YEAR)) + time;
        else if (today.get(Calendar.MONTH) == cal.get(Calendar.MONTH) &&
                today.get(Calendar.DAY_OF_MONTH) == cal.get(Calendar.DAY_OF_MONTH)) {

            output = context.getString(AppStringIds.today) + time;
        } else if (isYesterday(cal)) {

            output = context.getString(AppStringIds.yesterday) + time;
        } else {
            output += time;
        }

        return output;
    }

    public String formatLongDate(Date date) {
        String time = ", " + formatTime(date);

        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        // Default-locale date format followed by the time in the 12- or 24-hour pattern.
        java.text.DateFormat dateFormat = java.text.DateFormat.getDateInstance();

        String output = dateFormat.format(date);
        output += time;

        return output;
    }
}
