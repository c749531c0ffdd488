/*
 * Produces the BooleanStateRelay from CallScreenModule, creating a new relay per call and
 * null-checking it. Under the component's DoubleCheck wrapper one relay is shared by the launcher,
 * which passes it to the dialer UI, and by IcePresenter.
 */
package com.zalvelin.android.call.incall.inject.component;

import com.zalvelin.dialer_ui.state.BooleanStateRelay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CallScreenModuleProvideUiStateFactory implements Factory {
    private final CallScreenModule module;

    @Override
    public Object get() {
        return this.getUiState();
    }

    public CallScreenModuleProvideUiStateFactory(CallScreenModule module) {
        this.module = module;
    }

    /**
     * Not cached here; each direct call returns a fresh relay.
     */
    public BooleanStateRelay getUiState() {
        return provideUiState(this.module);
    }

    public static BooleanStateRelay provideUiState(CallScreenModule module) {
        return provideUiStateNonNull(module);
    }

    public static CallScreenModuleProvideUiStateFactory create(CallScreenModule module) {
        return new CallScreenModuleProvideUiStateFactory(module);
    }

    public static BooleanStateRelay provideUiStateNonNull(CallScreenModule module) {
        return Preconditions.checkNotNull(module.provideUiState(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
