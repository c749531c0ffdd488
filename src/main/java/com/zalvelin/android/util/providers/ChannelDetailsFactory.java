/*
 * Supplies DownloadTracker objects, which need a MediaRepository, a MediaCache, a Context and an
 * AndroidHelper. The factory keeps a provider for each of the four and resolves them only when
 * get() is called. It then hands the four values to AppModule.provideChannelDetails.
 * Preconditions.checkNotNull turns a null result from the module into a NullPointerException
 * carrying a fixed message about non-@Nullable @Provides methods.
 */
package com.zalvelin.android.util.providers;

import android.content.Context;

import com.zalvelin.android.home.channel.details.DownloadTracker;
import com.zalvelin.android.util.MediaRepository;
import com.zalvelin.android.video.cache.MediaCache;
import com.zalvelin.core.util.AndroidHelper;

/**
 * A {@link dagger.internal.Factory} for creating instances of {@link DownloadTracker}.
 */
public final class ChannelDetailsFactory implements dagger.internal.Factory<DownloadTracker> {
    private final AppModule module;
    /**
     * All four providers are final and set at construction, so a given factory always draws from
     * the same sources.
     */
    private final javax.inject.Provider<MediaRepository> mediaRepositoryProvider;
    private final javax.inject.Provider<MediaCache> mediaCacheProvider;
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<AndroidHelper> androidHelperProvider;

    public ChannelDetailsFactory(AppModule module, javax.inject.Provider<MediaRepository> mediaRepositoryProvider, javax.inject.Provider<MediaCache> mediaCacheProvider, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<AndroidHelper> androidHelperProvider) {
        this.module = module;
        this.mediaRepositoryProvider = mediaRepositoryProvider;
        this.mediaCacheProvider = mediaCacheProvider;
        this.contextProvider = contextProvider;
        this.androidHelperProvider = androidHelperProvider;
    }

    @Override
    public DownloadTracker get() {
        return provideChannelDetails(module, mediaRepositoryProvider, mediaCacheProvider, contextProvider, androidHelperProvider);
    }

    public static DownloadTracker provideChannelDetails(AppModule module, javax.inject.Provider<MediaRepository> mediaRepositoryProvider, javax.inject.Provider<MediaCache> mediaCacheProvider, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<AndroidHelper> androidHelperProvider) {
        // The providers are called in parameter order: repository, cache, context, helper. Every
        // get() asks each provider again, so whether values are shared between trackers depends on
        // those providers.
        return provideChannelDetails(module, mediaRepositoryProvider.get(), mediaCacheProvider.get(), contextProvider.get(), androidHelperProvider.get());
    }

    public static ChannelDetailsFactory create(AppModule module,
                                               javax.inject.Provider<MediaRepository> mediaRepositoryProvider,
                                               javax.inject.Provider<MediaCache> mediaCacheProvider,
                                               javax.inject.Provider<Context> contextProvider,
                                               javax.inject.Provider<AndroidHelper> androidHelperProvider) {
        // Equivalent to the constructor. Arguments are stored without checks, so a null provider
        // only fails later inside get().
        return new ChannelDetailsFactory(module, mediaRepositoryProvider, mediaCacheProvider, contextProvider, androidHelperProvider);
    }

    /**
     * Lets a caller that already holds the four dependencies build a DownloadTracker without going
     * through providers.
     */
    public static DownloadTracker provideChannelDetails(AppModule module, MediaRepository mediaRepository, MediaCache mediaCache, Context context, AndroidHelper androidHelper) {
        return dagger.internal.Preconditions.checkNotNull(module.provideChannelDetails(mediaRepository, mediaCache, context, androidHelper), "Cannot return null from a non-@Nullable @Provides method");
    }
}
