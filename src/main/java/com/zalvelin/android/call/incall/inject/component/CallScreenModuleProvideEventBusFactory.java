/*
 * Exposes the CallSuccessObserver stored in CallScreenModule; unlike the other module factories it
 * creates nothing and returns the module's own instance every time. A module constructed with a
 * null observer makes provideEventBusNonNull throw NullPointerException once the presenter is
 * injected.
 */
package com.zalvelin.android.call.incall.inject.component;

import com.zalvelin.core.analytics.CallSuccessObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CallScreenModuleProvideEventBusFactory implements Factory {
    private final CallScreenModule module;

    @Override
    public Object get() {
        return this.getEventBus();
    }

    public CallScreenModuleProvideEventBusFactory(CallScreenModule callScreenModule) {
        this.module = callScreenModule;
    }

    /**
     * get and getEventBus both end in provideEventBusNonNull.
     */
    public CallSuccessObserver getEventBus() {
        return provideEventBus(this.module);
    }

    public static CallSuccessObserver provideEventBus(CallScreenModule callScreenModule) {
        return provideEventBusNonNull(callScreenModule);
    }

    public static CallScreenModuleProvideEventBusFactory create(CallScreenModule callScreenModule) {
        return new CallScreenModuleProvideEventBusFactory(callScreenModule);
    }

    public static CallSuccessObserver provideEventBusNonNull(CallScreenModule module) {
        return Preconditions.checkNotNull(module.getEventBus(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
