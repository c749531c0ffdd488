/*
 * Turns the current state of a call into a single ongoing notification on the calls_channel
 * channel, or removes it once the call is disconnected. showCallNotification is the entry point:
 * it either cancels notification id 1212 or rebuilds it from scratch, choosing action buttons by
 * state and running a chronometer only for active calls. Every tap, on the body or on a button,
 * arrives as a broadcast to NotificationBroadcastReceiver, and button broadcasts carry the call id
 * as an extra so the receiver can find the call.
 */
package me.zalvelin.dialer.core.framework.notifications;

import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import me.zalvelin.dialer.core.R;
import me.zalvelin.dialer.core.model.call.VyngCall;

@TargetApi(23)
public class CallNotifier {

    private final Context context;
    private final NotificationManagerCompat notificationManager;

    public CallNotifier(Context context, NotificationManagerCompat notificationManager) {
        this.context = context;
        this.notificationManager = notificationManager;
    }

    /**
     * Can be called on each state change, because reusing id 1212 makes each build replace the
     * earlier notification rather than add another.
     */
    public void showCallNotification(String contactName, VyngCall vyngCall) {

        if (vyngCall.getState().equals(VyngCall.CallState.DISCONNECTED)) {
            cancelCallNotification();
        } else {
            buildCallNotification(contactName, vyngCall);
        }
    }

    /**
     * Removes every notification this manager has posted for the app, not only the call
     * notification.
     */
    public void cancelAll() {
        notificationManager.cancelAll();
    }

    private void buildCallNotification(String contactName, VyngCall vyngCall) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "calls_channel");

        // Falls back to the call id as the title when the contact name is null or empty.
        builder.setContentTitle(TextUtils.isEmpty(contactName) ? vyngCall.getId() : contactName);
        builder.setContentText(getCallStateText(vyngCall));
        builder.setSmallIcon(R.drawable.ic_call_white_24);
        builder.setContentIntent(createContentIntent());
        // Priority 1 is NotificationCompat.PRIORITY_HIGH.
        builder.setPriority(1);
        // An ongoing notification cannot be swiped away, so it leaves only through
        // cancelCallNotification or cancelAll.
        builder.setOngoing(true);
        // In-call states get hang-up and speaker buttons and a ringing call gets answer and
        // decline; any other state shows no buttons.
        switch (vyngCall.getState()) {
            case DIALING:
            case ACTIVE:
            case ON_HOLD:
            case IN_CONFERENCE:
            case CONNECTING:
                addHangUpAction(builder, vyngCall);
                addSpeakerAction(builder, vyngCall);
                break;
            case RINGING:
                addAnswerAction(builder, vyngCall);
                addDeclineAction(builder, vyngCall);
                break;
            default:
                break;
        }

        updateChronometer(vyngCall, builder);
        // This id must match the one in cancelCallNotification, or the disconnect path would leave
        // this notification behind.
        notificationManager.notify(1212, builder.build());
    }

    private PendingIntent createContentIntent() {
        Intent intent = new Intent(context, NotificationBroadcastReceiver.class);
        intent.setAction(NotificationBroadcastReceiver.ACTION_TO_FOREGROUND);
        // Request code 5432 and the ACTION_TO_FOREGROUND action keep this PendingIntent apart from
        // the buttons' PendingIntents.
        return PendingIntent.getBroadcast(context, 5432, intent, 0);
    }

    private CharSequence getCallStateText(VyngCall vyngCall) {
        // Fills the call_is string with the lowercased enum name; for example, state ON_HOLD is
        // passed in as on_hold.
        return context.getString(R.string.call_is, vyngCall.getState().toString().toLowerCase());
    }

    private void addHangUpAction(NotificationCompat.Builder builder, VyngCall call) {
        PendingIntent intent = createActionIntent(context, NotificationBroadcastReceiver.ACTION_HANG_UP_CALL, call);
        builder.addAction(new NotificationCompat.Action.Builder(
                R.drawable.ic_call_end_white_24,
                getColoredText(R.string.notificaiton_action_hangup, R.color.notification_action_hangup),
                intent
        ).build());
    }

    private void addSpeakerAction(NotificationCompat.Builder builder, VyngCall call) {
        PendingIntent intent = createActionIntent(context, NotificationBroadcastReceiver.ACTION_SPEAKER, call);
        builder.addAction(new NotificationCompat.Action.Builder(
                R.drawable.speaker,
                getColoredText(R.string.notificaiton_action_speaker, R.color.notification_action_accept),
                intent
        ).build());
    }

    private void addAnswerAction(NotificationCompat.Builder builder, VyngCall vyngCall) {
        PendingIntent intent = createActionIntent(context, NotificationBroadcastReceiver.ACTION_ANSWER_CALL, vyngCall);
        builder.addAction(new NotificationCompat.Action.Builder(
                R.drawable.ic_call_white_24,
                getColoredText(R.string.notification_action_answer, R.color.notification_action_accept),
                intent
        ).build());
    }

    private void addDeclineAction(NotificationCompat.Builder builder, VyngCall vyngCall) {
        PendingIntent intent = createActionIntent(context, NotificationBroadcastReceiver.ACTION_DECLINE_CALL, vyngCall);
        builder.addAction(new NotificationCompat.Action.Builder(
                R.drawable.ic_call_end_white_24,
                getColoredText(R.string.notification_action_dismiss, R.color.notification_action_dismiss),
                intent
        ).build());
    }

    /**
     * Only an ACTIVE call shows a running timer, counted from its telecom connect time; every
     * other state turns the chronometer off.
     */
    private void updateChronometer(VyngCall call, NotificationCompat.Builder notification) {
        if (call.getState().equals(VyngCall.CallState.ACTIVE)) {
            notification.setUsesChronometer(true);
            // The connect time is in epoch milliseconds, which is what setWhen expects, so the
            // chronometer shows the time elapsed since the call connected.
            notification.setWhen(call.getTelecomCall().getDetails().getConnectTimeMillis());
        } else {
            notification.setUsesChronometer(false);
        }
    }

    /**
     * All button intents share request code 0 and differ only by action, because extras do not
     * count when Android matches PendingIntents. FLAG_UPDATE_CURRENT therefore rewrites the
     * CALL_ID extra of an existing PendingIntent with the same action, so a button built later
     * carries the newest call id.
     */
    private static PendingIntent createActionIntent(Context context, String action, VyngCall call) {
        Intent intent = new Intent(action, null, context, NotificationBroadcastReceiver.class);
        intent.putExtra(NotificationBroadcastReceiver.CALL_ID, call.getId());
        return PendingIntent.getBroadcast(
                context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Colours the label only on API 24 (N) and later; on older versions the label comes back as
     * plain text.
     */
    private Spannable getColoredText(int textId, int colorId) {
        Spannable accept = new SpannableString(context.getText(textId));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            accept.setSpan(
                    new ForegroundColorSpan(
                            context.getColor(
                                    colorId
                            )
                    ),
                    0,
                    accept.length(),
                    0
            );
        }
        return accept;
    }

    private void cancelCallNotification() {
        notificationManager.cancel(1212);
    }
}
