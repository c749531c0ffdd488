package me.zalvelin.dialer.core.framework.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.telecom.CallAudioState;

import me.zalvelin.dialer.core.di.AppComponent;
import me.zalvelin.dialer.core.model.AudioRouter;
import me.zalvelin.dialer.core.model.CallManager;
import timber.log.Timber;

/**
 * Turns taps on the call notification into call actions. The first three action names are public
 * so other code can send or listen for them.
 */
public class NotificationBroadcastReceiver extends BroadcastReceiver {

    public static final String ACTION_TO_FOREGROUND = "ACTION_TO_FOREGROUND";
    public static final String ACTION_DECLINE_CALL = "ACTION_DECLINE_CALL";
    public static final String ACTION_ANSWER_CALL = "ACTION_ANSWER_CALL";
    static final String ACTION_HANG_UP_CALL = "ACTION_HANG_UP_CALL";
    static final String ACTION_SPEAKER = "ACTION_SPEAKER";
    static final String CALL_ID = "CallId";

    CallManager callManager;
    AudioRouter audioRouter;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Fields are null until this injection runs, so it has to come before any handler below.
        AppComponent.getInstance().getCallManagerComponent().inject(this);

        String action = intent.getAction();
        // May be null for ACTION_TO_FOREGROUND and ACTION_SPEAKER, since the content intent
        // carries no call id.
        String callId = intent.getStringExtra(CALL_ID);

        if (action == null) {
            Timber.e("Got notification without action");
            return;
        }

        Timber.d("Broadcast from Notification: %s", action);
        // An action not listed here is logged and then ignored.
        switch (action) {
            case ACTION_TO_FOREGROUND:
                sendToForeground(context);
                break;
            case ACTION_DECLINE_CALL:
                declineCall(callId);
                break;
            case ACTION_ANSWER_CALL:
                answerCall(callId);
                break;
            case ACTION_HANG_UP_CALL:
                hangUp(callId);
                break;
            case ACTION_SPEAKER:
                toggleSpeaker();
                break;
        }
    }

    /**
     * Toggles between speaker and earpiece only. Any other current route, such as bluetooth, goes
     * to speaker.
     */
    private void toggleSpeaker() {
        if (audioRouter.getRoute() == CallAudioState.ROUTE_SPEAKER) {
            audioRouter.routeToEarpiece();
        } else {
            audioRouter.routeToSpeaker();
        }
    }

    /**
     * Re-broadcasts inside the app under the same action name, so in-app listeners hear it without
     * a system broadcast.
     */
    private void sendToForeground(Context context) {
        Intent localIntent = new Intent(ACTION_TO_FOREGROUND);
        LocalBroadcastManager.getInstance(context).sendBroadcast(localIntent);
    }

    /**
     * findCall may return nothing for a stale id once the call is gone; the result is used without
     * a check.
     */
    private void hangUp(String callId) {
        me.zalvelin.dialer.core.model.call.VyngCall call = callManager.findCall(callId);
        call.hangUpOrReject();
    }

    private void declineCall(String callId) {
        me.zalvelin.dialer.core.model.call.VyngCall call = callManager.findCall(callId);
        call.hangUpOrReject();
    }

    private void answerCall(String callId) {
        me.zalvelin.dialer.core.model.call.VyngCall call = callManager.findCall(callId);
        call.answer();
    }
}
