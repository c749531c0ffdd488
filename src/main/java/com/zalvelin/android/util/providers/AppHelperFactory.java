/*
 * Supplies AppHelper objects to dependency injection by delegating to AppModule.provideAppHelper,
 * which needs no inputs. Both get() and the static provideAppHelper go through
 * provideNonNullAppHelper, and that method throws a NullPointerException if the module returns
 * null.
 */
package com.zalvelin.android.util.providers;

import com.zalvelin.android.util.AppHelper;

/**
 * A {@link dagger.internal.Factory} for creating instances of {@link AppHelper}.
 */
public final class AppHelperFactory implements dagger.internal.Factory<AppHelper> {
    private final AppModule module;

    public AppHelperFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public AppHelper get() {
        return provideAppHelper(module);
    }

    public static AppHelper provideAppHelper(AppModule module) {
        return provideNonNullAppHelper(module);
    }

    /**
     * Does the same as the public constructor. The module given here is kept and used by every
     * later get().
     */
    public static AppHelperFactory create(AppModule module) {
        return new AppHelperFactory(module);
    }

    public static AppHelper provideNonNullAppHelper(AppModule module) {
        return dagger.internal.Preconditions.checkNotNull(module.provideAppHelper(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
