/*
 * Feeds push payloads straight into AppFirebaseMessagingService.onMessageReceived and checks the
 * resulting notifications through the shadow NotificationManager. Analytics events are collected
 * in the list that BackendRule.logged returns, and BackendRule.signedIn runs before each test.
 * After each step the main looper is idled so that posted work has run before the assertions.
 */
package com.zalvelin.android.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;
import com.zalvelin.android.VyngApplication;
import com.zalvelin.android.firebase.AppFirebaseMessagingService;
import com.zalvelin.backend.BackendRule;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Job 4, push messages: a push delivered to the messaging service shows its notification, and
 * dismissing the notification reaches NotificationDismissReceiver, which reports it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = VyngApplication.class)
public class PushNotificationJobTest {

    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Events are checked as plain strings: the dismissal must appear as one that starts with
     * 'event notification_dismissed' and contains the push's action.
     */
    final List<String> analytics = BackendRule.logged(true);

    @Before
    public void setUp() {
        BackendRule.signedIn();
    }

    @Test
    public void aPushShowsItsNotificationAndItsDismissalIsReported() throws Exception {
        // The service is built and created by Robolectric and then called directly, in place of a
        // delivery from the messaging library.
        AppFirebaseMessagingService messaging = Robolectric.buildService(AppFirebaseMessagingService.class).create().get();
        Bundle push = new Bundle();
        push.putString("notificationAction", "upload_liked");
        push.putString("title", "Your video got a like");
        push.putString("message", "Someone liked your video");
        // The Bundle's keys become the message data; notificationAction names the action that the
        // dismissal report later carries.
        messaging.onMessageReceived(new RemoteMessage(push));
        shadowOf(Looper.getMainLooper()).idle();

        List<Notification> shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals("Your video got a like", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        // Sending the delete intent stands for the user dismissing the notification; its broadcast
        // reaches NotificationDismissReceiver only once the looper idles.
        notification.deleteIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(analytics.stream().anyMatch(e -> e.startsWith("event notification_dismissed") && e.contains("upload_liked")));
    }

    @Test
    public void aPushWithOnlyATitleAndAMessageIsDroppedWithoutANotification() {
        AppFirebaseMessagingService messaging = Robolectric.buildService(AppFirebaseMessagingService.class).create().get();
        Bundle push = new Bundle();
        push.putString("title", "Hello");
        push.putString("message", "A push without an action");
        // This push differs from the first one only in its wording and in lacking
        // notificationAction, and it produces no notification.
        messaging.onMessageReceived(new RemoteMessage(push));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());
    }

}
