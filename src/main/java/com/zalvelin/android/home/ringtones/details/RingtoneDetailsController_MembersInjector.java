/*
 * Fills the injectable fields of a RingtoneDetailsController from twelve Dagger providers. The
 * constructor stores the providers, and injectMembers calls get() on each one and hands the value
 * to a matching static setter. The static setters write one field each and can also be called on
 * their own. Several setters write to a field whose name differs from their parameter, so the
 * field named in each setter body is the one that changes.
 */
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

import javax.inject.Provider;

/**
 * One injector can serve many controllers, because it keeps providers rather than values and reads
 * them again on each injectMembers call.
 */
public final class RingtoneDetailsController_MembersInjector implements MembersInjector<RingtoneDetailsController> {
    /**
     * Which providers hand back a shared instance and which hand back a new one depends on their
     * bindings, not on this class.
     */
    private final Provider<Context> contextProvider;
    private final Provider<UiUtils> inviteDialogsProvider;
    private final Provider<AndroidHelper> androidHelperProvider;
    private final Provider<AnalyticsHub> analyticsProvider;
    private final Provider<MediaRepository> utilsProvider;
    private final Provider<Activity> activityProvider;
    private final Provider<ToastUtils> errorMessengerProvider;
    private final Provider<ChannelDataRepository> channelRepositoryProvider;
    private final Provider<ConnectionMonitor> networkStateProvider;
    private final Provider<NotificationHelper> notificationHelperProvider;
    private final Provider<RingtoneDetailsDependencies> dependenciesProvider;
    private final Provider<TextHighlighter> networkCheckerProvider;

    /**
     * Arguments are matched by position, but all twelve provider types differ, so passing two in
     * the wrong order fails to compile instead of injecting the wrong value.
     */
    public RingtoneDetailsController_MembersInjector(Provider<Context> contextProvider,
            Provider<UiUtils> inviteDialogsProvider,
            Provider<AndroidHelper> androidHelperProvider,
            Provider<AnalyticsHub> analyticsProvider,
            Provider<MediaRepository> utilsProvider,
            Provider<Activity> activityProvider,
            Provider<ToastUtils> errorMessengerProvider,
            Provider<ChannelDataRepository> channelRepositoryProvider,
            Provider<ConnectionMonitor> networkStateProvider,
            Provider<NotificationHelper> notificationHelperProvider,
            Provider<RingtoneDetailsDependencies> dependenciesProvider,
            Provider<TextHighlighter> networkCheckerProvider) {
        this.contextProvider = contextProvider;
        this.inviteDialogsProvider = inviteDialogsProvider;
        this.androidHelperProvider = androidHelperProvider;
        this.analyticsProvider = analyticsProvider;
        this.utilsProvider = utilsProvider;
        this.activityProvider = activityProvider;
        this.errorMessengerProvider = errorMessengerProvider;
        this.channelRepositoryProvider = channelRepositoryProvider;
        this.networkStateProvider = networkStateProvider;
        this.notificationHelperProvider = notificationHelperProvider;
        this.dependenciesProvider = dependenciesProvider;
        this.networkCheckerProvider = networkCheckerProvider;
    }

    @Override
    public void injectMembers(RingtoneDetailsController instance) {
        injectContext(instance, contextProvider.get());
        injectInviteDialogs(instance, inviteDialogsProvider.get());
        injectAndroidHelper(instance, androidHelperProvider.get());
        injectAnalytics(instance, analyticsProvider.get());
        injectUtils(instance, utilsProvider.get());
        injectActivity(instance, activityProvider.get());
        injectErrorMessenger(instance, errorMessengerProvider.get());
        injectChannelRepository(instance, channelRepositoryProvider.get());
        injectNetworkState(instance, networkStateProvider.get());
        injectNotificationHelper(instance, notificationHelperProvider.get());
        injectDependencies(instance, dependenciesProvider.get());
        injectNetworkChecker(instance, networkCheckerProvider.get());
    }

    public static void injectContext(RingtoneDetailsController instance, Context context) {
        // Direct field assignment works only while the controller's fields are visible from this
        // package, so making them private breaks this class.
        instance.context = context;
    }

    public static void injectInviteDialogs(RingtoneDetailsController instance, UiUtils inviteDialogs) {
        // The value passed as inviteDialogs lands in the uiUtils field.
        instance.uiUtils = inviteDialogs;
    }

    public static void injectAndroidHelper(RingtoneDetailsController instance, AndroidHelper androidHelper) {
        instance.androidHelper = androidHelper;
    }

    public static void injectAnalytics(RingtoneDetailsController instance, AnalyticsHub analytics) {
        instance.analytics = analytics;
    }

    public static void injectUtils(RingtoneDetailsController instance, MediaRepository utils) {
        // The MediaRepository passed as utils is stored in mediaRepository.
        instance.mediaRepository = utils;
    }

    public static void injectActivity(RingtoneDetailsController instance, Activity activity) {
        instance.activity = activity;
    }

    public static void injectErrorMessenger(RingtoneDetailsController instance, ToastUtils errorMessenger) {
        // The ToastUtils passed as errorMessenger is stored in toastUtils.
        instance.toastUtils = errorMessenger;
    }

    public static void injectChannelRepository(RingtoneDetailsController instance, ChannelDataRepository channelRepository) {
        instance.channelDataRepository = channelRepository;
    }

    public static void injectNetworkState(RingtoneDetailsController instance, ConnectionMonitor networkState) {
        // The ConnectionMonitor passed as networkState is stored in connectionMonitor.
        instance.connectionMonitor = networkState;
    }

    public static void injectNotificationHelper(RingtoneDetailsController instance, NotificationHelper notificationHelper) {
        instance.notificationHelper = notificationHelper;
    }

    public static void injectDependencies(RingtoneDetailsController instance, RingtoneDetailsDependencies dependencies) {
        instance.dependencies = dependencies;
    }

    public static void injectNetworkChecker(RingtoneDetailsController instance, TextHighlighter networkChecker) {
        // The TextHighlighter passed as networkChecker is stored in textHighlighter.
        instance.textHighlighter = networkChecker;
    }
}
