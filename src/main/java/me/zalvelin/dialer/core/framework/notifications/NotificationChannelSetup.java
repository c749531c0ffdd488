/*
 * Brings the app's registered notification channels in line with the one expected channel,
 * calls_channel, on API 26 and later. The constructor first has context and notificationManager
 * injected through the app component, then compares the expected and registered channel ids. When
 * they differ, it deletes each registered channel that is not expected and creates the calls
 * channel. Set equality compares contents, so the check works even though one side is an ArraySet
 * and the other a HashSet.
 */
package me.zalvelin.dialer.core.framework.notifications;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioAttributes;
import android.os.Build;
import android.util.ArraySet;

import java.util.HashSet;
import java.util.Set;

import me.zalvelin.dialer.core.R;
import me.zalvelin.dialer.core.di.AppComponent;

/**
 * creating or updating notification channels
 */
@TargetApi(26)
public class NotificationChannelSetup {

    Context context;
    NotificationManager notificationManager;

    public NotificationChannelSetup() {
        // Injection has to come first, because updateChannels uses both injected fields.
        AppComponent.getInstance().getDialerComponent().injectNotificationChannelSetup(this);
        if (Build.VERSION.SDK_INT >= 26) {
            updateChannels();
        }
    }

    @TargetApi(26)
    private void updateChannels() {
        Set<String> expectedChannelIds = getExpectedChannelIds();
        Set<String> registeredChannelIds = getRegisteredChannelIds();

        // For example, a registered set of {calls_channel} returns here, while {calls_channel,
        // old} deletes old and then creates the calls channel again.
        if (expectedChannelIds.equals(registeredChannelIds)) {
            return;
        }

        // delete expired channels
        for (String id : registeredChannelIds) {
            if (!expectedChannelIds.contains(id)) {
                notificationManager.deleteNotificationChannel(id);
            }
        }

        // For a channel id that is already registered, Android updates only the name, description
        // and a lowered importance, so the settings below take effect only on first creation.
        createCallsChannel();
    }

    private void createCallsChannel() {
        NotificationChannel callsNotificationChannel = new NotificationChannel(
                "calls_channel",
                context.getText(R.string.notification_channel_calls),
                NotificationManager.IMPORTANCE_DEFAULT
        );

        // Configure the notification channel.
        callsNotificationChannel.setShowBadge(false);
        callsNotificationChannel.enableLights(true);
        callsNotificationChannel.enableVibration(false);

        // A null sound URI makes the channel silent, while the AudioAttributes still mark it as
        // notification usage.
        callsNotificationChannel.setSound(
                null,
                new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .build()
        );

        notificationManager.createNotificationChannel(callsNotificationChannel);
    }

    private Set<String> getExpectedChannelIds() {
        Set<String> expectedChannelIds = new ArraySet<>();
        expectedChannelIds.add("calls_channel");

        return expectedChannelIds;
    }

    private Set<String> getRegisteredChannelIds() {
        Set<String> registeredChannelIds = new HashSet<>();
        for (NotificationChannel channel : notificationManager.getNotificationChannels()) {
            registeredChannelIds.add(channel.getId());
        }
        return registeredChannelIds;
    }
}
