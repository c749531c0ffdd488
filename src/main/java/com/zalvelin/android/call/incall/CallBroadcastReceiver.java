package com.zalvelin.android.call.incall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import timber.log.Timber;

/**
 * Brings the in-call screen back to the front when the call notification asks for it
 * (the local ACTION_TO_FOREGROUND broadcast).
 */
public class CallBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The action is only logged; any action leads to the same launch.
        Timber.d("CallBroadcastReceiver: %s", intent.getAction());
        // createLaunchIntent adds NEW_TASK, which a start from a receiver needs. SINGLE_TOP keeps
        // an open screen and its current call.
        context.startActivity(IceActivity.createLaunchIntent(context));
    }
}
