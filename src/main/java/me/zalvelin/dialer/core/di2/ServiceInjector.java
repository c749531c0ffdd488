/*
 * Injection contract that fills the dependency fields of the in-call service and of the
 * notification broadcast receiver, with one overload for each.
 */
package me.zalvelin.dialer.core.di2;

import me.zalvelin.dialer.core.framework.VyngInCallService;
import me.zalvelin.dialer.core.framework.notifications.NotificationBroadcastReceiver;

public interface ServiceInjector {

	void inject(VyngInCallService phoneService);

	void inject(NotificationBroadcastReceiver notificationBroadcastReceiver);

}
