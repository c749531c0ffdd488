/*
 * Creates the channel list presenter for injection. The constructor, or create, stores the module
 * and twenty-two Providers. Each get() runs the instance providePresenter, which hands the stored
 * fields to the static Provider overload. That overload calls get() on twenty-one of them and
 * passes the instances, with the details-presenter Provider still unresolved, to the static
 * instance overload. There ChannelListModule.provideListPresenter builds the presenter and its
 * result is null-checked. Nothing is cached, so every get() goes through the module again.
 */
package com.zalvelin.android.home.channel.injection;

import com.zalvelin.android.auth.AuthSessionStore;
import com.zalvelin.android.auth.UsernameRepository;
import com.zalvelin.android.fab.FabNavigator;
import com.zalvelin.android.home.channel.details.ChannelDetailsContract;
import com.zalvelin.android.home.channel.listupdated.ChannelListContract;
import com.zalvelin.android.home.channel.listupdated.ChannelMediaCache;
import com.zalvelin.android.home.channel.model.ChannelDataRepository;
import com.zalvelin.android.home.gallery_updated.GalleryManager;
import com.zalvelin.android.model.AppPreferencesModel;
import com.zalvelin.android.ringer.CustomRingtoneMigrator;
import com.zalvelin.android.search.SearchContract;
import com.zalvelin.android.util.AppRouter;
import com.zalvelin.android.util.MediaRepository;
import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.android.util.routing.UriRouter;
import com.zalvelin.android.video.cache.CacheUtils;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.permissions.PermissionsHelper;
import com.zalvelin.core.util.ActivityNavigator;
import com.zalvelin.core.util.ConnectionMonitor;
import com.zalvelin.core.util.ToastUtils;
import com.zalvelin.core.util.UiUtils;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChannelListPresenterFactory implements Factory<ChannelListContract.Presenter> {
    /**
     * Does the actual construction through provideListPresenter, reached only from the last static
     * providePresenter overload.
     */
    private final ChannelListModule module;

    /**
     * Resolved again on every get(), so whether presenters share a View2 depends on what backs
     * this Provider.
     */
    private final Provider<ChannelListContract.View2> listController;

    private final Provider<ChannelDataRepository> dataRepository;

    /**
     * Supplies a ToastUtils under the name lifecycle and is forwarded to the module parameter of
     * the same name.
     */
    private final Provider<ToastUtils> lifecycle;

    private final Provider<SearchContract.SearchPresenter> searchPresenter;

    /**
     * The only field forwarded as a Provider rather than resolved, so building the list presenter
     * obtains no ChannelDetailsPresenter.
     */
    private final Provider<ChannelDetailsContract.ChannelDetailsPresenter> detailsPresenter;

    private final Provider<UiUtils> uiUtils;

    private final Provider<UriRouter> uriRouter;

    private final Provider<CustomRingtoneMigrator> ringtoneMigrator;

    private final Provider<ConnectionMonitor> connectionMonitor;

    private final Provider<MediaRepository> mediaRepository;

    private final Provider<CacheUtils> cacheUtils;

    private final Provider<PermissionsHelper> permissions;

    private final Provider<FabNavigator> fabNavigator;

    private final Provider<UsernameRepository> usernameRepository;

    private final Provider<AnalyticsHub> analytics;

    private final Provider<AuthSessionStore> authSession;

    private final Provider<ActivityNavigator> navigator;

    private final Provider<AppRouter> appRouter;

    private final Provider<ChannelMediaCache> channelMediaCache;

    private final Provider<GalleryManager> galleryManager;

    private final Provider<SchedulerProvider> schedulers;

    private final Provider<AppPreferencesModel> preferences;

    /**
     * Only stores references; no Provider is called here, so constructing the factory creates none
     * of the dependencies.
     */
    public ChannelListPresenterFactory(ChannelListModule module, Provider<ChannelListContract.View2> listController, Provider<ChannelDataRepository> dataRepository, Provider<ToastUtils> lifecycle, Provider<SearchContract.SearchPresenter> searchPresenter, Provider<ChannelDetailsContract.ChannelDetailsPresenter> detailsPresenter, Provider<UiUtils> uiUtils, Provider<UriRouter> uriRouter, Provider<CustomRingtoneMigrator> ringtoneMigrator, Provider<ConnectionMonitor> connectionMonitor, Provider<MediaRepository> mediaRepository, Provider<CacheUtils> cacheUtils, Provider<PermissionsHelper> permissions, Provider<FabNavigator> fabNavigator, Provider<UsernameRepository> usernameRepository, Provider<AnalyticsHub> analytics, Provider<AuthSessionStore> authSession, Provider<ActivityNavigator> navigator, Provider<AppRouter> appRouter, Provider<ChannelMediaCache> channelMediaCache, Provider<GalleryManager> galleryManager, Provider<SchedulerProvider> schedulers, Provider<AppPreferencesModel> preferences) {
        this.module = module;
        this.listController = listController;
        this.dataRepository = dataRepository;
        this.lifecycle = lifecycle;
        this.searchPresenter = searchPresenter;
        this.detailsPresenter = detailsPresenter;
        this.uiUtils = uiUtils;
        this.uriRouter = uriRouter;
        this.ringtoneMigrator = ringtoneMigrator;
        this.connectionMonitor = connectionMonitor;
        this.mediaRepository = mediaRepository;
        this.cacheUtils = cacheUtils;
        this.permissions = permissions;
        this.fabNavigator = fabNavigator;
        this.usernameRepository = usernameRepository;
        this.analytics = analytics;
        this.authSession = authSession;
        this.navigator = navigator;
        this.appRouter = appRouter;
        this.channelMediaCache = channelMediaCache;
        this.galleryManager = galleryManager;
        this.schedulers = schedulers;
        this.preferences = preferences;
    }

    /**
     * Returns a new presenter from the module on each call; a caller that needs one shared
     * instance must keep it or wrap this factory.
     */
    @Override
    public ChannelListContract.Presenter get() {
        return providePresenter();
    }

    /**
     * Passes every stored field in constructor order, module first, so the static overload's
     * parameters line up one to one.
     */
    public ChannelListContract.Presenter providePresenter() {
        return providePresenter(module, listController, dataRepository, lifecycle, searchPresenter, detailsPresenter, uiUtils, uriRouter, ringtoneMigrator, connectionMonitor, mediaRepository, cacheUtils, permissions, fabNavigator, usernameRepository, analytics, authSession, navigator, appRouter, channelMediaCache, galleryManager, schedulers, preferences);
    }

    /**
     * The overload is chosen by argument types: passing Providers selects this one, and passing
     * resolved instances selects the one further down. Java evaluates the arguments left to right,
     * so the Providers are queried in declaration order, listController first and preferences
     * last. If listController.get() throws, none of the remaining twenty are called and no
     * presenter is built; the details-presenter Provider is never called here in any case.
     */
    public static ChannelListContract.Presenter providePresenter(ChannelListModule module, Provider<ChannelListContract.View2> listController, Provider<ChannelDataRepository> dataRepository, Provider<ToastUtils> lifecycle, Provider<SearchContract.SearchPresenter> searchPresenter, Provider<ChannelDetailsContract.ChannelDetailsPresenter> detailsPresenter, Provider<UiUtils> uiUtils, Provider<UriRouter> uriRouter, Provider<CustomRingtoneMigrator> ringtoneMigrator, Provider<ConnectionMonitor> connectionMonitor, Provider<MediaRepository> mediaRepository, Provider<CacheUtils> cacheUtils, Provider<PermissionsHelper> permissions, Provider<FabNavigator> fabNavigator, Provider<UsernameRepository> usernameRepository, Provider<AnalyticsHub> analytics, Provider<AuthSessionStore> authSession, Provider<ActivityNavigator> navigator, Provider<AppRouter> appRouter, Provider<ChannelMediaCache> channelMediaCache, Provider<GalleryManager> galleryManager, Provider<SchedulerProvider> schedulers, Provider<AppPreferencesModel> preferences) {
        // the details presenter stays a provider and is not resolved here
        return providePresenter(module, listController.get(), dataRepository.get(), lifecycle.get(), searchPresenter.get(), detailsPresenter, uiUtils.get(), uriRouter.get(), ringtoneMigrator.get(), connectionMonitor.get(), mediaRepository.get(), cacheUtils.get(), permissions.get(), fabNavigator.get(), usernameRepository.get(), analytics.get(), authSession.get(), navigator.get(), appRouter.get(), channelMediaCache.get(), galleryManager.get(), schedulers.get(), preferences.get());
    }

    /**
     * Static alternative to the constructor with the same parameter list; like the constructor, it
     * resolves nothing.
     */
    public static ChannelListPresenterFactory create(ChannelListModule module, Provider<ChannelListContract.View2> listController, Provider<ChannelDataRepository> dataRepository, Provider<ToastUtils> lifecycle, Provider<SearchContract.SearchPresenter> searchPresenter, Provider<ChannelDetailsContract.ChannelDetailsPresenter> detailsPresenter, Provider<UiUtils> uiUtils, Provider<UriRouter> uriRouter, Provider<CustomRingtoneMigrator> ringtoneMigrator, Provider<ConnectionMonitor> connectionMonitor, Provider<MediaRepository> mediaRepository, Provider<CacheUtils> cacheUtils, Provider<PermissionsHelper> permissions, Provider<FabNavigator> fabNavigator, Provider<UsernameRepository> usernameRepository, Provider<AnalyticsHub> analytics, Provider<AuthSessionStore> authSession, Provider<ActivityNavigator> navigator, Provider<AppRouter> appRouter, Provider<ChannelMediaCache> channelMediaCache, Provider<GalleryManager> galleryManager, Provider<SchedulerProvider> schedulers, Provider<AppPreferencesModel> preferences) {
        return new ChannelListPresenterFactory(module, listController, dataRepository, lifecycle, searchPresenter, detailsPresenter, uiUtils, uriRouter, ringtoneMigrator, connectionMonitor, mediaRepository, cacheUtils, permissions, fabNavigator, usernameRepository, analytics, authSession, navigator, appRouter, channelMediaCache, galleryManager, schedulers, preferences);
    }

    /**
     * Takes ready instances except detailsPresenter, so tests or other callers can build a
     * presenter without wrapping every dependency in a Provider.
     */
    public static ChannelListContract.Presenter providePresenter(ChannelListModule module, ChannelListContract.View2 listController, ChannelDataRepository dataRepository, ToastUtils lifecycle, SearchContract.SearchPresenter searchPresenter, Provider<ChannelDetailsContract.ChannelDetailsPresenter> detailsPresenter, UiUtils uiUtils, UriRouter uriRouter, CustomRingtoneMigrator ringtoneMigrator, ConnectionMonitor connectionMonitor, MediaRepository mediaRepository, CacheUtils cacheUtils, PermissionsHelper permissions, FabNavigator fabNavigator, UsernameRepository usernameRepository, AnalyticsHub analytics, AuthSessionStore authSession, ActivityNavigator navigator, AppRouter appRouter, ChannelMediaCache channelMediaCache, GalleryManager galleryManager, SchedulerProvider schedulers, AppPreferencesModel preferences) {
        // checkNotNull passes a non-null presenter straight through and throws
        // NullPointerException with this message if provideListPresenter returns null, so get()
        // cannot return null.
        return Preconditions.checkNotNull(module.provideListPresenter(listController, dataRepository, lifecycle, searchPresenter, detailsPresenter, uiUtils, uriRouter, ringtoneMigrator, connectionMonitor, mediaRepository, cacheUtils, permissions, fabNavigator, usernameRepository, analytics, authSession, navigator, appRouter, channelMediaCache, galleryManager, schedulers, preferences), "Cannot return null from a non-@Nullable @Provides method");
    }
}
