/*
 * Supplies an AppConfig to Dagger by calling AppModule.provideMediaHelper() on each get(), and the
 * module is the only input.
 */
package com.zalvelin.android.di.modules;

import com.zalvelin.android.config.AppConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppConfigFactory implements Factory<AppConfig> {
  private final AppModule module;

  public AppConfigFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AppConfig get() {
    return provideInstance(module);
  }

  public static AppConfig provideInstance(AppModule module) {
    return provideAppConfig(module);
  }

  public static AppConfigFactory create(AppModule module) {
    return new AppConfigFactory(module);
  }

  public static AppConfig provideAppConfig(AppModule instance) {
    // A null from provideMediaHelper() fails here with a NullPointerException and this message
    // instead of reaching the code that injected AppConfig.
    return Preconditions.checkNotNull(instance.provideMediaHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
