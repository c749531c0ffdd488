/*
 * Supplies FileWatcher objects from AppModule.provideMediaCache, which takes no inputs. get() and
 * provideMediaCache both go through provideNonNullMediaCache, which throws a NullPointerException
 * on a null result.
 */
package com.zalvelin.android.util.providers;

import com.zalvelin.android.util.watch.FileWatcher;

/**
 * A {@link dagger.internal.Factory} for creating instances of {@link FileWatcher}.
 */
public final class MediaCacheFactory implements dagger.internal.Factory<FileWatcher> {
    private final AppModule module;

    public MediaCacheFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public FileWatcher get() {
        return provideMediaCache(module);
    }

    public static FileWatcher provideMediaCache(AppModule module) {
        return provideNonNullMediaCache(module);
    }

    public static MediaCacheFactory create(AppModule module) {
        return new MediaCacheFactory(module);
    }

    /**
     * With AppModule as shown, each call yields a new FileWatcher, so no watcher state carries
     * over between requests.
     */
    public static FileWatcher provideNonNullMediaCache(AppModule module) {
        return dagger.internal.Preconditions.checkNotNull(module.provideMediaCache(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
