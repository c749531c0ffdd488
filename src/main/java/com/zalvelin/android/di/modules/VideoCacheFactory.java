/*
 * Supplies the CacheListeners object from AppModule.provideVideoCacheManager; get() goes through
 * createVideoCache() and two static helpers that only pass the module along.
 */
package com.zalvelin.android.di.modules;

import com.zalvelin.android.video.cache.CacheListeners;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VideoCacheFactory implements Factory {
    private final AppModule appModule;

    @Override
    public Object get() {
        return createVideoCache();
    }

    public VideoCacheFactory(final AppModule mod) {
        appModule = mod;
    }

    public CacheListeners createVideoCache() {
        return provideVideoCacheFromModule(appModule);
    }

    public static CacheListeners provideVideoCacheFromModule(final AppModule mod) {
        return provideVideoCache(mod);
    }

    public static VideoCacheFactory create(final AppModule mod) {
        return new VideoCacheFactory(mod);
    }

    public static CacheListeners provideVideoCache(final AppModule instance) {
        // Rejects a null from provideVideoCacheManager by throwing NullPointerException with this
        // message, so get() never yields null.
        return Preconditions.checkNotNull(instance.provideVideoCacheManager(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
