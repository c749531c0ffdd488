/*
 * Supplies the notification helper by resolving four providers (context, log file helper, platform
 * helper and scheduler provider) each time get() runs, then passing the values to the module's
 * provideNotifier. The static methods split the work: provideInstance resolves the providers,
 * proxyProvideNotifier takes ready values and enforces a non-null result, and create wraps
 * construction.
 */
package com.zalvelin.android.notifications.di;

import android.content.Context;

import com.zalvelin.android.notifications.NotificationHelper;
import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.core.util.AndroidHelper;
import com.zalvelin.core.util.LogFileHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NotificationsModule_ProvideNotifierFactory implements Factory<NotificationHelper> {
  private final NotificationsModule module;

  private final Provider<Context> contextProvider;

  /**
   * Supplies the LogFileHelper that the module receives as its settings argument.
   */
  private final Provider<LogFileHelper> settingsProvider;

  private final Provider<AndroidHelper> sourceProvider;

  private final Provider<SchedulerProvider> helperProvider;

  public NotificationsModule_ProvideNotifierFactory(
      NotificationsModule module,
      Provider<Context> contextProvider,
      Provider<LogFileHelper> settingsProvider,
      Provider<AndroidHelper> sourceProvider,
      Provider<SchedulerProvider> helperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
    this.sourceProvider = sourceProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public NotificationHelper get() {
    // Nothing is cached, so each call resolves all four providers and builds a new helper through
    // the module.
    return provideInstance(
        module, contextProvider, settingsProvider, sourceProvider, helperProvider);
  }

  public static NotificationHelper provideInstance(
      NotificationsModule module,
      Provider<Context> contextProvider,
      Provider<LogFileHelper> settingsProvider,
      Provider<AndroidHelper> sourceProvider,
      Provider<SchedulerProvider> helperProvider) {
    // Providers are read in parameter order, so a provider that throws stops the later ones from
    // being read.
    return proxyProvideNotifier(
        module,
        contextProvider.get(),
        settingsProvider.get(),
        sourceProvider.get(),
        helperProvider.get());
  }

  public static NotificationsModule_ProvideNotifierFactory create(
      NotificationsModule module,
      Provider<Context> contextProvider,
      Provider<LogFileHelper> settingsProvider,
      Provider<AndroidHelper> sourceProvider,
      Provider<SchedulerProvider> helperProvider) {
    return new NotificationsModule_ProvideNotifierFactory(
        module, contextProvider, settingsProvider, sourceProvider, helperProvider);
  }

  public static NotificationHelper proxyProvideNotifier(
      NotificationsModule instance,
      Context context,
      LogFileHelper settings,
      AndroidHelper source,
      SchedulerProvider helper) {
    // A null from provideNotifier raises NullPointerException with this message instead of
    // reaching the caller.
    return Preconditions.checkNotNull(
        instance.provideNotifier(context, settings, source, helper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
