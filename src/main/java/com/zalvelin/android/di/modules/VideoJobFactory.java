/*
 * Builds a GallerySyncScheduler for Dagger from AppModule.provideVideoService, which takes an
 * AndroidHelper and a FirebaseJobDispatcher. Both come from stored providers and are resolved
 * again on every get(). The path runs get(), createVideoJob(), createVideoJobFromProviders(),
 * provideVideoJob().
 */
package com.zalvelin.android.di.modules;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.zalvelin.android.video.GallerySyncScheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VideoJobFactory implements Factory {
    private final AppModule appModule;

    private final javax.inject.Provider<com.zalvelin.core.util.AndroidHelper> androidHelper;

    /**
     * Looked up only when a scheduler is built, so no dispatcher is requested while the factory is
     * being created.
     */
    private final javax.inject.Provider<FirebaseJobDispatcher> jobDispatcher;

    @Override
    public Object get() {
        return createVideoJob();
    }

    public VideoJobFactory(final AppModule mod, final javax.inject.Provider<com.zalvelin.core.util.AndroidHelper> p1, final javax.inject.Provider<FirebaseJobDispatcher> p2) {
        appModule = mod;
        androidHelper = p1;
        jobDispatcher = p2;
    }

    public GallerySyncScheduler createVideoJob() {
        return createVideoJobFromProviders(appModule, androidHelper, jobDispatcher);
    }

    public static GallerySyncScheduler createVideoJobFromProviders(final AppModule mod, final javax.inject.Provider<com.zalvelin.core.util.AndroidHelper> p1, final javax.inject.Provider<FirebaseJobDispatcher> p2) {
        // AndroidHelper is resolved before the job dispatcher because arguments evaluate left to
        // right; if either provider throws, the module is not called.
        return provideVideoJob(mod, p1.get(), p2.get());
    }

    public static VideoJobFactory create(final AppModule mod, final javax.inject.Provider<com.zalvelin.core.util.AndroidHelper> p1, final javax.inject.Provider<FirebaseJobDispatcher> p2) {
        return new VideoJobFactory(mod, p1, p2);
    }

    public static GallerySyncScheduler provideVideoJob(final AppModule instance, final com.zalvelin.core.util.AndroidHelper androidHelper, final FirebaseJobDispatcher jobDispatcher) {
        // A null from provideVideoService becomes a NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideVideoService(androidHelper, jobDispatcher), "Cannot return null from a non-@Nullable @Provides method");
    }
}
