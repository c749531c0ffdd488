package com.zalvelin.android.call.di;

import com.zalvelin.android.call.CallConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for CallConfig that delegates to CallModule and rejects a null result.
 */
public final class CallFactory implements Factory<CallConfig> {
  private final CallModule module;

  public CallFactory(CallModule module) {
    this.module = module;
  }

  @Override
  public CallConfig get() {
    // Each get() asks the module again, so two calls yield two distinct CallConfig objects.
    return provideCallState(module);
  }

  public static CallFactory create(CallModule module) {
    return new CallFactory(module);
  }

 public static CallConfig provideCallState(CallModule instance) {
     return provideNonNull(instance);
 }

 public static CallConfig provideNonNull(CallModule instance) {
   // Throws NullPointerException with this message if the module ever returns null.
   return Preconditions.checkNotNull(instance.provideCallState(), "Cannot return null from a non-@Nullable @Provides method");
 }
}
