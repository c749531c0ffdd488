package com.zalvelin.android.ringer;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import timber.log.Timber;

/**
 * Watches the device's ringtone settings. When the user picks another ringtone, the choice is
 * remembered and the app's own ringtone is put back in its place.
 */
public class RingerController extends ContentObserver {

    private final RingerManager ringerManager;

    public RingerController(Handler handler, RingerManager ringerManager) {
        super(handler);
        this.ringerManager = ringerManager;
    }

    @Override
    public void onChange(boolean selfChange) {
        // The older callback carries no URI; it is forwarded with null so both paths do the same
        // work.
        onChange(selfChange, null);
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        Timber.d("RingerController::onChange: ringtone changed: %s", uri);
        // Runs on the thread of the handler given to the constructor, for any change of the
        // observed settings, whatever the URI.
        ringerManager.applyDefaultRingtone();
    }
}
