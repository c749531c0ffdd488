package com.zalvelin.android.home.channel.setvideo;

import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.util.UiUtils;

import dagger.MembersInjector;

/**
 * Dagger writes the controller's injected fields directly, so they must stay non-private.
 */
public final class SetVideoController_MembersInjector implements MembersInjector<SetVideoController> {

    public static void injectAnalytics(SetVideoController instance, AnalyticsHub analytics) {
        instance.analytics = analytics;
    }

    public static void injectSettings(SetVideoController instance, UiUtils settings) {
        instance.settings = settings;
    }
}
