/*
 * Builds the ActivityNavigator for the settings graph by resolving four providers and passing
 * their values to SettingsModule.provideIntentLauncher. The class keeps no instance, so each get()
 * resolves every provider again and builds a new navigator. The static methods let the same
 * construction run without a factory object.
 */
package com.zalvelin.android.settings.di;

import android.content.Context;

import com.zalvelin.core.util.ActivityNavigator;
import com.zalvelin.core.util.LogFileHelper;
import com.zalvelin.core.util.ToastUtils;

public final class IntentLauncherFactory implements dagger.internal.Factory {
  private final SettingsModule module;

  /**
   * arg0 through arg3 supply, in order, the Context, LogFileHelper, RxPermissions and ToastUtils
   * parameters of provideIntentLauncher.
   */
  private final javax.inject.Provider<Context> arg0Provider;

  private final javax.inject.Provider<LogFileHelper> arg1Provider;

  private final javax.inject.Provider<com.tbruyelle.rxpermissions2.RxPermissions> arg2Provider;

  private final javax.inject.Provider<ToastUtils> arg3Provider;

  public IntentLauncherFactory(SettingsModule module, javax.inject.Provider<Context> arg0Provider,
      javax.inject.Provider<LogFileHelper> arg1Provider, javax.inject.Provider<com.tbruyelle.rxpermissions2.RxPermissions> arg2Provider, 
      javax.inject.Provider<ToastUtils> arg3Provider) {
    this.module = module;
    this.arg0Provider = arg0Provider;
    this.arg1Provider = arg1Provider;
    this.arg2Provider = arg2Provider;
    this.arg3Provider = arg3Provider;
  }

  @Override
  public Object get() {
    return getIntentLauncher();
  }

  public ActivityNavigator getIntentLauncher() {
    return provideInstance(module, arg0Provider, arg1Provider, arg2Provider, arg3Provider);
  }

  public static IntentLauncherFactory create(SettingsModule module,
      javax.inject.Provider<Context> arg0Provider, javax.inject.Provider<LogFileHelper> arg1Provider,
      javax.inject.Provider<com.tbruyelle.rxpermissions2.RxPermissions> arg2Provider, javax.inject.Provider<ToastUtils> arg3Provider) {
    return new IntentLauncherFactory(module, arg0Provider, arg1Provider, arg2Provider, arg3Provider);
  }

  public static ActivityNavigator proxyProvideIntentLauncher(SettingsModule instance,
      Context context, LogFileHelper logFileHelper, com.tbruyelle.rxpermissions2.RxPermissions permissionHelper,
      ToastUtils toastUtils) {
    // A null result from the module throws a NullPointerException here rather than reaching the
    // injected field.
    return dagger.internal.Preconditions.checkNotNull(instance.provideIntentLauncher(context, logFileHelper, permissionHelper, toastUtils), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ActivityNavigator provideInstance(SettingsModule instance,
      javax.inject.Provider<Context> arg0Provider, javax.inject.Provider<LogFileHelper> arg1Provider,
      javax.inject.Provider<com.tbruyelle.rxpermissions2.RxPermissions> arg2Provider, javax.inject.Provider<ToastUtils> arg3Provider) {
    // All four providers are resolved before the module is called, so a failing provider stops
    // construction before any navigator exists.
    return proxyProvideIntentLauncher(instance, arg0Provider.get(), arg1Provider.get(), arg2Provider.get(), arg3Provider.get());
  }
}
