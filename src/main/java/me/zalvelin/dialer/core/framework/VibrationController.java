/*
 * Runs the device vibrator in a repeating pattern and reports the ringer mode; a component fills
 * its fields during construction.
 */
package me.zalvelin.dialer.core.framework;

import android.content.Context;
import android.media.AudioManager;
import android.os.Vibrator;

import me.zalvelin.dialer.core.di.AppComponent;

public class VibrationController {

	Context context;

	AudioManager audioManager;

	Vibrator vibrator;

	public VibrationController() {
		AppComponent.getInstance().getDialerComponent().injectFrameworkHelper(this);
	}

	public void setVibrating(boolean isVibrating) {
		if (isVibrating) {
			long[] pattern = {0, 400, 1200, 400};
			// The pattern alternates wait and vibrate times in ms: wait 0, buzz 400, wait 1200,
			// buzz 400. Repeat index 0 loops the whole pattern until cancel.
			vibrator.vibrate(pattern, 0);
		} else {
			vibrator.cancel();
		}
	}

	public boolean isSilenced() {
		return checkRingerMode();
	}

	private boolean checkRingerMode() {
		return audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE ||
				audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL;
	}

}
