/*
 * Supplies the ActivityNavigator used by the call screens. get() resolves a Context, a
 * LogFileHelper, an RxPermissions and a ToastUtils, in that order, and passes them to
 * CallModule2.createCallHelper. That method also adds the module's own stored Activity, so every
 * navigator from this factory is tied to the Activity the module was built with.
 */
package com.zalvelin.android.call.di;

import android.content.Context;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalvelin.core.util.ActivityNavigator;
import com.zalvelin.core.util.LogFileHelper;
import com.zalvelin.core.util.ToastUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CallHelperFactory implements Factory<ActivityNavigator> {
  private final CallModule2 module;

  private final Provider<Context> contextProvider;

  /**
   * Supplies the LogFileHelper, passed on as the serviceConfig argument.
   */
  private final Provider<LogFileHelper> serviceConfigProvider;

  /**
   * Supplies the RxPermissions instance, passed on as contextService.
   */
  private final Provider<RxPermissions> permissionProvider;

  /**
   * Supplies the ToastUtils that the navigator receives as its last constructor argument.
   */
  private final Provider<ToastUtils> navigatorProvider;

  public CallHelperFactory(CallModule2 module, Provider<Context> contextProvider,
      Provider<LogFileHelper> serviceConfigProvider,
      Provider<RxPermissions> permissionProvider,
      Provider<ToastUtils> navigatorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.serviceConfigProvider = serviceConfigProvider;
    this.permissionProvider = permissionProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public ActivityNavigator get() {
    return provideInstance(module, contextProvider, serviceConfigProvider, permissionProvider, navigatorProvider);
  }

  /**
   * Evaluates the four provider gets left to right before calling the module, so a provider that
   * throws prevents the later ones from running.
   */
  public static ActivityNavigator provideInstance(CallModule2 module,
      Provider<Context> contextProvider, Provider<LogFileHelper> serviceConfigProvider,
      Provider<RxPermissions> permissionProvider,
      Provider<ToastUtils> navigatorProvider) {
    return provideCallHelper(module, contextProvider.get(), serviceConfigProvider.get(), permissionProvider.get(), navigatorProvider.get());
  }

  public static CallHelperFactory create(CallModule2 module,
      Provider<Context> contextProvider, Provider<LogFileHelper> serviceConfigProvider,
      Provider<RxPermissions> permissionProvider,
      Provider<ToastUtils> navigatorProvider) {
    return new CallHelperFactory(module, contextProvider, serviceConfigProvider, permissionProvider, navigatorProvider);
  }

  /**
   * When constructing ActivityNavigator, the module inserts its stored Activity between context
   * and serviceConfig. A null result becomes a NullPointerException.
   */
  public static ActivityNavigator provideCallHelper(CallModule2 instance, Context context,
      LogFileHelper serviceConfig, RxPermissions contextService, ToastUtils toastUtils) {
    return Preconditions.checkNotNull(instance.createCallHelper(context, serviceConfig, contextService, toastUtils), "Cannot return null from a non-@Nullable @Provides method");
  }
}
