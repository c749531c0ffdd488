package com.zalvelin.android.notifications;

import android.content.Context;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.zalvelin.android.R;

/**
 * The notification of a video being processed and uploaded, in the VIDEO_UPLOAD channel: shown
 * again under the same id as the work goes on, and cancelled when it ends.
 */
public class VideoUploadNotificationHelper {

    private final Context context;

    public VideoUploadNotificationHelper(Context context) {
        this.context = context;
    }

    /**
     * A progress below 0 shows a running bar without a value, else the percent done. When
     * autoCancel is false the notification stays until it is cancelled.
     */
    public void showNotification(NotificationMessage.MessageData data, int id, boolean autoCancel, int progress) {
        // On Android 8 and later a notification posted to a channel that doesn't exist is not
        // shown, so the channel is ensured before each post.
        NotificationHelper.ensureChannel(context, NotificationChannelType.VIDEO_UPLOAD);
        // Only the first post under an id alerts, so progress updates don't sound again. E.g.
        // progress -1 gives a running bar at 0; progress 40 gives 40 of 100.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context,
                NotificationChannelType.VIDEO_UPLOAD.getChannelId())
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(data.getTitle())
                .setContentText(data.getMessage())
                .setOnlyAlertOnce(true)
                .setAutoCancel(autoCancel)
                .setOngoing(!autoCancel)
                .setProgress(100, Math.max(0, progress), progress < 0);
        // Posting under the same id replaces the earlier notification rather than adding one.
        NotificationManagerCompat.from(context).notify(id, builder.build());
    }

    public void cancelNotification(int id) {
        NotificationManagerCompat.from(context).cancel(id);
    }
}
