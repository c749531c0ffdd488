/*
 * Common interface for single and conference calls: an id, the wrapped telecom Call, a state and
 * direction kept by the app, and actions that drive the telecom Call.
 */
package me.zalvelin.dialer.core.model.call;

import android.telecom.Call;

import java.util.List;

public interface VyngCall {
    /**
     * UNKNOWN is the starting direction in both implementations.
     */
    enum Direction {INCOMING, OUTGOING, UNKNOWN}

    /**
     * IN_CONFERENCE is set by CallList.addToConference when a call joins a conference.
     */
    enum CallState {
        NEW, CONNECTING, DIALING, SELECT_PHONE_ACCOUNT, RINGING, ACTIVE, ON_HOLD, IN_CONFERENCE, DISCONNECTED
    }

    String getId();

    Call getTelecomCall();

    CallState getState();

    void setState(CallState state);

    Direction getDirection();

    void setDirection(Direction direction);

    String getNumber();

    void answer();

    void hangUpOrReject();

    List<String> getCannedResponses();

    void rejectWithMessage(String message);

    void hold();

    void unhold();
}
