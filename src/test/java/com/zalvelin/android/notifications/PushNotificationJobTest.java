package com.zalvelin.android.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;
import com.zalvelin.android.VyngApplication;
import com.zalvelin.android.firebase.AppFirebaseMessagingService;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import timber.log.Timber;

/**
 * Job 4, push messages: a push delivered to the messaging service shows its notification, and
 * dismissing the notification reaches NotificationDismissReceiver, which reports it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = VyngApplication.class)
public class PushNotificationJobTest {

    final Application app = RuntimeEnvironment.getApplication();
    final List<String> analytics = new ArrayList<>();

    @Before
    public void setUp() {
        Timber.plant(new Timber.Tree() {
            @Override
            protected void log(int priority, String tag, String message, Throwable t) {
                if ("Analytics".equals(tag)) {
                    analytics.add(message);
                }
            }
        });
        // a verified user
        app.getSharedPreferences("vyng_storage_file", Context.MODE_PRIVATE).edit()
                .putString("AUTH_STORAGETOKEN", "token").putString("AUTH_STORAGEPHONE_NUMBER", "+16505550100")
                .putString("AUTH_STORAGEUSER_ID", "me").commit();
    }

    @Test
    public void aPushShowsItsNotificationAndItsDismissalIsReported() throws Exception {
        AppFirebaseMessagingService messaging = Robolectric.buildService(AppFirebaseMessagingService.class).create().get();
        Bundle push = new Bundle();
        push.putString("notificationAction", "upload_liked");
        push.putString("title", "Your video got a like");
        push.putString("message", "Someone liked your video");
        messaging.onMessageReceived(new RemoteMessage(push));
        shadowOf(Looper.getMainLooper()).idle();

        List<Notification> shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals("Your video got a like", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        notification.deleteIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(analytics.stream().anyMatch(e -> e.startsWith("event notification_dismissed") && e.contains("upload_liked")));
    }

}
