/*
 * Keeps the app's model of telecom calls. registerCall wraps each android Call in a VyngCall held
 * by the shared CallList, attaches a CallCallback and announces the call on eventSubject.
 * unregisterCall detaches and removes a call and emits ALL_CALLS_FINISHED once no live call
 * remains. callStream carries per-call updates to observers such as the caller-name notifier, and
 * conferenceWith merges calls and pushes both onto it. Dependency injection must run first in the
 * constructor, because the callback is built from injected fields and every other method reads the
 * injected CallList.
 */
package me.zalvelin.dialer.core.model;

import android.content.Context;
import android.telecom.Call;

import com.zalvelin.android.util.AppUtils;
import com.zalvelin.core.analytics.CallEvents;
import com.zalvelin.core.util.PhoneNumberFormatter;

import io.reactivex.Observable;
import io.reactivex.subjects.Subject;

import me.zalvelin.dialer.core.di.AppComponent;
import me.zalvelin.dialer.core.framework.notifications.CallNotifier;
import me.zalvelin.dialer.core.model.call.CallList;
import me.zalvelin.dialer.core.model.call.ConferenceCall;
import me.zalvelin.dialer.core.model.call.VyngCall;

import java.util.Timer;
import java.util.TimerTask;

import timber.log.Timber;

public class CallManager {
    public enum CallEvent {
        STARTED,
        CALL_STARTED,
        INCOMING_CALL_FINISHED,
        ALL_CALLS_FINISHED,
        SHOW;

        /**
         * Each constant is one shared instance, so a later withCall replaces the call that earlier
         * receivers of the same constant will read.
         */
        public VyngCall call;
        public CallEvent withCall(VyngCall call) {
            this.call = call;
            return this;
        }
    }

    // contains calls
    private Subject<VyngCall> callStream = io.reactivex.subjects.PublishSubject.create();
    /**
     * Carries lifecycle events for the UI layer: STARTED with its call, SHOW and
     * ALL_CALLS_FINISHED. It is a PublishSubject, so subscribers only get events emitted after
     * they subscribe.
     */
    private Subject<CallEvent> eventSubject = io.reactivex.subjects.PublishSubject.create();
    /**
     * Set through these package-private fields by CallManagerMembersInjector, not by constructor
     * arguments.
     */
    CallList calls;
    Context context;
    CallEvents prefs;
    CallNotifier notifier;
    PhoneNumberFormatter phoneNumberHelper;
    AppUtils utils;

    private CallCallback callCallback;

    public CallManager() {
        AppComponent.getInstance().getDialerComponent().injectCallModel(this);

        // Must follow injection, because prefs and utils are handed over here and would still be
        // null if the callback were built earlier.
        callCallback = new CallCallback(this, prefs, utils);
    }

    public Observable<VyngCall> getCallStream() {
        return callStream;
    }

    /**
     * Same object as getCallStream, but typed as a Subject so code in this package can push call
     * updates onto it.
     */
    Subject<VyngCall> getCallSubject() {
        return callStream;
    }

    public CallList getCallList() {
        return calls;
    }

    public Subject<CallEvent> getEventSubject() {
        return eventSubject;
    }

    /**
     * Counts every call not yet DISCONNECTED, so ringing, dialing and held calls all count, while
     * getCallCount also counts disconnected entries.
     */
    public int countActiveCalls() {
        int count = 0;
        for (VyngCall call : calls.getCalls()) {
            if (!call.getState().equals(VyngCall.CallState.DISCONNECTED)) {
                count++;
            }
        }
        return count;
    }

    public void registerCall(Call newCall) {
        Timber.d("Registering a call: %s", newCall);
        VyngCall dialerCall;
        // A conference becomes the ongoing call as soon as it is created, while a plain call is
        // only appended to the list.
        if (isConferenceCall(newCall)) {
            dialerCall = calls.createConference(newCall);
            calls.setOngoingCall(dialerCall);
        } else {
            dialerCall = calls.addCall(newCall);
        }

        newCall.registerCallback(callCallback);
        // The callback only fires on later changes, so the current state is fed through it once by
        // hand to bring the new wrapper up to date.
        callCallback.onStateChanged(newCall, newCall.getState());
        emitCallStarted(dialerCall);
    }

    private void showUi() {
        eventSubject.onNext(CallEvent.SHOW);
    }

    private void emitCallStarted(VyngCall dialerCall) {
        eventSubject.onNext(CallEvent.STARTED.withCall(dialerCall));
    }

    public void unregisterCall(Call call) {
        Timber.d("Unregistering a call: %s", call);
        call.unregisterCallback(callCallback);
        // The conference lookup happens before removeCall.
        if (calls.findVyngCall(call) instanceof ConferenceCall) {
            calls.setConferenceCall(null);
        }
        calls.removeCall(call);
        // An empty list ends the session directly.
        if (calls.hasNoCalls()) {
            eventSubject.onNext(CallEvent.ALL_CALLS_FINISHED);
        } else if (allCallsDisconnected()) {
            calls.clearCalls();

            notifier.cancelAll();

            eventSubject.onNext(CallEvent.ALL_CALLS_FINISHED);
            Timber.e("CallManager::unRegisterCall: manually wiping all calls");
        }
    }

    public static boolean isConferenceCall(Call call) {
        // Masks the call's property flags with the conference bit and is true only when that bit
        // is set.
        return (call.getDetails().getCallProperties() & Call.Details.PROPERTY_CONFERENCE) == 1;
    }

    /**
     * Returns true for an empty list, but unregisterCall only reaches it after hasNoCalls is
     * false.
     */
    private boolean allCallsDisconnected() {
        boolean allDisconnected = true;
        for (VyngCall call : calls.getCalls()) {
            allDisconnected &= VyngCall.CallState.DISCONNECTED.equals(call.getState());
        }
        return allDisconnected;
    }

    /**
     * The call handle is captured as final so the TimerTask stops the same tone it started, and
     * each press creates its own Timer.
     */
    public void playDtmf(VyngCall activeCall, char key) {
        final Call call = activeCall.getTelecomCall();
        call.playDtmfTone(key);

        // Stop the DTMF tone after 100 ms
        (new Timer()).schedule(new TimerTask() {
            @Override
            public void run() {
                call.stopDtmfTone();
            }
        }, 100);
    }

    /**
     * Merges the ongoing call with another call. If the caller passes the ongoing call itself, the
     * first other call in the list is used instead. The merge is skipped unless the two calls
     * differ and both are ACTIVE or ON_HOLD.
     */
    public void conferenceWith(VyngCall incomingCall) {
        VyngCall ongoingCall = calls.getOngoingCall();
        if (ongoingCall == null) {
            Timber.e("Ongoing call is null! We can't create a conference");
            return;
        }

        if (incomingCall.equals(ongoingCall)) {
            incomingCall = getInactiveCall();
        }

        if (incomingCall == null) {
            Timber.e("New call is null! We can't create a conference");
            return;
        }

        if (incomingCall.equals(ongoingCall)
                || (!incomingCall.getState().equals(VyngCall.CallState.ACTIVE)
                    && !incomingCall.getState().equals(VyngCall.CallState.ON_HOLD))
                || (!ongoingCall.getState().equals(VyngCall.CallState.ACTIVE)
                    && !ongoingCall.getState().equals(VyngCall.CallState.ON_HOLD))) {

            Timber.w("We can't conference with a call in state: %s. Ongoing call is: %s",
                    incomingCall.getState(),
                    ongoingCall);
            return;
        } else if (ongoingCall instanceof ConferenceCall) {
            // An existing conference absorbs the other call, both in the list and in telecom.
            calls.addToConference(incomingCall);

            ongoingCall.getTelecomCall().conference(incomingCall.getTelecomCall());
        } else if (incomingCall instanceof ConferenceCall) {
            // When the other call is the conference, it is taken off hold first and the ongoing
            // call is added to it.
            incomingCall.getTelecomCall().unhold();

            calls.addToConference(ongoingCall);

            incomingCall.getTelecomCall().conference(ongoingCall.getTelecomCall());
        } else {
            // With two plain calls, telecom is asked to merge them and both are recorded as
            // conference members.
            ongoingCall.getTelecomCall().conference(incomingCall.getTelecomCall());

            calls.addToConference(ongoingCall);
            calls.addToConference(incomingCall);
        }
        // Both calls are pushed to callStream so observers redraw them in their new state.
        callStream.onNext(ongoingCall);
        callStream.onNext(incomingCall);
    }

    public VyngCall getActiveCall() {
        return calls.getOngoingCall();
    }

    /**
     * Special numbers and numbers the formatter rejects are matched exactly as given, while valid
     * numbers are normalised to E.164 before matching.
     */
    public VyngCall findCall(String callerNumber) {
        VyngCall call;
        if (CallList.isSpecialNumber(callerNumber)
                || !phoneNumberHelper.isValidNumber(callerNumber)) {
            call = calls.findCallByNumber(callerNumber);
        } else {
            call = calls.findCallByNumber(phoneNumberHelper.formatNumberToE164Fuzzy(callerNumber));
        }

        return call;
    }

    public int getCallCount() {
        return calls.getCalls().size();
    }

    /**
     * Maps telecom state codes onto VyngCall states. DISCONNECTING is already treated as
     * DISCONNECTED and PULLING_CALL as DIALING. Any other code throws IllegalArgumentException, so
     * callers must handle states this switch doesn't list.
     */
    static VyngCall.CallState toCallState(int state) {
        switch (state) {
            case Call.STATE_ACTIVE:
                return VyngCall.CallState.ACTIVE;
            case Call.STATE_HOLDING:
                return VyngCall.CallState.ON_HOLD;
            case Call.STATE_DIALING:
                return VyngCall.CallState.DIALING;
            case Call.STATE_RINGING:
                return VyngCall.CallState.RINGING;
            case Call.STATE_NEW:
                return VyngCall.CallState.NEW;
            case Call.STATE_DISCONNECTED:
                return VyngCall.CallState.DISCONNECTED;
            case Call.STATE_SELECT_PHONE_ACCOUNT:
                return VyngCall.CallState.SELECT_PHONE_ACCOUNT;
            case Call.STATE_CONNECTING:
                return VyngCall.CallState.CONNECTING;
            case Call.STATE_DISCONNECTING:
                return VyngCall.CallState.DISCONNECTED;
            case Call.STATE_PULLING_CALL:
                return VyngCall.CallState.DIALING;
            default:
                Timber.e("We don't have such state: %d", state);
                throw new IllegalArgumentException("We don't have mapping for this state: " + state);
        }
    }

    /**
     * Returns the first call in list order that is not the ongoing call. It returns null when the
     * list is empty or holds only the ongoing call.
     */
    public VyngCall getInactiveCall() {
        for (VyngCall call : calls.getCalls()) {
            if (!call.equals(calls.getOngoingCall())) {
                return call;
            }
        }
        return null;
    }

    /**
     * Overwrites on each match, so with several other calls the last one in list order wins. It
     * returns null when currentCall is the only entry.
     */
    public VyngCall getOtherCall(VyngCall currentCall) {

        VyngCall otherCall = null;

        for (VyngCall call : getCallList().getCalls()) {

            if (!call.equals(currentCall)) {
                otherCall = call;
            }
        }

        return otherCall;
    }

    /**
     * isScreenOn is not read, so every change simply emits SHOW.
     */
    public void onScreenChanged(boolean isScreenOn) {
        showUi();
    }
}
