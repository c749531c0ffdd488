/*
 * Builds the ProcessingMediaStore for Dagger from an ObjectBox BoxStore. get() goes through
 * createGalleryStore() and createGalleryStoreFromProvider(), which resolves the BoxStore provider.
 * provideGalleryStore() then hands the store to AppModule.provideGalleryStore and rejects a null
 * result.
 */
package com.zalvelin.android.di.modules;

import com.zalvelin.android.home.gallery_updated.ProcessingMediaStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.objectbox.BoxStore;

public final class GalleryStoreFactory implements Factory {
    private final AppModule appModule;

    /**
     * The store is fetched from this provider on each get(), not at construction, so the factory
     * can be built before a BoxStore is resolved.
     */
    private final javax.inject.Provider<BoxStore> boxStore;

    @Override
    public Object get() {
        return createGalleryStore();
    }

    public GalleryStoreFactory(final AppModule mod, final javax.inject.Provider<BoxStore> p1) {
        appModule = mod;
        boxStore = p1;
    }

    public ProcessingMediaStore createGalleryStore() {
        return createGalleryStoreFromProvider(appModule, boxStore);
    }

    public static ProcessingMediaStore createGalleryStoreFromProvider(final AppModule mod, final javax.inject.Provider<BoxStore> p1) {
        return provideGalleryStore(mod, p1.get());
    }

    public static GalleryStoreFactory create(final AppModule mod, final javax.inject.Provider<BoxStore> p1) {
        return new GalleryStoreFactory(mod, p1);
    }

    public static ProcessingMediaStore provideGalleryStore(final AppModule instance, final BoxStore store) {
        // Throws NullPointerException with this message when the module returns null.
        return Preconditions.checkNotNull(instance.provideGalleryStore(store), "Cannot return null from a non-@Nullable @Provides method");
    }
}
