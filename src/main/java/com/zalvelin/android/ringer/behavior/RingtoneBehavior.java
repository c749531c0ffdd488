/*
 * Contract for reading, writing and naming the default URI of one ringtone slot.
 */
package com.zalvelin.android.ringer.behavior;

import android.net.Uri;

public interface RingtoneBehavior {
    void setRingtone(Uri ringtone);
    Uri getRingtone();
    Uri getDefaultRingtone();
}
