/*
 * Hands out AddTagsController instances by delegating from get through the static helpers to the
 * module. The module constructs a new controller per call, so repeated get calls never share one.
 */
package com.zalvelin.android.home.gallery_updated.injection;

import com.zalvelin.android.home.gallery_updated.add_tags.AddTagsController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideAddTagsControllerFactory implements Factory<AddTagsController> {
    private final GalleryUpdatedModule module;

    public ProvideAddTagsControllerFactory(GalleryUpdatedModule module) {
        this.module = module;
    }

    @Override
    public AddTagsController get() {
        return provideAddTagsController();
    }

    public AddTagsController provideAddTagsController() {
        return provideAddTagsController(module);
    }

    public static AddTagsController provideAddTagsController(GalleryUpdatedModule instance) {
        return provideInstance(instance);
    }

    /**
     * Static entry point equivalent to the constructor.
     */
    public static ProvideAddTagsControllerFactory create(GalleryUpdatedModule module) {
        return new ProvideAddTagsControllerFactory(module);
    }

    /**
     * The null check turns an unexpected null from the module into a NullPointerException carrying
     * the given message.
     */
    public static AddTagsController provideInstance(GalleryUpdatedModule instance) {
        return Preconditions.checkNotNull(instance.provideAddTagsController(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
