/*
 * Supplies a CustomTabsLauncher by fetching the Activity from its provider and passing it to
 * ActivityModule.provideActivityHelper. get and provide both take this path, and a null result
 * from the module becomes a NullPointerException.
 */
package com.zalvelin.android.di.modules;

import android.app.Activity;

import com.zalvelin.core.util.CustomTabsLauncher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NavigatorFactory implements Factory {
  private final ActivityModule appModule;

  private final Provider<Activity> activity;

  public NavigatorFactory(ActivityModule appModule, Provider<Activity> activity) {
    this.appModule = appModule;
    this.activity = activity;
  }

  @Override
  public Object get() {
    return provide();
  }

  public CustomTabsLauncher provide() {
    return provideInstance(appModule, activity);
  }

  public static CustomTabsLauncher provideInstance(ActivityModule appModule, Provider<Activity> activity) {
    // The Activity is fetched on every call, so the launcher is built for whatever Activity the
    // provider returns at that moment.
    return proxyProvideActivityHelper(appModule, activity.get());
  }

  public static NavigatorFactory create(ActivityModule appModule, Provider<Activity> activity) {
    return new NavigatorFactory(appModule, activity);
  }

  public static CustomTabsLauncher proxyProvideActivityHelper(ActivityModule appModule, Activity activity) {
    return Preconditions.checkNotNull(
        appModule.provideActivityHelper(activity),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
