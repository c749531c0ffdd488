/*
 * Dagger factory for HeaderInterceptor. It holds the module plus providers for the context and the
 * session store. Each get resolves both providers and passes the values to
 * NetworkModule.provideHeaderInterceptor. A null result from the module is turned into a
 * NullPointerException with a fixed message.
 */
package com.zalvelin.android.e.a;

import android.content.Context;

import com.zalvelin.android.auth.AuthSessionStore;
import com.zalvelin.android.e.HeaderInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HeaderInterceptorFactory implements Factory<HeaderInterceptor> {
  private final NetworkModule module;

  /**
   * Resolved only when get runs, not at construction, so the context need not exist when the
   * factory is created.
   */
  private final Provider<Context> contextProvider;

  private final Provider<AuthSessionStore> authManagerProvider;

  public HeaderInterceptorFactory(NetworkModule module, Provider<Context> contextProvider,
      Provider<AuthSessionStore> authManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.authManagerProvider = authManagerProvider;
  }

  @Override
  public HeaderInterceptor get() {
    // Each call asks the providers again and builds a fresh interceptor. The factory keeps no
    // instance of its own.
    return getHeaderInterceptor(module, contextProvider, authManagerProvider);
  }

  public static HeaderInterceptorFactory create(NetworkModule module,
      Provider<Context> contextProvider, Provider<AuthSessionStore> authManagerProvider) {
    return new HeaderInterceptorFactory(module, contextProvider, authManagerProvider);
  }

  public static HeaderInterceptor getHeaderInterceptor(NetworkModule instance,
      Provider<Context> contextProvider, Provider<AuthSessionStore> authManagerProvider) {
    // The providers are resolved left to right, context first, then session store, before the
    // module method runs.
    return provideHeaderInterceptor(instance, contextProvider.get(), authManagerProvider.get());
  }

  public static HeaderInterceptor provideHeaderInterceptor(NetworkModule instance, Context context,
      AuthSessionStore authManager) {
    // checkNotNull returns the interceptor unchanged when it is non-null and throws otherwise.
    return Preconditions.checkNotNull(instance.provideHeaderInterceptor(context, authManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
