/*
 * Supplies an ActivityNavigator by reading a Context, LogFileHelper, RxPermissions and ToastUtils
 * from their providers and handing them to OtpModule.provideOtpCore. get, provideNavigator and
 * provideInstance form one chain that reads each provider again on every call, so whether parts
 * are shared depends on the providers. A null result from the module fails at once instead of
 * being passed on.
 */
package com.zalvelin.android.auth.otp.di;

import android.content.Context;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalvelin.core.util.ActivityNavigator;
import com.zalvelin.core.util.LogFileHelper;
import com.zalvelin.core.util.ToastUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OtpModuleProvideCoreFactory implements Factory {
  private final OtpModule module;

  private final Provider<Context> contextProvider;

  private final Provider<LogFileHelper> sessionProvider;

  private final Provider<RxPermissions> rxPermissionsProvider;

  private final Provider<ToastUtils> coordinatorProvider;

  public OtpModuleProvideCoreFactory(
      OtpModule module,
      Provider<Context> contextProvider,
      Provider<LogFileHelper> sessionProvider,
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<ToastUtils> coordinatorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.sessionProvider = sessionProvider;
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.coordinatorProvider = coordinatorProvider;
  }

  @Override
  public Object get() {
    return provideNavigator();
  }

  public ActivityNavigator provideNavigator() {
    return provideInstance(module, contextProvider, sessionProvider, rxPermissionsProvider, coordinatorProvider);
  }

  public static ActivityNavigator provideInstance(
      OtpModule module,
      Provider<Context> contextProvider,
      Provider<LogFileHelper> sessionProvider,
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<ToastUtils> coordinatorProvider) {
    // Each provider is read at this call, not at construction.
    return proxyProvideOtpCore(module, contextProvider.get(), sessionProvider.get(), rxPermissionsProvider.get(), coordinatorProvider.get());
  }

  public static OtpModuleProvideCoreFactory create(
      OtpModule module,
      Provider<Context> contextProvider,
      Provider<LogFileHelper> sessionProvider,
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<ToastUtils> coordinatorProvider) {
    // Only stores the providers; nothing is built until get is called.
    return new OtpModuleProvideCoreFactory(module, contextProvider, sessionProvider, rxPermissionsProvider, coordinatorProvider);
  }

  public static ActivityNavigator proxyProvideOtpCore(
      OtpModule instance,
      Context context,
      LogFileHelper sessionRecorder,
      RxPermissions rxPermissions,
      ToastUtils coordinator) {
    // checkNotNull throws a NullPointerException with this message when provideOtpCore returns
    // null.
    return Preconditions.checkNotNull(instance.provideOtpCore(context, sessionRecorder, rxPermissions, coordinator), "Cannot return null from a non-@Nullable @Provides method");
  }
}
