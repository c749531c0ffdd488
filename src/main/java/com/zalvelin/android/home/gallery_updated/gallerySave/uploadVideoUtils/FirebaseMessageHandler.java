/*
 * Reacts to Firebase push messages, but only while the session is verified and the message data is
 * non-empty. It dispatches on the "notificationAction" value: it updates the status of local Media
 * matching the server videoId, cancels the notification with id 659, reloads channels, logs
 * analytics and posts notifications. Unrecognised actions are ignored silently. Notification ids
 * reuse the matching local Media id when one exists, and otherwise are random in 0–65534. Content
 * intents open MainActivity with a URI built from the videoId. Dismiss intents target
 * NotificationDismissReceiver. Both carry the action as "item_category".
 */
package com.zalvelin.android.home.gallery_updated.gallerySave.uploadVideoUtils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.messaging.RemoteMessage;
import com.textformat.parser.TextParser;
import com.zalvelin.android.MainActivity;
import com.zalvelin.android.R;
import com.zalvelin.android.auth.AuthSessionStore;
import com.zalvelin.android.firebase.RemoteMessageListener;
import com.zalvelin.android.home.channel.model.ChannelDataRepository;
import com.zalvelin.android.model.Media;
import com.zalvelin.android.notifications.NotificationChannelType;
import com.zalvelin.android.notifications.NotificationDismissReceiver;
import com.zalvelin.android.notifications.NotificationHelper;
import com.zalvelin.android.notifications.NotificationMessage;
import com.zalvelin.android.notifications.VideoUploadNotificationHelper;
import com.zalvelin.android.util.MediaRepository;
import com.zalvelin.core.analytics.AnalyticsHub;

import java.util.List;
import java.util.Map;
import java.util.Random;

import timber.log.Timber;

public class FirebaseMessageHandler implements RemoteMessageListener {

    private final AnalyticsHub analytics;
    private Context context;
    private NotificationHelper notificationSender;
    private MediaRepository mediaStore;
    private AuthSessionStore session;
    private VideoUploadNotificationHelper notificationCanceller;
    private ChannelDataRepository channelRepository;

    public FirebaseMessageHandler(Context context,
                                  NotificationHelper notificationSender,
                                  MediaRepository mediaStore,
                                  AuthSessionStore session,
                                  VideoUploadNotificationHelper notificationCanceller,
                                  ChannelDataRepository channelRepository,
                                  AnalyticsHub analytics) {
        this.context = context;
        this.notificationSender = notificationSender;
        this.mediaStore = mediaStore;
        this.session = session;
        this.channelRepository = channelRepository;
        this.notificationCanceller = notificationCanceller;
        this.analytics = analytics;
    }

    @Override
    public void onRemoteMessage(RemoteMessage remoteMessage) {
        // Every later key lookup reads this map. If it is empty, handling stops at the check
        // below.
        Map<String, String> data = remoteMessage.b();

        Timber.d("FIREBASE NOTIFICATION CAME IN");

        // Both conditions are required. For an unverified session, every message is dropped
        // without logging anything beyond the line above.
        if (session.isVerified() && !data.isEmpty()) {

            // Get data from the message
            final String action = data.get("notificationAction");

            // A switch on a null String throws a NullPointerException, so a missing action is
            // logged and the message is abandoned before the switch.
            if (action == null) {
                Timber.e("Notification without an action received: %s",
                        remoteMessage.toString());
                return;
            }

            // Action strings must match exactly. Any other value falls through without showing,
            // updating or logging anything.
            switch (action) {
                case "upload_transcode_complete":
                    handleUploadComplete(data);
                    break;

                case "upload_approved":
                    showApprovedNotification(data);
                    break;

                case "upload_denied":
                    showDeniedNotification(data);
                    break;

                case "upload_featured":
                    // Featured uploads go through the generic path with priority 0. The "set" and
                    // "like" cases use showNotification, which passes -1.
                    showNotificationWithId(data, 0);
                    break;

                case "upload_vyngtoned":
                    // The analytics event is logged before the notification is built, with a
                    // category that depends on the action.
                    trackPushEvent("set");
                    showNotification(data);
                    break;

                case "upload_liked":
                    trackPushEvent("like");
                    showNotification(data);
                    break;
            }
        }
    }

    /**
     * Records one "push_notification" analytics event per handled set or like push. The category
     * goes under "item_category".
     */
    private void trackPushEvent(String category) {
        Bundle bundle = new Bundle();
        bundle.putString("item_category", category);
        analytics.logEvent("push_notification", bundle);
    }

    private void showNotification(Map<String, String> data) {
        showNotificationWithId(data, -1);
    }

    /**
     * Builds a YOUR_VIDEOS notification from the server's "title" and "message". Each missing one
     * is logged and replaced by a string resource, and both pass through TextParser.parse. The
     * priority argument is forwarded unchanged to the builder.
     */
    private void showNotificationWithId(Map<String, String> data, int priority) {
        String title = data.get("title");
        String body = data.get("message");

        // Fall back to default texts when the server sends none
        if (title == null) {
            Timber.e("We've got a null-titled notification about Public upload: %s", data.toString());

            title = context.getString(R.string.notification_featured_video_title);
        }

        if (body == null) {
            Timber.e("We've got a null-bodied notification about Public upload: %s", data.toString());

            body = context.getString(R.string.notification_featured_video_text);
        }

        Media media = null;
        String videoId = data.get("videoId");
        // Lookup happens only when videoId is non-empty, and only within the user's public videos
        // channel. Media stored in other channels is not matched here.
        if (!TextUtils.isEmpty(videoId)) {
            media = mediaStore.findByServerUidInChannel(videoId,
                    channelRepository.getMyPublicVideosChannel());
        }

        // if we have a Media, reuse its ID. Otherwise a random one
        int notifyID = (media != null)
                ? (int) media.getId()
                : new Random().nextInt(65535);

        // notifyID is the matched Media's long id cast to int (for example, id 42 gives
        // notification id 42) or, with no match, a random value from nextInt(65535).
        NotificationMessage notificationMessage =
                new NotificationMessage.NotificationMessageBuilder(
                        new NotificationMessage.MessageData(TextParser.parse(body), TextParser.parse(title)))
                        .setId(notifyID)
                        .setPriority(priority)
                        .setCategory(NotificationChannelType.YOUR_VIDEOS)
                        .setContentIntent(buildMainIntent(data))
                        .setDismissIntent(buildDismissIntent(data))
                        .build();

        notificationSender.showNotification(notificationMessage);
    }

    /**
     * Handles a denial. Every local Media with the server uid is marked "disabled" and saved. The
     * message is the resource text, plus ", " and the reason when one is given; for example,
     * reason "too long" produces "<denied text>, too long".
     */
    private void showDeniedNotification(Map<String, String> data) {
        String videoId = data.get("videoId");
        String thumbnailUrl = null;
        String rejectedReason = data.get("rejectedReason");

        String message = context.getString(R.string.video_denied_message);

        if (!TextUtils.isEmpty(rejectedReason)) {
            message = message + ", " + rejectedReason;
        }

        Timber.d("FIREBASE NOTIFICATION: UPLOAD DENIED - %s", videoId);

        List<Media> searchResult = mediaStore.getAllByServerUid(videoId);

        for (Media media : searchResult) {
            media.setStatus("disabled");
            mediaStore.updateMedia(media);

            // The thumbnailUrl == null guard keeps the first usable small thumbnail. The loop
            // continues so that every matching Media is still disabled and saved.
            if (thumbnailUrl == null
                    && media.getThumbnail() != null
                    && media.getThumbnail().getSmall()!= null
                    && !media.getThumbnail().getSmall().isEmpty()) {

                thumbnailUrl = media.getThumbnail().getSmall().get(0);
            }
        }

        NotificationMessage.MessageData messageData = new NotificationMessage.MessageData(
                message, context.getString(R.string.video_denied_title));

        // The thumbnail is set only when one was found. A denial for unknown media shows text
        // only.
        if (!TextUtils.isEmpty(thumbnailUrl)) {
            messageData.setThumbnail(thumbnailUrl);
        }

        // get the available local media id or use random between 0-65534
        int notifyID = searchResult.isEmpty() || searchResult.get(0) == null
                ? new Random().nextInt(65535)
                : (int) searchResult.get(0).getId();

        // Unlike the approved and featured cases, the tap intent here is buildVideoIntent, which
        // addresses the video under the current user id.
        NotificationMessage notificationMessage =
                new NotificationMessage.NotificationMessageBuilder(messageData)
                        .setId(notifyID)
                        .setCategory(NotificationChannelType.VIDEO_UPLOAD)
                        .setContentIntent(buildVideoIntent(data))
                        .setDismissIntent(buildDismissIntent(data))
                        .build();
        notificationSender.showNotification(notificationMessage);

        // Runs after the denial notification is posted. Notification 659 is cancelled and channels
        // are reloaded so that list screens pick up the "disabled" status.
        notificationCanceller.cancelNotification(659);
        channelRepository.reloadChannels();
    }

    /**
     * Handles an approval. Every local Media with the server uid is marked "enabled" and saved.
     * The title and body come from string resources, not from the push data.
     */
    private void showApprovedNotification(Map<String, String> data) {
        String videoId = data.get("videoId");

        List<Media> searchResult = mediaStore.getAllByServerUid(videoId);

        for (Media media : searchResult) {
            media.setStatus("enabled");
            mediaStore.updateMedia(media);
        }

        // searchResult.get(0) is read only in the non-empty branch, so an approval for media not
        // stored locally still logs without failing.
        if (searchResult.isEmpty())
            Timber.d("FIREBASE NOTIFICATION: UPLOAD APPROVED - %s", videoId);
        else
            Timber.d("FIREBASE NOTIFICATION: UPLOAD APPROVED - %s found media: %s", videoId, searchResult.get(0).getId());

        // get the available local media id or use random between 0-65534
        int notifyID = searchResult.isEmpty() || searchResult.get(0) == null
                ? new Random().nextInt(65535)
                : (int) searchResult.get(0).getId();

        NotificationMessage notificationMessage =
                new NotificationMessage.NotificationMessageBuilder(
                        new NotificationMessage.MessageData(
                                TextParser.parse(context.getString(R.string.notification_share_public_video)),
                                context.getString(R.string.notification_video_was_approved)))
                        .setId(notifyID)
                        .setCategory(NotificationChannelType.VIDEO_UPLOAD)
                        .setContentIntent(buildMainIntent(data))
                        .setDismissIntent(buildDismissIntent(data))
                        .build();

        notificationSender.showNotification(notificationMessage);
        // Uses the same follow-up as a denial: notification 659 is cancelled and channels are
        // reloaded after the approval is shown.
        notificationCanceller.cancelNotification(659);
        channelRepository.reloadChannels();
    }

    /**
     * Shows nothing to the user. It logs the videoId and cancels notification 659 only.
     */
    private void handleUploadComplete(Map<String, String> data) {
        Timber.d("FIREBASE NOTIFICATION: UPLOAD COMPLETE - %s", data.get("videoId"));
        notificationCanceller.cancelNotification(659);
    }

    /* Intent builders */

    private Intent buildMainIntent(Map<String, String> data) {
        // The data URI is "share/" followed by the videoId. A push without a videoId yields
        // "share/null".
        Intent contentIntent = new Intent(context, MainActivity.class);
        contentIntent.setAction("https://links.example");
        contentIntent.setData(Uri.parse("share/" + data.get("videoId")));
        contentIntent.putExtra("item_category", data.get("notificationAction"));
        return contentIntent;
    }

    private Intent buildVideoIntent(Map<String, String> data) {
        Intent contentIntent = new Intent(context, MainActivity.class);
        contentIntent.setAction("https://links.example");
        // The data URI is "<userId>/<videoId>" from the current session, so it reflects whoever is
        // signed in when the push arrives.
        contentIntent.setData(Uri.parse(session.getUserId() + "/" + data.get("videoId")));
        contentIntent.putExtra("item_category", data.get("notificationAction"));
        return contentIntent;
    }

    private Intent buildDismissIntent(Map<String, String> data) {
        // Carries only the action as "item_category", so the receiver can tell which kind of push
        // was dismissed.
        Intent dismissIntent = new Intent(context, NotificationDismissReceiver.class);
        dismissIntent.putExtra("item_category", data.get("notificationAction"));
        return dismissIntent;
    }
}
