/*
 * Supplies AppRouter objects. It asks a FeatureFlags provider for its value and hands that value
 * to AppModule.provideAppRouter. get() goes first through the Provider overload, which resolves
 * the flags, and then through the FeatureFlags overload. That second overload throws a
 * NullPointerException if the module returns null.
 */
package com.zalvelin.android.util.providers;

import com.zalvelin.android.util.AppRouter;
import com.zalvelin.core.config.FeatureFlags;

/**
 * A {@link dagger.internal.Factory} for creating instances of {@link AppRouter}.
 */
public final class AppRouterFactory implements dagger.internal.Factory<AppRouter> {
    private final AppModule module;
    private final javax.inject.Provider<FeatureFlags> featureFlagsProvider;

    public AppRouterFactory(AppModule module,
                            javax.inject.Provider<FeatureFlags> featureFlagsProvider) {
        this.module = module;
        this.featureFlagsProvider = featureFlagsProvider;
    }

    @Override
    public AppRouter get() {
        return provideAppRouter(module, featureFlagsProvider);
    }

    public static AppRouter provideAppRouter(AppModule module, javax.inject.Provider<FeatureFlags> featureFlagsProvider) {
        // featureFlagsProvider.get() is called on every request, so each AppRouter receives
        // whatever FeatureFlags the provider yields at that moment.
        return provideAppRouter(module, featureFlagsProvider.get());
    }

    public static AppRouterFactory create(AppModule module,
                                          javax.inject.Provider<FeatureFlags> featureFlagsProvider) {
        return new AppRouterFactory(module, featureFlagsProvider);
    }

    /**
     * Useful when the caller already holds a FeatureFlags value and wants to skip the provider.
     */
    public static AppRouter provideAppRouter(AppModule module, FeatureFlags featureFlags) {
        return dagger.internal.Preconditions.checkNotNull(module.provideAppRouter(featureFlags), "Cannot return null from a non-@Nullable @Provides method");
    }
}
