/*
 * Starts or stops call vibration using the pattern from CallConfig. A null Vibrator is logged and
 * ignored.
 */
package com.zalvelin.android.device;

import android.os.Vibrator;

import com.zalvelin.android.call.CallConfig;

import timber.log.Timber;

public class VibrationHelper {

    private final Vibrator vibrator;
    private final CallConfig settings;

    public VibrationHelper(Vibrator vibrator, CallConfig callConfig) {
        this.vibrator = vibrator;
        this.settings = callConfig;
    }

    public void vibrate(boolean state) {
        if (vibrator == null) {
            Timber.e("Vibrator is null!");
            return;
        }

        if (state) {
            // Repeat index 0 loops the whole pattern from its start until vibrate(false) calls
            // cancel.
            vibrator.vibrate(settings.getVibrationPattern(), 0);
        } else {
            vibrator.cancel();
        }
    }
}
