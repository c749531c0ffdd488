/*
 * Gives NotificationChannelSetup its context and notificationManager, pulling one value from each
 * Dagger provider on every injectMembers call. The static inject methods write the package-visible
 * fields directly, so they can be used without an injector instance but only from this package.
 */
package me.zalvelin.dialer.core.framework.notifications;

import android.app.NotificationManager;
import android.content.Context;

public final class NotificationChannelSetup_MembersInjector
    implements dagger.MembersInjector<NotificationChannelSetup> {
  private final javax.inject.Provider<Context> contextProvider;
  private final javax.inject.Provider<NotificationManager> notificationManagerProvider;

  public NotificationChannelSetup_MembersInjector(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<NotificationManager> notificationManagerProvider) {
    this.contextProvider = contextProvider;
    this.notificationManagerProvider = notificationManagerProvider;
  }

  public static dagger.MembersInjector<NotificationChannelSetup> create(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<NotificationManager> notificationManagerProvider) {
    return new NotificationChannelSetup_MembersInjector(contextProvider, notificationManagerProvider);
  }

  @Override
  public void injectMembers(NotificationChannelSetup instance) {
    injectContext(instance, contextProvider.get());
    injectNotificationManager(instance, notificationManagerProvider.get());
  }


  public static void injectContext(
      NotificationChannelSetup instance, Context context) {
    // Assigns the field directly; a null from the provider is stored as it is and surfaces only
    // when channels are updated.
    instance.context = context;
  }

  public static void injectNotificationManager(
      NotificationChannelSetup instance,
      NotificationManager notificationManager) {
    instance.notificationManager = notificationManager;
  }
}
