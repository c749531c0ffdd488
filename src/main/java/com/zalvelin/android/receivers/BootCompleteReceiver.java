package com.zalvelin.android.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import timber.log.Timber;

/**
 * Wakes the app after a reboot: starting the process runs VyngApplication.onCreate, which
 * schedules the ringer and ringtone jobs again for a verified user.
 */
public class BootCompleteReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // By the time this runs, starting the process has already run the application's onCreate,
        // so only a log line is left to do. Other actions are ignored.
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            Timber.i("BootCompleteReceiver: boot completed, jobs are scheduled by the application");
        }
    }
}
