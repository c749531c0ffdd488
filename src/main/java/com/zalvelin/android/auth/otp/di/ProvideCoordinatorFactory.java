/*
 * Supplies a UiUtils by reading an AndroidHelper and a ToastUtils from their providers and passing
 * them to OtpModule.provideOtpCoordinator, which binds them to the module's activity. Every get
 * reads the providers again and builds a new UiUtils, and a null result is rejected.
 */
package com.zalvelin.android.auth.otp.di;

import com.zalvelin.core.util.AndroidHelper;
import com.zalvelin.core.util.ToastUtils;
import com.zalvelin.core.util.UiUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideCoordinatorFactory implements Factory {
  private final OtpModule module;

  /**
   * Supplies the AndroidHelper argument.
   */
  private final Provider<AndroidHelper> sessionProvider;

  private final Provider<ToastUtils> flowProvider;

  public ProvideCoordinatorFactory(
      OtpModule module,
      Provider<AndroidHelper> sessionProvider,
      Provider<ToastUtils> flowProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.flowProvider = flowProvider;
  }

  @Override
  public Object get() {
    return provideUiUtils();
  }

  public UiUtils provideUiUtils() {
    return provideInstance(module, sessionProvider, flowProvider);
  }

  public static UiUtils provideInstance(
      OtpModule module,
      Provider<AndroidHelper> sessionProvider,
      Provider<ToastUtils> flowProvider) {
    return proxyProvideCoordinator(module, sessionProvider.get(), flowProvider.get());
  }

  public static ProvideCoordinatorFactory create(
      OtpModule module,
      Provider<AndroidHelper> sessionProvider,
      Provider<ToastUtils> flowProvider) {
    // Stores the providers only; building waits until get is called.
    return new ProvideCoordinatorFactory(module, sessionProvider, flowProvider);
  }

  public static UiUtils proxyProvideCoordinator(
      OtpModule instance,
      AndroidHelper androidHelper,
      ToastUtils toastUtils) {
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideOtpCoordinator(androidHelper, toastUtils), "Cannot return null from a non-@Nullable @Provides method");
  }
}
