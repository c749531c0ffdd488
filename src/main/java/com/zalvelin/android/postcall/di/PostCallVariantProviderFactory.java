/*
 * Supplies a PostCallVariantProvider by resolving FeatureFlags and passing it to
 * PostCallModule.providePostCallVariantProvider; get, provideInstance and the static provide share
 * that path and its null check.
 */
package com.zalvelin.android.postcall.di;

import com.zalvelin.android.postcall.PostCallVariantProvider;
import com.zalvelin.core.analytics.FeatureFlags;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PostCallVariantProviderFactory implements Factory<PostCallVariantProvider> {
  private final PostCallModule module;

  private final Provider<FeatureFlags> featureFlagsProvider;

  public PostCallVariantProviderFactory(PostCallModule module,
      Provider<FeatureFlags> featureFlagsProvider) {
    this.module = module;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  @Override
  public PostCallVariantProvider get() {
    return provide(module, featureFlagsProvider.get());
  }

  public static PostCallVariantProvider provideInstance(PostCallModule module,
      Provider<FeatureFlags> featureFlagsProvider) {
    return provide(module, featureFlagsProvider.get());
  }

  public static PostCallVariantProviderFactory create(PostCallModule module,
      Provider<FeatureFlags> featureFlagsProvider) {
    return new PostCallVariantProviderFactory(module, featureFlagsProvider);
  }

  public static PostCallVariantProvider provide(PostCallModule instance, FeatureFlags featureFlags) {
    // The module wraps FeatureFlags in a new PostCallVariantProvider on each call; that object's
    // getVariant later decides which main controller and presenter the module builds.
    return Preconditions.checkNotNull(instance.providePostCallVariantProvider(featureFlags), "Cannot return null from a non-@Nullable @Provides method");
  }
}
