/*
 * Keeps a ringtone in the "ringtone_sim2" system setting as a URI string, using a ContentResolver
 * taken once from the Context.
 */
package com.zalvelin.android.ringer.behavior;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.provider.Settings;

public class SimTwoRingtoneBehavior implements RingtoneBehavior {

    private ContentResolver resolver;

    public SimTwoRingtoneBehavior(Context context) {
       resolver = context.getContentResolver();
    }

    @Override
    public void setRingtone(Uri ringtoneUri) {
        // A null URI is written as a null string, and getRingtone maps a null string back to null,
        // so the round trip keeps null intact.
        Settings.System.putString(resolver, "ringtone_sim2", ringtoneUri == null ? null : ringtoneUri.toString());
    }

    @Override
    public Uri getRingtone() {
        String uriString = Settings.System.getString(resolver, "ringtone_sim2");
        return uriString == null ? null : Uri.parse(uriString);
    }

    @Override
    public Uri getDefaultRingtone() {
        // Returns the content URI of the setting itself, not the ringtone stored in it.
        return Settings.System.getUriFor("ringtone_sim2");
    }
}
