/*
 * Supplies an AnalyticsHub to Dagger by calling AppModule.provideCoreConfig() on each get(), with
 * no dependencies beyond the module itself.
 */
package com.zalvelin.android.di.modules;

import com.zalvelin.core.analytics.AnalyticsHub;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnalyticsHubFactory implements Factory<AnalyticsHub> {
  private final AppModule module;

  public AnalyticsHubFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AnalyticsHub get() {
    return provideInstance(module);
  }

  public static AnalyticsHub provideInstance(AppModule module) {
    return provideAnalyticsHub(module);
  }

  public static AnalyticsHubFactory create(AppModule module) {
    return new AnalyticsHubFactory(module);
  }

  public static AnalyticsHub provideAnalyticsHub(AppModule instance) {
    // checkNotNull turns a null return from provideCoreConfig() into a NullPointerException
    // carrying this message, so callers of get() never receive null.
    return Preconditions.checkNotNull(instance.provideCoreConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
