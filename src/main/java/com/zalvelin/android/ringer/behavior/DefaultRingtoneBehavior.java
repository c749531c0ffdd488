/*
 * Reads and writes the device's main ringtone through RingtoneManager with TYPE_RINGTONE, using
 * the Context given at construction for every call. Failures on get or set are logged at debug
 * level and swallowed, so callers get null or nothing instead of an exception.
 */
package com.zalvelin.android.ringer.behavior;

import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.Settings;

import timber.log.Timber;

public class DefaultRingtoneBehavior implements RingtoneBehavior {
    private Context context;

    public DefaultRingtoneBehavior(Context context) {
        this.context = context;
    }

    @Override
    public void setRingtone(Uri ringtoneUri) {
        // Any exception is logged and dropped, so a failed write leaves the previous ringtone in
        // place without telling the caller.
        try {
            RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, ringtoneUri);
        } catch (Exception e) {
            Timber.d(e, "DefaultSystemRingtoneBehavior::setRingtoneUri:");
        }
    }

    @Override
    public Uri getRingtone() {
        try {
            return RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE);
        } catch (Exception e) {
            Timber.d(e, "DefaultSystemRingtoneBehavior::getRingtoneUri:");
            // A null here means the read failed, which callers cannot tell apart from an unset
            // ringtone.
            return null;
        }
    }

    @Override
    public Uri getDefaultRingtone() {
        // Returns a fixed settings URI rather than the stored value, so it needs no Context and
        // cannot fail.
        return Settings.System.DEFAULT_RINGTONE_URI;
    }
}
