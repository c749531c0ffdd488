package com.zalvelin.android.notifications;

import com.zalvelin.android.R;

/**
 * The notification channels of the app's own notifications; each names its channel id and the
 * title the user sees in the system settings.
 */
public enum NotificationChannelType {
    /**
     * The system keeps a channel once it is created. Renaming an id makes a new channel and leaves
     * the old one in the user's settings.
     */
    VIDEO_UPLOAD("video_upload", R.string.notification_channel_video_upload),
    YOUR_VIDEOS("your_videos", R.string.notification_channel_your_videos),
    FROM_FRIENDS("from_friends", R.string.notification_channel_from_friends),
    ALERTS("alerts", R.string.notification_channel_alerts);

    private final String channelId;
    private final int titleRes;

    NotificationChannelType(String channelId, int titleRes) {
        this.channelId = channelId;
        this.titleRes = titleRes;
    }

    public String getChannelId() {
        return channelId;
    }

    /**
     * Read only when a channel is first created; ensureChannel never renames an existing one.
     */
    public int getTitleRes() {
        return titleRes;
    }
}
