/*
 * Produces the AudioRouter from CallScreenModule. Each get calls provideCallManager on the module,
 * which builds a fresh AudioRouter, and checkNotNull turns a null result into NullPointerException
 * with the fixed message.
 */
package com.zalvelin.android.call.incall.inject.component;

import me.zalvelin.dialer.core.model.AudioRouter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CallScreenModuleProvideCallManagerFactory implements Factory {
    private final CallScreenModule module;

    @Override
    public Object get() {
        return this.getCallManager();
    }

    public CallScreenModuleProvideCallManagerFactory(CallScreenModule module) {
        this.module = module;
    }

    /**
     * Not cached here; sharing comes from the DoubleCheck wrapper the component puts around this
     * factory.
     */
    public AudioRouter getCallManager() {
        return provideCallManager(this.module);
    }

    public static AudioRouter provideCallManager(CallScreenModule module) {
        return provideCallManagerNonNull(module);
    }

    public static CallScreenModuleProvideCallManagerFactory create(CallScreenModule module) {
        return new CallScreenModuleProvideCallManagerFactory(module);
    }

    public static AudioRouter provideCallManagerNonNull(CallScreenModule module) {
        return Preconditions.checkNotNull(module.provideCallManager(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
