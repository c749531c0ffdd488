/*
 * Builds the ringtones list adapter by resolving six dependencies and passing them to
 * RingtonesModule.provideRingtonesAdapter. get() calls adapter(), which hands the stored providers
 * to the static resolveAdapter. That method resolves each provider and calls
 * provideAdapterChecked, which invokes the module and refuses a null result. Nothing is cached, so
 * each get() resolves all providers and calls the module again.
 */
package com.zalvelin.android.home.ringtones.factories;

import com.zalvelin.android.config.AppConfig;
import com.zalvelin.android.contacts.ContactManager;
import com.zalvelin.android.home.ringtones.list.recyclers.adapter.RingtonesAdapter;
import com.zalvelin.android.util.AppRouter;
import com.zalvelin.core.analytics.FeatureFlags;
import com.zalvelin.core.util.TextHighlighter;
import com.zalvelin.core.util.UiUtils;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory that supplies the ringtones list adapter from {@link RingtonesModule}.
 */
public final class RingtonesAdapterFactory implements Factory<RingtonesAdapter> {
    /**
     * Module that actually constructs the adapter. It is stored unchecked, so a null module fails
     * only when get() reaches the module call.
     */
    private final RingtonesModule module;

    private final Provider<UiUtils> uiUtils;

    private final Provider<ContactManager> contactManager;

    private final Provider<TextHighlighter> textHighlighter;

    private final Provider<FeatureFlags> featureFlags;

    private final Provider<AppRouter> appRouter;

    private final Provider<AppConfig> appConfig;

    /**
     * Delegates to adapter(); every call repeats the full lookup rather than reusing an earlier
     * adapter.
     */
    @Override
    public RingtonesAdapter get() {
        return adapter();
    }

    public RingtonesAdapterFactory(RingtonesModule module,
                                   Provider<UiUtils> uiUtils,
                                   Provider<ContactManager> contactManager,
                                   Provider<TextHighlighter> textHighlighter,
                                   Provider<FeatureFlags> featureFlags,
                                   Provider<AppRouter> appRouter,
                                   Provider<AppConfig> appConfig) {
        this.module = module;
        this.uiUtils = uiUtils;
        this.contactManager = contactManager;
        this.textHighlighter = textHighlighter;
        this.featureFlags = featureFlags;
        this.appRouter = appRouter;
        this.appConfig = appConfig;
    }

    public RingtonesAdapter adapter() {
        // Passes the six providers in the order uiUtils, contactManager, textHighlighter,
        // featureFlags, appRouter, appConfig, matching resolveAdapter's parameters.
        return resolveAdapter(module, uiUtils, contactManager, textHighlighter, featureFlags, appRouter, appConfig);
    }

    public static RingtonesAdapter resolveAdapter(RingtonesModule module,
                                                  Provider<UiUtils> uiUtilsProvider, Provider<ContactManager> contactManagerProvider, Provider<TextHighlighter> textHighlighterProvider, Provider<FeatureFlags> featureFlagsProvider, Provider<AppRouter> appRouterProvider, Provider<AppConfig> appConfigProvider) {
        // Arguments are evaluated left to right, so the providers are resolved in that order
        // before the module runs. An exception from one provider stops the rest and skips the
        // module call.
        return provideAdapterChecked(module, uiUtilsProvider.get(), contactManagerProvider.get(), textHighlighterProvider.get(), featureFlagsProvider.get(), appRouterProvider.get(), appConfigProvider.get());
    }

    /**
     * Static equivalent of the constructor, with the same seven arguments and no extra work.
     */
    public static RingtonesAdapterFactory create(RingtonesModule module,
                                                 Provider<UiUtils> uiUtilsProvider, Provider<ContactManager> contactManagerProvider, Provider<TextHighlighter> textHighlighterProvider, Provider<FeatureFlags> featureFlagsProvider, Provider<AppRouter> appRouterProvider, Provider<AppConfig> appConfigProvider) {
        return new RingtonesAdapterFactory(module, uiUtilsProvider, contactManagerProvider, textHighlighterProvider, featureFlagsProvider, appRouterProvider, appConfigProvider);
    }

    public static RingtonesAdapter provideAdapterChecked(RingtonesModule module,
                                                         UiUtils uiUtils, ContactManager contactManager, TextHighlighter textHighlighter, FeatureFlags featureFlags, AppRouter appRouter, AppConfig appConfig) {
        // Throws a NullPointerException with the message below if the module returns null;
        // otherwise returns the module's adapter unchanged.
        return Preconditions.checkNotNull(module.provideRingtonesAdapter(uiUtils, contactManager, textHighlighter, featureFlags, appRouter, appConfig), "Cannot return null from a non-@Nullable @Provides method");
    }
}
