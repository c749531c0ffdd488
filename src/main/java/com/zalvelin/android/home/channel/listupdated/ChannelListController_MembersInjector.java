/*
 * Fills a ChannelListController's injected fields from five providers. injectMembers pulls one
 * instance from each provider, in the order context, adapter, preferences, analytics and toast
 * utility. It writes each instance through a static setter for that field. The setters assign
 * package-private fields, which is why this class sits in the controller's package, and each can
 * be called alone to set a single field.
 */
package com.zalvelin.android.home.channel.listupdated;

import android.content.Context;

import com.zalvelin.android.home.channel.listupdated.adapter.ChannelListAdapter;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.util.AndroidHelper;
import com.zalvelin.core.util.ToastUtils;

public final class ChannelListController_MembersInjector implements dagger.MembersInjector<ChannelListController> {
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<ChannelListAdapter> adapterProvider;
    private final javax.inject.Provider<AndroidHelper> preferencesProvider;
    private final javax.inject.Provider<AnalyticsHub> analyticsProvider;
    private final javax.inject.Provider<ToastUtils> toastUtilsProvider;

    public ChannelListController_MembersInjector(javax.inject.Provider<Context> contextProvider,
            javax.inject.Provider<ChannelListAdapter> adapterProvider,
            javax.inject.Provider<AndroidHelper> preferencesProvider,
            javax.inject.Provider<AnalyticsHub> analyticsProvider,
            javax.inject.Provider<ToastUtils> toastUtilsProvider) {
        this.contextProvider = contextProvider;
        this.adapterProvider = adapterProvider;
        this.preferencesProvider = preferencesProvider;
        this.analyticsProvider = analyticsProvider;
        this.toastUtilsProvider = toastUtilsProvider;
    }

    /**
     * get() is called on every provider each time this runs, so whether controllers share
     * instances depends on how those providers are scoped.
     */
    @Override
    public void injectMembers(ChannelListController instance) {
        injectContext(instance, contextProvider.get());
        injectAdapter(instance, adapterProvider.get());
        injectPreferences(instance, preferencesProvider.get());
        injectAnalytics(instance, analyticsProvider.get());
        injectRouter(instance, toastUtilsProvider.get());
    }


    public static void injectContext(ChannelListController instance, Context context) {
        instance.context = context;
    }

    public static void injectAdapter(ChannelListController instance, ChannelListAdapter adapter) {
        instance.adapter = adapter;
    }

    public static void injectPreferences(ChannelListController instance, AndroidHelper preferences) {
        instance.preferences = preferences;
    }

    public static void injectAnalytics(ChannelListController instance, AnalyticsHub analytics) {
        instance.analytics = analytics;
    }

    /**
     * ToastUtils is stored in the field named router.
     */
    public static void injectRouter(ChannelListController instance, ToastUtils toastUtils) {
        instance.router = toastUtils;
    }
}
