/*
 * Supplies RandomHelper objects from AppModule.provideCoreCache, which needs no dependencies. Both
 * get() and provideCoreCache go through provideNonNullCoreCache, which throws a
 * NullPointerException if the module returns null.
 */
package com.zalvelin.android.util.providers;

import com.zalvelin.core.util.RandomHelper;

/**
 * A {@link dagger.internal.Factory} for creating instances of {@link RandomHelper}.
 */
public final class CoreCacheFactory implements dagger.internal.Factory<RandomHelper> {
    private final AppModule module;

    public CoreCacheFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public RandomHelper get() {
        return provideCoreCache(module);
    }

    public static RandomHelper provideCoreCache(AppModule module) {
        return provideNonNullCoreCache(module);
    }

    public static CoreCacheFactory create(AppModule module) {
        return new CoreCacheFactory(module);
    }

    /**
     * With AppModule as shown, every call creates a new RandomHelper, so instances are never
     * shared between requests.
     */
    public static RandomHelper provideNonNullCoreCache(AppModule module) {
        return dagger.internal.Preconditions.checkNotNull(module.provideCoreCache(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
