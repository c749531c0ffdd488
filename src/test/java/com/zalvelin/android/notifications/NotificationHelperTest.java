/*
 * Posts notifications through NotificationHelper and VideoUploadNotificationHelper on the
 * Robolectric application and reads what the shadow NotificationManager holds under each id. The
 * first test follows a built message to the intent its content opens; the second shows one upload
 * notification twice under the same id and then cancels it.
 */
package com.zalvelin.android.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;

import com.zalvelin.android.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** How the app's notifications open and how the upload notification stays. */
@RunWith(RobolectricTestRunner.class)
public class NotificationHelperTest {

    final Application app = RuntimeEnvironment.getApplication();
    final NotificationManager manager = app.getSystemService(NotificationManager.class);

    @Test
    public void aMessageWithALinkOpensItInTheMainScreen() {
        // The three null constructor arguments are enough to show a message, and the id set on the
        // builder is the id the notification is read back under.
        new NotificationHelper(app, null, null, null).showNotification(
                new NotificationMessage.NotificationMessageBuilder(new NotificationMessage.MessageData(
                        "Ann asks for your ringtone", "Ringtone request", "https://links.example", Uri.parse("contacts/+16505550177")))
                        .setId(7)
                        .build());

        Notification shown = shadowOf(manager).getNotification(7);
        assertEquals("Ringtone request", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
        // The message's link becomes the action and its contact path becomes the data of an intent
        // aimed at MainActivity.
        assertEquals("https://links.example", opens.getAction());
        assertEquals("contacts/+16505550177", opens.getDataString());
    }

    @Test
    public void theUploadNotificationStaysWhileItRunsAndGoesWhenCancelled() {
        VideoUploadNotificationHelper uploads = new VideoUploadNotificationHelper(app);
        // Progress -1 gives an indeterminate bar, and the ongoing flag keeps the notification from
        // being swiped away while the upload runs.
        uploads.showNotification(new NotificationMessage.MessageData("Processing", "Your video"), 659, false, -1);

        Notification running = shadowOf(manager).getNotification(659);
        assertTrue((running.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertTrue(running.extras.getBoolean(Notification.EXTRA_PROGRESS_INDETERMINATE));

        // Showing again under id 659 updates the same notification, now with a determinate
        // progress of 40.
        uploads.showNotification(new NotificationMessage.MessageData("Uploading", "Your video"), 659, false, 40);
        assertEquals(40, shadowOf(manager).getNotification(659).extras.getInt(Notification.EXTRA_PROGRESS));

        uploads.cancelNotification(659);
        // Cancelling that id leaves the manager with no notification at all.
        assertEquals(0, shadowOf(manager).size());
    }
}
