/*
 * Supplies BitmapSizeCalculator objects from AppModule.provideCoreUtils, which has no inputs. Both
 * get() and provideCoreUtils route through provideNonNullCoreUtils, where a null result becomes a
 * NullPointerException.
 */
package com.zalvelin.android.util.providers;

import com.zalvelin.core.util.BitmapSizeCalculator;

/**
 * A {@link dagger.internal.Factory} for creating instances of {@link BitmapSizeCalculator}.
 */
public final class CoreUtilsFactory implements dagger.internal.Factory<BitmapSizeCalculator> {
    private final AppModule module;

    public CoreUtilsFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public BitmapSizeCalculator get() {
        return provideCoreUtils(module);
    }

    public static BitmapSizeCalculator provideCoreUtils(AppModule module) {
        return provideNonNullCoreUtils(module);
    }

    public static CoreUtilsFactory create(AppModule module) {
        return new CoreUtilsFactory(module);
    }

    /**
     * With AppModule as shown, every call creates a separate BitmapSizeCalculator.
     */
    public static BitmapSizeCalculator provideNonNullCoreUtils(AppModule module) {
        return dagger.internal.Preconditions.checkNotNull(module.provideCoreUtils(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
