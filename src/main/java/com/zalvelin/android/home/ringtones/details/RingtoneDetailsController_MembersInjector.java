package com.zalvelin.android.home.ringtones.details;

import android.app.Activity;
import android.content.Context;

import com.zalvelin.android.home.channel.model.ChannelDataRepository;
import com.zalvelin.android.notifications.NotificationHelper;
import com.zalvelin.android.util.MediaRepository;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.util.AndroidHelper;
import com.zalvelin.core.util.ConnectionMonitor;
import com.zalvelin.core.util.TextHighlighter;
import com.zalvelin.core.util.ToastUtils;
import com.zalvelin.core.util.UiUtils;

import dagger.MembersInjector;

/**
 * Assigns each field of RingtoneDetailsController directly, so those fields must stay non-private
 * for these setters to compile.
 */
public final class RingtoneDetailsController_MembersInjector implements MembersInjector<RingtoneDetailsController> {
    /**
     * Each inject method overwrites the field with no null check; the value given is stored as is.
     */
    public static void injectContext(RingtoneDetailsController instance, Context context) {
        instance.context = context;
    }

    public static void injectInviteDialogs(RingtoneDetailsController instance, UiUtils inviteDialogs) {
        instance.inviteDialogs = inviteDialogs;
    }

    public static void injectAndroidHelper(RingtoneDetailsController instance, AndroidHelper androidHelper) {
        instance.androidHelper = androidHelper;
    }

    public static void injectAnalytics(RingtoneDetailsController instance, AnalyticsHub analytics) {
        instance.analytics = analytics;
    }

    public static void injectUtils(RingtoneDetailsController instance, MediaRepository utils) {
        instance.utils = utils;
    }

    public static void injectActivity(RingtoneDetailsController instance, Activity activity) {
        instance.activity = activity;
    }

    public static void injectErrorMessenger(RingtoneDetailsController instance, ToastUtils errorMessenger) {
        instance.errorMessenger = errorMessenger;
    }

    public static void injectChannelRepository(RingtoneDetailsController instance, ChannelDataRepository channelRepository) {
        instance.channelRepository = channelRepository;
    }

    public static void injectNetworkState(RingtoneDetailsController instance, ConnectionMonitor networkState) {
        instance.networkState = networkState;
    }

    public static void injectNotificationHelper(RingtoneDetailsController instance, NotificationHelper notificationHelper) {
        instance.notificationHelper = notificationHelper;
    }

    /**
     * Sets the grouped permissions, preferences and analytics holder as one object instead of
     * three separate fields.
     */
    public static void injectDependencies(RingtoneDetailsController instance, RingtoneDetailsDependencies dependencies) {
        instance.dependencies = dependencies;
    }

    public static void injectNetworkChecker(RingtoneDetailsController instance, TextHighlighter networkChecker) {
        instance.networkChecker = networkChecker;
    }
}
