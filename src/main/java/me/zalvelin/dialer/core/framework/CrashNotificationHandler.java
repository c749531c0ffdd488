/*
 * Uncaught-exception handler that cancels an ongoing notification and then passes the crash on to
 * the handler it was given, so the notification does not stay up after a crash.
 */
package me.zalvelin.dialer.core.framework;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;
import timber.log.Timber;

public class CrashNotificationHandler implements Thread.UncaughtExceptionHandler {

	private Thread.UncaughtExceptionHandler defaultHandler;
	private final Context context;

	public CrashNotificationHandler(Thread.UncaughtExceptionHandler defaultHandler, Context context) {
		this.defaultHandler = defaultHandler;
		this.context = context;
	}

	@Override
	@SuppressLint("NewApi")
	public void uncaughtException(Thread t, Throwable e) {
		Timber.w("Closing Vyng notification not to let ongoning notification live");
		NotificationManagerCompat.from(context).cancel(1212);
		// Delegation comes after the cancel so the previous handler still runs its usual crash
		// handling, which may end the process.
		defaultHandler.uncaughtException(t, e);
	}
}
