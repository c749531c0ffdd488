/*
 * Produces the ProximityController for the presenter by calling CallScreenModule.provideCallState,
 * which builds a new one per call, and null-checking the result. The component caches the first
 * instance through DoubleCheck, so IcePresenter injections from one component share it.
 */
package com.zalvelin.android.call.incall.inject.component;

import me.zalvelin.dialer.core.model.ProximityController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CallScreenModuleProvideCallStateFactory implements Factory {
    private final CallScreenModule module;

    @Override
    public Object get() {
        return this.getCallState();
    }

    public CallScreenModuleProvideCallStateFactory(CallScreenModule module) {
        this.module = module;
    }

    public ProximityController getCallState() {
        return provideCallState(this.module);
    }

    public static ProximityController provideCallState(CallScreenModule module) {
        return provideCallStateNonNull(module);
    }

    public static CallScreenModuleProvideCallStateFactory create(CallScreenModule module) {
        return new CallScreenModuleProvideCallStateFactory(module);
    }

    /**
     * checkNotNull throws NullPointerException with the fixed message if the module ever returns
     * null.
     */
    public static ProximityController provideCallStateNonNull(CallScreenModule module) {
        return Preconditions.checkNotNull(module.provideCallState(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
