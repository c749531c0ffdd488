/*
 * Dagger factory for AuthSessionStore. get() pulls an AuthModel and an AnalyticsHub from its
 * providers and passes them to AuthModule.providePresenter. A null result is turned into an
 * exception. The module and providers are fixed at construction, and nothing is cached between
 * get() calls.
 */
package com.zalvelin.android.auth.provider;

import com.zalvelin.android.auth.AuthSessionStore;
import com.zalvelin.android.auth.model.AuthModel;
import com.zalvelin.core.analytics.AnalyticsHub;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthPresenterFactory implements Factory<AuthSessionStore> {
  private final AuthModule module;

  private final Provider<AuthModel> authModelProvider;

  private final Provider<AnalyticsHub> dependencyProvider;

  public AuthPresenterFactory(AuthModule module,
      Provider<AuthModel> authModelProvider, Provider<AnalyticsHub> dependencyProvider) {
    this.module = module;
    this.authModelProvider = authModelProvider;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public AuthSessionStore get() {
    return provideInstance(module, authModelProvider, dependencyProvider);
  }

  public static AuthSessionStore provideInstance(AuthModule module,
      Provider<AuthModel> authModelProvider, Provider<AnalyticsHub> dependencyProvider) {
    // The model is resolved before the analytics hub. Both are fetched again on each call and
    // never kept.
    return providePresenter(module, authModelProvider.get(), dependencyProvider.get());
  }

  public static AuthPresenterFactory create(AuthModule module,
      Provider<AuthModel> authModelProvider, Provider<AnalyticsHub> dependencyProvider) {
    return new AuthPresenterFactory(module, authModelProvider, dependencyProvider);
  }

  public static AuthSessionStore providePresenter(AuthModule instance, AuthModel model,
      AnalyticsHub dependency) {
    // checkNotNull throws a NullPointerException with this message instead of returning a null
    // session store.
    return Preconditions.checkNotNull(instance.providePresenter(model, dependency), "Cannot return null from a non-@Nullable @Provides method");
  }
}
