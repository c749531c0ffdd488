package me.zalvelin.dialer.core.model.calllog;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.CallLog;
import android.provider.CallLog.Calls;

import com.zalvelin.android.util.AppUtils;
import com.zalvelin.core.util.AndroidHelper;
import me.zalvelin.dialer.core.framework.database.CallInfoDatabaseHelper;
import timber.log.Timber;

import java.util.concurrent.TimeUnit;

public class CallLogRepository implements AppUtils {

    public static final long ONE_DAY_MILLIS = TimeUnit.DAYS.toMillis(1);

    private final CallInfoDatabaseHelper database;
    private final AndroidHelper permissionChecker;
    private final Context context;

    public CallLogRepository(CallInfoDatabaseHelper database, AndroidHelper permissionChecker, Context context) {
        this.database = database;
        this.permissionChecker = permissionChecker;
        this.context = context;
    }

    /**
     * Counts the calls in the system call log for the given day, leaving out outgoing ones.
     *
     * @param timestamp start of the day in millis since epoch
     * @return the number of calls, or -1 if the call log can't be read
     */
    @Override
    public long countCallsSince(long timestamp) {
        if (!permissionChecker.hasPermission(Manifest.permission.READ_CALL_LOG)) {
            return -1;
        }

        // The window is open at both ends, so a call dated exactly at timestamp or at timestamp
        // plus one day is not counted. For example, 0 covers 1 to 86399999.
        String[] selectionArgs = new String[]{String.valueOf(timestamp), String.valueOf(timestamp + ONE_DAY_MILLIS), String.valueOf(CallLog.Calls.OUTGOING_TYPE)};
        String[] projection = new String[]{Calls.DATE, Calls.DURATION, Calls.TYPE, Calls.NUMBER, Calls._ID};

        // The selection values are bound through ? placeholders; the third one leaves out outgoing
        // calls, so missed and rejected calls still count.
        try (Cursor cursor = context.getContentResolver().query(Calls.CONTENT_URI, projection, Calls.DATE + ">? AND " + Calls.DATE + "<? AND " + Calls.TYPE + "!=?", selectionArgs, null)) {
            long count = 0;
            if (cursor != null) {
                count = cursor.getCount();
            }
            return count;
        } catch (SecurityException e) {
            Timber.d(e);
        }
        return -1;
    }

    /**
     * Counts the calls stored in the app database for the given day.
     *
     * @param timestamp start of the day in millis since epoch
     */
    @Override
    public long countLoggedSince(long timestamp) {
        String[] selectionArgs = new String[]{String.valueOf(timestamp), String.valueOf(timestamp + ONE_DAY_MILLIS)};
        long count = 0;
        SQLiteDatabase db = database.getReadableDatabase();
        // The bounds here match countCallsSince, so the two counts cover the same day. This
        // count does not filter by call type.
        try (Cursor cursor = db.query("call_info", new String[]{"date"}, "date > ? AND date<?", selectionArgs, null, null, null)) {
            if (cursor != null) {
                count = cursor.getCount();
            }
        }
        return count;
    }

    /**
     * Not supported; always returns -1.
     *
     * @param timestamp start of the day in millis since epoch
     */
    @Override
    public double countUnlabeledSince(long timestamp) {
        return -1;
    }

    /**
     * Only the current time is stored; phoneNumber and name are not written, so a row marks only
     * that a call happened.
     */
    @Override
    public void logCall(String phoneNumber, String name) {
        SQLiteDatabase db = database.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("date", System.currentTimeMillis());
        db.insert("call_info", null, values);
    }
}
