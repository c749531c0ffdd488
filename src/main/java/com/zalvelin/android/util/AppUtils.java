/*
 * Contract for counting calls and call records from a start time and for recording one call.
 */
package com.zalvelin.android.util;

public interface AppUtils {

    long countCallsSince(long timeMillis);

    long countLoggedSince(long timeMillis);

    double countUnlabeledSince(long timeMillis);

    void logCall(String phone, String lookupKey);

}
