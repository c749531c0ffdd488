/*
 * Tries to pick up a ringing call by simulating a press of the headset hook key. It first runs a
 * shell input command and, only if starting that process throws, sends a pair of media-button
 * broadcasts instead. tryAnswer returns true on both paths and needsDelay is false, so the caller
 * must confirm the answer by watching call events.
 */
package com.zalvelin.android.call.answer;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import java.io.IOException;

import timber.log.Timber;

public class AnswerEmulatingHeadset implements AnswerStrategy {
    private final Context context;

    public AnswerEmulatingHeadset(Context context) {
        this.context = context;
    }

    @Override
    public boolean tryAnswer() {
        Timber.d("Telephony:: tryAnswer attempted to answer through AnswerEmulatingHeadset");
        // exec throws IOException only when the process cannot be started, and it does not wait
        // for the command to finish, so a command that runs without effect still ends in true.
        try {
            // Simulate a press of the headset button to pick up the call
            Runtime.getRuntime().exec("input keyevent " +
                    Integer.toString(KeyEvent.KEYCODE_HEADSETHOOK));
        } catch (IOException e) {
            // Runtime.exec(String) had an I/O problem, try to fall back
            Intent actionDownIntent = new Intent(
                    Intent.ACTION_MEDIA_BUTTON).putExtra(
                    Intent.EXTRA_KEY_EVENT,
                    new KeyEvent(KeyEvent.ACTION_DOWN,
                            KeyEvent.KEYCODE_HEADSETHOOK));
            Intent actionUpIntent = new Intent(
                    Intent.ACTION_MEDIA_BUTTON).putExtra(
                    Intent.EXTRA_KEY_EVENT,
                    new KeyEvent(KeyEvent.ACTION_UP,
                            KeyEvent.KEYCODE_HEADSETHOOK));

            // The down event is broadcast before the up event so receivers see one complete press;
            // both go only to receivers holding CALL_PRIVILEGED.
            context.sendOrderedBroadcast(actionDownIntent,
                    "android.permission.CALL_PRIVILEGED");
            context.sendOrderedBroadcast(actionUpIntent,
                    "android.permission.CALL_PRIVILEGED");
        }
        return true;
    }

    @Override
    public boolean needsDelay() {
        return false;
    }
}
