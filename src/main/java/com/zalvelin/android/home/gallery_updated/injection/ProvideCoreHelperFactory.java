/*
 * Serves CustomTabsLauncher through the chain of get, provideCoreHelper and provideInstance. The
 * chain ends in the module method, which builds a new launcher around the held activity on every
 * call.
 */
package com.zalvelin.android.home.gallery_updated.injection;

import com.zalvelin.core.util.CustomTabsLauncher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideCoreHelperFactory implements Factory<CustomTabsLauncher> {
    private final GalleryUpdatedModule module;

    public ProvideCoreHelperFactory(GalleryUpdatedModule module) {
        this.module = module;
    }

    @Override
    public CustomTabsLauncher get() {
        return provideCoreHelper();
    }

    public CustomTabsLauncher provideCoreHelper() {
        return provideCoreHelper(module);
    }

    public static CustomTabsLauncher provideCoreHelper(GalleryUpdatedModule instance) {
        return provideInstance(instance);
    }

    public static ProvideCoreHelperFactory create(GalleryUpdatedModule module) {
        return new ProvideCoreHelperFactory(module);
    }

    /**
     * A null from the module surfaces as a NullPointerException with the given message rather than
     * as an injected null.
     */
    public static CustomTabsLauncher provideInstance(GalleryUpdatedModule instance) {
        return Preconditions.checkNotNull(instance.provideCoreHelper(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
