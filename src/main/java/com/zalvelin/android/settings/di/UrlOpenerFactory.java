/*
 * Builds the CustomTabsLauncher by resolving an Activity provider and passing the result to
 * SettingsModule.provideUrlOpener; each get() builds a new launcher. A null result from the module
 * throws a NullPointerException.
 */
package com.zalvelin.android.settings.di;

import android.app.Activity;

import com.zalvelin.core.util.CustomTabsLauncher;

public final class UrlOpenerFactory implements dagger.internal.Factory {
  private final SettingsModule module;

  /**
   * Supplies the Activity that provideUrlOpener receives as its parameter, not the module's own
   * field.
   */
  private final javax.inject.Provider<Activity> arg0Provider;

  public UrlOpenerFactory(SettingsModule module, javax.inject.Provider<Activity> arg0Provider) {
    this.module = module;
    this.arg0Provider = arg0Provider;
  }

  @Override
  public Object get() {
    return getUrlOpener();
  }

  public CustomTabsLauncher getUrlOpener() {
    return provideInstance(module, arg0Provider);
  }

  public static UrlOpenerFactory create(SettingsModule module,
      javax.inject.Provider<Activity> arg0Provider) {
    return new UrlOpenerFactory(module, arg0Provider);
  }

  public static CustomTabsLauncher proxyProvideUrlOpener(SettingsModule instance,
      Activity activity) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideUrlOpener(activity), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CustomTabsLauncher provideInstance(SettingsModule instance,
      javax.inject.Provider<Activity> arg0Provider) {
    // The Activity is resolved at call time, right before the module builds the launcher.
    return proxyProvideUrlOpener(instance, arg0Provider.get());
  }
}
