/*
 * Injector that takes a NotificationHelper from its provider on each injectMembers call and writes
 * it into the service's field.
 */
package com.zalvelin.android.contacts;

import com.zalvelin.android.notifications.NotificationHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of ContactJoinedJobService.
 */
public final class ContactJoinedJobService_MembersInjector implements MembersInjector<ContactJoinedJobService> {
  /**
   * Queried afresh on every injection; whether the helper is shared depends on how the provider is
   * scoped.
   */
  private final Provider<NotificationHelper> notificationHelperProvider;

  public ContactJoinedJobService_MembersInjector(Provider<NotificationHelper> notificationHelperProvider) {
    this.notificationHelperProvider = notificationHelperProvider;
  }

  public static MembersInjector<ContactJoinedJobService> create(Provider<NotificationHelper> notificationHelperProvider) {
    return new ContactJoinedJobService_MembersInjector(notificationHelperProvider);
  }

  @Override
  public void injectMembers(ContactJoinedJobService instance) {
    injectNotificationHelper(instance, notificationHelperProvider.get());
  }

  /**
   * Static so a component holding a helper can set the field without an injector instance.
   */
  public static void injectNotificationHelper(ContactJoinedJobService instance, NotificationHelper notificationHelper) {
    instance.notificationHelper = notificationHelper;
  }
}
