/*
 * Produces the ActivityNavigator binding by passing a Context, LogFileHelper, RxPermissions and
 * ToastUtils, each taken from its provider, to ActivityModule.provideAnalytics. Construction only
 * stores the module and the providers. get fetches the four dependencies through provideInstance
 * and hands them to proxyProvideService, which calls the module and rejects a null result. Nothing
 * is cached, so each get repeats the whole chain.
 */
package com.zalvelin.android.di.modules;

import android.content.Context;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalvelin.core.util.ActivityNavigator;
import com.zalvelin.core.util.LogFileHelper;
import com.zalvelin.core.util.ToastUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ContextServiceFactory implements Factory<ActivityNavigator> {
  private final ActivityModule module;

  private final Provider<Context> contextProvider;

  private final Provider<LogFileHelper> configProvider;

  /**
   * Supplies the RxPermissions instance that reaches the module as its permissionHelper argument.
   */
  private final Provider<RxPermissions> sessionProvider;

  private final Provider<ToastUtils> storageProvider;

  public ContextServiceFactory(
      ActivityModule module,
      Provider<Context> contextProvider,
      Provider<LogFileHelper> configProvider,
      Provider<RxPermissions> sessionProvider,
      Provider<ToastUtils> storageProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
    this.sessionProvider = sessionProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public ActivityNavigator get() {
    return provideInstance(module, contextProvider, configProvider, sessionProvider, storageProvider);
  }

  public static ActivityNavigator provideInstance(
      ActivityModule module,
      Provider<Context> contextProvider,
      Provider<LogFileHelper> configProvider,
      Provider<RxPermissions> sessionProvider,
      Provider<ToastUtils> storageProvider) {
    // Context is requested first and ToastUtils last; an exception from any provider stops the
    // chain before the module is called.
    return proxyProvideService(module, contextProvider.get(), configProvider.get(), sessionProvider.get(), storageProvider.get());
  }

  public static ContextServiceFactory create(
      ActivityModule module,
      Provider<Context> contextProvider,
      Provider<LogFileHelper> configProvider,
      Provider<RxPermissions> sessionProvider,
      Provider<ToastUtils> storageProvider) {
    return new ContextServiceFactory(module, contextProvider, configProvider, sessionProvider, storageProvider);
  }

  public static ActivityNavigator proxyProvideService(
      ActivityModule instance,
      Context context,
      LogFileHelper logFileHelper,
      RxPermissions permissionHelper,
      ToastUtils toastUtils) {
    // Calls provideAnalytics, whose return value is the ActivityNavigator this factory binds; a
    // null return throws a NullPointerException with the given message.
    return Preconditions.checkNotNull(instance.provideAnalytics(context, logFileHelper, permissionHelper, toastUtils), "Cannot return null from a non-@Nullable @Provides method");
  }
}
