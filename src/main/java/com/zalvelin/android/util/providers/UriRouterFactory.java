/*
 * Supplies UriRouter objects from AppModule.provideUriRouter. get() and provideUriRouter both end
 * in provideNonNullUriRouter, which throws a NullPointerException if the module returns null.
 */
package com.zalvelin.android.util.providers;

import com.zalvelin.android.util.routing.UriRouter;

/**
 * A {@link dagger.internal.Factory} for creating instances of {@link UriRouter}.
 */
public final class UriRouterFactory implements dagger.internal.Factory<UriRouter> {
    private final AppModule module;

    public UriRouterFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public UriRouter get() {
        return provideUriRouter(module);
    }

    public static UriRouter provideUriRouter(AppModule module) {
        return provideNonNullUriRouter(module);
    }

    public static UriRouterFactory create(AppModule module) {
        return new UriRouterFactory(module);
    }

    /**
     * With AppModule as shown, each call yields a new router with its own Uri list and subject, so
     * routers built separately share no state.
     */
    public static UriRouter provideNonNullUriRouter(AppModule module) {
        return dagger.internal.Preconditions.checkNotNull(module.provideUriRouter(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
