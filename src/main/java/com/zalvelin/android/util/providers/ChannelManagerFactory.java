/*
 * Supplies CallTimer objects built from an AnalyticsHub, an AndroidHelper and a
 * ChannelDataRepository. The factory stores one provider per dependency. get() resolves them in
 * that order, passes them to AppModule.provideChannelManager, and returns the result after
 * Preconditions.checkNotNull. That check throws a NullPointerException if the module returned
 * null.
 */
package com.zalvelin.android.util.providers;

import com.zalvelin.android.home.channel.model.ChannelDataRepository;
import com.zalvelin.android.util.CallTimer;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.util.AndroidHelper;

/**
 * A {@link dagger.internal.Factory} for creating instances of {@link CallTimer}.
 */
public final class ChannelManagerFactory implements dagger.internal.Factory<CallTimer> {
    /**
     * This module's provideChannelManager does the actual construction, and every get() call
     * shares it.
     */
    private final AppModule module;
    private final javax.inject.Provider<AnalyticsHub> analyticsProvider;
    private final javax.inject.Provider<AndroidHelper> androidHelperProvider;
    private final javax.inject.Provider<ChannelDataRepository> repositoryProvider;

    public ChannelManagerFactory(AppModule module,
                                 javax.inject.Provider<AnalyticsHub> analyticsProvider,
                                 javax.inject.Provider<AndroidHelper> androidHelperProvider,
                                 javax.inject.Provider<ChannelDataRepository> repositoryProvider) {
        this.module = module;
        this.analyticsProvider = analyticsProvider;
        this.androidHelperProvider = androidHelperProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public CallTimer get() {
        return provideChannelManager(module, analyticsProvider, androidHelperProvider, repositoryProvider);
    }

    public static CallTimer provideChannelManager(AppModule module, javax.inject.Provider<AnalyticsHub> analyticsProvider, javax.inject.Provider<AndroidHelper> androidHelperProvider, javax.inject.Provider<ChannelDataRepository> repositoryProvider) {
        // Each call fetches fresh values from all three providers. The factory caches nothing, so
        // any reuse of instances comes from the providers themselves.
        return provideChannelManager(module, analyticsProvider.get(), androidHelperProvider.get(), repositoryProvider.get());
    }

    public static ChannelManagerFactory create(AppModule module,
                                               javax.inject.Provider<AnalyticsHub> analyticsProvider,
                                               javax.inject.Provider<AndroidHelper> androidHelperProvider,
                                               javax.inject.Provider<ChannelDataRepository> repositoryProvider) {
        // A static way to build the factory that simply wraps the constructor. The module and
        // providers are stored exactly as given.
        return new ChannelManagerFactory(module, analyticsProvider, androidHelperProvider, repositoryProvider);
    }

    /**
     * With AppModule as shown, each call here builds a new CallTimer, because
     * provideChannelManager uses new.
     */
    public static CallTimer provideChannelManager(AppModule module, AnalyticsHub analyticsHub, AndroidHelper androidHelper, ChannelDataRepository repository) {
        return dagger.internal.Preconditions.checkNotNull(module.provideChannelManager(analyticsHub, androidHelper, repository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
