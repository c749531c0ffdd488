/*
 * Wraps a telecom conference call and keeps its member calls in a set. Its id and number are fixed
 * labels. Call actions go straight to the wrapped telecom Call, and whether to reject or
 * disconnect is chosen from the stored state, which starts at NEW and changes only through
 * setState.
 */
package me.zalvelin.dialer.core.model.call;

import android.telecom.Call;

import me.zalvelin.dialer.core.di.AppComponent;
import timber.log.Timber;

import java.util.List;
import java.util.Set;

public class ConferenceCall implements VyngCall {

    private CallState state;
    private Direction direction = Direction.UNKNOWN;
    private String label;
    private Call telecomCall;
    /**
     * This is the set handed in by CallList, and it is changed in place by addMember and
     * removeMember.
     */
    private Set<VyngCall> members;

    /**
     * Package-private, so only code in this package can build one; injectConferenceCall runs
     * before the fields are assigned.
     */
    ConferenceCall(String label, Call telecomCall, Set<VyngCall> members) {
        state = CallState.NEW;
        AppComponent.getInstance().getDialerComponent().injectConferenceCall(this);
        this.label = label;
        this.telecomCall = telecomCall;
        this.members = members;
    }

    @Override
    public String getId() {
        return label;
    }

    @Override
    public Call getTelecomCall() {
        return telecomCall;
    }

    @Override
    public CallState getState() {
        return state;
    }

    @Override
    public Direction getDirection() {
        return direction;
    }

    @Override
    public void setDirection(Direction direction) {
        this.direction = direction;
    }

    @Override
    public void answer() {
        // Answers with the video state that the telecom Call reports.
        telecomCall.answer(telecomCall.getDetails().getVideoState());
    }

    @Override
    public void hangUpOrReject() {
        // The choice rests on the stored state, not on the telecom Call's own state: only RINGING
        // rejects, and any other state, NEW included, disconnects.
        if (getState().equals(CallState.RINGING)) {
            rejectCall();
        } else {
            disconnect();
        }
    }

    @Override
    public List<String> getCannedResponses() {
        return telecomCall.getCannedTextResponses();
    }

    @Override
    public void rejectWithMessage(String message) {
        if (getState().equals(CallState.RINGING)) {
            // Only a RINGING call sends the message with its rejection; otherwise the call is
            // disconnected and the message is dropped.
            rejectCallWithMessage(message);
        } else {
            disconnect();
        }
    }

    @Override
    public void hold() {
        if (telecomCall != null) telecomCall.hold();
        else Timber.e("Trying to hold with message unexisting call");
    }

    @Override
    public void unhold() {
        if (telecomCall != null) telecomCall.unhold();
        else Timber.e("Trying to unhold with message unexisting call");
    }

    @Override
    public String getNumber() {
        // Returns a fixed label, not the number of any member.
        return "conference";
    }

    private void disconnect() {
        telecomCall.disconnect();
    }

    private void rejectCall() {
        // reject(false, "") rejects without sending a text message.
        telecomCall.reject(false, "");
    }

    private void rejectCallWithMessage(String message) {
        telecomCall.reject(true, message);
    }

    @Override
    public void setState(CallState state) {
        this.state = state;
    }

    public Set<VyngCall> getMembers() {
        return members;
    }

    /**
     * Returns false when the call is not a member; CallList uses this to tell whether a removal
     * found the call.
     */
    public boolean removeMember(VyngCall vyngCall) {
        return members.remove(vyngCall);
    }

    public void addMember(VyngCall vyngCall) {
        members.add(vyngCall);
    }
}
