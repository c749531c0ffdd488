/*
 * Manages wake locks that either wake the screen or let the proximity sensor turn it off, and
 * checks whether any display is on. Only one lock is tracked at a time, because each turn call
 * releases the current lock before acquiring a new one.
 */
package me.zalvelin.dialer.core.framework;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.PowerManager;
import android.view.Display;

import timber.log.Timber;

public class ScreenController {

	private final PowerManager powerManager;
	private final DisplayManager displayManager;
	private PowerManager.WakeLock wakeLock;

	public ScreenController(Context context) {
		powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
	}

	public void turnScreenOn() {
		Timber.v("Screen turned On");
		releaseWakeLock();
		wakeLock = powerManager.newWakeLock(
				(PowerManager.SCREEN_BRIGHT_WAKE_LOCK)
				| (PowerManager.ACQUIRE_CAUSES_WAKEUP),
				"turnOnScreenTag");
		// Timed acquire: the lock is released automatically after 180000 ms, three minutes, if
		// releaseWakeLock is not called first.
		wakeLock.acquire(180000);
	}

	public void turnScreenOff() {
		Timber.v("Screen turned Off");
		releaseWakeLock();
		wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK,
				"turnOffScreenTag");
		// Released automatically after 600000 ms, ten minutes.
		wakeLock.acquire(600000);
	}

	public boolean hasActiveDisplay() {
		Display[] displays = displayManager.getDisplays();
		for (Display display : displays) {
			// Any state other than off counts, so a dozing display reports as active; an empty
			// display list returns false.
			if (display.getState() != Display.STATE_OFF) {
				return true;
			}
		}
		return false;
	}

	public void releaseWakeLock() {
		// The isHeld check skips a lock that has already timed out, because releasing a lock that
		// is not held throws.
		if (wakeLock != null && wakeLock.isHeld()) wakeLock.release();
	}
}
