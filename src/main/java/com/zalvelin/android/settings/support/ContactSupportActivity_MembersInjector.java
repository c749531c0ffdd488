/*
 * Keeps one Provider for each injected field of ContactSupportActivity. injectMembers takes a
 * value from each provider and writes it straight into the activity's fields. The static inject
 * methods set a single field each, and create is a plain factory over the constructor.
 */
package com.zalvelin.android.settings.support;

import com.zalvelin.android.auth.AuthSessionStore;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.util.ActivityNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of ContactSupportActivity.
 */
public final class ContactSupportActivity_MembersInjector implements MembersInjector<ContactSupportActivity> {
  private final Provider<ActivityNavigator> navigatorProvider;
  private final Provider<AuthSessionStore> authSessionStoreProvider;
  private final Provider<AnalyticsHub> analyticsProvider;

  public ContactSupportActivity_MembersInjector(Provider<ActivityNavigator> navigatorProvider,
      Provider<AuthSessionStore> authSessionStoreProvider, Provider<AnalyticsHub> analyticsProvider) {
    this.navigatorProvider = navigatorProvider;
    this.authSessionStoreProvider = authSessionStoreProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<ContactSupportActivity> create(Provider<ActivityNavigator> navigatorProvider,
      Provider<AuthSessionStore> authSessionStoreProvider, Provider<AnalyticsHub> analyticsProvider) {
    return new ContactSupportActivity_MembersInjector(navigatorProvider, authSessionStoreProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(ContactSupportActivity instance) {
    // Each provider is asked exactly once per injection, in this order: navigator, session store,
    // analytics.
    injectNavigator(instance, navigatorProvider.get());
    injectAuthSessionStore(instance, authSessionStoreProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * The fields are package-private, so this assignment compiles only because the injector is in
   * the activity's package. Making a field private would break it.
   */
  public static void injectNavigator(ContactSupportActivity instance, ActivityNavigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectAuthSessionStore(ContactSupportActivity instance, AuthSessionStore authSessionStore) {
    instance.authSessionStore = authSessionStore;
  }

  public static void injectAnalytics(ContactSupportActivity instance, AnalyticsHub analytics) {
    instance.analytics = analytics;
  }
}
