/*
 * Writes the presenter's seven injected fields from their providers. The constructor only stores
 * the providers; injectMembers then pulls one value from each, in field order, and passes it to a
 * static setter that assigns the package-visible field directly. Each static setter can also be
 * called by itself to set a single field without touching the other providers.
 */
package com.zalvelin.android.home.ringtones.askfriend;

import com.zalvelin.android.auth.AuthSessionStore;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.permissions.PermissionsHelper;
import com.zalvelin.core.util.ActivityNavigator;
import com.zalvelin.core.util.AndroidHelper;
import com.zalvelin.core.util.PhoneNumberFormatter;
import com.zalvelin.core.util.UiUtils;

public final class AskFriendPresenterImpl_MembersInjector implements dagger.MembersInjector<AskFriendPresenterImpl> {
  /**
   * One provider per injected field; none is read until injectMembers runs, so each value is
   * fetched at injection time and not when this object is built.
   */
  private final javax.inject.Provider<UiUtils> stringProviderProvider;
  private final javax.inject.Provider<ActivityNavigator> routerProvider;
  private final javax.inject.Provider<AnalyticsHub> analyticsProvider;
  private final javax.inject.Provider<AndroidHelper> clipboardProvider;
  private final javax.inject.Provider<AuthSessionStore> authManagerProvider;
  private final javax.inject.Provider<PermissionsHelper> settingsProvider;
  private final javax.inject.Provider<PhoneNumberFormatter> phoneFormatterProvider;

  public AskFriendPresenterImpl_MembersInjector(javax.inject.Provider<UiUtils> stringProviderProvider,
      javax.inject.Provider<ActivityNavigator> routerProvider,
      javax.inject.Provider<AnalyticsHub> analyticsProvider,
      javax.inject.Provider<AndroidHelper> clipboardProvider,
      javax.inject.Provider<AuthSessionStore> authManagerProvider,
      javax.inject.Provider<PermissionsHelper> settingsProvider,
      javax.inject.Provider<PhoneNumberFormatter> phoneFormatterProvider) {
    this.stringProviderProvider = stringProviderProvider;
    this.routerProvider = routerProvider;
    this.analyticsProvider = analyticsProvider;
    this.clipboardProvider = clipboardProvider;
    this.authManagerProvider = authManagerProvider;
    this.settingsProvider = settingsProvider;
    this.phoneFormatterProvider = phoneFormatterProvider;
  }

  @Override
  public void injectMembers(AskFriendPresenterImpl instance) {
    // Each get happens just before its assignment, so if a provider throws, the fields before it
    // are already set and those after it are not.
    injectStringProvider(instance, stringProviderProvider.get());
    injectRouter(instance, routerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectClipboard(instance, clipboardProvider.get());
    injectAuthManager(instance, authManagerProvider.get());
    injectSettings(instance, settingsProvider.get());
    injectPhoneFormatter(instance, phoneFormatterProvider.get());
  }

  /**
   * Every setter assigns without any check, so a null value is stored as null.
   */
  public static void injectStringProvider(AskFriendPresenterImpl instance, UiUtils stringProvider) {
    instance.stringProvider = stringProvider;
  }

  public static void injectRouter(AskFriendPresenterImpl instance, ActivityNavigator router) {
    instance.router = router;
  }

  public static void injectAnalytics(AskFriendPresenterImpl instance, AnalyticsHub analytics) {
    instance.analytics = analytics;
  }

  public static void injectClipboard(AskFriendPresenterImpl instance, AndroidHelper clipboard) {
    instance.clipboard = clipboard;
  }

  public static void injectAuthManager(AskFriendPresenterImpl instance, AuthSessionStore authManager) {
    instance.authManager = authManager;
  }

  public static void injectSettings(AskFriendPresenterImpl instance, PermissionsHelper settings) {
    instance.settings = settings;
  }

  public static void injectPhoneFormatter(AskFriendPresenterImpl instance, PhoneNumberFormatter phoneFormatter) {
    instance.phoneFormatter = phoneFormatter;
  }
}
