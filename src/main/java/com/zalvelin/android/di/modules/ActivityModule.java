/*
 * Builds activity-level objects around one Activity held from construction; each provide method
 * takes its collaborators as parameters and returns a new instance. UiUtils, ActivityNavigator,
 * CustomTabsLauncher and AuthFlowController are each handed an Activity. The largest method
 * assembles MainPresenter from fifty dependencies, fourteen of them Providers, which defer
 * creating those presenters until the receiver calls get. Return types line up with other methods'
 * parameters: UiUtils and ActivityNavigator feed the auth, video, share, ringtone and main
 * builders, and GalleryManager, ShareManager and CustomRingtoneMigrator feed the main presenter.
 */
package com.zalvelin.android.di.modules;

import android.app.Activity;
import android.content.Context;

import com.zalvelin.android.MainContract;
import com.zalvelin.android.MainPresenter;
import com.zalvelin.android.auth.AuthFlowController;
import com.zalvelin.android.auth.AuthSessionStore;
import com.zalvelin.android.auth.UsernameRepository;
import com.zalvelin.android.debugpanel.DebugPanelManager;
import com.zalvelin.android.device.DeviceInstallManager;
import com.zalvelin.android.fab.FabNavigator;
import com.zalvelin.android.home.channellist.ChannelListController2;
import com.zalvelin.android.home.channel.details.ChannelDetailsContract;
import com.zalvelin.android.home.channel.details.a.CommonChannelFetchStrategy;
import com.zalvelin.android.home.channel.listupdated.ChannelListContract;
import com.zalvelin.android.home.channel.model.ChannelDataRepository;
import com.zalvelin.android.home.channel.setvideo.SetVideoContract;
import com.zalvelin.android.home.channel.share.ShareContract;
import com.zalvelin.android.home.contactslist.ContactsListPresenter;
import com.zalvelin.android.home.gallery_updated.GalleryManager;
import com.zalvelin.android.home.gallery_updated.GalleryTargetHelper;
import com.zalvelin.android.home.gallery_updated.ProcessingMediaStore;
import com.zalvelin.android.home.gallery_updated.VideoMetadataExtractor;
import com.zalvelin.android.home.gallery_updated.gallerySave.uploadVideoUtils.PublicChannelUploader;
import com.zalvelin.android.home.ringtones.list.RingtonesContract;
import com.zalvelin.android.home.tellfriend.TellFriendPresenter;
import com.zalvelin.android.home.tiktoksearch.TikTokSearchChannelController;
import com.zalvelin.android.intro.IntroContract;
import com.zalvelin.android.law.PrivacyAndTermsContract;
import com.zalvelin.android.model.AppPreferencesModel;
import com.zalvelin.android.onboarding.OnboardingManager;
import com.zalvelin.android.permissions.PermissionsContract;
import com.zalvelin.android.permissions.PermissionsDialerPresenter;
import com.zalvelin.android.contacts.ContactManager;
import com.zalvelin.android.contacts.ContactSyncManager;
import com.zalvelin.android.ringer.CustomRingtoneMigrator;
import com.zalvelin.android.ringer.RingerManager;
import com.zalvelin.android.search.SearchContract;
import com.zalvelin.android.util.MediaRepository;
import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.android.util.ShareManager;
import com.zalvelin.android.util.routing.UriRouter;
import com.zalvelin.android.video.GallerySyncScheduler;
import com.zalvelin.android.video.VideoController;
import com.zalvelin.android.vyngtone.SharedVyngtoneHelper;
import com.zalvelin.android.vyngtone.VyngtoneHelper;
import com.zalvelin.android.config.AppConfig;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.analytics.EventTracker;
import com.zalvelin.core.analytics.FeatureFlags;
import com.zalvelin.core.network.ApiClient;
import com.zalvelin.core.network.ApiEndpoints;
import com.zalvelin.core.permissions.PermissionsHelper;
import com.zalvelin.core.storage.LocalStorage;
import com.zalvelin.core.util.ActivityNavigator;
import com.zalvelin.core.util.AndroidHelper;
import com.zalvelin.core.util.ConnectionMonitor;
import com.zalvelin.core.util.CustomTabsLauncher;
import com.zalvelin.core.util.LogFileHelper;
import com.zalvelin.core.util.ToastUtils;
import com.zalvelin.core.util.UiUtils;

import javax.inject.Provider;

public class ActivityModule {

    /**
     * Set once by the constructor and never reassigned here. provideActivityBase, provideWatchdog
     * and provideAnalytics read this field, while provideAuthController and provideActivityHelper
     * use an Activity parameter instead.
     */
    private Activity activity;

    /**
     * No null check: with a null activity, provideActivityBase returns null (a cast of null
     * succeeds), and UiUtils and ActivityNavigator are built with null.
     */
    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    /**
     * Package-private; returns the held field itself on every call, so every caller gets the same
     * Activity object.
     */
    Activity getActivity() {
        return activity;
    }

    /**
     * Throws ClassCastException if the activity does not implement MainContract.View; only such
     * activities may use this module.
     */
    MainContract.View provideActivityBase() {
        // The result is the very same object as the held Activity, seen through MainContract.View,
        // so the view and the activity are one instance.
        return ((MainContract.View) activity);
    }


    /**
     * Every argument goes to the MainPresenter constructor in the order it is declared, so adding
     * a dependency means changing both lists in step. Two FeatureFlags types arrive: the fully
     * qualified core.config one and the imported core.analytics one. SearchContract splits the
     * same way: the imported search.SearchContract supplies searchController, while the
     * home.search one sits behind searchControllerProvider.
     */
    MainContract.Presenter provideMainPresenter(MainContract.View baseView,
                                                Context context,
                                                SearchContract.SearchPresenter searchController,
                                                DeviceInstallManager deviceInstallManager,
                                                AuthFlowController authController,
                                                Provider<IntroContract.Presenter> introControllerProvider,
                                                Provider<PrivacyAndTermsContract.Presenter> privacyAndTermsControllerProvider,
                                                Provider<PermissionsContract.Presenter> permissionsControllerProvider,
                                                Provider<PermissionsDialerPresenter> permissionsDialerControllerProvider,
                                                Provider<ChannelListContract.Presenter> channelListControllerProvider,
                                                Provider<ChannelDetailsContract.ChannelDetailsPresenter> channelDetailsControllerProvider,
                                                Provider<ChannelListController2> rootControllerProvider,
                                                Provider<TikTokSearchChannelController> tiktokSearchControllerProvider,
                                                Provider<SetVideoContract.SetVideoPresenter> setVideoControllerProvider,
                                                PermissionsHelper permissionsHelper,
                                                AppPreferencesModel appPreferencesModel,
                                                ChannelDataRepository channelDataRepository,
                                                AuthSessionStore authSessionStore,
                                                AnalyticsHub analyticsHub,
                                                UiUtils uiUtils,
                                                AndroidHelper androidHelper,
                                                ActivityNavigator activityHelper,
                                                Provider<com.zalvelin.android.home.search.SearchContract.Presenter> searchControllerProvider,
                                                ShareManager shareController,
                                                CustomRingtoneMigrator ringerController,
                                                RingerManager ringerManager,
                                                UriRouter uriRouter,
                                                ConnectionMonitor connectionMonitor,
                                                com.zalvelin.core.config.FeatureFlags coreFeatureFlags,
                                                FeatureFlags analyticsFeatureFlags,
                                                Provider<RingtonesContract.RingtonesPresenter> ringtonesControllerProvider,
                                                Provider<ShareContract.Presenter> shareControllerProvider,
                                                MediaRepository mediaRepository,
                                                SharedVyngtoneHelper sharedVyngtoneHelper,
                                                Provider<TellFriendPresenter> tellFriendControllerProvider,
                                                FabNavigator fabController,
                                                UsernameRepository usernameRepository,
                                                com.firebase.jobdispatcher.FirebaseJobDispatcher dispatcher,
                                                AppConfig appConfig,
                                                GalleryManager galleryController,
                                                VyngtoneHelper vyngtoneHelper,
                                                GallerySyncScheduler gallerySyncScheduler,
                                                SchedulerProvider schedulerProvider,
                                                ContactManager contactManager,
                                                OnboardingManager onboardingManager,
                                                ContactSyncManager contactSyncManager,
                                                ToastUtils toastUtils,
                                                Provider<ContactsListPresenter> contactsListControllerProvider,
                                                EventTracker eventTracker,
                                                PublicChannelUploader publicChannelUploader
                                                ) {
        // Fifty arguments are passed by position. The fourteen Provider values are forwarded
        // unresolved, so none of those presenters is built at this point.
        return new MainPresenter(baseView,
                context,
                searchController,
                deviceInstallManager,
                authController,
                introControllerProvider,
                privacyAndTermsControllerProvider,
                permissionsControllerProvider,
                permissionsDialerControllerProvider,
                channelListControllerProvider,
                channelDetailsControllerProvider,
                rootControllerProvider,
                tiktokSearchControllerProvider,
                setVideoControllerProvider,
                permissionsHelper,
                appPreferencesModel,
                channelDataRepository,
                authSessionStore,
                analyticsHub,
                uiUtils,
                androidHelper,
                activityHelper,
                searchControllerProvider,
                shareController,
                ringerController,
                ringerManager,
                uriRouter,
                connectionMonitor,
                coreFeatureFlags,
                analyticsFeatureFlags,
                ringtonesControllerProvider,
                shareControllerProvider,
                mediaRepository,
                sharedVyngtoneHelper,
                tellFriendControllerProvider,
                fabController,
                usernameRepository,
                dispatcher,
                appConfig,
                galleryController,
                vyngtoneHelper,
                gallerySyncScheduler,
                schedulerProvider,
                contactManager,
                onboardingManager,
                contactSyncManager,
                toastUtils,
                contactsListControllerProvider,
                eventTracker,
                publicChannelUploader);
    }

    /**
     * Returns a DebugPanelManager despite the method name. The constructor wants
     * appPreferencesModel second, not last as it appears in the parameter list, so keep the
     * constructor's order when editing either list.
     */
    DebugPanelManager provideCallController(FeatureFlags featureFlags,
                                            LocalStorage localStorage, ApiEndpoints apiEndpoints, ToastUtils toastUtils, Context context,
                                            PermissionsHelper permissionsHelper,
                                            AppPreferencesModel appPreferencesModel) {

        return new DebugPanelManager(featureFlags, appPreferencesModel, localStorage, apiEndpoints, toastUtils, context, permissionsHelper);
    }

    /**
     * Returns UiUtils, not a watchdog, built from the module's activity field rather than an
     * injected Context, so it uses the Activity this module was created with.
     */
    UiUtils provideWatchdog(AndroidHelper androidHelper, ToastUtils toastUtils) {
        return new UiUtils(activity, androidHelper, toastUtils);
    }

    /**
     * Passes both the injected Context and the module's activity field, in that order. The
     * RxPermissions helper comes in as a parameter rather than being built here.
     */
    ActivityNavigator provideAnalytics(Context context, LogFileHelper logFileHelper, com.tbruyelle.rxpermissions2.RxPermissions permissionHelper, ToastUtils toastUtils) {
        return new ActivityNavigator(context, activity, logFileHelper, permissionHelper, toastUtils);
    }

    /**
     * Unlike provideWatchdog and provideAnalytics, takes the Activity as a parameter instead of
     * reading the field. Its two FeatureFlags arguments have different types, core.config first
     * and core.analytics second, so swapping them fails to compile rather than misrouting.
     */
    AuthFlowController provideAuthController(Activity activity,
                                             ActivityNavigator activityHelper,
                                             ApiClient apiClient,
                                             AuthSessionStore authSessionStore,
                                             AnalyticsHub analyticsHub,
                                             AndroidHelper androidHelper,
                                             com.zalvelin.core.config.FeatureFlags featureFlags,
                                             FeatureFlags analyticsFeatureFlags,
                                             EventTracker eventTracker
                                             ) {
        return new AuthFlowController(activity,
                activityHelper,
                apiClient,
                authSessionStore,
                analyticsHub,
                androidHelper,
                featureFlags,
                analyticsFeatureFlags,
                eventTracker);
    }

    /**
     * Receives no Activity directly; its UiUtils and ActivityNavigator parameters have the types
     * that provideWatchdog and provideAnalytics build from the held activity.
     */
    VideoController provideVideoController(AndroidHelper androidHelper,
                                           UiUtils uiUtils,
                                           ActivityNavigator activityNavigator,
                                           PermissionsHelper permissionsHelper,
                                           AnalyticsHub analyticsHub,
                                           Context context) {
        return new VideoController(androidHelper, uiUtils, activityNavigator, permissionsHelper, analyticsHub, context);
    }

    /**
     * Returns a ShareManager, the type provideMainPresenter takes as shareController, which is
     * distinct from the ShareContract presenter Provider it also receives; arguments pass straight
     * through in declared order.
     */
    ShareManager provideUtilController(AuthSessionStore authSessionStore,
                                       UiUtils uiUtils,
                                       ActivityNavigator activityHelper,
                                       Context context,
                                       AndroidHelper androidHelper,
                                       AnalyticsHub analyticsHub,
                                       UsernameRepository usernameRepository,
                                       ApiEndpoints apiEndpoints,
                                       FeatureFlags analyticsFeatureFlags,
                                       MediaRepository mediaRepository) {
        return new ShareManager(authSessionStore, uiUtils,
                activityHelper,
                context,
                androidHelper,
                analyticsHub,
                usernameRepository,
                apiEndpoints,
                analyticsFeatureFlags,
                mediaRepository);
    }

    /**
     * Produces the CustomRingtoneMigrator type that provideMainPresenter takes as
     * ringerController; the RingerManager passed in here is also a separate parameter of that
     * method.
     */
    CustomRingtoneMigrator provideRingerController(UiUtils uiUtils, RingerManager ringerManager,
                                                   AppPreferencesModel appPreferencesModel,
                                                   PermissionsHelper permissionsHelper) {
        return new CustomRingtoneMigrator(uiUtils, ringerManager, appPreferencesModel, permissionsHelper);
    }

    /**
     * Wraps the injected Activity parameter, not the field, in a new CustomTabsLauncher on each
     * call.
     */
    CustomTabsLauncher provideActivityHelper(Activity activity) {
        return new CustomTabsLauncher(activity);
    }

    /**
     * Returns a CommonChannelFetchStrategy built from its four parameters alone; the module's
     * activity field plays no part.
     */
    CommonChannelFetchStrategy provideChannelDetailsModel(ChannelDataRepository channelDataRepository,
                                                          GallerySyncScheduler gallerySyncScheduler,
                                                          MediaRepository mediaRepository,
                                                          SchedulerProvider schedulerProvider) {
        return new CommonChannelFetchStrategy(channelDataRepository,
                gallerySyncScheduler,
                mediaRepository,
                schedulerProvider
        );
    }

    /**
     * The GalleryTargetHelper, ProcessingMediaStore and VideoMetadataExtractor parameters have the
     * types returned by AppModule's provideGalleryModel, provideGalleryStore and
     * provideGalleryHelper. The Gson parameter has the type that provideGson builds with its
     * exclusion strategy.
     */
    GalleryManager provideGalleryController(AndroidHelper androidHelper, ActivityNavigator activityHelper,
                                            com.firebase.jobdispatcher.FirebaseJobDispatcher dispatcher,
                                            com.google.gson.Gson gson,
                                            GalleryTargetHelper galleryModel,
                                            ProcessingMediaStore galleryStore,
                                            VideoMetadataExtractor galleryHelper,
                                            ToastUtils toastUtils) {
        return new GalleryManager(androidHelper, activityHelper, dispatcher, gson, galleryModel, galleryStore, galleryHelper, toastUtils);
    }
}
