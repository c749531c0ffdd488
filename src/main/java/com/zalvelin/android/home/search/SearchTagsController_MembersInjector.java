/*
 * Fills the four @Inject fields of a SearchTagsController from the providers passed to the
 * constructor. injectMembers takes one value from each provider and assigns it, in the order
 * analytics, utils, tags adapter, channels adapter. Each static inject method sets one field and
 * can also be called on its own.
 */
package com.zalvelin.android.home.search;

import com.zalvelin.android.home.search.adapter.SearchTagsListAdapter;
import com.zalvelin.android.home.search.adapter.content.SearchContentAdapter;
import com.zalvelin.android.util.MediaRepository;
import com.zalvelin.core.analytics.AnalyticsHub;

public final class SearchTagsController_MembersInjector implements dagger.MembersInjector<SearchTagsController> {
    /**
     * Providers are held rather than values, so each injectMembers call fetches its values at that
     * moment.
     */
    private final javax.inject.Provider<AnalyticsHub> analyticsProvider;
    private final javax.inject.Provider<MediaRepository> utilsProvider;
    private final javax.inject.Provider<SearchTagsListAdapter> tagsAdapterProvider;
    private final javax.inject.Provider<SearchContentAdapter> channelsAdapterProvider;

    public SearchTagsController_MembersInjector(javax.inject.Provider<AnalyticsHub> analyticsProvider,
            javax.inject.Provider<MediaRepository> utilsProvider,
            javax.inject.Provider<SearchTagsListAdapter> tagsAdapterProvider,
            javax.inject.Provider<SearchContentAdapter> channelsAdapterProvider) {
        this.analyticsProvider = analyticsProvider;
        this.utilsProvider = utilsProvider;
        this.tagsAdapterProvider = tagsAdapterProvider;
        this.channelsAdapterProvider = channelsAdapterProvider;
    }

    @Override
    public void injectMembers(SearchTagsController instance) {
        // Each get may return a fresh or a shared instance, depending on how the type is bound,
        // and calling injectMembers again replaces all four fields.
        injectAnalytics(instance, analyticsProvider.get());
        injectUtils(instance, utilsProvider.get());
        injectTagsAdapter(instance, tagsAdapterProvider.get());
        injectChannelsAdapter(instance, channelsAdapterProvider.get());
    }

    /**
     * Writes the package-private field directly, which needs this class to be in the controller's
     * package.
     */
    public static void injectAnalytics(SearchTagsController instance, AnalyticsHub analytics) {
        instance.analytics = analytics;
    }

    public static void injectUtils(SearchTagsController instance, MediaRepository utils) {
        instance.utils = utils;
    }

    public static void injectTagsAdapter(SearchTagsController instance, SearchTagsListAdapter tagsAdapter) {
        instance.tagsAdapter = tagsAdapter;
    }

    public static void injectChannelsAdapter(SearchTagsController instance, SearchContentAdapter channelsAdapter) {
        instance.channelsAdapter = channelsAdapter;
    }
}
