/*
 * Supplies a RingtoneBehavior by fetching a Context from its Provider and calling
 * RingerModule.provideRingtoneBehavior, which builds a DefaultRingtoneBehavior. get and provide
 * delegate to static forms that work without an instance.
 */
package com.zalvelin.android.ringer.di;

import android.content.Context;

import com.zalvelin.android.ringer.behavior.RingtoneBehavior;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RingtoneBehaviorFactory implements Factory<RingtoneBehavior> {
  private final RingerModule module;
  
  private final Provider<Context> contextProvider;

  public RingtoneBehaviorFactory(RingerModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public RingtoneBehavior get() {
    return provide();
  }
  
  public RingtoneBehavior provide() {
    return provideWithProvider(module, contextProvider);
  }
  
  public static RingtoneBehavior provideWithProvider(RingerModule module,
      Provider<Context> contextProvider) {
    // Each call fetches the Context again and yields a new behavior object rather than a shared
    // one.
    return provideFromModule(module, contextProvider.get());
  }
  
  public static RingtoneBehaviorFactory create(RingerModule module,
      Provider<Context> contextProvider) {
    return new RingtoneBehaviorFactory(module, contextProvider);
  }
  
  public static RingtoneBehavior provideFromModule(RingerModule module, Context context) {
    // Throws NullPointerException with this message if the module returns null.
    RingtoneBehavior res = Preconditions.checkNotNull(module.provideRingtoneBehavior(context), "Cannot return null from a non-@Nullable @Provides method");
    return res;
  }
}
