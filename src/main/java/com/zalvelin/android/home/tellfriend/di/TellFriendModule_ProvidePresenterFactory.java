/*
 * Wraps TellFriendModule.providePresenter as a Dagger Factory. create or the constructor stores
 * the module and eight providers. Each get() passes through provide and provideInstance, which
 * resolves every provider, and then through proxyProvidePresenter, which calls the module method
 * and rejects a null result. Nothing is cached in this class, so every get() resolves all eight
 * dependencies again and returns a new presenter with a new controller.
 */
package com.zalvelin.android.home.tellfriend.di;

import com.zalvelin.android.auth.UsernameRepository;
import com.zalvelin.android.home.tellfriend.TellFriendPresenter;
import com.zalvelin.android.util.ShareManager;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.analytics.FeatureFlags;
import com.zalvelin.core.network.ApiEndpoints;
import com.zalvelin.core.util.AndroidHelper;
import com.zalvelin.core.util.TextHighlighter;
import com.zalvelin.core.util.UiUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TellFriendModule_ProvidePresenterFactory implements Factory<TellFriendPresenter> {
    /**
     * The module instance is held because providePresenter is an instance method, and
     * proxyProvidePresenter calls it on this object.
     */
    private final TellFriendModule module;

    /**
     * Providers are stored instead of their values, so each dependency is resolved only when get()
     * runs, never when the factory is built.
     */
    private final Provider<com.zalvelin.android.auth.UsernameRepository> authProvider;

    private final Provider<TextHighlighter> resourceProvider;

    private final Provider<com.zalvelin.core.util.AndroidHelper> installCheckerProvider;

    private final Provider<com.zalvelin.core.network.ApiEndpoints> userInfoProvider;

    private final Provider<com.zalvelin.android.util.ShareManager> shareHelperProvider;

    private final Provider<com.zalvelin.core.util.UiUtils> progressProvider;

    private final Provider<com.zalvelin.core.analytics.AnalyticsHub> analyticsProvider;

    private final Provider<com.zalvelin.core.analytics.FeatureFlags> featureTogglesProvider;

    /**
     * The constructor only stores references; building the factory creates no dependency and no
     * presenter.
     */
    public TellFriendModule_ProvidePresenterFactory(TellFriendModule module,
                                                    Provider<UsernameRepository> authProvider,
                                                    Provider<TextHighlighter> resourceProvider,
                                                    Provider<AndroidHelper> installCheckerProvider,
                                                    Provider<ApiEndpoints> userInfoProvider,
                                                    Provider<ShareManager> shareHelperProvider,
                                                    Provider<UiUtils> progressProvider,
                                                    Provider<AnalyticsHub> analyticsProvider,
                                                    Provider<FeatureFlags> featureTogglesProvider) {
        this.module = module;
        this.authProvider = authProvider;
        this.resourceProvider = resourceProvider;
        this.installCheckerProvider = installCheckerProvider;
        this.userInfoProvider = userInfoProvider;
        this.shareHelperProvider = shareHelperProvider;
        this.progressProvider = progressProvider;
        this.analyticsProvider = analyticsProvider;
        this.featureTogglesProvider = featureTogglesProvider;
    }

    @Override
    public TellFriendPresenter get() {
        // This is the Factory entry point, and it delegates so that instance calls and the static
        // helpers share one path.
        return provide();
    }

    /**
     * This passes this factory's own module and providers to the static provideInstance.
     */
    public TellFriendPresenter provide() {
        return provideInstance(module, authProvider, resourceProvider, installCheckerProvider, userInfoProvider, shareHelperProvider, progressProvider, analyticsProvider, featureTogglesProvider);
    }

    /**
     * Being static, it lets a caller build a presenter from any module and providers without
     * creating a factory.
     */
    public static TellFriendPresenter provideInstance(TellFriendModule module,
                                                      Provider<UsernameRepository> authProvider,
                                                      Provider<TextHighlighter> resourceProvider,
                                                      Provider<AndroidHelper> installCheckerProvider,
                                                      Provider<ApiEndpoints> userInfoProvider,
                                                      Provider<ShareManager> shareHelperProvider,
                                                      Provider<UiUtils> progressProvider,
                                                      Provider<AnalyticsHub> analyticsProvider,
                                                      Provider<FeatureFlags> featureTogglesProvider) {
        // Java evaluates arguments left to right, so the providers run from authProvider to
        // featureTogglesProvider in that order. An exception from any of them stops the call
        // before the module is reached.
        return proxyProvidePresenter(module, authProvider.get(), resourceProvider.get(), installCheckerProvider.get(), userInfoProvider.get(), shareHelperProvider.get(), progressProvider.get(), analyticsProvider.get(), featureTogglesProvider.get());
    }

    public static TellFriendModule_ProvidePresenterFactory create(TellFriendModule module,
                                                                  Provider<UsernameRepository> authProvider,
                                                                  Provider<TextHighlighter> resourceProvider,
                                                                  Provider<AndroidHelper> installCheckerProvider,
                                                                  Provider<ApiEndpoints> userInfoProvider,
                                                                  Provider<ShareManager> shareHelperProvider,
                                                                  Provider<UiUtils> progressProvider,
                                                                  Provider<AnalyticsHub> analyticsProvider,
                                                                  Provider<FeatureFlags> featureTogglesProvider) {
        // The parameters are the same as the constructor's and in the same order, so this simply
        // returns a new factory holding them.
        return new TellFriendModule_ProvidePresenterFactory(module, authProvider, resourceProvider, installCheckerProvider, userInfoProvider, shareHelperProvider, progressProvider, analyticsProvider, featureTogglesProvider);
    }

    /**
     * This takes resolved values rather than providers, so it can be called with dependencies
     * already in hand.
     */
    public static TellFriendPresenter proxyProvidePresenter(TellFriendModule instance,
                                                            UsernameRepository authManager,
                                                            TextHighlighter resources,
                                                            AndroidHelper installChecker,
                                                            ApiEndpoints userInfo,
                                                            ShareManager shareHelper,
                                                            UiUtils progress,
                                                            AnalyticsHub analytics,
                                                            FeatureFlags featureToggles) {
        // If providePresenter returned null, checkNotNull would throw a NullPointerException with
        // this message instead of handing null to the caller. The module always returns a newly
        // constructed presenter, so this check passes.
        return Preconditions.checkNotNull(instance.providePresenter(authManager, resources, installChecker, userInfo, shareHelper, progress, analytics, featureToggles), "Cannot return null from a non-@Nullable @Provides method");
    }
}
