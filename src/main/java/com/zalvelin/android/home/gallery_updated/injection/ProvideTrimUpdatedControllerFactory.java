/*
 * Supplies TrimUpdatedController by chaining get through the static helpers to the module. The
 * module builds a new controller per call, so every get yields a distinct instance.
 */
package com.zalvelin.android.home.gallery_updated.injection;

import com.zalvelin.android.home.gallery_updated.trim.TrimUpdatedController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideTrimUpdatedControllerFactory implements Factory<TrimUpdatedController> {
    private final GalleryUpdatedModule module;

    public ProvideTrimUpdatedControllerFactory(GalleryUpdatedModule module) {
        this.module = module;
    }

    @Override
    public TrimUpdatedController get() {
        return provideTrimUpdatedController();
    }

    public TrimUpdatedController provideTrimUpdatedController() {
        return provideTrimUpdatedController(module);
    }

    public static TrimUpdatedController provideTrimUpdatedController(GalleryUpdatedModule instance) {
        return provideInstance(instance);
    }

    /**
     * Static constructor wrapper; the held module is used on every later get.
     */
    public static ProvideTrimUpdatedControllerFactory create(GalleryUpdatedModule module) {
        return new ProvideTrimUpdatedControllerFactory(module);
    }

    /**
     * Rejects a null from the module with a NullPointerException carrying the given message.
     */
    public static TrimUpdatedController provideInstance(GalleryUpdatedModule instance) {
        return Preconditions.checkNotNull(instance.provideTrimUpdatedController(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
