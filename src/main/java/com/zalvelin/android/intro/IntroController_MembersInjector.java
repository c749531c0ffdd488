/*
 * Copies four dependencies into an IntroController's package-private fields. injectMembers pulls
 * one instance from each Provider and writes it with the matching static inject method. The static
 * methods can also be called on their own to set a single field.
 */
package com.zalvelin.android.intro;

import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.util.AndroidHelper;
import com.zalvelin.core.util.TextHighlighter;
import com.zalvelin.core.util.UiUtils;

public final class IntroController_MembersInjector implements dagger.MembersInjector<IntroController> {
  /**
   * Each provider is asked again on every injectMembers call, so whether controllers share
   * instances depends on how the providers are scoped.
   */
  private final javax.inject.Provider<AndroidHelper> configProvider;
  private final javax.inject.Provider<AnalyticsHub> analyticsProvider;
  private final javax.inject.Provider<UiUtils> dialogsProvider;
  private final javax.inject.Provider<TextHighlighter> stringsProvider;

  public IntroController_MembersInjector(javax.inject.Provider<AndroidHelper> configProvider, javax.inject.Provider<AnalyticsHub> analyticsProvider, javax.inject.Provider<UiUtils> dialogsProvider, javax.inject.Provider<TextHighlighter> stringsProvider) {
    this.configProvider = configProvider;
    this.analyticsProvider = analyticsProvider;
    this.dialogsProvider = dialogsProvider;
    this.stringsProvider = stringsProvider;
  }

  @Override
  public void injectMembers(IntroController instance) {
    // Fields are written in the order config, analytics, dialogs, strings, and none of the values
    // is checked for null.
    injectConfig(instance, configProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectDialogs(instance, dialogsProvider.get());
    injectStrings(instance, stringsProvider.get());
  }

  public static void injectConfig(IntroController instance, AndroidHelper config) {
      instance.config = config;
    }

  public static void injectAnalytics(IntroController instance, AnalyticsHub analytics) {
      instance.analytics = analytics;
    }

  public static void injectDialogs(IntroController instance, UiUtils dialogs) {
      instance.dialogs = dialogs;
    }

  public static void injectStrings(IntroController instance, TextHighlighter strings) {
      instance.strings = strings;
    }
}
