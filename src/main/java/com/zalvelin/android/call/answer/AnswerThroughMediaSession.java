/*
 * Answers by finding the active media session owned by the telecom package and dispatching a
 * headset-hook key-up event to it. Listing sessions needs notification-listener access, requested
 * through the NotificationCollectorService component; without that access a SecurityException
 * makes tryAnswer return false. In every other case it returns true, even when the manager is null
 * or no telecom session is found.
 */
package com.zalvelin.android.call.answer;

import android.content.ComponentName;
import android.content.Context;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.view.KeyEvent;

import com.zalvelin.android.notifications.NotificationCollectorService;

import timber.log.Timber;

public class AnswerThroughMediaSession implements AnswerStrategy {
    private final Context context;

    public AnswerThroughMediaSession(Context context) {
        this.context = context;
    }

    @Override
    public boolean tryAnswer() {
        Timber.d("Telephony:: tryAnswer attempted to answer through AnswerThroughMediaSession");

        MediaSessionManager mediaSessionManager = (MediaSessionManager) context.getSystemService(Context.MEDIA_SESSION_SERVICE);

        if (mediaSessionManager != null) {
            try {
                // At most one controller receives the event, because the break ends the loop at
                // the first session owned by the telecom package.
                for (MediaController controller : mediaSessionManager.getActiveSessions(new ComponentName(context, NotificationCollectorService.class))) {
                    if ("com.android.server.telecom".equals(controller.getPackageName())) {
                        controller.dispatchMediaButtonEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK));

                        Timber.i("Telephony:: AnswerThroughMediaSession:: HEADSET HOOK sent to telecom server");
                        break;
                    }
                }
            } catch (SecurityException e) {
                Timber.d(e, "Telephony:: AnswerThroughMediaSession:: run: Permission error. Access to notification not granted to the app.");
                return false;
            }
        }
        // Also reached when the session manager is null or no telecom session matched, so true
        // here does not prove that an event was sent.
        return true;
    }

    @Override
    public boolean needsDelay() {
        return false;
    }
}
