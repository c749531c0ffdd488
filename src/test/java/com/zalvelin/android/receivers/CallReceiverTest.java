/*
 * CallReceiverTest feeds CallReceiver a sequence of telephony broadcasts and checks which
 * CallManager callbacks fire, and in what order. The broadcasts come from the state helper or are
 * built inline. RecordingCallManager turns each of its five callbacks into an "event number"
 * string, so one assertEquals on its list checks both the events and their sequence. The receiver
 * and the recorder are instance fields. Within a test, each broadcast therefore meets whatever the
 * receiver kept from the earlier ones.
 */
package com.zalvelin.android.receivers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.zalvelin.android.call.CallManager;
import com.zalvelin.core.util.PhoneNumberFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The telephony broadcasts become the call manager's ringing, answered, ended and missed events. */
@RunWith(RobolectricTestRunner.class)
public class CallReceiverTest {

    /** Records the events instead of running the call screen. */
    static class RecordingCallManager extends CallManager {
        /**
         * Each entry is the event word, one space and the number exactly as the receiver passed
         * it. An empty number leaves only a trailing space, as in "ringing ".
         */
        final List<String> events = new ArrayList<>();

        RecordingCallManager() {
            // Every constructor argument is null. The five overrides below only append to events,
            // so none of them touches those dependencies.
            super(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
        }

        @Override public void onIncomingRinging(String number) { events.add("ringing " + number); }
        @Override public void onOutgoingRinging(String number) { events.add("outgoing " + number); }
        @Override public void onCallAnswered(String number) { events.add("answered " + number); }
        @Override public void onCallEnded(String number) { events.add("ended " + number); }
        @Override public void onCallMissed(String number) { events.add("missed " + number); }
    }

    private final RecordingCallManager calls = new RecordingCallManager();
    /**
     * The receiver gets a PhoneNumberFormatter built with two nulls and the recording manager,
     * which is the only place its events can be observed.
     */
    private final CallReceiver receiver = new CallReceiver(new PhoneNumberFormatter(null, null), calls);

    /**
     * Sends one ACTION_PHONE_STATE_CHANGED broadcast. The incoming number extra is added only when
     * number is non-null. OFFHOOK and IDLE here carry no number, so the expected events show the
     * receiver reusing the number from the earlier RINGING or outgoing broadcast.
     */
    private void state(String state, String number) {
        Intent intent = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state);
        if (number != null) intent.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number);
        receiver.onReceive(RuntimeEnvironment.getApplication(), intent);
    }

    @Test
    public void answeredMissedAndOutgoingCallsGiveTheirEvents() {
        // RINGING, then OFFHOOK, then IDLE is expected as answered followed by ended, all with the
        // number given at RINGING.
        state(TelephonyManager.EXTRA_STATE_RINGING, "+15550101");
        state(TelephonyManager.EXTRA_STATE_OFFHOOK, null);
        state(TelephonyManager.EXTRA_STATE_IDLE, null);

        // RINGING straight to IDLE, with no OFFHOOK between, is expected as missed rather than
        // ended.
        state(TelephonyManager.EXTRA_STATE_RINGING, "+15550102");
        state(TelephonyManager.EXTRA_STATE_IDLE, null);

        // An outgoing call gets its number from ACTION_NEW_OUTGOING_CALL. The OFFHOOK and IDLE
        // after it yield outgoing and ended, with no answered event.
        receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent(Intent.ACTION_NEW_OUTGOING_CALL)
                .putExtra(Intent.EXTRA_PHONE_NUMBER, "+15550103"));
        state(TelephonyManager.EXTRA_STATE_OFFHOOK, null);
        state(TelephonyManager.EXTRA_STATE_IDLE, null);

        assertEquals(Arrays.asList("ringing +15550101", "answered +15550101", "ended +15550101",
                "ringing +15550102", "missed +15550102",
                "outgoing +15550103", "ended +15550103"), calls.events);
    }

    @Test
    public void withTheCallLogPermissionAHiddenNumberRingsAndIsMissedAtTheSecondCopyOfEachState() {
        // With READ_CALL_LOG granted, each state is sent twice. Only the second copy is expected
        // to raise an event.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALL_LOG);
        state(TelephonyManager.EXTRA_STATE_RINGING, null);
        // The first RINGING copy alone records nothing.
        assertEquals(Collections.emptyList(), calls.events);
        state(TelephonyManager.EXTRA_STATE_RINGING, null);
        state(TelephonyManager.EXTRA_STATE_IDLE, null);
        state(TelephonyManager.EXTRA_STATE_IDLE, null);
        // Neither broadcast carried a number, so both events end with an empty one.
        assertEquals(Arrays.asList("ringing ", "missed "), calls.events);
    }
}
