/*
 * Writes a CallContainerDelegate into CallScreenActivity's package-private delegate field, taking
 * it from the provider on each injectMembers call.
 */
package com.zalvelin.dialer_ui.container;

import dagger.MembersInjector;

/**
 * Sets CallScreenActivity's delegate field.
 */
public final class CallScreenActivityInjector implements MembersInjector<CallScreenActivity> {
    private final javax.inject.Provider<CallContainerDelegate> delegateProvider;

    public CallScreenActivityInjector(javax.inject.Provider<CallContainerDelegate> delegateProvider) {
        this.delegateProvider = delegateProvider;
    }

    @Override
    public void injectMembers(CallScreenActivity instance) {
        injectDelegate(instance, delegateProvider.get());
    }

    /**
     * Static, so a component can set the field without an injector instance.
     */
    public static void injectDelegate(CallScreenActivity instance, CallContainerDelegate delegate) {
        instance.delegate = delegate;
    }
}
