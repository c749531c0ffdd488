/*
 * Produces the analytics-package FeatureFlags by passing a config-package FeatureFlags and an
 * AnalyticsHub to AppModule.provideCoreSettings. The static provideInstance resolves both
 * providers, and the static provideFeatureFlags rejects a null result, so get() only forwards the
 * stored fields.
 */
package com.zalvelin.android.di.modules;

import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.analytics.FeatureFlags;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for FeatureFlags. It combines the config FeatureFlags with the AnalyticsHub, and both
 * come from providers on every get().
 */
public final class FeatureFlagsFactory implements Factory<FeatureFlags> {
  private final AppModule module;

  /**
   * This provider yields the core.config type, not the FeatureFlags this factory returns. The two
   * types share a simple name, and the analytics one is imported, so this one must be written
   * fully qualified.
   */
  private final Provider<com.zalvelin.core.config.FeatureFlags> featureFlagsProvider;

  private final Provider<AnalyticsHub> analyticsHubProvider;

  public FeatureFlagsFactory(AppModule module, Provider<com.zalvelin.core.config.FeatureFlags> featureFlagsProvider,
      Provider<AnalyticsHub> analyticsHubProvider) {
    this.module = module;
    this.featureFlagsProvider = featureFlagsProvider;
    this.analyticsHubProvider = analyticsHubProvider;
  }

  @Override
  public FeatureFlags get() {
    return provideInstance(module, featureFlagsProvider, analyticsHubProvider);
  }

  public static FeatureFlags provideInstance(AppModule module,
      Provider<com.zalvelin.core.config.FeatureFlags> featureFlagsProvider,
      Provider<AnalyticsHub> analyticsHubProvider) {
    // Config flags are resolved before the hub because Java evaluates arguments left to right.
    return provideFeatureFlags(module, featureFlagsProvider.get(), analyticsHubProvider.get());
  }

  public static FeatureFlagsFactory create(AppModule module,
      Provider<com.zalvelin.core.config.FeatureFlags> featureFlagsProvider,
      Provider<AnalyticsHub> analyticsHubProvider) {
    return new FeatureFlagsFactory(module, featureFlagsProvider, analyticsHubProvider);
  }

  public static FeatureFlags provideFeatureFlags(AppModule instance,
      com.zalvelin.core.config.FeatureFlags featureFlags, AnalyticsHub analyticsHub) {
    // A null from provideCoreSettings becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideCoreSettings(featureFlags, analyticsHub), "Cannot return null from a non-@Nullable @Provides method");
  }
}
