/*
 * Builds TikTokSearchChannelController instances for Dagger. It holds the module and one Provider
 * per presenter dependency, and on each get() pulls current values from those providers and passes
 * them to TikTokSearchControllerFactory.createController. Control runs from get() to
 * createInstance() to createWithProviders(), which resolves the providers. It then goes to
 * provideTikTokSearchController(), which calls the module and fails on a null result. create() is
 * the static entry point that builds the factory from the module and the providers. The other
 * static methods let callers skip the instance and supply their own providers or values. Nothing
 * is cached, so every get() yields a new presenter, and any scoping must come from whatever wraps
 * this factory.
 */
package com.zalvelin.android.home.tiktoksearch.di;

import com.zalvelin.android.home.channel.details.ChannelDetailsContract;
import com.zalvelin.android.home.channel.listupdated.ChannelListContract;
import com.zalvelin.android.home.channel.listupdated.ChannelMediaCache;
import com.zalvelin.android.home.channel.model.ChannelDataRepository;
import com.zalvelin.android.home.gallery_updated.GalleryManager;
import com.zalvelin.android.home.tiktoksearch.TikTokSearchChannelController;
import com.zalvelin.android.fab.FabNavigator;
import com.zalvelin.android.model.AppPreferencesModel;
import com.zalvelin.android.ringer.CustomRingtoneMigrator;
import com.zalvelin.android.search.SearchContract;
import com.zalvelin.android.util.AppRouter;
import com.zalvelin.android.util.MediaRepository;
import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.android.video.cache.CacheUtils;
import com.zalvelin.android.auth.AuthSessionStore;
import com.zalvelin.android.auth.UsernameRepository;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.permissions.PermissionsHelper;
import com.zalvelin.core.util.ActivityNavigator;
import com.zalvelin.core.util.ConnectionMonitor;
import com.zalvelin.core.util.ToastUtils;
import com.zalvelin.core.util.UiUtils;
import com.zalvelin.android.util.routing.UriRouter;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger's Factory extends javax.inject.Provider, so this class can be passed wherever a Provider
 * of the presenter is expected.
 */
public final class TikTokSearchControllerFactory_Factory implements Factory<TikTokSearchChannelController> {
  /**
   * Supplies the list view the presenter drives, and is resolved again on every get().
   */
  private final Provider<ChannelListContract.View2> channelListControllerProvider;

  private final Provider<ChannelDataRepository> channelDataRepositoryProvider;

  private final Provider<ToastUtils> toastUtilsProvider;

  private final Provider<SearchContract.SearchPresenter> sessionProvider;

  /**
   * Unlike the other providers, this one is never resolved here. It is passed on as a Provider, so
   * the presenter obtains details presenters itself.
   */
  private final Provider<ChannelDetailsContract.ChannelDetailsPresenter> channelDetailsProvider;

  private final Provider<UiUtils> uiUtilsProvider;

  /**
   * Supplies the UriRouter; utilProviderTwo below supplies the AppRouter.
   */
  private final Provider<UriRouter> utilProvider;

  private final Provider<ConnectionMonitor> connectionMonitorProvider;

  private final Provider<CustomRingtoneMigrator> ringerProvider;

  private final Provider<MediaRepository> mediaRepositoryProvider;

  private final Provider<CacheUtils> videoCacheProvider;

  private final Provider<FabNavigator> fabProvider;

  private final Provider<PermissionsHelper> permissionsHelperProvider;

  /**
   * Supplies UsernameRepository, which reaches the presenter as authClient.
   */
  private final Provider<UsernameRepository> authProvider;

  private final Provider<AnalyticsHub> coreClientProvider;

  /**
   * Supplies AuthSessionStore, which reaches the presenter as authClient2.
   */
  private final Provider<AuthSessionStore> authClientProvider;

  private final Provider<ActivityNavigator> activityNavigatorProvider;

  private final Provider<AppRouter> utilProviderTwo;

  private final Provider<ChannelMediaCache> listUpdatedProvider;

  private final Provider<GalleryManager> galleryProvider;

  /**
   * Supplies the SchedulerProvider, which reaches the presenter as coreClient2.
   */
  private final Provider<SchedulerProvider> schedulerProviderProvider;

  private final Provider<AppPreferencesModel> preferencesProvider;

  /**
   * Module whose createController does the actual construction; every get() goes through it.
   */
  private final TikTokSearchControllerFactory module;

  /**
   * Only stores its arguments and calls no provider, so building the factory builds no dependency.
   * Fields are declared in a slightly different order from these parameters, which does not matter
   * because each assignment is by name.
   */
  public TikTokSearchControllerFactory_Factory(TikTokSearchControllerFactory module,
      Provider<ChannelListContract.View2> channelListControllerProvider,
      Provider<ChannelDataRepository> channelDataRepositoryProvider,
      Provider<ToastUtils> toastUtilsProvider,
      Provider<SearchContract.SearchPresenter> sessionProvider,
      Provider<ChannelDetailsContract.ChannelDetailsPresenter> channelDetailsProvider,
      Provider<UiUtils> uiUtilsProvider,
      Provider<UriRouter> utilProvider,
      Provider<CustomRingtoneMigrator> ringerProvider,
      Provider<ConnectionMonitor> connectionMonitorProvider,
      Provider<MediaRepository> mediaRepositoryProvider,
      Provider<CacheUtils> videoCacheProvider,
      Provider<PermissionsHelper> permissionsHelperProvider,
      Provider<FabNavigator> fabProvider,
      Provider<UsernameRepository> authProvider,
      Provider<AnalyticsHub> coreClientProvider,
      Provider<AuthSessionStore> authClientProvider,
      Provider<ActivityNavigator> activityNavigatorProvider,
      Provider<AppRouter> utilProviderTwo,
      Provider<ChannelMediaCache> listUpdatedProvider,
      Provider<GalleryManager> galleryProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<AppPreferencesModel> preferencesProvider) {
    this.module = module;
    this.channelListControllerProvider = channelListControllerProvider;
    this.channelDataRepositoryProvider = channelDataRepositoryProvider;
    this.toastUtilsProvider = toastUtilsProvider;
    this.sessionProvider = sessionProvider;
    this.channelDetailsProvider = channelDetailsProvider;
    this.uiUtilsProvider = uiUtilsProvider;
    this.utilProvider = utilProvider;
    this.ringerProvider = ringerProvider;
    this.connectionMonitorProvider = connectionMonitorProvider;
    this.mediaRepositoryProvider = mediaRepositoryProvider;
    this.videoCacheProvider = videoCacheProvider;
    this.permissionsHelperProvider = permissionsHelperProvider;
    this.fabProvider = fabProvider;
    this.authProvider = authProvider;
    this.coreClientProvider = coreClientProvider;
    this.authClientProvider = authClientProvider;
    this.activityNavigatorProvider = activityNavigatorProvider;
    this.utilProviderTwo = utilProviderTwo;
    this.listUpdatedProvider = listUpdatedProvider;
    this.galleryProvider = galleryProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * Each call builds a fresh presenter. Two calls return two distinct objects that share whatever
   * the underlying providers hand out.
   */
  @Override
  public TikTokSearchChannelController get() {
    return createInstance();
  }

  public TikTokSearchChannelController createInstance() {
    // Passes the stored module and providers in the order createWithProviders declares them. There
    // ringerProvider comes before connectionMonitorProvider, matching the presenter constructor
    // rather than the field order.
    return createWithProviders(module, channelListControllerProvider, channelDataRepositoryProvider, toastUtilsProvider, sessionProvider, channelDetailsProvider, uiUtilsProvider, utilProvider, ringerProvider, connectionMonitorProvider, mediaRepositoryProvider, videoCacheProvider, permissionsHelperProvider, fabProvider, authProvider, coreClientProvider, authClientProvider, activityNavigatorProvider, utilProviderTwo, listUpdatedProvider, galleryProvider, schedulerProviderProvider, preferencesProvider);
  }

  /**
   * Static, so a caller holding providers can build a presenter without a factory instance.
   */
  public static TikTokSearchChannelController createWithProviders(TikTokSearchControllerFactory module,
      Provider<ChannelListContract.View2> channelListControllerProvider,
      Provider<ChannelDataRepository> channelDataRepositoryProvider,
      Provider<ToastUtils> toastUtilsProvider,
      Provider<SearchContract.SearchPresenter> sessionProvider,
      Provider<ChannelDetailsContract.ChannelDetailsPresenter> channelDetailsProvider,
      Provider<UiUtils> uiUtilsProvider,
      Provider<UriRouter> utilProvider,
      Provider<CustomRingtoneMigrator> ringerProvider,
      Provider<ConnectionMonitor> connectionMonitorProvider,
      Provider<MediaRepository> mediaRepositoryProvider,
      Provider<CacheUtils> videoCacheProvider,
      Provider<PermissionsHelper> permissionsHelperProvider,
      Provider<FabNavigator> fabProvider,
      Provider<UsernameRepository> authProvider,
      Provider<AnalyticsHub> coreClientProvider,
      Provider<AuthSessionStore> authClientProvider,
      Provider<ActivityNavigator> activityNavigatorProvider,
      Provider<AppRouter> utilProviderTwo,
      Provider<ChannelMediaCache> listUpdatedProvider,
      Provider<GalleryManager> galleryProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<AppPreferencesModel> preferencesProvider) {
    // Calls get() once per provider for each presenter, in argument order. A provider that creates
    // objects therefore creates one per presenter. Only channelDetailsProvider is forwarded
    // unresolved. Java evaluates arguments left to right, so if one provider throws, the ones
    // after it are not called and no presenter is built.
    return provideTikTokSearchController(module, channelListControllerProvider.get(), channelDataRepositoryProvider.get(), toastUtilsProvider.get(), sessionProvider.get(), channelDetailsProvider, uiUtilsProvider.get(), utilProvider.get(), ringerProvider.get(), connectionMonitorProvider.get(), mediaRepositoryProvider.get(), videoCacheProvider.get(), permissionsHelperProvider.get(), fabProvider.get(), authProvider.get(), coreClientProvider.get(), authClientProvider.get(), activityNavigatorProvider.get(), utilProviderTwo.get(), listUpdatedProvider.get(), galleryProvider.get(), schedulerProviderProvider.get(), preferencesProvider.get());
  }

  /**
   * Static entry point that returns a factory holding exactly the given module and providers.
   */
  public static TikTokSearchControllerFactory_Factory create(TikTokSearchControllerFactory module,
      Provider<ChannelListContract.View2> channelListControllerProvider,
      Provider<ChannelDataRepository> channelDataRepositoryProvider,
      Provider<ToastUtils> toastUtilsProvider,
      Provider<SearchContract.SearchPresenter> sessionProvider,
      Provider<ChannelDetailsContract.ChannelDetailsPresenter> channelDetailsProvider,
      Provider<UiUtils> uiUtilsProvider,
      Provider<UriRouter> utilProvider,
      Provider<CustomRingtoneMigrator> ringerProvider,
      Provider<ConnectionMonitor> connectionMonitorProvider,
      Provider<MediaRepository> mediaRepositoryProvider,
      Provider<CacheUtils> videoCacheProvider,
      Provider<PermissionsHelper> permissionsHelperProvider,
      Provider<FabNavigator> fabProvider,
      Provider<UsernameRepository> authProvider,
      Provider<AnalyticsHub> coreClientProvider,
      Provider<AuthSessionStore> authClientProvider,
      Provider<ActivityNavigator> activityNavigatorProvider,
      Provider<AppRouter> utilProviderTwo,
      Provider<ChannelMediaCache> listUpdatedProvider,
      Provider<GalleryManager> galleryProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<AppPreferencesModel> preferencesProvider) {
    return new TikTokSearchControllerFactory_Factory(module, channelListControllerProvider, channelDataRepositoryProvider, toastUtilsProvider, sessionProvider, channelDetailsProvider, uiUtilsProvider, utilProvider, ringerProvider, connectionMonitorProvider, mediaRepositoryProvider, videoCacheProvider, permissionsHelperProvider, fabProvider, authProvider, coreClientProvider, authClientProvider, activityNavigatorProvider, utilProviderTwo, listUpdatedProvider, galleryProvider, schedulerProviderProvider, preferencesProvider);
  }

  /**
   * Takes already resolved values, except the details presenter provider, so a caller can supply
   * instances directly.
   */
  public static TikTokSearchChannelController provideTikTokSearchController(TikTokSearchControllerFactory module,
      ChannelListContract.View2 view,
      ChannelDataRepository channelDataRepository,
      ToastUtils toastUtils,
      SearchContract.SearchPresenter sessionModel,
      Provider<ChannelDetailsContract.ChannelDetailsPresenter> channelDetailsPresenterProvider,
      UiUtils uiUtils,
      UriRouter uriRouter,
      CustomRingtoneMigrator ringer,
      ConnectionMonitor connectionMonitor,
      MediaRepository mediaRepository,
      CacheUtils videoCache,
      PermissionsHelper permissionsHelper,
      FabNavigator fabNavigator,
      UsernameRepository authClient,
      AnalyticsHub coreClient,
      AuthSessionStore authClient2,
      ActivityNavigator hubNavigator,
      AppRouter util,
      ChannelMediaCache listUpdated,
      GalleryManager gallery,
      SchedulerProvider coreClient2,
      AppPreferencesModel appPreferencesModel) {
    // checkNotNull throws a NullPointerException with this message when createController returns
    // null, so a null presenter never reaches the injection site; the failure surfaces on the
    // first get().
    return Preconditions.checkNotNull(module.createController(view, channelDataRepository, toastUtils, sessionModel, channelDetailsPresenterProvider, uiUtils, uriRouter, ringer, connectionMonitor, mediaRepository, videoCache, permissionsHelper, fabNavigator, authClient, coreClient, authClient2, hubNavigator, util, listUpdated, gallery, coreClient2, appPreferencesModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
