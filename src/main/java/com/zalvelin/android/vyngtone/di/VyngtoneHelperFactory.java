/*
 * Builds VyngtoneHelper instances for the dependency graph from eleven providers and a
 * VyngtoneHelperModule. get and newInstance pass the stored providers to createFromProviders,
 * which calls get on each provider and hands the values to createVyngtoneHelper. That method calls
 * the module's provideVyngtoneHelper and rejects a null result. create is a static way to build
 * the factory itself. The factory keeps no built instance, so each get call asks the providers and
 * the module again.
 */
package com.zalvelin.android.vyngtone.di;

import android.content.Context;

import com.zalvelin.android.contacts.ContactManager;
import com.zalvelin.android.contacts.ContactSyncManager;
import com.zalvelin.android.home.channel.model.ChannelDataRepository;
import com.zalvelin.android.home.gallery_updated.gallerySave.uploadVideoUtils.PublicChannelUploader;
import com.zalvelin.android.util.MediaRepository;
import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.android.video.cache.CacheUtils;
import com.zalvelin.android.vyngtone.VyngtoneHelper;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.util.ConnectionMonitor;
import com.zalvelin.core.util.ToastUtils;

import dagger.internal.Preconditions;

public final class VyngtoneHelperFactory implements dagger.internal.Factory<VyngtoneHelper> {
    /**
     * The module whose provideVyngtoneHelper does the actual construction; it is held so that each
     * get call can reach it.
     */
    private final VyngtoneHelperModule module;
    /**
     * Providers are stored instead of their values, so no value is fetched until an instance is
     * requested.
     */
    private final javax.inject.Provider<ChannelDataRepository> channelRepositoryProvider;
    private final javax.inject.Provider<ConnectionMonitor> connectivityProvider;
    private final javax.inject.Provider<ToastUtils> notifierProvider;
    private final javax.inject.Provider<ContactManager> contactsProvider;
    private final javax.inject.Provider<MediaRepository> mediaUtilsProvider;
    private final javax.inject.Provider<AnalyticsHub> analyticsProvider;
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<CacheUtils> videoCacheProvider;
    private final javax.inject.Provider<ContactSyncManager> contactsSyncProvider;
    private final javax.inject.Provider<PublicChannelUploader> uploadVideoUtilsProvider;
    private final javax.inject.Provider<SchedulerProvider> preferencesProvider;

    /**
     * Keeps the module and providers as given; nothing is called or checked here, so a null
     * provider fails only on the first get.
     */
    public VyngtoneHelperFactory(
            VyngtoneHelperModule module,
            javax.inject.Provider<ChannelDataRepository> channelRepositoryProvider,
            javax.inject.Provider<ConnectionMonitor> connectivityProvider,
            javax.inject.Provider<ToastUtils> notifierProvider,
            javax.inject.Provider<ContactManager> contactsProvider,
            javax.inject.Provider<MediaRepository> mediaUtilsProvider,
            javax.inject.Provider<AnalyticsHub> analyticsProvider,
            javax.inject.Provider<Context> contextProvider,
            javax.inject.Provider<CacheUtils> videoCacheProvider,
            javax.inject.Provider<ContactSyncManager> contactsSyncProvider,
            javax.inject.Provider<PublicChannelUploader> uploadVideoUtilsProvider,
            javax.inject.Provider<SchedulerProvider> preferencesProvider) {
        this.module = module;
        this.channelRepositoryProvider = channelRepositoryProvider;
        this.connectivityProvider = connectivityProvider;
        this.notifierProvider = notifierProvider;
        this.contactsProvider = contactsProvider;
        this.mediaUtilsProvider = mediaUtilsProvider;
        this.analyticsProvider = analyticsProvider;
        this.contextProvider = contextProvider;
        this.videoCacheProvider = videoCacheProvider;
        this.contactsSyncProvider = contactsSyncProvider;
        this.uploadVideoUtilsProvider = uploadVideoUtilsProvider;
        this.preferencesProvider = preferencesProvider;
    }

    /**
     * Part of the Factory contract; it delegates to newInstance, which builds a new helper on
     * every call.
     */
    @Override
    public VyngtoneHelper get() {
        return newInstance();
    }

    public VyngtoneHelper newInstance() {
        // Passes the fields in the order createFromProviders declares them; each parameter has a
        // distinct type, so swapping two of them would not compile.
        return createFromProviders(module, channelRepositoryProvider, connectivityProvider, notifierProvider,
                contactsProvider, mediaUtilsProvider, analyticsProvider,
                contextProvider, videoCacheProvider, contactsSyncProvider, uploadVideoUtilsProvider, preferencesProvider);
    }

    /**
     * Static path that needs no factory object: it calls get on each provider, left to right as
     * written, then builds the helper. An exception from any provider's get ends the call before
     * the module is reached.
     */
    public static VyngtoneHelper createFromProviders(VyngtoneHelperModule module,
                                                     javax.inject.Provider<ChannelDataRepository> channelRepositoryProvider,
                                                     javax.inject.Provider<ConnectionMonitor> connectivityProvider,
                                                     javax.inject.Provider<ToastUtils> notifierProvider,
                                                     javax.inject.Provider<ContactManager> contactsProvider,
                                                     javax.inject.Provider<MediaRepository> mediaUtilsProvider,
                                                     javax.inject.Provider<AnalyticsHub> analyticsProvider,
                                                     javax.inject.Provider<Context> contextProvider,
                                                     javax.inject.Provider<CacheUtils> videoCacheProvider,
                                                     javax.inject.Provider<ContactSyncManager> contactsSyncProvider,
                                                     javax.inject.Provider<PublicChannelUploader> uploadVideoUtilsProvider,
                                                     javax.inject.Provider<SchedulerProvider> preferencesProvider) {
        return createVyngtoneHelper(module,
                channelRepositoryProvider.get(), connectivityProvider.get(), notifierProvider.get(),
                contactsProvider.get(), mediaUtilsProvider.get(), analyticsProvider.get(),
                contextProvider.get(), videoCacheProvider.get(), contactsSyncProvider.get(), uploadVideoUtilsProvider.get(), preferencesProvider.get());
    }

    /**
     * Does the same as the constructor: it builds the factory but calls no provider.
     */
    public static VyngtoneHelperFactory create(VyngtoneHelperModule module,
                                               javax.inject.Provider<ChannelDataRepository> channelRepositoryProvider,
                                               javax.inject.Provider<ConnectionMonitor> connectivityProvider,
                                               javax.inject.Provider<ToastUtils> notifierProvider,
                                               javax.inject.Provider<ContactManager> contactsProvider,
                                               javax.inject.Provider<MediaRepository> mediaUtilsProvider,
                                               javax.inject.Provider<AnalyticsHub> analyticsProvider,
                                               javax.inject.Provider<Context> contextProvider,
                                               javax.inject.Provider<CacheUtils> videoCacheProvider,
                                               javax.inject.Provider<ContactSyncManager> contactsSyncProvider,
                                               javax.inject.Provider<PublicChannelUploader> uploadVideoUtilsProvider,
                                               javax.inject.Provider<SchedulerProvider> preferencesProvider) {
        return new VyngtoneHelperFactory(module, channelRepositoryProvider, connectivityProvider,
                notifierProvider, contactsProvider, mediaUtilsProvider, analyticsProvider,
                contextProvider, videoCacheProvider, contactsSyncProvider, uploadVideoUtilsProvider, preferencesProvider);
    }

    /**
     * Final step: the module builds the helper, and checkNotNull throws NullPointerException with
     * the given message if the module returned null, so callers never receive null.
     */
    public static VyngtoneHelper createVyngtoneHelper(VyngtoneHelperModule module,
                                                      ChannelDataRepository channelRepository,
                                                      ConnectionMonitor connectivityChecker,
                                                      ToastUtils messageNotifier,
                                                      ContactManager contactsService,
                                                      MediaRepository mediaUtils,
                                                      AnalyticsHub analyticsTracker,
                                                      Context context,
                                                      CacheUtils videoCache,
                                                      ContactSyncManager contactsSyncManager,
                                                      PublicChannelUploader uploadVideoUtils,
                                                      SchedulerProvider appPreferences) {
        return Preconditions.checkNotNull(module
                        .provideVyngtoneHelper(channelRepository, connectivityChecker,
                                messageNotifier, contactsService, mediaUtils, analyticsTracker, context, videoCache, contactsSyncManager, uploadVideoUtils, appPreferences),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
