/*
 * Dagger factory that builds a CallReceiver from a PhoneNumberFormatter and a CallManager via
 * CallModule.provideCallReceiver. get() passes its fields to static provideInstance, which
 * resolves both providers. It then calls static provideCallReceiver, which calls the module and
 * rejects a null result.
 */
package com.zalvelin.android.call.di;

import com.zalvelin.android.call.CallManager;
import com.zalvelin.android.receivers.CallReceiver;
import com.zalvelin.core.util.PhoneNumberFormatter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CallReceiverFactory implements Factory<CallReceiver> {
  private final CallModule module;
  private final Provider<PhoneNumberFormatter> handlerProvider;
  private final Provider<CallManager> callProvider;

  public CallReceiverFactory(CallModule module,
      Provider<PhoneNumberFormatter> handlerProvider,
      Provider<CallManager> callProvider) {
    this.module = module;
    this.handlerProvider = handlerProvider;
    this.callProvider = callProvider;
  }

  @Override
  public CallReceiver get() {
    return provideInstance(module, handlerProvider, callProvider);
  }

  public static CallReceiver provideInstance(CallModule instance,
      Provider<PhoneNumberFormatter> handlerProvider,
      Provider<CallManager> callProvider) {
    // handlerProvider is resolved before callProvider, and both are resolved again on each get().
    // No values are shared across calls unless the providers themselves reuse them.
    return provideCallReceiver(instance, handlerProvider.get(), callProvider.get());
  }

  public static CallReceiverFactory create(CallModule module,
      Provider<PhoneNumberFormatter> handlerProvider,
      Provider<CallManager> callProvider) {
    return new CallReceiverFactory(module, handlerProvider, callProvider);
  }

  public static CallReceiver provideCallReceiver(CallModule instance, PhoneNumberFormatter handler,
      CallManager call) {
    // checkNotNull throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideCallReceiver(handler, call),
        "Cannot return null from a non-@Nullable @Provides method");
  }

}
