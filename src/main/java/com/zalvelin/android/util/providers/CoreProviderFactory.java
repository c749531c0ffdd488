/*
 * Supplies ConnectionMonitor objects that AppModule.provideCoreProvider builds from a Context and
 * an AnalyticsHub. The factory keeps a provider for each and resolves both on every get(). A null
 * result from the module is turned into a NullPointerException by Preconditions.checkNotNull.
 */
package com.zalvelin.android.util.providers;

import android.content.Context;

import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.util.ConnectionMonitor;

public final class CoreProviderFactory implements dagger.internal.Factory<ConnectionMonitor> {
    private final AppModule module;
    private final javax.inject.Provider<Context> contextProvider;
    /**
     * Set from the constructor parameter analyticsHubProvider and used only inside get().
     */
    private final javax.inject.Provider<AnalyticsHub> analyticsProvider;

    public CoreProviderFactory(AppModule module, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<AnalyticsHub> analyticsHubProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.analyticsProvider = analyticsHubProvider;
    }

    @Override
    public ConnectionMonitor get() {
        return provideCoreProvider(module, contextProvider, analyticsProvider);
    }

    public static ConnectionMonitor provideCoreProvider(AppModule module, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<AnalyticsHub> analyticsHubProvider) {
        // The Context is resolved before the AnalyticsHub. If the first provider throws, the
        // second is never asked.
        return provideCoreProvider(module, contextProvider.get(), analyticsHubProvider.get());
    }

    public static CoreProviderFactory create(AppModule module, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<AnalyticsHub> analyticsHubProvider) {
        return new CoreProviderFactory(module, contextProvider, analyticsHubProvider);
    }

    /**
     * Callers that already hold both values can build a checked ConnectionMonitor here without a
     * factory instance.
     */
    public static ConnectionMonitor provideCoreProvider(AppModule module, Context context, AnalyticsHub analyticsHub) {
        return dagger.internal.Preconditions.checkNotNull(module.provideCoreProvider(context, analyticsHub), "Cannot return null from a non-@Nullable @Provides method");
    }
}
