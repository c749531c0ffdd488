/*
 * Wraps one telecom Call with a normalized number, a direction and a state kept by the app. The
 * constructor injects the formatter first, because it is needed right away to format numbers that
 * are not special. Actions such as answer, hold and reject go to the telecom Call, while getNumber
 * and toString give the number masked by the formatter. Equality is based on the number and the
 * telecom Call, and the HashSets in CallList and ConferenceCall rely on it.
 */
package me.zalvelin.dialer.core.model.call;

import android.telecom.Call;

import com.zalvelin.core.util.PhoneNumberFormatter;
import me.zalvelin.dialer.core.di.AppComponent;
import timber.log.Timber;

import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

/**
 * Single telecom call. Its id is the number, formatted to E.164 unless it is one of CallList's
 * special numbers.
 */
public class SingleCall implements VyngCall {

    /**
     * transient keeps the formatter out of Java serialization; it is set by injection in the
     * constructor.
     */
    @Inject
    transient PhoneNumberFormatter phoneFormatter;
    private Direction direction = Direction.UNKNOWN;
    private String number;
    private Call telecomCall;
    /**
     * Kept by the app through setState and not read from the telecom Call.
     */
    private CallState state;

    public SingleCall(String number, Call telecomCall, CallState state) {
        // Must run before the number is formatted, because phoneFormatter is null until this call.
        AppComponent.getInstance().getDialerComponent().injectCallHelper(this);
        // Special numbers skip formatting, so "Private Number" and "conference" are stored
        // unchanged.
        if (CallList.isSpecialNumber(number)) {
            this.number = number;
        } else {
            this.number = phoneFormatter.formatNumberToE164Fuzzy(number);
        }
        this.telecomCall = telecomCall;
        this.state = state;
    }

    public SingleCall(String number, Call telecomCall) {
        // A new call starts in NEW, with its direction UNKNOWN.
        this(number, telecomCall, CallState.NEW);
    }

    @Override
    public String getId() {
        return number;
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
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SingleCall singleCall = (SingleCall) o;
        // State and direction are left out, so a call stays equal to itself after setState and
        // keeps its place in hash sets.
        return Objects.equals(number, singleCall.number) && Objects.equals(telecomCall, singleCall.telecomCall);
    }

    @Override
    public int hashCode() {
        return Objects.hash(number, telecomCall);
    }

    @Override
    public String toString() {
        return "SingleCall{" +
                "id='" + getDisplayId() + '\'' +
                ", type=" + direction +
                ", state=" + state +
                ", call=" + telecomCallSummary() +
                '}';
    }

    private String getDisplayId() {
        // Special numbers and numbers the formatter finds invalid are shown raw; valid ones go
        // through getNumber and are masked.
        if (CallList.isSpecialNumber(number) || !phoneFormatter.isValidNumber(number)) {
            return number;
        } else {
            return getNumber();
        }
    }

    private String telecomCallSummary() {
        String callString = telecomCall.toString();
        // Keeps the first 40 characters of the telecom Call's toString; for example, a
        // 100-character string becomes 40 characters followed by "...]".
        callString = callString.substring(0, Math.min(40, callString.length()));
        return callString + "...]";
    }

    @Override
    public String getNumber() {
        // A null number gives an empty string, so null is never passed to the formatter.
        if (this.number == null) {
            return "";
        }
        return phoneFormatter.maskNumber(this.number);
    }

    @Override
    public void answer() {
        telecomCall.answer(telecomCall.getDetails().getVideoState());
    }

    @Override
    public void hangUpOrReject() {
        // Only a stored RINGING state rejects; any other state disconnects the call.
        if (getState().equals(CallState.RINGING)) {
            rejectCall();
        } else {
            disconnectCall();
        }
    }

    @Override
    public List<String> getCannedResponses() {
        return telecomCall.getCannedTextResponses();
    }

    @Override
    public void rejectWithMessage(String message) {
        if (getState().equals(CallState.RINGING)) {
            rejectCallWithMessage(message);
        } else {
            disconnectCall();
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

    private void disconnectCall() {
        telecomCall.disconnect();
    }

    private void rejectCall() {
        telecomCall.reject(false, "");
    }

    private void rejectCallWithMessage(String message) {
        telecomCall.reject(true, message);
    }

    @Override
    public void setState(CallState state) {
        this.state = state;
    }
}
