/*
 * Builds a SearchTagsDataRepository for Dagger from AppModule.provideSearchModel, using an
 * ApiClient, AnalyticsHub, MediaRepository and FeatureFlags. Four providers are stored with the
 * module. Each get() passes through createSearchModel() and the static
 * createSearchModelFromProviders(), which resolves all four. provideSearchModel() then calls the
 * module and rejects null.
 */
package com.zalvelin.android.di.modules;

import com.zalvelin.android.home.search.model.SearchTagsDataRepository;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.analytics.FeatureFlags;
import com.zalvelin.core.network.ApiClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchModelFactory implements Factory {
    private final AppModule appModule;

    /**
     * The four provider fields are final and resolved only when a repository is requested, not
     * when the factory is built.
     */
    private final javax.inject.Provider<ApiClient> apiClient;

    private final javax.inject.Provider<AnalyticsHub> analyticsHub;

    private final javax.inject.Provider<com.zalvelin.android.util.MediaRepository> mediaRepository;

    private final javax.inject.Provider<FeatureFlags> featureFlags;

    @Override
    public Object get() {
        return createSearchModel();
    }

    /**
     * Stores references only; no provider is touched during construction.
     */
    public SearchModelFactory(final AppModule mod, final javax.inject.Provider<ApiClient> p1, final javax.inject.Provider<AnalyticsHub> p2, final javax.inject.Provider<com.zalvelin.android.util.MediaRepository> p3, final javax.inject.Provider<FeatureFlags> p4) {
        appModule = mod;
        apiClient = p1;
        analyticsHub = p2;
        mediaRepository = p3;
        featureFlags = p4;
    }

    public SearchTagsDataRepository createSearchModel() {
        return createSearchModelFromProviders(appModule, apiClient, analyticsHub, mediaRepository, featureFlags);
    }

    public static SearchTagsDataRepository createSearchModelFromProviders(final AppModule mod, final javax.inject.Provider<ApiClient> p1, final javax.inject.Provider<AnalyticsHub> p2, final javax.inject.Provider<com.zalvelin.android.util.MediaRepository> p3, final javax.inject.Provider<FeatureFlags> p4) {
        // Providers are queried left to right, ApiClient first and FeatureFlags last; an exception
        // from one skips the rest and the module call.
        return provideSearchModel(mod, p1.get(), p2.get(), p3.get(), p4.get());
    }

    public static SearchModelFactory create(final AppModule mod, final javax.inject.Provider<ApiClient> p1, final javax.inject.Provider<AnalyticsHub> p2, final javax.inject.Provider<com.zalvelin.android.util.MediaRepository> p3, final javax.inject.Provider<FeatureFlags> p4) {
        return new SearchModelFactory(mod, p1, p2, p3, p4);
    }

    public static SearchTagsDataRepository provideSearchModel(final AppModule instance, final ApiClient apiClient, final AnalyticsHub analyticsHub, final com.zalvelin.android.util.MediaRepository mediaRepository, final FeatureFlags featureFlags) {
        // Can be called directly with ready values; a null result becomes a NullPointerException
        // carrying this message.
        return Preconditions.checkNotNull(instance.provideSearchModel(apiClient, analyticsHub, mediaRepository, featureFlags), "Cannot return null from a non-@Nullable @Provides method");
    }
}
