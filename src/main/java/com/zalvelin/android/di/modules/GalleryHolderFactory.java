/*
 * Builds a VideoMetadataExtractor for Dagger from AppModule.provideGalleryHelper. The factory
 * keeps the module and two Providers. Each get() resolves the Context and AndroidHelper providers
 * again and hands the resulting values to the module, so the factory itself caches nothing.
 */
package com.zalvelin.android.di.modules;

import android.content.Context;

import com.zalvelin.android.home.gallery_updated.VideoMetadataExtractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GalleryHolderFactory implements Factory {
    private final AppModule appModule;

    /**
     * Held as Providers rather than values, so resolution waits until get() and follows whatever
     * scoping the providers apply.
     */
    private final javax.inject.Provider<Context> context;

    private final javax.inject.Provider<com.zalvelin.core.util.AndroidHelper> androidHelper;

    @Override
    public Object get() {
        return createGalleryHolder();
    }

    public GalleryHolderFactory(final AppModule mod, final javax.inject.Provider<Context> p1, final javax.inject.Provider<com.zalvelin.core.util.AndroidHelper> p2) {
        appModule = mod;
        context = p1;
        androidHelper = p2;
    }

    public VideoMetadataExtractor createGalleryHolder() {
        return createGalleryHolderFromProviders(appModule, context, androidHelper);
    }

    public static VideoMetadataExtractor createGalleryHolderFromProviders(final AppModule mod, final javax.inject.Provider<Context> p1, final javax.inject.Provider<com.zalvelin.core.util.AndroidHelper> p2) {
        // Java evaluates arguments left to right, so the Context provider is queried before the
        // AndroidHelper provider; if either throws, the module method never runs.
        return provideGalleryHolder(mod, p1.get(), p2.get());
    }

    public static GalleryHolderFactory create(final AppModule mod, final javax.inject.Provider<Context> p1, final javax.inject.Provider<com.zalvelin.core.util.AndroidHelper> p2) {
        return new GalleryHolderFactory(mod, p1, p2);
    }

    public static VideoMetadataExtractor provideGalleryHolder(final AppModule instance, final Context context, final com.zalvelin.core.util.AndroidHelper androidHelper) {
        // Throws NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(instance.provideGalleryHelper(context, androidHelper), "Cannot return null from a non-@Nullable @Provides method");
    }
}
