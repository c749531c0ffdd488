/*
 * Builds the FeatureFlags object for dependency injection: get() asks the stored provider for a
 * RemoteConfigMerger, passes it to FirebaseModule.provideCoreRepository and rejects a null result.
 * The static helpers let callers skip the factory instance or the provider.
 */
package com.zalvelin.android.firebase.di;

import com.zalvelin.android.firebase.RemoteConfigMerger;
import com.zalvelin.core.config.FeatureFlags;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CoreRepositoryFactory implements Factory<FeatureFlags> {
  private final FirebaseModule module;

  /**
   * This provider supplies the RemoteConfigMerger whose merged defaults seed the flags. It is
   * resolved only when get() or createCoreRepository runs, not at construction.
   */
  private final Provider<RemoteConfigMerger> firebaseEventsProvider;

  public CoreRepositoryFactory(FirebaseModule module, Provider<RemoteConfigMerger> firebaseEventsProvider) {
    this.module = module;
    this.firebaseEventsProvider = firebaseEventsProvider;
  }

  @Override
  public FeatureFlags get() {
    return createCoreRepository(module, firebaseEventsProvider);
  }

  public static FeatureFlags createCoreRepository(
          FirebaseModule module, Provider<RemoteConfigMerger> firebaseEventsProvider) {
    return provideCoreRepository(module, firebaseEventsProvider.get());
  }

  public static CoreRepositoryFactory create(
          FirebaseModule module, Provider<RemoteConfigMerger> firebaseEventsProvider) {
    return new CoreRepositoryFactory(module, firebaseEventsProvider);
  }

  public static FeatureFlags provideCoreRepository(FirebaseModule module, RemoteConfigMerger remoteConfigMerger) {
    return Preconditions.checkNotNull(
            module.provideCoreRepository(remoteConfigMerger), "Cannot return null from a non-@Nullable @Provides method");
  }
}
