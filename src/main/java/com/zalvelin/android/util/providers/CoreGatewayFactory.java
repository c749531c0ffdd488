/*
 * Supplies LocalStorage objects that AppModule.provideCoreGateway builds from a Context. The
 * context provider is stored at construction and resolved on each get(). The result is passed
 * through Preconditions.checkNotNull, so a null from the module throws a NullPointerException.
 */
package com.zalvelin.android.util.providers;

import android.content.Context;

import com.zalvelin.core.storage.LocalStorage;

/**
 * A {@link dagger.internal.Factory} for creating instances of {@link LocalStorage}.
 */
public final class CoreGatewayFactory implements dagger.internal.Factory<LocalStorage> {
    private final AppModule module;
    private final javax.inject.Provider<Context> contextProvider;

    public CoreGatewayFactory(AppModule module,
                              javax.inject.Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public LocalStorage get() {
        return provideCoreGateway(module, contextProvider);
    }

    public static LocalStorage provideCoreGateway(AppModule module, javax.inject.Provider<Context> contextProvider) {
        // The context is fetched anew on every request. Whether every LocalStorage sees the same
        // Context depends on the provider.
        return provideCoreGateway(module, contextProvider.get());
    }

    public static CoreGatewayFactory create(AppModule module,
                                            javax.inject.Provider<Context> contextProvider) {
        return new CoreGatewayFactory(module, contextProvider);
    }

    /**
     * The Context is handed to the module unchecked; only the returned LocalStorage is checked for
     * null.
     */
    public static LocalStorage provideCoreGateway(AppModule module, Context context) {
        return dagger.internal.Preconditions.checkNotNull(module.provideCoreGateway(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
