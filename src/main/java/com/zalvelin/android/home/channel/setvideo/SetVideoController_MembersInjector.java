/*
 * Dagger MembersInjector that fills SetVideoController's two @Inject fields from providers.
 * injectMembers takes a value from each provider on every call and assigns it straight to the
 * field; this works from outside the class only because the fields are not private.
 */
package com.zalvelin.android.home.channel.setvideo;

import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.util.UiUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetVideoController_MembersInjector implements MembersInjector<SetVideoController> {
    private final Provider<AnalyticsHub> analyticsProvider;
    private final Provider<UiUtils> settingsProvider;

    public SetVideoController_MembersInjector(Provider<AnalyticsHub> analyticsProvider,
            Provider<UiUtils> settingsProvider) {
        this.analyticsProvider = analyticsProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public void injectMembers(SetVideoController instance) {
        // Analytics is set before settings; no code here reads either field, so the order has no
        // effect in this class.
        injectAnalytics(instance, analyticsProvider.get());
        injectSettings(instance, settingsProvider.get());
    }


    /**
     * Static, so the fields can be set one at a time without an injector instance.
     */
    public static void injectAnalytics(SetVideoController instance, AnalyticsHub analytics) {
        instance.analytics = analytics;
    }

    public static void injectSettings(SetVideoController instance, UiUtils settings) {
        instance.settings = settings;
    }
}
