package me.zalvelin.dialer.core.framework.notifications;

import android.app.NotificationManager;
import android.content.Context;

/**
 * Assigns NotificationChannelSetup fields directly. It must run before updateChannels, which
 * dereferences both fields.
 */
public final class NotificationChannelSetup_MembersInjector
    implements dagger.MembersInjector<NotificationChannelSetup> {

  public static void injectContext(
      NotificationChannelSetup instance, Context context) {
    instance.context = context;
  }

  public static void injectNotificationManager(
      NotificationChannelSetup instance,
      NotificationManager notificationManager) {
    instance.notificationManager = notificationManager;
  }
}
