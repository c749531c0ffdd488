/*
 * Dagger factory for FabNavigator. get() takes a FabPresenter and FeatureFlags from their
 * providers and hands both to FabModule.createFabPresenter. The instance holds only the module and
 * the two providers, and the static helpers let callers pass either providers or ready-made
 * values.
 */
package com.zalvelin.android.fab.providers;

import com.zalvelin.android.fab.FabContract;
import com.zalvelin.android.fab.FabNavigator;
import com.zalvelin.core.analytics.FeatureFlags;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FabPresenterFactory implements Factory<FabNavigator> {
  private final FabModule module;

  private final Provider<FabContract.FabPresenter> presenterProvider;

  private final Provider<FeatureFlags> flagsProvider;

  public FabPresenterFactory(FabModule module, Provider<FabContract.FabPresenter> presenterProvider, Provider<FeatureFlags> flagsProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
    this.flagsProvider = flagsProvider;
  }

  @Override
  public FabNavigator get() {
    // Nothing is cached: each get() asks both providers again, so whether the presenter is shared
    // depends on what the presenter provider returns.
    return presenterFromProviders(module, presenterProvider, flagsProvider);
  }

  public static FabPresenterFactory create(FabModule module, Provider<FabContract.FabPresenter> presenterProvider, Provider<FeatureFlags> flagsProvider) {
    return new FabPresenterFactory(module, presenterProvider, flagsProvider);
  }

  /**
   * Gets a new instance of {@link FabNavigator} by invoking {@link FabModule#createFabPresenter(FabContract.FabPresenter, FeatureFlags)}.
   */
  public static FabNavigator presenterFromProviders(FabModule instance, Provider<FabContract.FabPresenter> presenterProvider, Provider<FeatureFlags> flagsProvider) {
    // Java evaluates arguments left to right, so the presenter provider is queried before the
    // flags provider.
    return providePresenter(instance, presenterProvider.get(), flagsProvider.get());
  }

  public static FabNavigator providePresenter(FabModule instance, FabContract.FabPresenter presenter, FeatureFlags featureFlags) {
    // Throws NullPointerException if createFabPresenter returns null.
    return Preconditions.checkNotNull(instance.createFabPresenter(presenter, featureFlags), "Cannot return null from a non-@Nullable @Provides method");
  }
}
