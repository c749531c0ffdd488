package com.zalvelin.android.call.di;

import android.content.Context;

import com.zalvelin.android.call.CallContext;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Factory for CallContext wrapping the Context supplied by the provider.
 */
public final class CallContextFactory implements Factory<CallContext> {
  private final CallAppModule module;
  private final Provider<Context> contextProvider;

  public CallContextFactory(CallAppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public CallContext get() {
    // A new CallContext is produced per get(); the Context itself comes from whatever the provider
    // returns.
    return provideInstance(module, contextProvider);
  }

  public static CallContext provideInstance(CallAppModule instance,
      Provider<Context> contextProvider) {
    // The provider is resolved here, at request time, so a late-bound Context is picked up.
    return provideCallContext(instance, contextProvider.get());
  }

  public static CallContextFactory create(CallAppModule module,
      Provider<Context> contextProvider) {
    return new CallContextFactory(module, contextProvider);
  }

  public static CallContext provideCallContext(CallAppModule instance, Context context) {
    // Fails with NullPointerException if the module returns null instead of a CallContext.
    return Preconditions.checkNotNull(instance.provideCallContext(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }

}
