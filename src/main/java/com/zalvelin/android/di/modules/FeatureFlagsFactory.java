package com.zalvelin.android.di.modules;

import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.analytics.FeatureFlags;
import com.zalvelin.core.flags.FeatureFlagSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for FeatureFlags. It combines a FeatureFlagSource with the AnalyticsHub, and both
 * come from providers on every get().
 */
public final class FeatureFlagsFactory implements Factory<FeatureFlags> {
  private final AppModule module;

  private final Provider<FeatureFlagSource> featureFlagsProvider;

  private final Provider<AnalyticsHub> analyticsHubProvider;

  public FeatureFlagsFactory(AppModule module, Provider<FeatureFlagSource> featureFlagsProvider,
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
      Provider<FeatureFlagSource> featureFlagsProvider,
      Provider<AnalyticsHub> analyticsHubProvider) {
    // The source is resolved before the hub. This order only matters if a provider has side
    // effects.
    return provideFeatureFlags(module, featureFlagsProvider.get(), analyticsHubProvider.get());
  }

  public static FeatureFlagsFactory create(AppModule module,
      Provider<FeatureFlagSource> featureFlagsProvider,
      Provider<AnalyticsHub> analyticsHubProvider) {
    return new FeatureFlagsFactory(module, featureFlagsProvider, analyticsHubProvider);
  }

  public static FeatureFlags provideFeatureFlags(AppModule instance,
      FeatureFlagSource featureFlags, AnalyticsHub analyticsHub) {
    // Delegates to provideCoreSettings. A null return throws here, so callers never receive null.
    return Preconditions.checkNotNull(instance.provideCoreSettings(featureFlags, analyticsHub), "Cannot return null from a non-@Nullable @Provides method");
  }
}
