/*
 * Serves the module's activity as a plain Activity. get, both provideActivity forms and
 * provideInstance form a chain that ends in module.provideActivity. That result is null-checked,
 * so a missing activity fails with a NullPointerException instead of being injected.
 */
package com.zalvelin.android.home.gallery_updated.injection;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideActivityFactory implements Factory<Activity> {
    private final GalleryUpdatedModule module;

    public ProvideActivityFactory(GalleryUpdatedModule module) {
        this.module = module;
    }

    @Override
    public Activity get() {
        return provideActivity();
    }

    public Activity provideActivity() {
        return provideActivity(module);
    }

    public static Activity provideActivity(GalleryUpdatedModule instance) {
        return provideInstance(instance);
    }

    public static ProvideActivityFactory create(GalleryUpdatedModule module) {
        return new ProvideActivityFactory(module);
    }

    public static Activity provideInstance(GalleryUpdatedModule instance) {
        // Throws here when the module was built with a null activity.
        return Preconditions.checkNotNull(instance.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
