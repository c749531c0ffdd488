/*
 * Produces a GalleryTargetHelper for Dagger by calling AppModule.provideGalleryModel with sixteen
 * dependencies. The factory stores the module plus one Provider per dependency. get() goes through
 * createGallery(), then the static createGalleryFromProviders(), which pulls a value from every
 * provider, and finally provideGallery(), which calls the module and rejects a null result.
 * Because only providers are kept, every get() resolves all sixteen dependencies again and calls
 * the module method again; the factory caches nothing. The static helpers let callers run the same
 * steps without creating a factory instance.
 */
package com.zalvelin.android.di.modules;

import android.content.Context;

import com.zalvelin.android.home.channel.model.ChannelDataRepository;
import com.zalvelin.android.home.gallery_updated.GalleryTargetHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GalleryModuleFactory implements Factory {
    private final AppModule appModule;

    /**
     * Each of the sixteen provider fields is final and set once in the constructor; their order
     * here matches the parameter order p1 to p16 used throughout the file.
     */
    private final javax.inject.Provider<Context> context;

    private final javax.inject.Provider<com.zalvelin.core.util.TextHighlighter> textHighlighter;

    private final javax.inject.Provider<com.zalvelin.android.auth.UsernameRepository> usernameRepository;

    private final javax.inject.Provider<com.zalvelin.android.home.gallery_updated.gallerySave.uploadVideoUtils.VideoTranscoder> videoTranscoder;

    private final javax.inject.Provider<com.zalvelin.android.notifications.VideoUploadNotificationHelper> videoUploadNotificationHelper;

    private final javax.inject.Provider<com.zalvelin.android.notifications.NotificationHelper> notificationHelper;

    private final javax.inject.Provider<com.zalvelin.android.util.MediaUploader> mediaUploader;

    private final javax.inject.Provider<com.zalvelin.core.analytics.AnalyticsHub> analyticsHub;

    private final javax.inject.Provider<com.zalvelin.android.home.gallery_updated.gallerySave.uploadVideoUtils.PublicChannelUploader> publicChannelUploader;

    private final javax.inject.Provider<ChannelDataRepository> channelDataRepository;

    private final javax.inject.Provider<com.zalvelin.android.util.MediaRepository> mediaRepository;

    private final javax.inject.Provider<com.zalvelin.android.vyngtone.VyngtoneHelper> vyngtoneHelper;

    private final javax.inject.Provider<com.zalvelin.android.contacts.ContactManager> contactManager;

    private final javax.inject.Provider<com.zalvelin.android.util.SchedulerProvider> schedulerProvider;

    private final javax.inject.Provider<com.zalvelin.core.util.ToastUtils> toastUtils;

    private final javax.inject.Provider<com.zalvelin.android.vyngtone.SharedVyngtoneHelper> sharedVyngtoneHelper;

    /**
     * Returns Object because the raw Factory interface is implemented; callers that need the typed
     * result can use createGallery() instead.
     */
    @Override
    public Object get() {
        return createGallery();
    }

    /**
     * Only stores the references; no provider is called here, so building the factory has no side
     * effects and a dependency failure surfaces later, at get() time. Null providers are not
     * checked here and would only fail when get() dereferences them.
     */
    public GalleryModuleFactory(final AppModule mod, final javax.inject.Provider<Context> p1, final javax.inject.Provider<com.zalvelin.core.util.TextHighlighter> p2, final javax.inject.Provider<com.zalvelin.android.auth.UsernameRepository> p3, final javax.inject.Provider<com.zalvelin.android.home.gallery_updated.gallerySave.uploadVideoUtils.VideoTranscoder> p4, final javax.inject.Provider<com.zalvelin.android.notifications.VideoUploadNotificationHelper> p5, final javax.inject.Provider<com.zalvelin.android.notifications.NotificationHelper> p6, final javax.inject.Provider<com.zalvelin.android.util.MediaUploader> p7, final javax.inject.Provider<com.zalvelin.core.analytics.AnalyticsHub> p8, final javax.inject.Provider<com.zalvelin.android.home.gallery_updated.gallerySave.uploadVideoUtils.PublicChannelUploader> p9, final javax.inject.Provider<ChannelDataRepository> p10, final javax.inject.Provider<com.zalvelin.android.util.MediaRepository> p11, final javax.inject.Provider<com.zalvelin.android.vyngtone.VyngtoneHelper> p12, final javax.inject.Provider<com.zalvelin.android.contacts.ContactManager> p13, final javax.inject.Provider<com.zalvelin.android.util.SchedulerProvider> p14, final javax.inject.Provider<com.zalvelin.core.util.ToastUtils> p15, final javax.inject.Provider<com.zalvelin.android.vyngtone.SharedVyngtoneHelper> p16) {
        appModule = mod;
        context = p1;
        textHighlighter = p2;
        usernameRepository = p3;
        videoTranscoder = p4;
        videoUploadNotificationHelper = p5;
        notificationHelper = p6;
        mediaUploader = p7;
        analyticsHub = p8;
        publicChannelUploader = p9;
        channelDataRepository = p10;
        mediaRepository = p11;
        vyngtoneHelper = p12;
        contactManager = p13;
        schedulerProvider = p14;
        toastUtils = p15;
        sharedVyngtoneHelper = p16;
    }

    /**
     * Forwards the stored fields to the static path, so both entry points share one code path and
     * the null check in provideGallery applies to each.
     */
    public GalleryTargetHelper createGallery() {
        return createGalleryFromProviders(appModule, context, textHighlighter, usernameRepository, videoTranscoder, videoUploadNotificationHelper, notificationHelper, mediaUploader, analyticsHub, publicChannelUploader, channelDataRepository, mediaRepository, vyngtoneHelper, contactManager, schedulerProvider, toastUtils, sharedVyngtoneHelper);
    }

    /**
     * Turns each Provider into a value with get() and passes the values on by position. Adding or
     * removing a dependency means editing this signature, the fields, the constructor, create()
     * and provideGallery() in step, keeping the same order everywhere.
     */
    public static GalleryTargetHelper createGalleryFromProviders(final AppModule mod, final javax.inject.Provider<Context> p1, final javax.inject.Provider<com.zalvelin.core.util.TextHighlighter> p2, final javax.inject.Provider<com.zalvelin.android.auth.UsernameRepository> p3, final javax.inject.Provider<com.zalvelin.android.home.gallery_updated.gallerySave.uploadVideoUtils.VideoTranscoder> p4, final javax.inject.Provider<com.zalvelin.android.notifications.VideoUploadNotificationHelper> p5, final javax.inject.Provider<com.zalvelin.android.notifications.NotificationHelper> p6, final javax.inject.Provider<com.zalvelin.android.util.MediaUploader> p7, final javax.inject.Provider<com.zalvelin.core.analytics.AnalyticsHub> p8, final javax.inject.Provider<com.zalvelin.android.home.gallery_updated.gallerySave.uploadVideoUtils.PublicChannelUploader> p9, final javax.inject.Provider<ChannelDataRepository> p10, final javax.inject.Provider<com.zalvelin.android.util.MediaRepository> p11, final javax.inject.Provider<com.zalvelin.android.vyngtone.VyngtoneHelper> p12, final javax.inject.Provider<com.zalvelin.android.contacts.ContactManager> p13, final javax.inject.Provider<com.zalvelin.android.util.SchedulerProvider> p14, final javax.inject.Provider<com.zalvelin.core.util.ToastUtils> p15, final javax.inject.Provider<com.zalvelin.android.vyngtone.SharedVyngtoneHelper> p16) {
        // Arguments are evaluated left to right, so providers are queried in order p1 to p16; if
        // one throws, the later ones are never called and the module method does not run.
        return provideGallery(mod, p1.get(), p2.get(), p3.get(), p4.get(), p5.get(), p6.get(), p7.get(), p8.get(), p9.get(), p10.get(), p11.get(), p12.get(), p13.get(), p14.get(), p15.get(), p16.get());
    }

    /**
     * Static entry point for component code; equivalent to calling the constructor with the same
     * seventeen arguments.
     */
    public static GalleryModuleFactory create(final AppModule mod, final javax.inject.Provider<Context> p1, final javax.inject.Provider<com.zalvelin.core.util.TextHighlighter> p2, final javax.inject.Provider<com.zalvelin.android.auth.UsernameRepository> p3, final javax.inject.Provider<com.zalvelin.android.home.gallery_updated.gallerySave.uploadVideoUtils.VideoTranscoder> p4, final javax.inject.Provider<com.zalvelin.android.notifications.VideoUploadNotificationHelper> p5, final javax.inject.Provider<com.zalvelin.android.notifications.NotificationHelper> p6, final javax.inject.Provider<com.zalvelin.android.util.MediaUploader> p7, final javax.inject.Provider<com.zalvelin.core.analytics.AnalyticsHub> p8, final javax.inject.Provider<com.zalvelin.android.home.gallery_updated.gallerySave.uploadVideoUtils.PublicChannelUploader> p9, final javax.inject.Provider<ChannelDataRepository> p10, final javax.inject.Provider<com.zalvelin.android.util.MediaRepository> p11, final javax.inject.Provider<com.zalvelin.android.vyngtone.VyngtoneHelper> p12, final javax.inject.Provider<com.zalvelin.android.contacts.ContactManager> p13, final javax.inject.Provider<com.zalvelin.android.util.SchedulerProvider> p14, final javax.inject.Provider<com.zalvelin.core.util.ToastUtils> p15, final javax.inject.Provider<com.zalvelin.android.vyngtone.SharedVyngtoneHelper> p16) {
        return new GalleryModuleFactory(mod, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14, p15, p16);
    }

    /**
     * Usable without any Provider when the caller already holds the sixteen values; it passes them
     * to provideGalleryModel in the same order it receives them.
     */
    public static GalleryTargetHelper provideGallery(final AppModule instance, final Context context, final com.zalvelin.core.util.TextHighlighter textHighlighter, final com.zalvelin.android.auth.UsernameRepository usernameRepository, final com.zalvelin.android.home.gallery_updated.gallerySave.uploadVideoUtils.VideoTranscoder videoTranscoder, final com.zalvelin.android.notifications.VideoUploadNotificationHelper videoUploadNotificationHelper, final com.zalvelin.android.notifications.NotificationHelper notificationHelper, final com.zalvelin.android.util.MediaUploader mediaUploader, final com.zalvelin.core.analytics.AnalyticsHub analyticsHub, final com.zalvelin.android.home.gallery_updated.gallerySave.uploadVideoUtils.PublicChannelUploader publicChannelUploader, final ChannelDataRepository channelDataRepository, final com.zalvelin.android.util.MediaRepository mediaRepository, final com.zalvelin.android.vyngtone.VyngtoneHelper vyngtoneHelper, final com.zalvelin.android.contacts.ContactManager contactsManager, final com.zalvelin.android.util.SchedulerProvider schedulerProvider, final com.zalvelin.core.util.ToastUtils toastUtils, final com.zalvelin.android.vyngtone.SharedVyngtoneHelper sharedVyngtoneHelper) {
        // A null from provideGalleryModel is turned into a NullPointerException carrying this
        // message, so get() never returns null.
        return Preconditions.checkNotNull(instance.provideGalleryModel(context, textHighlighter, usernameRepository, videoTranscoder, videoUploadNotificationHelper, notificationHelper, mediaUploader, analyticsHub, publicChannelUploader, channelDataRepository, mediaRepository, vyngtoneHelper, contactsManager, schedulerProvider, toastUtils, sharedVyngtoneHelper), "Cannot return null from a non-@Nullable @Provides method");
    }
}
