/*
 * Produces the CallManager from CallScreenModule: get goes through getCallEvents and
 * provideCallEvents to provideCallEventsNonNull, which throws NullPointerException if the module
 * returns null. This factory does not cache; the component wraps it in DoubleCheck so one instance
 * is shared.
 */
package com.zalvelin.android.call.incall.inject.component;

import me.zalvelin.dialer.core.model.CallManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CallScreenModuleProvideCallEventsFactory implements Factory {
    private final CallScreenModule module;

    @Override
    public Object get() {
        return this.getCallEvents();
    }

    public CallScreenModuleProvideCallEventsFactory(CallScreenModule module) {
        this.module = module;
    }

    public CallManager getCallEvents() {
        return provideCallEvents(this.module);
    }

    public static CallManager provideCallEvents(CallScreenModule module) {
        return provideCallEventsNonNull(module);
    }

    public static CallScreenModuleProvideCallEventsFactory create(CallScreenModule module) {
        return new CallScreenModuleProvideCallEventsFactory(module);
    }

    /**
     * The module creates a new CallManager on each call here.
     */
    public static CallManager provideCallEventsNonNull(CallScreenModule module) {
        return Preconditions.checkNotNull(module.provideCallEvents(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
