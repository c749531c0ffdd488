/*
 * Assigns each dependency of CallScreenLauncher through one static setter per field, which
 * DaggerCallScreenComponent calls in turn. The setters write package-private fields directly, so
 * this class must stay in the launcher's package.
 */
package com.zalvelin.android.call.incall.inject;

import com.zalvelin.dialer_ui.state.BooleanStateRelay;
import me.zalvelin.dialer.core.framework.notifications.NotificationChannelSetup;
import me.zalvelin.dialer.core.model.AudioRouter;
import me.zalvelin.dialer.core.model.CallManager;
import me.zalvelin.dialer.core.model.PhoneAccountManager;
import me.zalvelin.dialer.core.model.VolumeManager;

import dagger.MembersInjector;

public final class CallScreenMembersInjector implements MembersInjector<CallScreenLauncher> {
    @Override
    public void injectMembers(CallScreenLauncher callScreenLauncher) {
        // The generated component calls the static inject methods directly.
    }

    /**
     * Writes the CallManager that the launcher later subscribes to for STARTED and SHOW events.
     */
    public static void injectCallEvents(CallScreenLauncher callScreenLauncher, CallManager callManager) {
        callScreenLauncher.callEvents = callManager;
    }

    /**
     * Setters overwrite the field with no null check of their own; the non-null guarantee comes
     * from the module factories that feed the component.
     */
    public static void injectCallManager(CallScreenLauncher callScreenLauncher, AudioRouter audioRouter) {
        callScreenLauncher.callManager = audioRouter;
    }

    public static void injectCallLog(CallScreenLauncher callScreenLauncher, VolumeManager volumeManager) {
        callScreenLauncher.callLog = volumeManager;
    }

    public static void injectCallSession(CallScreenLauncher callScreenLauncher, PhoneAccountManager phoneAccountManager) {
        callScreenLauncher.callSession = phoneAccountManager;
    }

    public static void injectNotifications(CallScreenLauncher callScreenLauncher, NotificationChannelSetup notificationChannelSetup) {
        callScreenLauncher.notifications = notificationChannelSetup;
    }

    public static void injectUiState(CallScreenLauncher callScreenLauncher, BooleanStateRelay booleanStateRelay) {
        callScreenLauncher.uiState = booleanStateRelay;
    }
}
