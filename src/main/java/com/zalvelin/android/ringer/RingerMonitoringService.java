package com.zalvelin.android.ringer;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.provider.Settings;

import com.zalvelin.android.VyngApplication;
import com.zalvelin.android.ringer.behavior.RingtoneBehavior;
import com.zalvelin.android.ringer.behavior.RingtoneBehaviorProvider;

import timber.log.Timber;

/**
 * Keeps a RingerController registered on the default ringtone setting, and on the device's second
 * ringtone where there is one, while the process lives.
 */
public class RingerMonitoringService extends Service {

    RingerController service;
    RingerManager ringerManager;
    RingtoneBehaviorProvider defaultRingtoneProvider;
    SubtleRingtoneHelper subtleRingtoneHelper;

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection has to come first: it sets the observer field service, which is registered
        // right below.
        VyngApplication.getInstance().getAppComponent().getAppComponent().injectRingerMonitoringService(this);

        // With descendants off, only a change of this exact Uri is reported. One observer serves
        // both registrations, so the single unregister in onDestroy removes both.
        getContentResolver().registerContentObserver(Settings.System.DEFAULT_RINGTONE_URI, false, service);

        // A null behavior or a null second ringtone Uri means there is only the default ringtone.
        RingtoneBehavior behavior = defaultRingtoneProvider.selectBehavior();
        if (behavior != null && behavior.getDefaultRingtone() != null) {
            getContentResolver().registerContentObserver(behavior.getDefaultRingtone(), false, service);
            Timber.d("RingerMonitoringService::onCreate: second ringtone observer was registered");
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start re-checks the ringtones, so a change made while nothing observed is caught.
        ringerManager.applyDefaultRingtone();
        // After killing the process the system restarts the service with a null intent, which this
        // method never reads.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        getContentResolver().unregisterContentObserver(service);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started only, never bound.
        return null;
    }
}
