/*
 * Supplies a UiUtils by resolving an AndroidHelper and a ToastUtils from their providers and
 * passing them to ActivityModule.provideWatchdog. get, provide and provideInstance all end in
 * proxyProvideWatchdog, which turns a null module result into a NullPointerException.
 */
package com.zalvelin.android.di.modules;

import com.zalvelin.core.util.AndroidHelper;
import com.zalvelin.core.util.ToastUtils;
import com.zalvelin.core.util.UiUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SessionRepositoryFactory implements Factory {
  private final ActivityModule appModule;

  private final Provider<AndroidHelper> userRepository;

  private final Provider<ToastUtils> sessionStore;

  public SessionRepositoryFactory(
      ActivityModule appModule,
      Provider<AndroidHelper> userRepository,
      Provider<ToastUtils> sessionStore) {
    this.appModule = appModule;
    this.userRepository = userRepository;
    this.sessionStore = sessionStore;
  }

  @Override
  public Object get() {
    return provide();
  }

  public UiUtils provide() {
    return provideInstance(appModule, userRepository, sessionStore);
  }

  public static UiUtils provideInstance(
      ActivityModule appModule,
      Provider<AndroidHelper> userRepository,
      Provider<ToastUtils> sessionStore) {
    // userRepository is resolved before sessionStore, and both are fetched again on every call.
    return proxyProvideWatchdog(appModule, userRepository.get(), sessionStore.get());
  }

  public static SessionRepositoryFactory create(
      ActivityModule appModule,
      Provider<AndroidHelper> userRepository,
      Provider<ToastUtils> sessionStore) {
    return new SessionRepositoryFactory(appModule, userRepository, sessionStore);
  }

  public static UiUtils proxyProvideWatchdog(
      ActivityModule appModule, AndroidHelper userRepository, ToastUtils sessionStore) {
    // The module method is provideWatchdog while this factory's product type is UiUtils, so
    // renaming either side means updating this call.
    return Preconditions.checkNotNull(
        appModule.provideWatchdog(userRepository, sessionStore),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
