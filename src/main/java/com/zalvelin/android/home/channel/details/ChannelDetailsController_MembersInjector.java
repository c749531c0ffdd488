/*
 * Fills ChannelDetailsController's seven @Inject fields from Dagger Providers. The constructor
 * stores one Provider per field. injectMembers calls get() on each in declaration order and
 * assigns the result through the static inject methods, which write the package-visible fields
 * directly. onViewBound triggers this through the main component, so the fields are null before
 * that call.
 */
package com.zalvelin.android.home.channel.details;

import com.zalvelin.android.home.ringtones.details.RingtoneDetailsDependencies;
import com.zalvelin.android.notifications.NotificationHelper;
import com.zalvelin.android.util.MediaRepository;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.util.AndroidHelper;
import com.zalvelin.core.util.ToastUtils;
import com.zalvelin.core.util.UiUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChannelDetailsController_MembersInjector implements MembersInjector<ChannelDetailsController> {
    /**
     * A Provider may hand back a shared or a fresh instance, depending on how its binding is
     * scoped in the component.
     */
    private final Provider<UiUtils> uiHelperProvider;
    private final Provider<AndroidHelper> settingsProvider;
    private final Provider<AnalyticsHub> analyticsProvider;
    private final Provider<MediaRepository> videoUtilsProvider;
    private final Provider<ToastUtils> messengerProvider;
    private final Provider<NotificationHelper> notificationHelperProvider;
    private final Provider<RingtoneDetailsDependencies> ringtoneRouterProvider;

    public ChannelDetailsController_MembersInjector(Provider<UiUtils> uiHelperProvider,
            Provider<AndroidHelper> settingsProvider,
            Provider<AnalyticsHub> analyticsProvider,
            Provider<MediaRepository> videoUtilsProvider,
            Provider<ToastUtils> messengerProvider,
            Provider<NotificationHelper> notificationHelperProvider,
            Provider<RingtoneDetailsDependencies> ringtoneRouterProvider) {
        this.uiHelperProvider = uiHelperProvider;
        this.settingsProvider = settingsProvider;
        this.analyticsProvider = analyticsProvider;
        this.videoUtilsProvider = videoUtilsProvider;
        this.messengerProvider = messengerProvider;
        this.notificationHelperProvider = notificationHelperProvider;
        this.ringtoneRouterProvider = ringtoneRouterProvider;
    }

    @Override
    public void injectMembers(ChannelDetailsController instance) {
        // get() runs once per injectMembers call, so injecting again replaces every field with
        // what the providers return at that time.
        injectUiHelper(instance, uiHelperProvider.get());
        injectSettings(instance, settingsProvider.get());
        injectAnalytics(instance, analyticsProvider.get());
        injectVideoUtils(instance, videoUtilsProvider.get());
        injectMessenger(instance, messengerProvider.get());
        injectNotificationHelper(instance, notificationHelperProvider.get());
        injectRingtoneRouter(instance, ringtoneRouterProvider.get());
    }

    /**
     * These static setters can assign a single field without a MembersInjector instance. They
     * write package-private fields, which is why this class shares the controller's package.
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

    /**
     * Like the other setters, this one overwrites the field without checking for null.
     */
    public static void injectRingtoneRouter(ChannelDetailsController instance, RingtoneDetailsDependencies ringtoneRouter) {
        instance.ringtoneRouter = ringtoneRouter;
    }
}
