/*
 * Handles a second ringtone slot by passing type 128 to RingtoneManager for reads and writes, and
 * reports a fixed settings URI as its default.
 */
package com.zalvelin.android.ringer.behavior;

import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;

import timber.log.Timber;

public class SamsungSecondRingtoneBehavior implements RingtoneBehavior {
    private Context context;
    /**
     * Parsed once when the class loads and shared by every instance.
     */
    private static final Uri SECOND_RINGTONE_URI = Uri.parse("content://settings/system/ringtone_2");

    public SamsungSecondRingtoneBehavior(Context context) {
        this.context = context;
    }

    // 128 is the ringtone type used for the second ringtone
    @Override
    public void setRingtone(Uri ringtoneUri) {
        try {
            RingtoneManager.setActualDefaultRingtoneUri(context, 128, ringtoneUri);
        } catch (Exception ex) {
            Timber.d(ex, "SamsungSecondRingtoneBehavior::setRingtoneUri:");
        }
    }

    @Override
    public Uri getRingtone() {
        // No exception is caught here, unlike setRingtone, so a failed read reaches the caller.
        return RingtoneManager.getActualDefaultRingtoneUri(context, 128);
    }

    @Override
    public Uri getDefaultRingtone() {
        return SECOND_RINGTONE_URI;
    }
}
