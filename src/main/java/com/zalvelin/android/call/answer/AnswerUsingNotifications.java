/*
 * Answers by scanning the notifications gathered by NotificationCollectorService for an action
 * titled "Answer", ignoring case, and sending that action's PendingIntent. tryAnswer returns true
 * only if at least one send succeeded. needsDelay is true, so after a success the caller waits up
 * to one second for the call to stop and then ends the chain.
 */
package com.zalvelin.android.call.answer;

import android.app.Notification;
import android.app.PendingIntent;
import android.service.notification.StatusBarNotification;

import com.zalvelin.android.notifications.NotificationCollectorService;

import java.util.ArrayList;

import timber.log.Timber;

public class AnswerUsingNotifications implements AnswerStrategy {

    @Override
    public boolean tryAnswer() {
        Timber.d("Telephony:: tryAnswer attempted to answer using notification button");
        ArrayList<StatusBarNotification> notifications = NotificationCollectorService.getNotifications();
        return performAnswer(notifications);

    }

    private boolean performAnswer(ArrayList<StatusBarNotification> notifications) {
        boolean answeredCall = false;

        if (notifications != null && !notifications.isEmpty()) {
            // The scan works on a copy, so the loop is not disturbed when the collector's list
            // changes or is cleared.
            ArrayList<StatusBarNotification> localCopy = new ArrayList<>(notifications);
            // Limits the scan to the newest 11 entries, walking backward from the end. With 3
            // notifications the counter starts at 2 and covers indexes 2, 1 and 0. With 20 it
            // starts at 10 and covers indexes 19 down to 9.
            int actionNotificationCount = Math.min(10, localCopy.size() - 1);
            for (int i = localCopy.size() - 1; i >= 0 && actionNotificationCount >= 0; i--, actionNotificationCount--) {
                StatusBarNotification statusBarNotification = localCopy.get(i);
                try {
                    if (statusBarNotification.getNotification().actions != null) {
                        for (Notification.Action action : statusBarNotification.getNotification().actions) {
                            // A null title throws here; the outer catch absorbs it and skips the
                            // rest of that notification's actions.
                            if (action.title.toString().equalsIgnoreCase("Answer")) {
                                PendingIntent answer = action.actionIntent;
                                try {
                                    answer.send();
                                    answeredCall = true;
                                    Timber.d("Telephony:: Call has been answered with performAnswerOperation");
                                } catch (PendingIntent.CanceledException e) {
                                    Timber.d(e, "Telephony:: AnswerUsingNotifications::performAnswerOperation: ");
                                }
                                // Runs after every matching action whether or not send succeeded;
                                // the loop keeps using the local copy.
                                NotificationCollectorService.clearNotifications();
                            }
                        }
                    }
                } catch (Exception ex) {
                    // A failure on one notification is logged, and the scan goes on to older
                    // entries.
                    Timber.d(ex, "Telephony:: AnswerUsingNotifications::performAnswerOperation: ");
                }
            }
        }
        return answeredCall;
    }

    @Override
    public boolean needsDelay() {
        return true;
    }

}
