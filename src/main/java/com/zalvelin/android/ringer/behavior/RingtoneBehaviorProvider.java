/*
 * Picks a ringtone slot implementation from the device manufacturer name, lower-cased before
 * matching so case differences do not matter.
 */
package com.zalvelin.android.ringer.behavior;

import android.content.Context;
import android.os.Build;

public class RingtoneBehaviorProvider {

    private Context context;

    public RingtoneBehaviorProvider(Context context) {
        this.context = context;
    }

    public RingtoneBehavior selectBehavior() {
        String manufacturer = Build.MANUFACTURER.toLowerCase();

        switch (manufacturer) {
            case "samsung":
                return new SamsungSecondRingtoneBehavior(context);
            case "vivo":
                return new SimTwoRingtoneBehavior(context);
            default:
                // Any manufacturer other than the two matched above yields null, so callers must
                // check the result before use.
                return null;
        }
    }

}
