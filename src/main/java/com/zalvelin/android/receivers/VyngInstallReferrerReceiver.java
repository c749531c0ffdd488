package com.zalvelin.android.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalvelin.android.VyngApplication;
import com.zalvelin.android.model.AppPreferencesModel;

import timber.log.Timber;

/**
 * Stores the referrer that the store broadcasts after install; the device registration sends it
 * with the install's data.
 */
public class VyngInstallReferrerReceiver extends BroadcastReceiver {

    /**
     * Package-private so the injector can set it; null until onReceive injects.
     */
    AppPreferencesModel preferences;

    @Override
    public void onReceive(Context context, Intent intent) {
        String referrer = intent.getStringExtra("referrer");
        // Nothing is stored when the extra is missing or the application was not initialised in
        // this process. Injection happens only after both checks.
        if (referrer == null || VyngApplication.getInstance() == null) return;
        VyngApplication.getInstance().getAppComponent().getAppComponent().injectInstallReferrerReceiver(this);
        Timber.d("Install referrer: %s", referrer);
        preferences.setInstallReferrerData(referrer);
    }
}
