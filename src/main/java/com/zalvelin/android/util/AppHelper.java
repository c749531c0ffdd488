package com.zalvelin.android.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The clock for the daily call statistics: now, today's date, and the starts of today and of
 * yesterday in the device's time zone.
 */
public class AppHelper {

    public long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /** Today as yyyy-MM-dd. */
    public String getCurrentDate() {
        // Locale.US keeps the digits ASCII whatever the device language. The device time zone
        // decides the day.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(getCurrentTime());
    }

    /** Today at midnight. */
    public Calendar getTodayCalendar() {
        // Device time zone, so today starts at local midnight.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getCurrentTime());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /** Yesterday at midnight. */
    public long getYesterdayMillis() {
        Calendar calendar = getTodayCalendar();
        // Rolls over month and year ends: one day before the first of March is the last of
        // February.
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return calendar.getTimeInMillis();
    }
}
