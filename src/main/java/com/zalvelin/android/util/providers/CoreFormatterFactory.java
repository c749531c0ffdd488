/*
 * Supplies TimeAgoFormatter objects from AppModule.provideCoreFormatter, which takes no inputs.
 * get() and provideCoreFormatter both end in provideNonNullCoreFormatter, where a null result
 * becomes a NullPointerException.
 */
package com.zalvelin.android.util.providers;

import com.zalvelin.core.util.TimeAgoFormatter;

/**
 * A {@link dagger.internal.Factory} for creating instances of {@link TimeAgoFormatter}.
 */
public final class CoreFormatterFactory implements dagger.internal.Factory<TimeAgoFormatter> {
    private final AppModule module;

    public CoreFormatterFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public TimeAgoFormatter get() {
        return provideCoreFormatter(module);
    }

    /**
     * Exists so callers holding only the module can get a checked instance without creating a
     * factory.
     */
    public static TimeAgoFormatter provideCoreFormatter(AppModule module) {
        return provideNonNullCoreFormatter(module);
    }

    public static CoreFormatterFactory create(AppModule module) {
        return new CoreFormatterFactory(module);
    }

    /**
     * With AppModule as shown, each call yields a new TimeAgoFormatter.
     */
    public static TimeAgoFormatter provideNonNullCoreFormatter(AppModule module) {
        return dagger.internal.Preconditions.checkNotNull(module.provideCoreFormatter(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
