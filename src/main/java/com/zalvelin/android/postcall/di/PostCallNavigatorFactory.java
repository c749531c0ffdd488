/*
 * Supplies an ActivityNavigator by resolving a Context, an Activity, a LogFileHelper, an
 * RxPermissions instance and ToastUtils from Providers and handing them to
 * PostCallModule.provideActivityNavigator. get works from the stored fields and provideInstance
 * from Providers passed in. Both meet in provide, which turns a null navigator into a
 * NullPointerException.
 */
package com.zalvelin.android.postcall.di;

import android.app.Activity;
import android.content.Context;

import com.zalvelin.core.util.ActivityNavigator;
import com.zalvelin.core.util.LogFileHelper;
import com.zalvelin.core.util.ToastUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PostCallNavigatorFactory implements Factory<ActivityNavigator> {
  private final PostCallModule module;

  private final Provider<Context> contextProvider;

  /**
   * Resolved separately from contextProvider; the navigator receives both, and the Activity is
   * whatever the graph binds to that type.
   */
  private final Provider<Activity> activityProvider;

  private final Provider<LogFileHelper> logFileHelperProvider;

  /**
   * Typed with the fully qualified RxPermissions name because the class is not imported.
   */
  private final Provider<com.tbruyelle.rxpermissions2.RxPermissions> permissionHelperProvider;

  private final Provider<ToastUtils> toastUtilsProvider;

  public PostCallNavigatorFactory(PostCallModule module, Provider<Context> contextProvider,
      Provider<Activity> activityProvider, Provider<LogFileHelper> logFileHelperProvider,
      Provider<com.tbruyelle.rxpermissions2.RxPermissions> permissionHelperProvider, Provider<ToastUtils> toastUtilsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.activityProvider = activityProvider;
    this.logFileHelperProvider = logFileHelperProvider;
    this.permissionHelperProvider = permissionHelperProvider;
    this.toastUtilsProvider = toastUtilsProvider;
  }

  @Override
  public ActivityNavigator get() {
    // Five Providers are resolved in argument order on every call, and the module then builds a
    // new navigator with new, so repeated get calls give distinct navigators.
    return provide(module, contextProvider.get(), activityProvider.get(), logFileHelperProvider.get(), permissionHelperProvider.get(), toastUtilsProvider.get());
  }

  public static ActivityNavigator provideInstance(PostCallModule module,
      Provider<Context> contextProvider, Provider<Activity> activityProvider,
      Provider<LogFileHelper> logFileHelperProvider,
      Provider<com.tbruyelle.rxpermissions2.RxPermissions> permissionHelperProvider,
      Provider<ToastUtils> toastUtilsProvider) {
    return provide(module, contextProvider.get(), activityProvider.get(), logFileHelperProvider.get(), permissionHelperProvider.get(), toastUtilsProvider.get());
  }

  public static PostCallNavigatorFactory create(PostCallModule module,
      Provider<Context> contextProvider, Provider<Activity> activityProvider,
      Provider<LogFileHelper> logFileHelperProvider,
      Provider<com.tbruyelle.rxpermissions2.RxPermissions> permissionHelperProvider,
      Provider<ToastUtils> toastUtilsProvider) {
    return new PostCallNavigatorFactory(module, contextProvider, activityProvider, logFileHelperProvider, permissionHelperProvider, toastUtilsProvider);
  }

  public static ActivityNavigator provide(PostCallModule instance, Context context,
      Activity activity, LogFileHelper logFileHelper, com.tbruyelle.rxpermissions2.RxPermissions permissionHelper,
      ToastUtils toastUtils) {
    // Argument order matches provideActivityNavigator, which passes them to the ActivityNavigator
    // constructor in the same order.
    return Preconditions.checkNotNull(instance.provideActivityNavigator(context, activity, logFileHelper, permissionHelper, toastUtils), "Cannot return null from a non-@Nullable @Provides method");
  }
}
