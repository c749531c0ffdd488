package com.zalvelin.dialer_ui.container;

import android.view.KeyEvent;

import io.reactivex.Observable;

import me.zalvelin.dialer.core.model.CallManager;
import me.zalvelin.dialer.core.model.VolumeManager;
import me.zalvelin.dialer.core.model.call.VyngCall;

/**
 * What the call screen's host shares: volume keys silence a ringing call, and the host is told
 * when no call is left.
 */
public class CallContainerDelegate {

    private final VolumeManager volumeManager;
    private final CallManager callManager;

    public CallContainerDelegate(VolumeManager volumeManager, CallManager callManager) {
        this.volumeManager = volumeManager;
        this.callManager = callManager;
    }

    /**
     * Returns true when the key was used to silence the ringer, so the host does not change the
     * volume as well.
     */
    public boolean onKeyDown(int keyCode) {
        // All three volume keys count, mute included.
        boolean volumeKey = keyCode == KeyEvent.KEYCODE_VOLUME_UP
                || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
                || keyCode == KeyEvent.KEYCODE_VOLUME_MUTE;
        if (volumeKey && hasRingingCall()) {
            volumeManager.muteAppsRinger(false);
            // Consuming the key keeps the host from also changing the volume.
            return true;
        }
        return false;
    }

    public boolean hasCalls() {
        return !callManager.getCallList().hasNoCalls();
    }

    public Observable<CallManager.CallEvent> observeAllCallsFinished() {
        // Only ALL_CALLS_FINISHED passes; every other event is dropped.
        return callManager.getEventSubject()
                .filter(CallManager.CallEvent.ALL_CALLS_FINISHED::equals);
    }

    private boolean hasRingingCall() {
        for (VyngCall call : callManager.getCallList().getCalls()) {
            if (call.getState() == VyngCall.CallState.RINGING) {
                return true;
            }
        }
        return false;
    }
}
