/*
 * Returns the module's held activity under its concrete type by calling getActivity. Code needing
 * GalleryUpdatedActivity and code needing Activity therefore receive the same object.
 */
package com.zalvelin.android.home.gallery_updated.injection;

import com.zalvelin.android.home.gallery_updated.GalleryUpdatedActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for the concrete activity binding. It has no create method; the constructor takes the
 * module.
 */
public final class ProvideGalleryUpdatedActivityFactory implements Factory<GalleryUpdatedActivity> {
    /**
     * Not final, but assigned only in the constructor.
     */
    private GalleryUpdatedModule module;
    public ProvideGalleryUpdatedActivityFactory(
        GalleryUpdatedModule module) {
        this.module = module;
    }

    @Override
    public GalleryUpdatedActivity get() {
        return provideGalleryUpdatedActivity();
    }

    public GalleryUpdatedActivity provideGalleryUpdatedActivity() {
        return provideGalleryUpdatedActivity(module);
    }

    public static GalleryUpdatedActivity provideGalleryUpdatedActivity(GalleryUpdatedModule instance) {
        return provideInstance(instance);
    }
    /**
     * Null-checks getActivity, so a module built with a null activity fails here with a
     * NullPointerException.
     */
    public static GalleryUpdatedActivity provideInstance(GalleryUpdatedModule instance) {
        return Preconditions.checkNotNull(instance.getActivity(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
