/*
 * Produces the PhoneAccountManager, the one module value that takes an input. get resolves the
 * CallManager Provider first, passes that value to CallScreenModule.provideCallSession, then
 * null-checks the result. Because the component hands in its DoubleCheck-wrapped CallManager
 * Provider, the session is built around the same CallManager that the launcher and presenters
 * receive.
 */
package com.zalvelin.android.call.incall.inject.component;

import me.zalvelin.dialer.core.model.CallManager;
import me.zalvelin.dialer.core.model.PhoneAccountManager;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CallScreenModuleProvideCallSessionFactory implements Factory {
    private final CallScreenModule module;
    private final Provider<CallManager> callManagerProvider;

    @Override
    public Object get() {
        return this.getCallSession();
    }

    public CallScreenModuleProvideCallSessionFactory(CallScreenModule module, Provider<CallManager> callManagerProvider) {
        this.module = module;
        this.callManagerProvider = callManagerProvider;
    }

    public PhoneAccountManager getCallSession() {
        return provideCallSession(this.module, this.callManagerProvider);
    }

    public static PhoneAccountManager provideCallSession(CallScreenModule module, Provider<CallManager> callManagerProvider) {
        // The CallManager is resolved on every call, so a throwing Provider stops the session from
        // being built.
        return provideCallSessionNonNull(module, callManagerProvider.get());
    }

    public static CallScreenModuleProvideCallSessionFactory create(CallScreenModule module, Provider<CallManager> callManagerProvider) {
        return new CallScreenModuleProvideCallSessionFactory(module, callManagerProvider);
    }

    public static PhoneAccountManager provideCallSessionNonNull(CallScreenModule module, CallManager callManager) {
        return Preconditions.checkNotNull(module.provideCallSession(callManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
