/*
 * Dagger factory for ToastUtils that delegates to the module's provideCoreLoader, passing a
 * Context taken from the provider. Each get call resolves the Context again and calls the module
 * again, because this class caches nothing. If the module returns null, Preconditions.checkNotNull
 * throws with the given message. The static overloads let generated code build the value without
 * creating a factory instance.
 */
package com.zalvelin.android.util.providers;

import android.content.Context;

import com.zalvelin.core.util.ToastUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreLocalFactory implements Factory<ToastUtils> {
  private final AppModule module;

  private final javax.inject.Provider<Context> contextProvider;

  @Override
  public ToastUtils get() {
    return provideCoreL();
  }

  public CoreLocalFactory(AppModule module, javax.inject.Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public ToastUtils provideCoreL() {
    return provideCoreL(module, contextProvider);
  }

  public static ToastUtils provideCoreL(
      AppModule module, javax.inject.Provider<Context> contextProvider) {
    return provideCoreL(module, contextProvider.get());
  }

  public static CoreLocalFactory create(
      AppModule module, javax.inject.Provider<Context> contextProvider) {
    return new CoreLocalFactory(module, contextProvider);
  }

  public static ToastUtils provideCoreL(AppModule module, Context context) {
    return Preconditions.checkNotNull(module.provideCoreLoader(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
