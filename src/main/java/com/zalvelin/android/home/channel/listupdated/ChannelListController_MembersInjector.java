package com.zalvelin.android.home.channel.listupdated;

import android.content.Context;

import com.zalvelin.android.home.channel.listupdated.adapter.ChannelListAdapter;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.util.AndroidHelper;
import com.zalvelin.core.util.ToastUtils;

/**
 * Sets each injected field directly, so the fields must stay package-visible and non-final.
 */
public final class ChannelListController_MembersInjector implements dagger.MembersInjector<ChannelListController> {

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
     * The ToastUtils instance goes into the field named router.
     */
    public static void injectRouter(ChannelListController instance, ToastUtils toastUtils) {
        instance.router = toastUtils;
    }
}
