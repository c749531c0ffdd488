package com.zalvelin.android.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;

import com.zalvelin.android.call.CallManager;
import com.zalvelin.core.util.PhoneNumberFormatter;

import timber.log.Timber;

/**
 * Turns the telephony state broadcasts into the call manager's events: ringing, answered, ended
 * and missed for incoming calls, ringing and ended for outgoing ones. The state of the previous
 * broadcast is kept, so one instance must receive every broadcast.
 */
public class CallReceiver extends BroadcastReceiver {

    private final PhoneNumberFormatter phoneNumberFormatter;
    private final CallManager callManager;

    private String lastState = TelephonyManager.EXTRA_STATE_IDLE;
    private boolean incoming;
    private String number;
    private String stateWithoutNumber;

    public CallReceiver(PhoneNumberFormatter phoneNumberFormatter, CallManager callManager) {
        this.phoneNumberFormatter = phoneNumberFormatter;
        this.callManager = callManager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The outgoing number arrives before the call goes off-hook; here it is only stored and no
        // event is sent.
        if (Intent.ACTION_NEW_OUTGOING_CALL.equals(intent.getAction())) {
            number = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
            return;
        }
        if (!TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(intent.getAction())) return;

        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        String extraNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
        // A copy without the number keeps the number already known.
        if (extraNumber != null) number = extraNumber;
        // Repeated states are dropped. Because lastState starts as IDLE, a first IDLE broadcast is
        // dropped too.
        if (state == null || state.equals(lastState)) return;
        // With the call log permission, Android 9 sends each state twice, with and without the
        // number, in either order: a state waits for its copy with the number, or for its second
        // copy when the caller hides the number.
        if (extraNumber == null && !state.equals(stateWithoutNumber) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                && ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_CALL_LOG) == PackageManager.PERMISSION_GRANTED) {
            stateWithoutNumber = state;
            return;
        }
        // Cleared so that the next state again waits for its copy with the number.
        stateWithoutNumber = null;
        Timber.d("CallReceiver: %s -> %s, %s", lastState, state, phoneNumberFormatter.maskNumber(number));

        if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
            incoming = true;
            // A hidden caller is tracked as the empty number, so the call's end reaches the manager.
            if (number == null) number = "";
            callManager.onIncomingRinging(number);
        } else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)) {
            // Off-hook straight after ringing is an answered incoming call; any other way into
            // off-hook counts as outgoing.
            if (TelephonyManager.EXTRA_STATE_RINGING.equals(lastState)) {
                callManager.onCallAnswered(number);
            } else {
                incoming = false;
                callManager.onOutgoingRinging(number);
            }
        } else if (TelephonyManager.EXTRA_STATE_IDLE.equals(state) && number != null) {
            // Ringing straight to idle is a call that was never picked up.
            if (incoming && TelephonyManager.EXTRA_STATE_RINGING.equals(lastState)) {
                callManager.onCallMissed(number);
            } else {
                callManager.onCallEnded(number);
            }
            // Cleared so the next call does not report this one's number.
            number = null;
        }
        // Updated even when an idle state sends no event. E.g. RINGING, OFFHOOK, IDLE give
        // ringing, answered, ended; RINGING, IDLE give ringing, missed.
        lastState = state;
    }
}
