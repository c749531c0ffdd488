/*
 * Produces the VolumeManager from CallScreenModule through the chain get, getCallLog,
 * provideCallLog and provideCallLogNonNull, whose checkNotNull throws NullPointerException on a
 * null result.
 */
package com.zalvelin.android.call.incall.inject.component;

import me.zalvelin.dialer.core.model.VolumeManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CallScreenModuleProvideCallLogFactory implements Factory {
    private final CallScreenModule module;

    @Override
    public Object get() {
        return this.getCallLog();
    }

    public CallScreenModuleProvideCallLogFactory(CallScreenModule module) {
        this.module = module;
    }

    public VolumeManager getCallLog() {
        return provideCallLog(this.module);
    }

    public static VolumeManager provideCallLog(CallScreenModule module) {
        return provideCallLogNonNull(module);
    }

    /**
     * DaggerCallScreenComponent wraps the returned factory in DoubleCheck, so the VolumeManager is
     * built at most once per component.
     */
    public static CallScreenModuleProvideCallLogFactory create(CallScreenModule module) {
        return new CallScreenModuleProvideCallLogFactory(module);
    }

    public static VolumeManager provideCallLogNonNull(CallScreenModule module) {
        return Preconditions.checkNotNull(module.provideCallLog(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
