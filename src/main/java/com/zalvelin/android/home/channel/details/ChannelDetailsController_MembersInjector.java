package com.zalvelin.android.home.channel.details;

import com.zalvelin.android.home.ringtones.details.RingtoneDetailsDependencies;
import com.zalvelin.android.notifications.NotificationHelper;
import com.zalvelin.android.util.MediaRepository;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.util.AndroidHelper;
import com.zalvelin.core.util.ToastUtils;
import com.zalvelin.core.util.UiUtils;

import dagger.MembersInjector;

public final class ChannelDetailsController_MembersInjector implements MembersInjector<ChannelDetailsController> {
    /**
     * Every injector only assigns its field; it performs no null check and no other setup.
     */
    public static void injectUiHelper(ChannelDetailsController instance, UiUtils uiHelper) {
        instance.uiHelper = uiHelper;
    }

    public static void injectSettings(ChannelDetailsController instance, AndroidHelper settings) {
        instance.settings = settings;
    }

    public static void injectAnalytics(ChannelDetailsController instance, AnalyticsHub analytics) {
        instance.analytics = analytics;
    }

    public static void injectVideoUtils(ChannelDetailsController instance, MediaRepository videoUtils) {
        instance.videoUtils = videoUtils;
    }

    public static void injectMessenger(ChannelDetailsController instance, ToastUtils messenger) {
        instance.messenger = messenger;
    }

    public static void injectNotificationHelper(ChannelDetailsController instance, NotificationHelper notificationHelper) {
        instance.notificationHelper = notificationHelper;
    }

    public static void injectRingtoneRouter(ChannelDetailsController instance, RingtoneDetailsDependencies ringtoneRouter) {
        instance.ringtoneRouter = ringtoneRouter;
    }
}
