/*
 * Reports why a call video was not shown. Each case logs a video_not_played analytics event with
 * the call direction and a channel label. The overlay-permission and invalid-media cases also post
 * an error notification with an action key and button text. The no-active-channel case only logs,
 * and always as an incoming call.
 */
package com.zalvelin.android.call;

import android.content.Context;
import android.os.Bundle;

import com.zalvelin.android.R;
import com.zalvelin.android.model.Channel;
import com.zalvelin.android.notifications.NotificationHelper;
import com.zalvelin.core.analytics.AnalyticsHub;

import timber.log.Timber;

public class CallFallbackNotifier {

    private final NotificationHelper notificationHelper;
    private final Context context;
    private final AnalyticsHub analytics;

    public CallFallbackNotifier(NotificationHelper notificationHelper, Context context, AnalyticsHub analytics) {
        this.notificationHelper = notificationHelper;
        this.context = context;
        this.analytics = analytics;
    }

    /**
     * A null channel title is logged here as wrong_channel_params, while a missing channel in the
     * other two cases is logged as no_active_channel.
     */
    void showOverlayPermissionFallback(boolean isIncoming, String channelTitle) {
        Timber.e("CallScreen: onCallStateChanged returning because app does not have draw overlay permission.");

        notificationHelper.showPlayErrorNotification(
                context.getString(R.string.vpe_no_overlay_permission),
                "enable_overlay_permission",
                context.getString(R.string.enable_permission));
        analytics.logEvent("overlay_permission_not_granted");
        logVideoNotPlayed(isIncoming, channelTitle == null ? "wrong_channel_params" : channelTitle);
    }

    private void logVideoNotPlayed(boolean isIncoming, String channelTitle) {
        Bundle bundle = new Bundle();
        bundle.putString("type",isIncoming? "incoming_call" : "outgoing_call");
        bundle.putString("channel",channelTitle);
        analytics.logEvent("video_not_played",bundle);
    }

    public void showNoActiveChannelFallback(Channel channel) {
        logVideoNotPlayed(true,channelTitleOrDefault(channel));
    }

    /**
     * Whenever a channel is given, its own title is returned, so a non-null channel is never
     * replaced by the default label.
     */
    private String channelTitleOrDefault(Channel channel) {
        return channel == null? "no_active_channel": channel.getTitle();
    }

    public void showNoValidMediaFallback(boolean isIncoming, Channel channel) {
        logVideoNotPlayed(isIncoming, channelTitleOrDefault(channel));
        notificationHelper.showPlayErrorNotification(
                context.getString(R.string.vpe_no_valid_media_url),
                "contact_support",
                context.getString(R.string.contact_support));
    }
}
