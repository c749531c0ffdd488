/*
 * Reacts to telecom state changes for each call, keeping the app's call objects, ongoing-call slot
 * and event streams in step. onStateChanged finds the matching call, converts the telecom state,
 * updates the direction, fires call-started and incoming-finished events, and then skips repeated
 * states. For a real change, it sends analytics and passes the call to the conference,
 * conference-member or single-call handler before publishing it on the call subject. The helpers
 * compare the call's stored previous state with the new one, so they must run before a handler
 * writes the new state.
 */
package me.zalvelin.dialer.core.model;

import android.telecom.Call;

import com.zalvelin.android.util.AppUtils;
import com.zalvelin.core.analytics.CallEvents;

import java.util.List;

import timber.log.Timber;

public class CallCallback extends Call.Callback {

    private final CallManager callManager;
    /**
     * The call list and subject are read once from callManager at construction, and this callback
     * keeps using the objects returned then.
     */
    private final me.zalvelin.dialer.core.model.call.CallList callRepository;
    private final io.reactivex.subjects.Subject<me.zalvelin.dialer.core.model.call.VyngCall> callsSubject;
    private final CallEvents analytics;
    private final AppUtils contactUpdater;

    CallCallback(CallManager callManager, CallEvents analytics, AppUtils contactUpdater) {
        this.callManager = callManager;
        this.callRepository = callManager.getCallList();
        this.callsSubject = callManager.getCallSubject();
        this.analytics = analytics;
        this.contactUpdater = contactUpdater;
    }

    @Override
    public void onStateChanged(Call call, int state) {
        super.onStateChanged(call, state);

        // Precondition: the call list must already hold a call for this telecom call, because the
        // result is used below without a null check.
        me.zalvelin.dialer.core.model.call.VyngCall vyngCall = callRepository.findVyngCall(call);
        me.zalvelin.dialer.core.model.call.VyngCall.CallState convertedState = CallManager.toCallState(state);
        // Direction is set before analytics and the incoming-finished check read it; for example,
        // a RINGING report marks the call INCOMING.
        updateCallDirection(vyngCall, convertedState);
        if (convertedState == me.zalvelin.dialer.core.model.call.VyngCall.CallState.ACTIVE) {
            // CALL_STARTED fires on every ACTIVE report, including repeated ones, because it runs
            // before the same-state check.
            notifyCallStarted();
        }
        notifyIncomingCallFinished(vyngCall, convertedState);

        Timber.d("Call state changed: %s : %s", convertedState, vyngCall);

        // Repeated reports stop here, so analytics, the handlers and the subject see each
        // transition once; a second ACTIVE after ACTIVE publishes nothing.
        if (vyngCall.getState().equals(convertedState)) {
            Timber.d("State is the same, stop processing the call");
            return;
        }

        sendAnalytics(vyngCall, convertedState);

        // Dispatch uses the stored state, so a member still stored as IN_CONFERENCE goes to the
        // member handler whatever the new state is.
        if (vyngCall instanceof me.zalvelin.dialer.core.model.call.ConferenceCall) {
            handleConferenceChanged((me.zalvelin.dialer.core.model.call.ConferenceCall) vyngCall, convertedState);
        } else if (vyngCall.getState().equals(me.zalvelin.dialer.core.model.call.VyngCall.CallState.IN_CONFERENCE)) {
            handleConferenceChild(vyngCall, convertedState);
        } else {
            handleSingleCall(vyngCall, convertedState);
        }

        // Published for every real transition, even when the handler changed nothing, such as a
        // conference member reporting ACTIVE.
        callsSubject.onNext(vyngCall);
    }

    /**
     * Fires INCOMING_CALL_FINISHED only when an incoming call stored as ACTIVE, ON_HOLD or
     * IN_CONFERENCE now reports DISCONNECTED; a ringing call that disconnects does not count.
     */
    private void notifyIncomingCallFinished(me.zalvelin.dialer.core.model.call.VyngCall vyngCall, me.zalvelin.dialer.core.model.call.VyngCall.CallState convertedState) {
        if (convertedState == null || !vyngCall.getDirection().equals(me.zalvelin.dialer.core.model.call.VyngCall.Direction.INCOMING))
            return;
        if ((vyngCall.getState().equals(me.zalvelin.dialer.core.model.call.VyngCall.CallState.ACTIVE)
                || vyngCall.getState().equals(me.zalvelin.dialer.core.model.call.VyngCall.CallState.ON_HOLD)
                || vyngCall.getState().equals(me.zalvelin.dialer.core.model.call.VyngCall.CallState.IN_CONFERENCE))
                && convertedState.equals(me.zalvelin.dialer.core.model.call.VyngCall.CallState.DISCONNECTED)) {
            callManager.getEventSubject().onNext(CallManager.CallEvent.INCOMING_CALL_FINISHED);
        }
    }

    /**
     * For incoming calls, a new RINGING state starts the call, RINGING to ACTIVE is an answer,
     * RINGING to DISCONNECTED is a miss, ACTIVE to DISCONNECTED is an end, and any other path to
     * DISCONNECTED logs an error. Outgoing calls are tracked only on the first change away from a
     * stored DIALING state.
     */
    private void sendAnalytics(me.zalvelin.dialer.core.model.call.VyngCall vyngCall, me.zalvelin.dialer.core.model.call.VyngCall.CallState convertedState) {
        if (vyngCall.getDirection().equals(me.zalvelin.dialer.core.model.call.VyngCall.Direction.INCOMING)) {
            if (convertedState.equals(me.zalvelin.dialer.core.model.call.VyngCall.CallState.RINGING)) {
                analytics.trackCallStart(true, vyngCall.getId());
                CallCallback self = this;
                // Contact logging runs on the io scheduler so it does not hold up the telecom
                // callback, and nothing waits for its result.
                io.reactivex.Completable.fromRunnable((Runnable) () -> self.updateContactInfo(vyngCall))
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .subscribe(); //we don't need result from subscription
            }
            if (vyngCall.getState().equals(me.zalvelin.dialer.core.model.call.VyngCall.CallState.RINGING)
                    && convertedState.equals(me.zalvelin.dialer.core.model.call.VyngCall.CallState.ACTIVE)) {
                analytics.trackCallAnswered(vyngCall.getId());
            }
            if (convertedState.equals(me.zalvelin.dialer.core.model.call.VyngCall.CallState.DISCONNECTED)) {
                if (vyngCall.getState().equals(me.zalvelin.dialer.core.model.call.VyngCall.CallState.RINGING)) { // it means call was missed
                    analytics.trackCallMissed(vyngCall.getId());
                    // Only the boolean differs between these three calls: true for an answered
                    // call that ended, false otherwise.
                    analytics.trackIncomingCall(-1, -1, false, null, -1, -1);
                } else if (vyngCall.getState().equals(me.zalvelin.dialer.core.model.call.VyngCall.CallState.ACTIVE)) {
                    analytics.trackCallEnded(vyngCall.getId());
                    analytics.trackIncomingCall(-1, -1, true, null, -1, -1);
                } else {
                    Timber.e("CallCallback::sendAnalyticsEvent: unexpected transition to DISCONNECTED state: %s", vyngCall.getState());
                    analytics.trackIncomingCall(-1, -1, false, null, -1, -1);
                }
            }
        } else if (vyngCall.getDirection().equals(me.zalvelin.dialer.core.model.call.VyngCall.Direction.OUTGOING)) {
            if (vyngCall.getState().equals(me.zalvelin.dialer.core.model.call.VyngCall.CallState.DIALING)) {
                analytics.trackCallStart(false, vyngCall.getId());
            }
        }
    }

    private void updateContactInfo(me.zalvelin.dialer.core.model.call.VyngCall vyngCall) {
        contactUpdater.logCall(vyngCall.getNumber(), ""); //log the incoming call
    }

    /**
     * Only DIALING and RINGING set the direction; any other state leaves the direction the call
     * already has.
     */
    private void updateCallDirection(me.zalvelin.dialer.core.model.call.VyngCall vyngCall, me.zalvelin.dialer.core.model.call.VyngCall.CallState convertedState) {
        if (me.zalvelin.dialer.core.model.call.VyngCall.CallState.DIALING.equals(convertedState)) {
            vyngCall.setDirection(me.zalvelin.dialer.core.model.call.VyngCall.Direction.OUTGOING);
        } else if (me.zalvelin.dialer.core.model.call.VyngCall.CallState.RINGING.equals(convertedState)) {
            vyngCall.setDirection(me.zalvelin.dialer.core.model.call.VyngCall.Direction.INCOMING);
        }
    }

    private void notifyCallStarted() {
        callManager.getEventSubject().onNext(CallManager.CallEvent.CALL_STARTED);
    }

    @Override
    public void onChildrenChanged(Call call, List<Call> children) {
        Timber.d("Children changed: %s", children);
    }

    @Override
    public void onCallDestroyed(Call call) {
        Timber.d("Call destroyed: %s", call);
    }


    /**
     * On DISCONNECTED, the ongoing slot is cleared. If telecom reports no remaining children, the
     * conference is marked DISCONNECTED, each member goes back into the call list with its state
     * re-read from telecom, and the member list is emptied; otherwise the conference's stored
     * state stays as it was. Any other state is stored on the conference, which becomes the
     * ongoing call, and a change to ACTIVE also unholds every member.
     */
    private void handleConferenceChanged(me.zalvelin.dialer.core.model.call.ConferenceCall conference, me.zalvelin.dialer.core.model.call.VyngCall.CallState newState) {
        Timber.d("Conference call changed: %s : %s", conference, newState);
        if (newState.equals(me.zalvelin.dialer.core.model.call.VyngCall.CallState.DISCONNECTED)) {
            callRepository.setOngoingCall((me.zalvelin.dialer.core.model.call.VyngCall) null);
            List<Call> telecomChildren = conference.getTelecomCall().getChildren();
            if (telecomChildren == null || telecomChildren.isEmpty()) {
                conference.setState(me.zalvelin.dialer.core.model.call.VyngCall.CallState.DISCONNECTED);
                for (me.zalvelin.dialer.core.model.call.VyngCall child : conference.getMembers()) {
                    callRepository.addVyngCall(child);
                    // Members get their telecom state back instead of IN_CONFERENCE; for example,
                    // a member that telecom still reports as active becomes ACTIVE here.
                    child.setState(CallManager.toCallState(child.getTelecomCall().getState()));
                }
                // The list is cleared after the loop, because clearing it inside the for-each over
                // the same list would throw ConcurrentModificationException.
                conference.getMembers().clear();
            }
        } else {
            // Checks the new state: members are unheld only when the conference becomes active
            // with this change.
            if (newState.equals(me.zalvelin.dialer.core.model.call.VyngCall.CallState.ACTIVE)) {
                for (me.zalvelin.dialer.core.model.call.VyngCall vyngCall : conference.getMembers()) {
                    vyngCall.getTelecomCall().unhold();
                }
            }
            Timber.v("We don't use this state for now");
            conference.setState(newState);
            callRepository.setOngoingCall(conference);
        }
    }

    /**
     * This handler is reached only for calls stored as IN_CONFERENCE, so this check drops every
     * ACTIVE report. Only DISCONNECTED changes the member, and only while the call list holds a
     * conference; every other state leaves it untouched.
     */
    private void handleConferenceChild(me.zalvelin.dialer.core.model.call.VyngCall call, me.zalvelin.dialer.core.model.call.VyngCall.CallState newState) {
        if ((call.getState().equals(me.zalvelin.dialer.core.model.call.VyngCall.CallState.IN_CONFERENCE)
                && newState.equals(me.zalvelin.dialer.core.model.call.VyngCall.CallState.ACTIVE))) {
            return;
        }
        if (newState.equals(me.zalvelin.dialer.core.model.call.VyngCall.CallState.DISCONNECTED)) {
            me.zalvelin.dialer.core.model.call.ConferenceCall conferenceCall = callRepository.getConferenceCall();
            if (conferenceCall != null) {
                call.setState(newState);
            } else {
                Timber.e("Trying to remove a call from null conference call! %s", callRepository.getCalls());
            }
        }
    }

    /**
     * ACTIVE makes this call the ongoing one. DISCONNECTED clears the slot only if this call held
     * it, so ending a second, held call keeps the current ongoing call in place.
     */
    private void handleSingleCall(me.zalvelin.dialer.core.model.call.VyngCall vyngCall, me.zalvelin.dialer.core.model.call.VyngCall.CallState newState) {
        vyngCall.setState(newState);
        if (newState == me.zalvelin.dialer.core.model.call.VyngCall.CallState.DISCONNECTED) {
            if (vyngCall.equals(callRepository.getOngoingCall())) {
                callRepository.setOngoingCall((me.zalvelin.dialer.core.model.call.VyngCall) null);
            }
        } else if (newState == me.zalvelin.dialer.core.model.call.VyngCall.CallState.ACTIVE) {
            callRepository.setOngoingCall(vyngCall);
        }
    }
}
