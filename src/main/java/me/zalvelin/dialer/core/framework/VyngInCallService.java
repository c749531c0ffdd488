/*
 * Telecom in-call service that forwards call lifecycle and audio callbacks to the injected call
 * manager, audio router, ringer and caller-name notifier. On construction it subscribes to the
 * router's action stream, turning mic and route actions into mute and audio-route requests to the
 * system, and starts the notifier. onDestroy disposes that subscription and stops the notifier.
 * Added calls are tracked so that each is unregistered once.
 */
package me.zalvelin.dialer.core.framework;

import android.os.Bundle;
import android.os.Process;
import android.telecom.Call;
import android.telecom.CallAudioState;
import android.telecom.InCallService;

import java.util.HashSet;
import java.util.Set;

import io.reactivex.disposables.Disposable;
import me.zalvelin.dialer.core.di.AppComponent;
import me.zalvelin.dialer.core.model.AudioRouter;
import me.zalvelin.dialer.core.model.CallManager;
import me.zalvelin.dialer.core.model.CallerNameNotifier;
import me.zalvelin.dialer.core.model.VolumeManager;
import timber.log.Timber;

public class VyngInCallService extends InCallService {

    CallManager callManager;
    CallerNameNotifier callNotifier;
    AudioRouter audioRouter;
    VolumeManager ringer;
    /**
     * Holds the calls the system has added and not yet removed; onCallRemoved uses it to ignore
     * repeated removals.
     */
    private final Set<Call> activeCalls = new HashSet<>();
    private Disposable subscription;

    public VyngInCallService() {
        try {
            // Injection must come first, because the subscription and notifier below use the
            // fields it sets.
            AppComponent.getInstance().getCallManagerComponent().inject(this);
        } catch (NullPointerException exception) {
            // A null component means the app's component graph was never set up, so the process is
            // killed instead of running without dependencies; the early return leaves subscription
            // null.
            Timber.d(exception, "Terminating. We got a call without initializing a service first.");
            Process.killProcess(Process.myPid());
            return;
        }

        subscription = audioRouter.getActions().subscribe(
            this::onAudioAction
        );
        callNotifier.start();
    }

    private void onAudioAction(AudioRouter.AudioAction action) throws Exception {
        switch (action) {
            case CHANGE_MIC:
                // A value of 1 mutes the microphone; any other value unmutes it.
                setMuted(action.value == 1);
                break;
            case CHANGE_ROUTE:
                setAudioRoute(action.value);
                break;
        }
    }

    @Override
    public void onDestroy() {
        Timber.d("VyngInCallService::onDestroy: ");
        // Null when the constructor returned before subscribing.
        if (subscription != null)
            subscription.dispose();
        callNotifier.stop();
        super.onDestroy();
    }

    @Override
    public void onCallAudioStateChanged(CallAudioState audioState) {
        super.onCallAudioStateChanged(audioState);
        audioRouter.onAudioStateChanged(audioState);
        Timber.d("VyngInCallService::onCallAudioStateChanged: mute system ringer");

        // The system ringer is muted on every audio state change, not only the first one.
        ringer.muteSystemRinger();
    }

    @Override
    public void onSilenceRinger() {
        ringer.muteAppsRinger(true);
    }

    @Override
    public void onBringToForeground(boolean showDialpad) {
        super.onBringToForeground(showDialpad);
        callManager.onScreenChanged(showDialpad);

    }

    @Override
    public void onCanAddCallChanged(boolean canAddCall) {
        super.onCanAddCallChanged(canAddCall);
    }

    @Override
    public void onConnectionEvent(Call call, String event, Bundle extras) {
        super.onConnectionEvent(call, event, extras);
    }

    @Override
    public void onCallAdded( Call call ) {
        activeCalls.add(call);
        Timber.d("VyngInCallService::onCallAdded: mute system ringer");
        // Muting happens before registration, so the system ringer is already quiet when the call
        // manager sees the call.
        ringer.muteSystemRinger();
        Timber.d("On call added: %s", call);
        callManager.registerCall(call);
    }

    @Override
    public void onCallRemoved( Call call ) {
        Timber.d("On call removed: %s", call);
        // remove returns false for a call that is not in the set, so a duplicate removal stops
        // here and unregisterCall runs once per added call.
        if(!activeCalls.remove(call)) {
            Timber.e("VyngInCallService::onCallRemoved: system tryed to remove already removed call");
            return;
        }
        callManager.unregisterCall(call);
    }
}
