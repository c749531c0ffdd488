package com.zalvelin.android.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalvelin.android.VyngApplication;

/**
 * Declared in the manifest for the telephony broadcasts; hands each one to the app's single
 * CallReceiver, which keeps the call's state between broadcasts.
 */
public class CallStateReceiver extends BroadcastReceiver {

    /**
     * Package-private so the injector can set it.
     */
    CallReceiver callReceiver;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The application returns early in processes it does not initialise.
        if (VyngApplication.getInstance() == null) return;
        // The system makes a new receiver object for each manifest broadcast, so injection runs
        // every time; the state between broadcasts lives in the injected CallReceiver.
        VyngApplication.getInstance().getAppComponent().getAppComponent().injectCallStateReceiver(this);
        callReceiver.onReceive(context, intent);
    }
}
