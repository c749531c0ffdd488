package com.zalvelin.core.util;

import android.text.format.DateUtils;

/**
 * Tells how long ago something happened, such as "5 minutes ago".
 */
public class TimeAgoFormatter {

    /**
     * @param timestamp the time in milliseconds since the epoch
     */
    public String timeAgo(long timestamp) {
        long now = System.currentTimeMillis();
        // Anything under a minute old, and any future time, is shown as the current moment rather
        // than as a span.
        if (now - timestamp < DateUtils.MINUTE_IN_MILLIS) {
            return DateUtils.getRelativeTimeSpanString(now, now, DateUtils.MINUTE_IN_MILLIS).toString();
        }
        return DateUtils.getRelativeTimeSpanString(timestamp, now, DateUtils.MINUTE_IN_MILLIS).toString();
    }
}
