/*
 * Sets CallStateReceiver's package-visible callReceiver field from a provider each time
 * injectMembers runs.
 */
package com.zalvelin.android.receivers;

import javax.inject.Provider;

public final class CallStateReceiver_MembersInjector implements dagger.MembersInjector<CallStateReceiver> {
  private final Provider<CallReceiver> callReceiverProvider;

  public CallStateReceiver_MembersInjector(Provider<CallReceiver> callReceiverProvider) {
    this.callReceiverProvider = callReceiverProvider;
  }

  public static dagger.MembersInjector<CallStateReceiver> create(Provider<CallReceiver> callReceiverProvider) {
    return new CallStateReceiver_MembersInjector(callReceiverProvider);
  }

  @Override
  public void injectMembers(CallStateReceiver instance) {
    // CallReceiver keeps the call's state between broadcasts, so this provider has to return the
    // same instance on every call.
    injectCallReceiver(instance, callReceiverProvider.get());
  }

  public static void injectCallReceiver(CallStateReceiver instance, CallReceiver callReceiver) {
    instance.callReceiver = callReceiver;
  }
}
