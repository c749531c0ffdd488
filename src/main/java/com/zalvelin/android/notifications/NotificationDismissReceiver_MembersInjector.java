/*
 * Dagger members injector that sets the analytics field of NotificationDismissReceiver, its only
 * injected field. injectMembers takes a value from the provider on each call, and injectAnalytics
 * sets a given value directly.
 */
package com.zalvelin.android.notifications;

import com.zalvelin.core.analytics.AnalyticsHub;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of NotificationDismissReceiver.
 */
public final class NotificationDismissReceiver_MembersInjector implements MembersInjector<NotificationDismissReceiver> {
  private final Provider<AnalyticsHub> analyticsProvider;

  public NotificationDismissReceiver_MembersInjector(Provider<AnalyticsHub> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<NotificationDismissReceiver> create(Provider<AnalyticsHub> analyticsProvider) {
    return new NotificationDismissReceiver_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(NotificationDismissReceiver instance) {
    // Asks the provider on every injection, so whether each receiver gets the same AnalyticsHub
    // depends on the provider's scope.
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectAnalytics(NotificationDismissReceiver instance, AnalyticsHub analytics) {
    // Writes the field directly, so the field on the receiver must stay visible within the package
    // rather than private.
    instance.analytics = analytics;
  }
}
