/*
 * Central call-state hub: each setter wraps a PhoneCall in a CallEvent and pushes it to a lazily
 * created BehaviorSubject, while emitCallScreenActive goes to a separate PublishSubject. The
 * PhoneCall passed to setPhoneCall or setOutgoingCall is stored and reused by the later stop,
 * duration and screen-active events, so those should follow one of the two setters. Because the
 * call subject replays its latest event, a subscriber that arrives after an event, such as the
 * call screen launched in response to it, still receives that event. The class also supplies
 * device-tuned timing and a vibration pattern.
 */
package com.zalvelin.android.call;

import android.os.Build;

import com.zalvelin.android.call.session.PhoneCall;
import com.zalvelin.android.model.Media;

import java.io.Serializable;

public class CallConfig {

    public enum CallState {
        INCOMING_RING,
        OUTGOING_CALL,
        AUDIO_ONLY_CALL,
        FINISHED,
        CALL_SCREEN_ACTIVE,
        CALL_STOP

    }

    /**
     * Event record with no setters; the three-argument constructor sets duration to 0.
     */
    public static class CallEvent implements Serializable {
        private CallState type;
        private PhoneCall callEvent;
        private boolean isUserInitiated;
        private long duration;

        public CallEvent(CallState type, PhoneCall callEvent, boolean isUserInitiated, long duration) {
            this.type = type;
            this.callEvent = callEvent;
            this.isUserInitiated = isUserInitiated;
            this.duration = duration;
        }

        public CallEvent(CallState type, PhoneCall callEvent, boolean isUserInitiated) {
            this(type, callEvent, isUserInitiated, 0);
        }

        public CallState getState() {
            return type;
        }

        public PhoneCall getCallEvent() {
            return callEvent;
        }

        /**
         * Returns the isUserInitiated flag given at construction.
         */
        public boolean isAnswered() {
            return isUserInitiated;
        }

        public long getDuration() {
            return duration;
        }

        /**
         * The media the call was showing, or null when the event carries no call or no media.
         */
        public Media getMedia() {
            return callEvent == null ? null : callEvent.getCurrentMedia();
        }
    }

    private io.reactivex.subjects.BehaviorSubject<CallEvent> callStateSubject;
    private io.reactivex.subjects.PublishSubject<CallEvent> screenStateSubject;
    private PhoneCall callEvent;

    public CallConfig() {
    }

    public void startAudioOnly() {
        // Uses a fresh PhoneCall and does not store it, so later events still carry the previously
        // stored call.
        getCallEvents().onNext(new CallConfig.CallEvent(CallConfig.CallState.AUDIO_ONLY_CALL, new PhoneCall(), false));
    }

    public long[] getVibrationPattern() {
        // Builds a new array on each call, so callers may change it freely.
        return new long[]{0, 400, 1200, 400};
    }

    public void setPhoneCall(PhoneCall callEvent) {
        this.callEvent = callEvent;
        getCallEvents().onNext(new CallConfig.CallEvent(CallConfig.CallState.INCOMING_RING, callEvent, false));
    }

    public void setOutgoingCall(PhoneCall callEvent) {
        this.callEvent = callEvent;
        getCallEvents().onNext(new CallConfig.CallEvent(CallConfig.CallState.OUTGOING_CALL, callEvent, false));
    }

    public void setCallActive(boolean isUserInitiated) {
        // Emits CALL_STOP; the call screen closes on it only when the flag is false.
        getCallEvents().onNext(new CallConfig.CallEvent(CallConfig.CallState.CALL_STOP, callEvent, isUserInitiated));
    }

    public void setCallDuration(long callDuration) {
        getCallEvents().onNext(new CallConfig.CallEvent(CallConfig.CallState.FINISHED, callEvent, false, callDuration));
    }

    /**
     * Package-private and published on the screen subject, which does not replay, so only current
     * subscribers see it.
     */
    void emitCallScreenActive() {
        observeCallScreenEvents().onNext(new CallConfig.CallEvent(CallConfig.CallState.CALL_SCREEN_ACTIVE, callEvent, false));
    }

    public io.reactivex.subjects.BehaviorSubject<CallEvent> getCallEvents() {
        if (callStateSubject == null) {
            callStateSubject = io.reactivex.subjects.BehaviorSubject.create();
        }
        return callStateSubject;
    }

    public io.reactivex.subjects.PublishSubject<CallEvent> observeCallScreenEvents() {
        if (screenStateSubject == null) {
            screenStateSubject = io.reactivex.subjects.PublishSubject.create();
        }
        return screenStateSubject;
    }

    public int getHangUpTimeoutMillis() {
        // The default is 250 ms, and one listed model from each of four manufacturers gets 600.
        // The manufacturer is compared lowercased and the model exactly, so a matching
        // manufacturer with any other model keeps 250.
        int mSensorDelay = 250;

        switch (Build.MANUFACTURER.toLowerCase()) {
            case "samsung":
                //for samsung devices
                switch (Build.MODEL) {
                    case "j5ylte":
                        mSensorDelay = 600;
                        break;
                }
                break;
            case "huawei":
                //for huawei devices
                switch (Build.MODEL) {
                    case "HWMYA-L6737":
                        mSensorDelay = 600;
                        break;
                }
                break;
            case "sony":
                //for sony devices
                switch (Build.MODEL) {
                    case "D5503":
                        mSensorDelay = 600;
                        break;
                }
                break;
            case "vivo":
                //for vivo devices
                switch (Build.MODEL) {
                    case "1601":
                        mSensorDelay = 600;
                        break;
                }
                break;
        }
        return mSensorDelay;
    }
}
