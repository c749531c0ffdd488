/*
 * Implements AppUtils over two sources: the system call log, read through the content resolver,
 * and a local box of CallInfo records written by logCall. Each count covers the window that starts
 * at timeMillis and ends CallInfoJobService.DAY_MILLIS later.
 */
package com.zalvelin.android.util;

import android.Manifest;
import android.content.Context;
import android.database.Cursor;
import android.provider.CallLog;

import com.zalvelin.android.model.CallInfo;
import com.zalvelin.android.model.CallInfo_;
import com.zalvelin.android.services.CallInfoJobService;
import com.zalvelin.core.util.AndroidHelper;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import timber.log.Timber;

public class ContentManagerImpl implements AppUtils {
    private Context context;
    private Box<CallInfo> callInfoBox;
    private AndroidHelper permissionChecker;

    public ContentManagerImpl(Context context, BoxStore store, AndroidHelper permissionChecker) {
        this.context = context;
        this.callInfoBox = store.d(CallInfo.class);
        this.permissionChecker = permissionChecker;
    }

    @Override
    public long countCallsSince(long timeMillis) {
        // The result is -1 without READ_CALL_LOG or when the query throws SecurityException, which
        // keeps it apart from a real zero.
        if (!permissionChecker.hasPermission(Manifest.permission.READ_CALL_LOG)) {
            return -1L;
        }

        String[] args = {String.valueOf(timeMillis),
                String.valueOf(timeMillis + CallInfoJobService.DAY_MILLIS),
                String.valueOf(CallLog.Calls.OUTGOING_TYPE)};

        String[] projection = new String[]{
                CallLog.Calls.DATE,
                CallLog.Calls.DURATION,
                CallLog.Calls.TYPE,
                CallLog.Calls.NUMBER,
                CallLog.Calls._ID
        };

        // Both window ends are exclusive and outgoing calls are left out. Only the row count is
        // used, a null cursor counts as 0, and try-with-resources closes the cursor.
        try (Cursor cursor = context.getContentResolver().query(
                CallLog.Calls.CONTENT_URI,
                projection,
                CallLog.Calls.DATE + ">? AND " + CallLog.Calls.DATE + "<? AND " + CallLog.Calls.TYPE + "!=?",
                args,
                null)) {
            return cursor != null ? cursor.getCount() : 0;

        } catch (SecurityException e) {
            Timber.d(e);
            return -1L;
        }
    }

    @Override
    public long countLoggedSince(long timeMillis) {
        return callInfoBox.g()
                .between(CallInfo_.date, timeMillis, timeMillis + CallInfoJobService.DAY_MILLIS)
                .b()
                .d();
    }

    @Override
    public double countUnlabeledSince(long timeMillis) {
        // Uses the same date window as countLoggedSince, narrowed by a further condition on
        // lookupKey.
        return callInfoBox.g()
                .between(CallInfo_.date, timeMillis, timeMillis + CallInfoJobService.DAY_MILLIS)
                .b(CallInfo_.lookupKey, "")
                .b().d();
    }

    @Override
    public void logCall(String formattedNumber, String lookupKey) {
        CallInfo callInfo = new CallInfo();

        // The record is stamped with the current time rather than a passed-in time, so it lands in
        // the window that contains now.
        callInfo.setDate(System.currentTimeMillis());
        callInfo.setFormattedPhone(formattedNumber);
        callInfo.setLookupKey(lookupKey);

        callInfoBox.a(callInfo);
    }
}
