/*
 * Supplies MediaRepository objects built from three injected dependencies: a BoxStore, an
 * ApiClient and a SchedulerProvider. The constructor only stores the module and the three
 * providers, and nothing is resolved until get() runs. Each get() resolves all three providers and
 * passes the results to AppModule.provideChannelBoxRepository. A null result from the module ends
 * in a NullPointerException.
 */
package com.zalvelin.android.util.providers;

import com.zalvelin.android.util.MediaRepository;
import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.core.network.ApiClient;

import io.objectbox.BoxStore;

/**
 * A {@link dagger.internal.Factory} for creating instances of {@link MediaRepository}.
 */
public final class BoxRepositoryFactory implements dagger.internal.Factory<MediaRepository> {
    private final AppModule module;
    /**
     * The factory holds providers rather than instances, so each dependency is looked up when a
     * repository is requested, not when the factory is built.
     */
    private final javax.inject.Provider<BoxStore> boxStoreProvider;
    private final javax.inject.Provider<ApiClient> apiClientProvider;
    private final javax.inject.Provider<SchedulerProvider> schedulersProvider;

    public BoxRepositoryFactory(AppModule module,
                                javax.inject.Provider<BoxStore> boxStoreProvider,
                                javax.inject.Provider<ApiClient> apiClientProvider,
                                javax.inject.Provider<SchedulerProvider> schedulersProvider) {
        this.module = module;
        this.boxStoreProvider = boxStoreProvider;
        this.apiClientProvider = apiClientProvider;
        this.schedulersProvider = schedulersProvider;
    }

    @Override
    public MediaRepository get() {
        return provideChannelBoxRepository(module, boxStoreProvider, apiClientProvider, schedulersProvider);
    }

    public static MediaRepository provideChannelBoxRepository(AppModule module,
                                                              javax.inject.Provider<BoxStore> boxStoreProvider,
                                                              javax.inject.Provider<ApiClient> apiClientProvider,
                                                              javax.inject.Provider<SchedulerProvider> schedulersProvider) {
        // The providers are resolved in the order BoxStore, ApiClient, SchedulerProvider. If one
        // of them throws, the later ones are not called and no repository is built.
        return provideChannelBoxRepository(module, boxStoreProvider.get(), apiClientProvider.get(), schedulersProvider.get());
    }

    public static BoxRepositoryFactory create(AppModule module,
                                              javax.inject.Provider<BoxStore> boxStoreProvider,
                                              javax.inject.Provider<ApiClient> apiClientProvider,
                                              javax.inject.Provider<SchedulerProvider> schedulersProvider) {
        return new BoxRepositoryFactory(module, boxStoreProvider, apiClientProvider, schedulersProvider);
    }

    /**
     * Can be called directly when the caller already has all three dependencies. The module method
     * runs once per invocation.
     */
    public static MediaRepository provideChannelBoxRepository(AppModule module, BoxStore boxStore, ApiClient apiClient, SchedulerProvider schedulerProvider) {
        return dagger.internal.Preconditions.checkNotNull(module.provideChannelBoxRepository(boxStore, apiClient, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
    }
}
