/*
 * Supplies an EventTracker to Dagger by resolving the AnalyticsHub provider and passing the hub to
 * AppModule.provideSettingsStore on each get().
 */
package com.zalvelin.android.di.modules;

import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.analytics.EventTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class EventTrackerFactory implements Factory<EventTracker> {
  private final AppModule module;

  /**
   * The provider is resolved inside provideInstance, not in the constructor, so creating this
   * factory does not create an AnalyticsHub.
   */
  private final Provider<AnalyticsHub> analyticsHubProvider;

  public EventTrackerFactory(AppModule module, Provider<AnalyticsHub> analyticsHubProvider) {
    this.module = module;
    this.analyticsHubProvider = analyticsHubProvider;
  }

  @Override
  public EventTracker get() {
    return provideInstance(module, analyticsHubProvider);
  }

  public static EventTracker provideInstance(AppModule module,
      Provider<AnalyticsHub> analyticsHubProvider) {
    return provideEventTracker(module, analyticsHubProvider.get());
  }

  public static EventTrackerFactory create(AppModule module,
      Provider<AnalyticsHub> analyticsHubProvider) {
    return new EventTrackerFactory(module, analyticsHubProvider);
  }

  public static EventTracker provideEventTracker(AppModule instance,
      AnalyticsHub analyticsHub) {
    // A null from provideSettingsStore becomes a NullPointerException with this message, so an
    // EventTracker is never injected as null.
    return Preconditions.checkNotNull(instance.provideSettingsStore(analyticsHub), "Cannot return null from a non-@Nullable @Provides method");
  }
}
