/*
 * Dagger factory for CallFallbackNotifier. get() hands the module and three providers to static
 * provideInstance, which resolves a NotificationHelper, a Context and an AnalyticsHub and passes
 * them to static provideCallNotifier. That method calls CallAppModule.provideCallNotifier, which
 * creates a new notifier each time, and throws NullPointerException if null comes back.
 */
package com.zalvelin.android.call.di;

import android.content.Context;

import com.zalvelin.android.call.CallFallbackNotifier;
import com.zalvelin.android.notifications.NotificationHelper;
import com.zalvelin.core.analytics.AnalyticsHub;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CallNotifierFactory implements Factory<CallFallbackNotifier> {
  private final CallAppModule module;
  private final Provider<NotificationHelper> notifierProvider;
  private final Provider<Context> contextProvider;
  /**
   * Named after the module's parameter config; it supplies the AnalyticsHub.
   */
  private final Provider<AnalyticsHub> configProvider;

  public CallNotifierFactory(CallAppModule module,
      Provider<NotificationHelper> notifierProvider, Provider<Context> contextProvider,
      Provider<AnalyticsHub> configProvider) {
    this.module = module;
    this.notifierProvider = notifierProvider;
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
  }

  @Override
  public CallFallbackNotifier get() {
    return provideInstance(module, notifierProvider, contextProvider, configProvider);
  }

  public static CallFallbackNotifier provideInstance(CallAppModule instance,
      Provider<NotificationHelper> notifierProvider, Provider<Context> contextProvider,
      Provider<AnalyticsHub> configProvider) {
    // Providers are resolved in the order NotificationHelper, Context, AnalyticsHub; an exception
    // from one stops the rest and the module call.
    return provideCallNotifier(instance, notifierProvider.get(), contextProvider.get(),
        configProvider.get());
  }

  public static CallNotifierFactory create(CallAppModule module,
      Provider<NotificationHelper> notifierProvider, Provider<Context> contextProvider,
      Provider<AnalyticsHub> configProvider) {
    // Stores the providers only; nothing is resolved until get().
    return new CallNotifierFactory(module, notifierProvider, contextProvider, configProvider);
  }

  public static CallFallbackNotifier provideCallNotifier(CallAppModule instance,
      NotificationHelper notifier, Context context, AnalyticsHub config) {
    return Preconditions.checkNotNull(instance.provideCallNotifier(notifier, context, config),
        "Cannot return null from a non-@Nullable @Provides method");
  }

}
