/*
 * Dagger factory for TextHighlighter that forwards to the module's provideCoreStoreProvider with a
 * Context read from the provider. Nothing is cached, so every get call asks the provider for a
 * Context and asks the module for a fresh result. A null result from the module is turned into an
 * exception by Preconditions.checkNotNull. The static create method and overloads serve callers
 * that hold only the module and provider.
 */
package com.zalvelin.android.util.providers;

import android.content.Context;

import com.zalvelin.core.util.TextHighlighter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SharedCoreFactory implements Factory<TextHighlighter> {
  private final AppModule module;

  private final javax.inject.Provider<Context> contextProvider;

  @Override
  public TextHighlighter get() {
    return provideSharedCore();
  }

  public SharedCoreFactory(AppModule module, javax.inject.Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public TextHighlighter provideSharedCore() {
    return provideSharedCore(module, contextProvider);
  }

  public static TextHighlighter provideSharedCore(
      AppModule module, javax.inject.Provider<Context> contextProvider) {
    return provideSharedCore(module, contextProvider.get());
  }

  public static SharedCoreFactory create(
      AppModule module, javax.inject.Provider<Context> contextProvider) {
    return new SharedCoreFactory(module, contextProvider);
  }

  public static TextHighlighter provideSharedCore(AppModule module, Context context) {
    return Preconditions.checkNotNull(module.provideCoreStoreProvider(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
