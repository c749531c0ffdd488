/*
 * Dagger factory that produces a UsernameRepository through AuthModule.provideInteractor. It holds
 * the module and four providers. On each get() it pulls one value from each provider, in the order
 * storage, API client, text highlighter, session store, and hands them to the module. A null
 * result is turned into an exception. Nothing is cached, so every get() asks the module again.
 */
package com.zalvelin.android.auth.provider;

import com.zalvelin.android.auth.AuthSessionStore;
import com.zalvelin.android.auth.UsernameRepository;
import com.zalvelin.core.network.ApiClient;
import com.zalvelin.core.storage.LocalStorage;
import com.zalvelin.core.util.TextHighlighter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthInteractorFactory implements Factory<UsernameRepository> {
  private final AuthModule module;

  private final Provider<LocalStorage> localDataProvider;

  private final Provider<ApiClient> serverInterfaceProvider;

  private final Provider<TextHighlighter> helperProvider;

  private final Provider<AuthSessionStore> presenterProvider;

  public AuthInteractorFactory(AuthModule module,
      Provider<LocalStorage> localDataProvider,
      Provider<ApiClient> serverInterfaceProvider, Provider<TextHighlighter> helperProvider,
      Provider<AuthSessionStore> presenterProvider) {
    this.module = module;
    this.localDataProvider = localDataProvider;
    this.serverInterfaceProvider = serverInterfaceProvider;
    this.helperProvider = helperProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public UsernameRepository get() {
    return provideInstance(module, localDataProvider, serverInterfaceProvider, helperProvider, presenterProvider);
  }

  public static UsernameRepository provideInstance(AuthModule module,
      Provider<LocalStorage> localDataProvider,
      Provider<ApiClient> serverInterfaceProvider,
      Provider<TextHighlighter> helperProvider,
      Provider<AuthSessionStore> presenterProvider) {
    // The providers are resolved here in argument order, before the module runs. A failure inside
    // any of them surfaces before provideInteractor is reached.
    return provideInteractor(module, localDataProvider.get(), serverInterfaceProvider.get(), helperProvider.get(), presenterProvider.get());
  }

  public static AuthInteractorFactory create(AuthModule module,
      Provider<LocalStorage> localDataProvider,
      Provider<ApiClient> serverInterfaceProvider,
      Provider<TextHighlighter> helperProvider,
      Provider<AuthSessionStore> presenterProvider) {
    // create only stores the module and providers. Nothing is resolved until get() is called.
    return new AuthInteractorFactory(module, localDataProvider, serverInterfaceProvider, helperProvider, presenterProvider);
  }

  public static UsernameRepository provideInteractor(AuthModule instance,
      LocalStorage preferences, ApiClient serverInterface, TextHighlighter helper,
      AuthSessionStore presenter) {
    // Preconditions.checkNotNull throws a NullPointerException with this message when the module
    // returns null. Callers therefore never receive a null repository.
    return Preconditions.checkNotNull(instance.provideInteractor(preferences, serverInterface, helper, presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
