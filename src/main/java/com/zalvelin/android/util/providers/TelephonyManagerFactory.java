/*
 * Dagger factory for TelephonyManager. get goes through provideTelephonyManager, which takes a
 * Context from the provider and calls the module's provideTelephonyManager with it. The factory
 * keeps no instance, so each get call reaches the module again. Preconditions.checkNotNull makes a
 * null from the module throw with the stated message instead of being returned. The static
 * overloads and create give generated component code the same path without needing an existing
 * factory.
 */
package com.zalvelin.android.util.providers;

import android.content.Context;
import android.telephony.TelephonyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TelephonyManagerFactory implements Factory<TelephonyManager> {
  private final AppModule module;

  private final javax.inject.Provider<Context> contextProvider;

  @Override
  public TelephonyManager get() {
    return provideTelephonyManager();
  }

  public TelephonyManagerFactory(AppModule module, javax.inject.Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public TelephonyManager provideTelephonyManager() {
    return provideTelephonyManager(module, contextProvider);
  }

  public static TelephonyManager provideTelephonyManager(
      AppModule module, javax.inject.Provider<Context> contextProvider) {
    return provideTelephonyManager(module, contextProvider.get());
  }

  public static TelephonyManagerFactory create(
      AppModule module, javax.inject.Provider<Context> contextProvider) {
    return new TelephonyManagerFactory(module, contextProvider);
  }

  public static TelephonyManager provideTelephonyManager(AppModule module, Context context) {
    return Preconditions.checkNotNull(module.provideTelephonyManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
