/*
 * Adapts the module's createPresenter to the Factory interface. get goes through provideInstance
 * and providePresenter, which pull a view and a UiUtils from the providers on every call.
 * providePresenterNonNull then asks the module for a presenter and rejects null. Each call builds
 * a new presenter, because the module constructs one per call.
 */
package com.zalvelin.android.law.di;

import com.zalvelin.android.law.PrivacyAndTermsContract;
import com.zalvelin.core.util.UiUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PrivacyAndTermsPresenterFactory implements Factory<PrivacyAndTermsContract.Presenter> {
  private final PrivacyAndTermsModule module;

  private final Provider<PrivacyAndTermsContract.View2> viewProvider;

  private final Provider<UiUtils> uiUtilsProvider;

  public PrivacyAndTermsPresenterFactory(PrivacyAndTermsModule module,
      Provider<PrivacyAndTermsContract.View2> viewProvider, Provider<UiUtils> uiUtilsProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.uiUtilsProvider = uiUtilsProvider;
  }

  @Override
  public PrivacyAndTermsContract.Presenter get() {
    return provideInstance();
  }

  public PrivacyAndTermsContract.Presenter provideInstance() {
    return providePresenter(module, viewProvider, uiUtilsProvider);
  }

  public static PrivacyAndTermsContract.Presenter providePresenter(
      PrivacyAndTermsModule module, Provider<PrivacyAndTermsContract.View2> viewProvider, Provider<UiUtils> uiUtilsProvider) {
    // The providers are queried here, at each request, not when the factory is created.
    return providePresenterNonNull(module, viewProvider.get(), uiUtilsProvider.get());
  }

  public static PrivacyAndTermsPresenterFactory create(PrivacyAndTermsModule module,
      Provider<PrivacyAndTermsContract.View2> viewProvider, Provider<UiUtils> uiUtilsProvider) {
    return new PrivacyAndTermsPresenterFactory(module, viewProvider, uiUtilsProvider);
  }

  public static PrivacyAndTermsContract.Presenter providePresenterNonNull(
      PrivacyAndTermsModule instance, PrivacyAndTermsContract.View2 view, UiUtils uiUtils) {
    // checkNotNull throws a NullPointerException carrying this message if the module returns null.
    return Preconditions.checkNotNull(instance.createPresenter(view, uiUtils), "Cannot return null from a non-@Nullable @Provides method");
  }
}
