/*
 * Tracks the app's active calls as VyngCall objects built from telecom Calls, plus at most one
 * conference call and the calls waiting to join it. addCall derives a key from the call's handle
 * through getCallKey and stores a SingleCall in both maps. removeVyngCall, and the deprecated
 * removeCall, take a call out of the maps and fall back to the conference's member set when the
 * call is not found there. Calls passed to addToConference before any conference exists wait in a
 * pending set until createConference moves them into a new ConferenceCall; removing that
 * conference puts its members back into the maps.
 */
package me.zalvelin.dialer.core.model.call;

import android.net.Uri;
import android.telecom.Call;

import com.zalvelin.core.util.PhoneNumberFormatter;
import me.zalvelin.dialer.core.model.CallManager;
import timber.log.Timber;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * A centralized storage for the calls done in the app.
 */
public class CallList {

    /**
     * These are the keys getCallKey returns for a call with no handle; SingleCall stores them
     * without formatting.
     */
    private static final Set<String> SPECIAL_NUMBERS = new HashSet<>(Arrays.asList("conference", "Private Number"));
    /**
     * Held apart from the maps: no add or remove method reads or changes it.
     */
    private VyngCall ongoingCall;
    /**
     * The current conference, or null. While it is set, lookups and removals fall back to its
     * members.
     */
    private ConferenceCall conferenceCall;
    /**
     * Each call is kept in two maps, one keyed by number and one keyed by telecom Call. Every add
     * and remove should touch both so their sizes stay equal; the size checks below log an error
     * when they differ. Two calls under one key differ in size: the number map holds the newer,
     * and the list of calls is read from the telecom map, which holds both.
     */
    private LinkedHashMap<String, VyngCall> callsByNumber = new LinkedHashMap<>();
    private LinkedHashMap<Call, VyngCall> callsByCall = new LinkedHashMap<>();
    /**
     * Calls passed to addToConference while no conference exists; createConference copies them
     * into the new conference and then clears this set.
     */
    private Set<VyngCall> pendingConferenceMembers = new HashSet<>();
    private final PhoneNumberFormatter phoneFormatter;

    public CallList(PhoneNumberFormatter phoneFormatter) {
        this.phoneFormatter = phoneFormatter;
    }

    public static boolean isSpecialNumber(String number) {
        return SPECIAL_NUMBERS.contains(number);
    }

    /**
     * Example: a handle whose number the formatter finds valid is stored under that number's fuzzy
     * E.164 form, and SingleCall formats the key again unless it is a special number.
     */
    public VyngCall addCall(Call call) {
        String number = getCallKey(call);
        VyngCall newVyngCall = new SingleCall(number, call);
        // put replaces any existing entry with the same key. Two calls from the same number, or
        // two private numbers, overwrite each other in callsByNumber but not in callsByCall; when
        // one of them is removed, the other takes the entry back.
        callsByNumber.put(number, newVyngCall);
        callsByCall.put(call, newVyngCall);
        Timber.d("Call added: %s. Calls number: %d", phoneFormatter.maskNumber(number), callsByNumber.size());

        return newVyngCall;
    }

    /**
     * Keys by getId, so a ConferenceCall goes under its label and a SingleCall under its formatted
     * number; unlike addCall, the key is not derived from the telecom Call.
     */
    public void addVyngCall(VyngCall call) {
        callsByNumber.put(call.getId(), call);
        callsByCall.put(call.getTelecomCall(), call);
    }

    /**
     * The key is recomputed from the call's current handle, so it has to match the key used when
     * the call was added, or the number-map entry is not found.
     */
    @Deprecated
    public VyngCall removeCall(Call call) {
        Timber.d("Removing a call: %s. Calls number: %d and %d", call, callsByNumber.size(), callsByCall.size());
        String key = getCallKey(call);
        VyngCall vyngCall = callsByNumber.remove(key);
        if (vyngCall == null) {
            Timber.w("Couldn't remove the call. Current calls are: %s\n and %s", callsByNumber, callsByCall);
        }
        vyngCall = callsByCall.remove(call);
        restoreNumberEntry(key);
        // A call missing from the telecom map may be a conference member. It is found with
        // findVyngCall, which throws NullPointerException if nothing matches, and is then taken
        // out of the member set.
        if (vyngCall == null && conferenceCall != null) {
            vyngCall = findVyngCall(call);
            conferenceCall.removeMember(vyngCall);
        }
        if (vyngCall == null) {
            Timber.w("Couldn't remove the call from Call-VyngCall map. Current calls are: %s\n and %s", callsByNumber, callsByCall);
        }
        if (callsByNumber.size() != callsByCall.size()) {
            Timber.e("Call and calls map size are not equal: %s, %s", callsByNumber, callsByCall);
        }

        return vyngCall;
    }

    public void removeVyngCall(VyngCall call) {
        Timber.d("Removing a vyng call: %s. Calls number: %d", call.getId(), callsByNumber.size());
        // A SingleCall leaves the maps, or failing that the conference member set; any other
        // VyngCall is handled as the conference itself.
        if (call instanceof SingleCall) {
            VyngCall vyngCall = callsByNumber.remove(call.getId());
            if (vyngCall == null) {
                Timber.w("Couldn't remove a vyng call. Current calls are: %s\n and %s", callsByNumber, callsByCall);
            }
            vyngCall = callsByCall.remove(call.getTelecomCall());
            restoreNumberEntry(call.getId());
            if (vyngCall == null && conferenceCall != null) {
                // removeMember reports whether the set held the call, and that decides whether the
                // removal counts as found.
                if (conferenceCall.removeMember(call)) {
                    vyngCall = call;
                } else {
                    vyngCall = null;
                }
            }
            if (vyngCall == null) {
                Timber.w("Couldn't remove a vyng call from Call-VyngCall map. Current calls are: %s\n and %s",
                        callsByNumber, callsByCall);
            }
            if (callsByNumber.size() != callsByCall.size()) {
                Timber.e("Call and calls map size are not equal (deleting vyngcall): %s, %s", callsByNumber, callsByCall);
            }
        } else {
            // Removing the conference puts each member back into both maps under its own id and
            // telecom Call, then drops the conference reference; the members keep their
            // IN_CONFERENCE state.
            callsByNumber.remove(call.getId());
            callsByCall.remove(call.getTelecomCall());
            for (VyngCall vyngCall : conferenceCall.getMembers()) {
                addVyngCall(vyngCall);
            }
            conferenceCall = null;
        }
    }

    /**
     * Example: a null handle on a call that CallManager reports as a conference gives
     * "conference", and any other null handle gives "Private Number". A number the formatter
     * rejects is returned as it is.
     */
    private String getCallKey(Call call) {
        Uri uri = call.getDetails().getHandle();
        if (uri == null) {
            if (CallManager.isConferenceCall(call)) {
                return "conference";
            } else {
                Timber.e("Couldn't extract a phone number from call: %s", call);
                return "Private Number";
            }
        }
        String number = uri.getSchemeSpecificPart();
        if (phoneFormatter.isValidNumber(number)) {
            return phoneFormatter.formatNumberToE164Fuzzy(number);
        }
        return number;
    }

    /**
     * After a call under this key is removed, the newest call left under it, if any, gets the
     * number entry back.
     */
    private void restoreNumberEntry(String key) {
        // LinkedHashMap iterates in insertion order, so each match overwrites the one before and
        // the call added last ends up in the entry.
        for (VyngCall call : callsByCall.values()) {
            if (key.equals(call.getId())) callsByNumber.put(key, call);
        }
    }

    public VyngCall getOngoingCall() {
        return ongoingCall;
    }

    public void setOngoingCall(VyngCall ongoingCall) {
        Timber.d("Ongoing call set: %s", ongoingCall);
        this.ongoingCall = ongoingCall;
    }

    public List<VyngCall> getCalls() {
        // Returns a copy in insertion order, so callers cannot change the map; conference members
        // that were taken out of the maps are not included.
        return new ArrayList<>(callsByCall.values());
    }

    public boolean hasNoCalls() {
        return callsByCall.isEmpty();
    }

    /**
     * Falls back to conference members by id. Unlike findVyngCall, this does not search pending
     * members.
     */
    public VyngCall findCallByNumber(String id) {
        VyngCall call = callsByNumber.get(id);
        if (call == null && conferenceCall != null) {
            for (VyngCall vyngCall : conferenceCall.getMembers()) {
                if (vyngCall.getId().equals(id)) return vyngCall;
            }
        }
        return call;
    }

    /**
     * Searches in this order: the telecom map, the conference itself, its members, then pending
     * members. Throws NullPointerException when nothing matches.
     */
    public VyngCall findVyngCall(Call call) {
        VyngCall vyngCall = callsByCall.get(call);
        if (vyngCall == null && conferenceCall != null) {
            ConferenceCall conferenceCall = (ConferenceCall) this.conferenceCall;
            if (conferenceCall.getTelecomCall().equals(call)) return conferenceCall;
        }
        if (vyngCall == null && conferenceCall != null) {
            for (VyngCall vCall : conferenceCall.getMembers()) {
                if (vCall.getTelecomCall().equals(call)) {
                    return vCall;
                }
            }
        }
        if (vyngCall == null) {
            for (VyngCall vCall : pendingConferenceMembers) {
                if (vCall.getTelecomCall().equals(call)) {
                    return vCall;
                }
            }
        }
        return Objects.requireNonNull(vyngCall, "We should always have a vyngCall: " + call.toString());
    }

    public int getCallCount() {
        return callsByCall.size();
    }

    /**
     * The pending set is copied before it is cleared, so the conference keeps its members. The
     * conference goes under the same "conference" key that getCallKey gives a conference call with
     * no handle, and it replaces any earlier conferenceCall reference.
     */
    public ConferenceCall createConference(Call conference) {
        ConferenceCall conferenceCall = new ConferenceCall("conference", conference, new HashSet<>(pendingConferenceMembers));
        pendingConferenceMembers.clear();
        callsByNumber.put("conference", conferenceCall);
        callsByCall.put(conference, conferenceCall);
        this.conferenceCall = conferenceCall;
        return conferenceCall;
    }

    public void addToConference(VyngCall call) {
        // The call leaves both maps first, so afterwards it can be found only through the
        // conference or the pending set.
        removeVyngCall(call);
        call.setState(VyngCall.CallState.IN_CONFERENCE);
        if (conferenceCall == null) {
            pendingConferenceMembers.add(call);
        } else {
            conferenceCall.addMember(call);
        }
    }

    public ConferenceCall getConferenceCall() {
        return conferenceCall;
    }

    public void setConferenceCall(ConferenceCall conferenceCall) {
        this.conferenceCall = conferenceCall;
    }

    /**
     * Only the maps are cleared; ongoingCall, conferenceCall and the pending members are left as
     * they are.
     */
    public void clearCalls() {
        callsByNumber.clear();
        callsByCall.clear();
    }
}
