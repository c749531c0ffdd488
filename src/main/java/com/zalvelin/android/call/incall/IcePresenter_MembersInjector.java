/*
 * Writes IcePresenter's package-private dialer fields through one static method per field;
 * injectMembers does nothing, so each field stays null unless its static method is called.
 */
package com.zalvelin.android.call.incall;

import com.zalvelin.core.analytics.CallSuccessObserver;
import com.zalvelin.dialer_ui.state.BooleanStateRelay;

import dagger.MembersInjector;
import me.zalvelin.dialer.core.model.CallManager;
import me.zalvelin.dialer.core.model.ProximityController;
import me.zalvelin.dialer.core.model.VolumeManager;

/**
 * Sets IcePresenter's dialer fields; DaggerCallScreenComponent calls the static methods.
 */
public final class IcePresenter_MembersInjector implements MembersInjector<IcePresenter> {

    /**
     * Injecting through this method leaves callEvents null, and IcePresenter.start then logs an
     * error and hides the video.
     */
    @Override
    public void injectMembers(IcePresenter instance) {
        // The component calls the static inject methods below directly.
    }

    public static void injectCallEvents(IcePresenter instance, CallManager callEvents) {
        instance.callEvents = callEvents;
    }

    public static void injectEventBus(IcePresenter instance, CallSuccessObserver eventBus) {
        instance.eventBus = eventBus;
    }

    public static void injectCallLog(IcePresenter instance, VolumeManager callLog) {
        instance.callLog = callLog;
    }

    public static void injectUiState(IcePresenter instance, BooleanStateRelay uiState) {
        instance.uiState = uiState;
    }

    /**
     * Must be set before start, which calls startListening and setEnabled on it with no null
     * check; only stop checks it.
     */
    public static void injectCallState(IcePresenter instance, ProximityController callState) {
        instance.callState = callState;
    }
}
