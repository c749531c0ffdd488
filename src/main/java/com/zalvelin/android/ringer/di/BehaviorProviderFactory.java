/*
 * Builds a RingtoneBehaviorProvider on demand by fetching a Context from its Provider and passing
 * it to RingerModule.provideBehaviorProvider. The instance methods get and provide route through
 * the static provideWithProvider and provideFromModule, so the static forms give the same result
 * without holding a factory.
 */
package com.zalvelin.android.ringer.di;

import android.content.Context;

import com.zalvelin.android.ringer.behavior.RingtoneBehaviorProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BehaviorProviderFactory implements Factory<RingtoneBehaviorProvider> {
  private final RingerModule module;
  
  private final Provider<Context> contextProvider;

  public BehaviorProviderFactory(RingerModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public RingtoneBehaviorProvider get() {
    return provide();
  }
  
  public RingtoneBehaviorProvider provide() {
    return provideWithProvider(module, contextProvider);
  }
  
  public static RingtoneBehaviorProvider provideWithProvider(RingerModule module,
      Provider<Context> contextProvider) {
    // The Context is fetched again on each call, and each call yields a new provider object,
    // because the module constructs one every time.
    return provideFromModule(module, contextProvider.get());
  }
  
  public static BehaviorProviderFactory create(RingerModule module,
      Provider<Context> contextProvider) {
    return new BehaviorProviderFactory(module, contextProvider);
  }
  
  public static RingtoneBehaviorProvider provideFromModule(RingerModule module, Context context) {
    // Throws NullPointerException with this message if the module ever returns null.
    RingtoneBehaviorProvider res = Preconditions.checkNotNull(module.provideBehaviorProvider(context), "Cannot return null from a non-@Nullable @Provides method");
    return res;
  }
}
