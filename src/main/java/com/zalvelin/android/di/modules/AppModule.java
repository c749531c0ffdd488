/*
 * Supplies application-level objects around one Context captured at construction. Most methods
 * build a new instance from their parameters, while getContext and provideBoxStore read the stored
 * context. Return types match other methods' parameters: BoxStore goes into ChannelDataRepository
 * and ProcessingMediaStore, and AnalyticsHub into EventTracker and the analytics FeatureFlags.
 * ChannelDataRepository in turn goes into ChannelMediaCache and GalleryTargetHelper.
 */
package com.zalvelin.android.di.modules;

import android.content.Context;
import android.telecom.TelecomManager;

import com.zalvelin.android.auth.model.AuthModel;
import com.zalvelin.android.auth.UsernameRepository;
import com.zalvelin.android.contacts.ContactManager;
import com.zalvelin.android.home.channel.model.ChannelDataRepository;
import com.zalvelin.android.home.channel.listupdated.ChannelMediaCache;
import com.zalvelin.android.home.gallery_updated.GalleryTargetHelper;
import com.zalvelin.android.home.gallery_updated.ProcessingMediaStore;
import com.zalvelin.android.home.gallery_updated.VideoMetadataExtractor;
import com.zalvelin.android.home.gallery_updated.camera.select_track.tracks.TrackRepository;
import com.zalvelin.android.home.gallery_updated.gallerySave.uploadVideoUtils.PublicChannelUploader;
import com.zalvelin.android.home.gallery_updated.gallerySave.uploadVideoUtils.VideoTranscoder;
import com.zalvelin.android.home.search.model.SearchTagsDataRepository;
import com.zalvelin.android.firebase.FirebaseTopicsManager;
import com.zalvelin.android.firebase.PerformanceTraceManager;
import com.zalvelin.android.model.AppPreferencesModel;
import com.zalvelin.android.model.MyObjectBox;
import com.zalvelin.android.notifications.NotificationHelper;
import com.zalvelin.android.notifications.VideoUploadNotificationHelper;
import com.zalvelin.android.util.MediaRepository;
import com.zalvelin.android.util.MediaUploader;
import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.android.util.gson.ExcludeAnnotationStrategy;
import com.zalvelin.android.video.GallerySyncScheduler;
import com.zalvelin.android.video.cache.CacheListeners;
import com.zalvelin.android.video.cache.CacheUtils;
import com.zalvelin.android.vyngtone.SharedVyngtoneHelper;
import com.zalvelin.android.vyngtone.VyngtoneHelper;
import com.zalvelin.android.config.AppConfig;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.analytics.EventTracker;
import com.zalvelin.core.analytics.FeatureFlags;
import com.zalvelin.core.analytics.FirebaseTracker;
import com.zalvelin.core.analytics.YandexTracker;
import com.zalvelin.core.network.ApiClient;
import com.zalvelin.core.storage.LocalStorage;
import com.zalvelin.core.util.AndroidHelper;
import com.zalvelin.core.util.LogFileHelper;
import com.zalvelin.core.util.RandomHelper;
import com.zalvelin.core.util.TextHighlighter;
import com.zalvelin.core.util.ToastUtils;

import io.objectbox.BoxStore;

public class AppModule {

    /**
     * Read only by getContext and provideBoxStore; the other methods that need a Context take it
     * as a parameter.
     */
    private Context context;

    public AppModule(Context context) {

        this.context = context;
    }

    Context getContext() {
        return context;
    }

    /**
     * The constructor order differs from the parameter order: androidHelper goes first and context
     * last.
     */
    AppPreferencesModel provideAppPreferencesModel(LocalStorage localStorage, FeatureFlags featureFlags, AnalyticsHub analyticsHub, Context context, AndroidHelper androidHelper) {
        return new AppPreferencesModel(androidHelper, localStorage, featureFlags, analyticsHub, context);
    }

    /**
     * Uses the stored context field, not an injected Context. It passes 1048576L and then the
     * context through the builder's a methods, and the final a call yields the BoxStore. Each call
     * of this method starts a new builder.
     */
    BoxStore provideBoxStore() {
        return MyObjectBox.builder()
                .a(1048576L)
                .a(context)
                .a();
    }

    /**
     * Sixteen dependencies go to the constructor in declared order. featureFlags is the fully
     * qualified core.config type, and analyticsFeatureFlags is the imported core.analytics type.
     */
    ChannelDataRepository provideChannelDataRepository(
            ApiClient apiClient,
            BoxStore boxStore,
            LocalStorage localStorage,
            LogFileHelper logFileHelper,
            AnalyticsHub analyticsHub,
            com.google.gson.Gson gson,
            ContactManager contactManager,
            CacheUtils cacheUtils,
            MediaRepository mediaRepository,
            AuthModel authModel,
            com.zalvelin.core.config.FeatureFlags featureFlags,
            RandomHelper randomHelper,
            TextHighlighter textHighlighter,
            UsernameRepository usernameRepository,
            FeatureFlags analyticsFeatureFlags,
            SchedulerProvider schedulerProvider
    ) {
        return new ChannelDataRepository(
                apiClient,
                boxStore,
                localStorage,
                logFileHelper,
                analyticsHub,
                gson,
                contactManager,
                cacheUtils,
                mediaRepository,
                authModel,
                featureFlags,
                randomHelper,
                textHighlighter,
                usernameRepository,
                analyticsFeatureFlags,
                schedulerProvider
        );
    }

    /**
     * Takes no parameters and creates a new FirebaseTracker and a new YandexTracker on each call,
     * so the trackers cannot be replaced through injection.
     */
    AnalyticsHub provideCoreConfig() {
        return new AnalyticsHub(new FirebaseTracker(), new YandexTracker());
    }

    /**
     * Depends on AnalyticsHub, so a hub must be available before an EventTracker can be built.
     */
    EventTracker provideSettingsStore(AnalyticsHub analyticsHub) {
        return new EventTracker(analyticsHub);
    }

    /**
     * setExclusionStrategies registers ExcludeAnnotationStrategy for both serialization and
     * deserialization with this Gson.
     */
    com.google.gson.Gson provideGson() {
        return new com.google.gson.GsonBuilder()
                .setExclusionStrategies(new ExcludeAnnotationStrategy())
                .create();
    }

    /**
     * Converts the fully qualified core.config FeatureFlags into the imported core.analytics
     * FeatureFlags of the same simple name by wrapping it with the AnalyticsHub.
     */
    FeatureFlags provideCoreSettings(com.zalvelin.core.config.FeatureFlags source, AnalyticsHub analyticsHub) {
        return new FeatureFlags(source, analyticsHub);
    }

    /**
     * This method, provideVideoCacheManager and provideMediaHelper take no parameters and return a
     * new object on each call, of a type that differs from what the method name suggests.
     */
    PerformanceTraceManager provideFirebaseHelper(){
        return new PerformanceTraceManager();
    }

    CacheListeners provideVideoCacheManager() {
        return new CacheListeners();
    }

    AppConfig provideMediaHelper() {
        return new AppConfig();
    }

    GallerySyncScheduler provideVideoService(AndroidHelper androidHelper, com.firebase.jobdispatcher.FirebaseJobDispatcher dispatcher) {
        return new GallerySyncScheduler(androidHelper, dispatcher);
    }

    /**
     * The constructor order differs from the parameter list: schedulerProvider first, then
     * repository and mediaRepository.
     */
    ChannelMediaCache provideChannelListFactory(ChannelDataRepository repository,
                                                MediaRepository mediaRepository,
                                                SchedulerProvider schedulerProvider) {
        return new ChannelMediaCache(schedulerProvider, repository, mediaRepository);
    }

    SearchTagsDataRepository provideSearchModel(ApiClient apiClient, AnalyticsHub analyticsHub, MediaRepository mediaRepository, FeatureFlags featureFlags) {
        return new SearchTagsDataRepository(apiClient, analyticsHub, mediaRepository, featureFlags);
    }

    /**
     * All sixteen collaborators pass straight through in declared order, including
     * ChannelDataRepository and PublicChannelUploader.
     */
    GalleryTargetHelper provideGalleryModel(Context context, TextHighlighter textHighlighter, UsernameRepository usernameRepository,
                                            VideoTranscoder videoTranscoder,
                                            VideoUploadNotificationHelper videoUploadNotificationHelper, NotificationHelper notificationHelper,
                                            MediaUploader mediaUploader, AnalyticsHub analytics, PublicChannelUploader publicChannelUploader,
                                            ChannelDataRepository channelDataRepository, MediaRepository mediaRepository,
                                            VyngtoneHelper vyngtoneHelper, ContactManager contactManager, SchedulerProvider schedulerProvider,
                                            ToastUtils toastUtils, SharedVyngtoneHelper sharedVyngtoneHelper) {
        return new GalleryTargetHelper(context, textHighlighter, usernameRepository, videoTranscoder,
                videoUploadNotificationHelper, notificationHelper, mediaUploader, analytics, publicChannelUploader, channelDataRepository, mediaRepository,
                vyngtoneHelper, contactManager, schedulerProvider, toastUtils, sharedVyngtoneHelper);
    }

    /**
     * Takes the same BoxStore type as ChannelDataRepository; whether the two share one store
     * depends on how the BoxStore binding is scoped.
     */
    ProcessingMediaStore provideGalleryStore(BoxStore boxStore) {
        return new ProcessingMediaStore(boxStore);
    }

    /**
     * getSystemService returns null when the service is unavailable, and the cast lets that null
     * through to callers.
     */
    TelecomManager provideTelecomManager(Context context) {
        return (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
    }

    VideoMetadataExtractor provideGalleryHelper(Context context, AndroidHelper androidHelper) {
        return new VideoMetadataExtractor(context, androidHelper);
    }

    FirebaseTopicsManager provideFirebaseService() {
        return new FirebaseTopicsManager();
    }

    TrackRepository provideSelectTrackHelper() {
        return new TrackRepository();
    }

    SchedulerProvider provideContactsHelper() {
        return new SchedulerProvider();
    }
}
