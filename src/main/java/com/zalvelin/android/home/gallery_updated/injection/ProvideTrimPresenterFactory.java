/*
 * Builds TrimPresenter instances: each get resolves the controller, analytics and text-highlighter
 * providers, passes them to the module's provideTrimPresenter and null-checks the result. The
 * controller comes from a provider, so whether the presenter shares a controller with other
 * consumers depends on how that provider is bound, not on this factory.
 */
package com.zalvelin.android.home.gallery_updated.injection;

import com.zalvelin.android.home.gallery_updated.trim.TrimPresenter;
import com.zalvelin.android.home.gallery_updated.trim.TrimUpdatedController;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.util.TextHighlighter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideTrimPresenterFactory implements Factory<TrimPresenter> {
    private final GalleryUpdatedModule module;
    private final Provider<TrimUpdatedController> controllerProvider;
    private final Provider<AnalyticsHub> helperProvider;
    private final Provider<TextHighlighter> configProvider;

    public ProvideTrimPresenterFactory(GalleryUpdatedModule module, Provider<TrimUpdatedController> controllerProvider, Provider<AnalyticsHub> helperProvider, Provider<TextHighlighter> configProvider) {
        this.module = module;
        this.controllerProvider = controllerProvider;
        this.helperProvider = helperProvider;
        this.configProvider = configProvider;
    }

    @Override
    public TrimPresenter get() {
        return provideTrimPresenter();
    }

    public TrimPresenter provideTrimPresenter() {
        return provideTrimPresenter(module, controllerProvider, helperProvider, configProvider);
    }

    /**
     * Resolves providers in the order controller, analytics, highlighter; if any of them throws,
     * the module is never called.
     */
    public static TrimPresenter provideTrimPresenter(GalleryUpdatedModule instance, Provider<TrimUpdatedController> controllerProvider, Provider<AnalyticsHub> helperProvider, Provider<TextHighlighter> configProvider) {
        return proxyProvideTrimPresenter(instance, controllerProvider.get(), helperProvider.get(), configProvider.get());
    }

    /**
     * Static factory that only stores the providers; nothing is resolved until get.
     */
    public static ProvideTrimPresenterFactory create(GalleryUpdatedModule module, Provider<TrimUpdatedController> controllerProvider, Provider<AnalyticsHub> helperProvider, Provider<TextHighlighter> configProvider) {
        return new ProvideTrimPresenterFactory(module, controllerProvider, helperProvider, configProvider);
    }

    /**
     * Path for already-resolved dependencies; a null from the module raises a NullPointerException
     * with the given message.
     */
    public static TrimPresenter proxyProvideTrimPresenter(GalleryUpdatedModule instance, TrimUpdatedController controller, AnalyticsHub helper, TextHighlighter controller1) {
        return Preconditions.checkNotNull(instance.provideTrimPresenter(controller, helper, controller1), "Cannot return null from a non-@Nullable @Provides method");
    }
}
