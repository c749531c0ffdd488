/*
 * Supplies the Activity held by SettingsModule: get(), getActivity() and provideInstance() all end
 * in proxyProvideActivity, which calls the module and throws a NullPointerException with the given
 * message if it returns null.
 */
package com.zalvelin.android.settings.di;

import android.app.Activity;

public final class ActivityFactory implements dagger.internal.Factory {
  private final SettingsModule module;

  public ActivityFactory(SettingsModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return getActivity();
  }

  public Activity getActivity() {
    return provideInstance(module);
  }

  public static Activity provideInstance(SettingsModule module) {
    return proxyProvideActivity(module);
  }

  public static ActivityFactory create(SettingsModule module) {
    return new ActivityFactory(module);
  }

  public static Activity proxyProvideActivity(SettingsModule instance) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
