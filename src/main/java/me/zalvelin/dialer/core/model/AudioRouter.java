/*
 * Keeps the last CallAudioState reported by telecom and turns route and mute requests into
 * AudioAction events on a PublishSubject for a subscriber to carry out. Route requests are checked
 * against the stored supported-route bitmask and dropped with a warning when unsupported, which
 * includes every request made before the first onAudioStateChanged. Until a state arrives,
 * getRoute answers earpiece, isMuted answers false and getSupportedRoutes answers null.
 */
package me.zalvelin.dialer.core.model;

import android.telecom.CallAudioState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

/**
 * Represent Phones audio state
 */

public class AudioRouter {

    /**
     * A PublishSubject delivers only to current subscribers, so actions emitted before anyone
     * subscribes are lost.
     */
    private io.reactivex.subjects.Subject<AudioAction> actions = io.reactivex.subjects.PublishSubject.create();

    public void routeToSpeaker() {
        setRoute(CallAudioState.ROUTE_SPEAKER);
    }

    public void routeToEarpiece() {
        setRoute(CallAudioState.ROUTE_EARPIECE);
    }

    public CallAudioState getAudioState() {
        return audioState;
    }

    public int getRoute() {
        if (audioState == null) {
            return CallAudioState.ROUTE_EARPIECE;
        }
        return audioState.getRoute();
    }

    public List<Integer> getSupportedRoutes() {
        if (audioState == null) return null;
        List<Integer> supportedRoutes = new ArrayList<>();
        // This fixed order sets the output order; for example, a mask holding speaker and earpiece
        // yields [SPEAKER, EARPIECE].
        List<Integer> routes = Arrays.asList(
                CallAudioState.ROUTE_BLUETOOTH,
                CallAudioState.ROUTE_SPEAKER,
                CallAudioState.ROUTE_WIRED_HEADSET,
                CallAudioState.ROUTE_EARPIECE
        );
        for (Integer route : routes) {
            if (isRouteSupported(route)) {
                supportedRoutes.add(route);
            }
        }
        return supportedRoutes;
    }

    private boolean isRouteSupported(Integer route) {
        // Each route constant is a single bit, so ANDing it with the mask tests membership;
        // ROUTE_SPEAKER against a mask of earpiece plus wired headset gives 0.
        return audioState != null && (audioState.getSupportedRouteMask() & route) != 0;
    }

    private CallAudioState audioState;

    public void onAudioStateChanged(CallAudioState audioState) {
        this.audioState = audioState;
        // Stores the state first so the support check sees the new mask, then re-emits the
        // reported route as a CHANGE_ROUTE action.
        setRoute(audioState.getRoute());
    }

    public boolean isMuted() {
        return audioState != null && audioState.isMuted();
    }

    public void setMuted(boolean muted) {
        actions.onNext(AudioAction.CHANGE_MIC.setFlag(muted));
    }

    public void setRoute(int route) {
        if (isRouteSupported(route)) {
            actions.onNext(AudioAction.CHANGE_ROUTE.setValue(route));
        } else {
            Timber.w("Trying to switch to unsupported route: %d", route);
        }
    }

    public io.reactivex.subjects.Subject<AudioAction> getActions() {
        return actions;
    }

    public enum AudioAction {
        CHANGE_ROUTE,
        CHANGE_MIC;

        /**
         * The value is held on the shared enum constant, so each setFlag or setValue overwrites it
         * for every holder; it should be read when the action is received.
         */
        public int value;

        public AudioAction setFlag(boolean on) {
            this.value = on ? 1 : 0;
            return this;
        }

        public AudioAction setValue(int value) {
            this.value = value;
            return this;
        }

        public int getValue() {
            return value;
        }
    }
}
