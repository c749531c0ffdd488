/*
 * Dagger factory for Vibrator that calls the module's provideVibrator with a Context taken from
 * the provider on every get. Nothing is cached between calls. A null result from the module throws
 * through Preconditions.checkNotNull with the given message. The static create method and the
 * static overloads offer the same path without a factory instance.
 */
package com.zalvelin.android.util.providers;

import android.content.Context;
import android.os.Vibrator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VibratorFactory implements Factory<Vibrator> {
  private final AppModule module;

  private final javax.inject.Provider<Context> contextProvider;

  @Override
  public Vibrator get() {
    return provideVibrator();
  }

  public VibratorFactory(AppModule module, javax.inject.Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public Vibrator provideVibrator() {
    return provideVibrator(module, contextProvider);
  }

  public static Vibrator provideVibrator(AppModule module, javax.inject.Provider<Context> contextProvider) {
    return provideVibrator(module, contextProvider.get());
  }

  public static VibratorFactory create(AppModule module, javax.inject.Provider<Context> contextProvider) {
    return new VibratorFactory(module, contextProvider);
  }

  public static Vibrator provideVibrator(AppModule module, Context context) {
    return Preconditions.checkNotNull(module.provideVibrator(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
