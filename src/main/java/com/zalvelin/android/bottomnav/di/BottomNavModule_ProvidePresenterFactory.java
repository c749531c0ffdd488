/*
 * Adapts the module's providePresenter method to a Dagger Factory. Each get() pulls a view and the
 * FeatureFlags from their providers, hands them to the module and returns the result after a null
 * check. Nothing is cached here, so every get() builds a new presenter and asks the view provider
 * again.
 */
package com.zalvelin.android.bottomnav.di;

import com.zalvelin.android.bottomnav.mvp.BottomNavContract;
import com.zalvelin.core.analytics.FeatureFlags;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BottomNavModule_ProvidePresenterFactory implements Factory<BottomNavContract.Presenter> {
  private final BottomNavModule module;

  private final Provider<BottomNavContract.View> viewProvider;

  private final Provider<FeatureFlags> preferencesProvider;

  public BottomNavModule_ProvidePresenterFactory(
      BottomNavModule module,
      Provider<BottomNavContract.View> viewProvider,
      Provider<FeatureFlags> preferencesProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public BottomNavContract.Presenter get() {
    return provideInstance(module, viewProvider, preferencesProvider);
  }

  public static BottomNavContract.Presenter provideInstance(
      BottomNavModule module,
      Provider<BottomNavContract.View> viewProvider,
      Provider<FeatureFlags> preferencesProvider) {
    // Both providers are read here, view first, before the module builds the presenter.
    return providePresenter(module, viewProvider.get(), preferencesProvider.get());
  }

  public static BottomNavModule_ProvidePresenterFactory create(
      BottomNavModule module,
      Provider<BottomNavContract.View> viewProvider,
      Provider<FeatureFlags> preferencesProvider) {
    return new BottomNavModule_ProvidePresenterFactory(module, viewProvider, preferencesProvider);
  }

  public static BottomNavContract.Presenter providePresenter(
      BottomNavModule instance, BottomNavContract.View view, FeatureFlags preferences) {
    // checkNotNull throws a NullPointerException carrying this message if the module returns null,
    // so callers never receive a null presenter.
    return Preconditions.checkNotNull(
        instance.providePresenter(view, preferences),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
