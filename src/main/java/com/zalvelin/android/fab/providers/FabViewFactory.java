/*
 * Dagger factory whose get() yields a FabContract.FabPresenter. It fetches a FabView and
 * FeatureFlags from their providers and passes them to FabModule.createFabView, which wraps them
 * in a FabPresenterImpl. Its output type is the input that FabPresenterFactory takes, and its view
 * input is the type FabMenuItemsFactory produces.
 */
package com.zalvelin.android.fab.providers;

import com.zalvelin.android.fab.FabContract;
import com.zalvelin.core.analytics.FeatureFlags;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FabViewFactory implements Factory<FabContract.FabPresenter> {
  private final FabModule module;

  private final Provider<FabContract.FabView> viewProvider;

  private final Provider<FeatureFlags> flagsProvider;

  public FabViewFactory(FabModule module, Provider<FabContract.FabView> viewProvider, Provider<FeatureFlags> flagsProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.flagsProvider = flagsProvider;
  }

  @Override
  public FabContract.FabPresenter get() {
    // Each call builds a new presenter, and the view it wraps is whatever viewProvider returns at
    // that moment.
    return viewFromProviders(module, viewProvider, flagsProvider);
  }

  public static FabViewFactory create(FabModule module, Provider<FabContract.FabView> viewProvider, Provider<FeatureFlags> flagsProvider) {
    return new FabViewFactory(module, viewProvider, flagsProvider);
  }

  /**
   * Gets a new instance of {@link FabContract.FabPresenter} by invoking {@link FabModule#createFabView(FabContract.FabView, FeatureFlags)}.
   */
  public static FabContract.FabPresenter viewFromProviders(FabModule instance, Provider<FabContract.FabView> viewProvider, Provider<FeatureFlags> flagsProvider) {
    return provideView(instance, viewProvider.get(), flagsProvider.get());
  }

  public static FabContract.FabPresenter provideView(FabModule instance, FabContract.FabView fabView, FeatureFlags featureFlags) {
    // Because the result goes through checkNotNull, a null presenter surfaces here as a
    // NullPointerException rather than later in callers.
    return Preconditions.checkNotNull(instance.createFabView(fabView, featureFlags), "Cannot return null from a non-@Nullable @Provides method");
  }
}
