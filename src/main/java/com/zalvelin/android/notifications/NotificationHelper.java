/*
 * Builds and posts the app's notifications with NotificationCompat. showNotification loads an
 * optional thumbnail in the background and then calls notify. notify makes sure the message's
 * channel exists, picks the tap intent (the message's own, else one built from its link, else the
 * app's launch intent) and adds the dismiss broadcast. showPlayErrorNotification posts in the
 * alerts channel with one action button chosen from the action string. createChannelIntent builds
 * the intent that opens a channel in MainActivity.
 */
package com.zalvelin.android.notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;

import com.zalvelin.android.MainActivity;
import com.zalvelin.android.R;
import com.zalvelin.android.settings.support.ContactSupportActivity;
import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.core.util.AndroidHelper;
import com.zalvelin.core.util.LogFileHelper;

import io.reactivex.Single;

import java.io.InputStream;
import java.net.URL;

import timber.log.Timber;

/**
 * Shows the app's own notifications (uploads, your videos, friends, playback alerts) in their
 * channels. A tap opens the message's content intent, or its deep link in MainActivity; a swipe
 * sends its dismiss intent.
 */
public class NotificationHelper {

    static final String DEEP_LINK_ACTION = "https://links.example";

    private final Context context;
    private final LogFileHelper logFileHelper;
    private final AndroidHelper androidHelper;
    private final SchedulerProvider schedulers;

    public NotificationHelper(Context context, LogFileHelper logFileHelper, AndroidHelper androidHelper,
                              SchedulerProvider schedulers) {
        this.context = context;
        this.logFileHelper = logFileHelper;
        this.androidHelper = androidHelper;
        this.schedulers = schedulers;
    }

    /**
     * A message with a thumbnail is shown once the image has loaded in the background (without it
     * when loading fails); any other message is shown at once.
     */
    public void showNotification(NotificationMessage message) {
        String thumbnail = message.getData().getThumbnail();
        // TextUtils.isEmpty covers both null and "", and either one skips loading.
        if (TextUtils.isEmpty(thumbnail)) {
            notify(message, null);
            return;
        }
        // There is no observeOn, so notify runs on the io scheduler's thread.
        Single.fromCallable(() -> loadBitmap(thumbnail))
                .subscribeOn(schedulers.getIoScheduler())
                .subscribe(bitmap -> notify(message, bitmap), error -> {
                    Timber.d(error, "NotificationHelper: thumbnail not loaded");
                    // A failed load still posts the message, just without a large icon.
                    notify(message, null);
                });
    }

    /** Opens the channel with this server id in MainActivity; the category tells where it came from. */
    public Intent createChannelIntent(String channelServerUid, String category) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setAction(DEEP_LINK_ACTION);
        // The data is the relative uri "channel/<uid>", and the action set above marks it as a
        // deep link for MainActivity.
        intent.setData(Uri.parse("channel/" + channelServerUid));
        intent.putExtra("item_category", category);
        return intent;
    }

    /**
     * Tells that a video could not play, with one button that fixes the cause: "enable_overlay_permission"
     * opens the overlay permission setting, "contact_support" the support screen.
     */
    public void showPlayErrorNotification(String message, String action, String actionLabel) {
        Intent actionIntent;
        if ("enable_overlay_permission".equals(action)) {
            actionIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + context.getPackageName()));
        } else if ("contact_support".equals(action)) {
            actionIntent = ContactSupportActivity.createIntent(context);
        } else {
            // An unknown action falls back to the launch intent, which can be null; then the
            // notification has neither a tap intent nor a button.
            actionIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        }
        // action must be non-null here. The id comes from the action, so a later error with the
        // same action replaces the earlier notification; two "contact_support" errors show as one.
        int id = action.hashCode();
        ensureChannel(context, NotificationChannelType.ALERTS);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context,
                NotificationChannelType.ALERTS.getChannelId())
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true);
        if (actionIntent != null) {
            actionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Using the same id as the request code keeps pending intents for different actions
            // from replacing each other under FLAG_UPDATE_CURRENT.
            PendingIntent pendingAction = PendingIntent.getActivity(context, id, actionIntent, pendingFlags());
            builder.setContentIntent(pendingAction);
            // The button and a tap open the same intent; icon 0 means the button has no icon.
            builder.addAction(0, actionLabel, pendingAction);
        }
        NotificationManagerCompat.from(context).notify(id, builder.build());
    }

    private void notify(NotificationMessage message, Bitmap largeIcon) {
        NotificationMessage.MessageData data = message.getData();
        NotificationChannelType category = message.getCategory();
        ensureChannel(context, category);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, category.getChannelId())
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(data.getTitle())
                .setContentText(data.getMessage())
                .setStyle(new NotificationCompat.BigTextStyle().bigText(data.getMessage()))
                .setPriority(message.getPriority())
                .setAutoCancel(true);
        if (largeIcon != null) {
            builder.setLargeIcon(largeIcon);
        }

        Intent contentIntent = message.getContentIntent();
        // The link becomes the intent action and data.getUri() the data, the same shape
        // createChannelIntent builds.
        if (contentIntent == null && data.getLink() != null) {
            contentIntent = new Intent(context, MainActivity.class);
            contentIntent.setAction(data.getLink());
            contentIntent.setData(data.getUri());
        }
        if (contentIntent == null) {
            contentIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        }
        if (contentIntent != null) {
            // NEW_TASK is needed because the activity is started from the notification, not from
            // an activity.
            contentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The message id serves as both request code and notification id, so a message with
            // the same id updates the earlier notification and its pending intents.
            builder.setContentIntent(PendingIntent.getActivity(context, message.getId(), contentIntent, pendingFlags()));
        }
        if (message.getDismissIntent() != null) {
            builder.setDeleteIntent(PendingIntent.getBroadcast(context, message.getId(), message.getDismissIntent(),
                    pendingFlags()));
        }
        NotificationManagerCompat.from(context).notify(message.getId(), builder.build());
    }

    private static Bitmap loadBitmap(String url) throws Exception {
        // Try-with-resources closes the stream even when decoding fails.
        try (InputStream stream = new URL(url).openStream()) {
            Bitmap bitmap = BitmapFactory.decodeStream(stream);
            if (bitmap == null) {
                // A null decode is turned into an error, so showNotification takes its no-icon
                // fallback.
                throw new IllegalArgumentException("not an image: " + url);
            }
            return bitmap;
        }
    }

    static int pendingFlags() {
        // UPDATE_CURRENT refreshes the extras of a matching pending intent, and IMMUTABLE keeps
        // whoever holds the PendingIntent from changing its intent.
        return PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
    }

    /** Creates the channel on Android O and later; creating an existing one changes nothing. */
    static void ensureChannel(Context context, NotificationChannelType type) {
        // Channels do not exist before Android O, and NotificationCompat ignores the channel id
        // given to the builder there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A channel is created only when it is missing, so its title and importance are set just
        // once and later changes the user makes to the channel are kept.
        if (manager != null && manager.getNotificationChannel(type.getChannelId()) == null) {
            manager.createNotificationChannel(new NotificationChannel(type.getChannelId(),
                    context.getString(type.getTitleRes()), NotificationManager.IMPORTANCE_DEFAULT));
        }
    }
}
