/*
 * Supplies ChannelListController2 instances on demand by resolving twenty-one dependencies from
 * providers and handing them, together with the unresolved details-presenter provider, to
 * ChannelListModule.createChannelListController. get(), createController() and the static
 * createControllerFromProviders all end in createControllerFromModule, the single place that calls
 * the module and refuses a null result. The details presenter is the one argument never resolved
 * here: the Provider object itself is passed through, so building a list controller does not build
 * a details presenter. Nothing is cached, so each request resolves every other provider again and
 * yields a new controller.
 */
package com.zalvelin.android.home.channellist.injection;

import com.zalvelin.android.auth.AuthSessionStore;
import com.zalvelin.android.auth.UsernameRepository;
import com.zalvelin.android.fab.FabNavigator;
import com.zalvelin.android.home.channellist.ChannelListController2;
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

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger Factory for the list controller, so it can stand in wherever a Provider of
 * ChannelListController2 is expected.
 */
public final class ChannelListModule_ProvideControllerFactory implements Factory<ChannelListController2> {
  /**
   * Module that performs the construction; it is used on every request, so it must be non-null
   * before the first one.
   */
  private final ChannelListModule module;

  /**
   * Yields the View2 that is passed to the controller as its first argument.
   */
  private final Provider<ChannelListContract.View2> channelControllerProvider;

  private final Provider<ChannelDataRepository> repositoryProvider;

  /**
   * Supplies the ToastUtils argument, which is passed third to the module.
   */
  private final Provider<ToastUtils> preferencesProvider;

  /**
   * Supplies the SearchPresenter, which is passed fourth.
   */
  private final Provider<SearchContract.SearchPresenter> preferredProvider;

  /**
   * Never resolved in this class: get() and the helpers pass this Provider object itself. The
   * controller therefore decides when a details presenter is obtained, and a failing details
   * provider only shows up at that moment, not when the list controller is built.
   */
  private final Provider<ChannelDetailsContract.ChannelDetailsPresenter> detailsProvider;

  private final Provider<UiUtils> deviceProvider;

  /**
   * Supplies the UriRouter, seventh argument.
   */
  private final Provider<UriRouter> utilProvider;

  private final Provider<CustomRingtoneMigrator> ringerProvider;

  /**
   * Supplies the ConnectionMonitor, ninth argument.
   */
  private final Provider<ConnectionMonitor> controllerProvider;

  private final Provider<MediaRepository> cacheProvider;

  private final Provider<CacheUtils> videoCacheProvider;

  /**
   * Supplies the PermissionsHelper, twelfth argument.
   */
  private final Provider<PermissionsHelper> coreProvider;

  private final Provider<FabNavigator> fabProvider;

  private final Provider<UsernameRepository> authProvider;

  /**
   * Supplies the AnalyticsHub, fifteenth argument.
   */
  private final Provider<AnalyticsHub> callProvider;

  private final Provider<AuthSessionStore> authServiceProvider;

  /**
   * Supplies the ActivityNavigator, seventeenth argument.
   */
  private final Provider<ActivityNavigator> coreHelperProvider;

  private final Provider<AppRouter> utilHelperProvider;

  /**
   * Supplies the ChannelMediaCache, nineteenth argument.
   */
  private final Provider<ChannelMediaCache> listUpdatedProvider;

  private final Provider<GalleryManager> galleryProvider;

  private final Provider<SchedulerProvider> appUtilProvider;

  /**
   * Supplies the AppPreferencesModel, the last argument.
   */
  private final Provider<AppPreferencesModel> modelProvider;

  /**
   * Parameters arrive in the same order as the module's arguments. They are only stored, and no
   * provider is resolved during construction.
   */
  public ChannelListModule_ProvideControllerFactory(
      ChannelListModule module,
      Provider<ChannelListContract.View2> channelControllerProvider,
      Provider<ChannelDataRepository> repositoryProvider,
      Provider<ToastUtils> preferencesProvider,
      Provider<SearchContract.SearchPresenter> preferredProvider,
      Provider<ChannelDetailsContract.ChannelDetailsPresenter> detailsProvider,
      Provider<UiUtils> deviceProvider,
      Provider<UriRouter> utilProvider,
      Provider<CustomRingtoneMigrator> ringerProvider,
      Provider<ConnectionMonitor> controllerProvider,
      Provider<MediaRepository> cacheProvider,
      Provider<CacheUtils> videoCacheProvider,
      Provider<PermissionsHelper> coreProvider,
      Provider<FabNavigator> fabProvider,
      Provider<UsernameRepository> authProvider,
      Provider<AnalyticsHub> callProvider,
      Provider<AuthSessionStore> authServiceProvider,
      Provider<ActivityNavigator> coreHelperProvider,
      Provider<AppRouter> utilHelperProvider,
      Provider<ChannelMediaCache> listUpdatedProvider,
      Provider<GalleryManager> galleryProvider,
      Provider<SchedulerProvider> appUtilProvider,
      Provider<AppPreferencesModel> modelProvider) {
    this.module = module;
    this.channelControllerProvider = channelControllerProvider;
    this.repositoryProvider = repositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.preferredProvider = preferredProvider;
    this.detailsProvider = detailsProvider;
    this.deviceProvider = deviceProvider;
    this.utilProvider = utilProvider;
    this.ringerProvider = ringerProvider;
    this.controllerProvider = controllerProvider;
    this.cacheProvider = cacheProvider;
    this.videoCacheProvider = videoCacheProvider;
    this.coreProvider = coreProvider;
    this.fabProvider = fabProvider;
    this.authProvider = authProvider;
    this.callProvider = callProvider;
    this.authServiceProvider = authServiceProvider;
    this.coreHelperProvider = coreHelperProvider;
    this.utilHelperProvider = utilHelperProvider;
    this.listUpdatedProvider = listUpdatedProvider;
    this.galleryProvider = galleryProvider;
    this.appUtilProvider = appUtilProvider;
    this.modelProvider = modelProvider;
  }

  /**
   * Resolves twenty-one providers, each exactly once per call, and passes detailsProvider through
   * unresolved. An exception from any provider or from the module propagates, and no controller is
   * returned.
   */
  @Override
  public ChannelListController2 get() {
    return createControllerFromModule(
        module,
        channelControllerProvider.get(),
        repositoryProvider.get(),
        preferencesProvider.get(),
        preferredProvider.get(),
        detailsProvider,
        deviceProvider.get(),
        utilProvider.get(),
        ringerProvider.get(),
        controllerProvider.get(),
        cacheProvider.get(),
        videoCacheProvider.get(),
        coreProvider.get(),
        fabProvider.get(),
        authProvider.get(),
        callProvider.get(),
        authServiceProvider.get(),
        coreHelperProvider.get(),
        utilHelperProvider.get(),
        listUpdatedProvider.get(),
        galleryProvider.get(),
        appUtilProvider.get(),
        modelProvider.get());
  }

  /**
   * Gives the same result as get() by handing the stored providers to the static overload.
   */
  public ChannelListController2 createController() {
    return createControllerFromProviders(
        module,
        channelControllerProvider,
        repositoryProvider,
        preferencesProvider,
        preferredProvider,
        detailsProvider,
        deviceProvider,
        utilProvider,
        ringerProvider,
        controllerProvider,
        cacheProvider,
        videoCacheProvider,
        coreProvider,
        fabProvider,
        authProvider,
        callProvider,
        authServiceProvider,
        coreHelperProvider,
        utilHelperProvider,
        listUpdatedProvider,
        galleryProvider,
        appUtilProvider,
        modelProvider);
  }

  /**
   * Static form for callers that hold providers but no factory. It resolves them exactly as get()
   * does, including leaving the details provider unresolved.
   */
  public static ChannelListController2 createControllerFromProviders(
      ChannelListModule module,
      Provider<ChannelListContract.View2> channelControllerProvider,
      Provider<ChannelDataRepository> repositoryProvider,
      Provider<ToastUtils> preferencesProvider,
      Provider<SearchContract.SearchPresenter> preferredProvider,
      Provider<ChannelDetailsContract.ChannelDetailsPresenter> detailsProvider,
      Provider<UiUtils> deviceProvider,
      Provider<UriRouter> utilProvider,
      Provider<CustomRingtoneMigrator> ringerProvider,
      Provider<ConnectionMonitor> controllerProvider,
      Provider<MediaRepository> cacheProvider,
      Provider<CacheUtils> videoCacheProvider,
      Provider<PermissionsHelper> coreProvider,
      Provider<FabNavigator> fabProvider,
      Provider<UsernameRepository> authProvider,
      Provider<AnalyticsHub> callProvider,
      Provider<AuthSessionStore> authServiceProvider,
      Provider<ActivityNavigator> coreHelperProvider,
      Provider<AppRouter> utilHelperProvider,
      Provider<ChannelMediaCache> listUpdatedProvider,
      Provider<GalleryManager> galleryProvider,
      Provider<SchedulerProvider> appUtilProvider,
      Provider<AppPreferencesModel> modelProvider) {
    // Resolution runs top to bottom, so providers that build their value on demand are invoked in
    // this fixed order on every request.
    return createControllerFromModule(
        module,
        channelControllerProvider.get(),
        repositoryProvider.get(),
        preferencesProvider.get(),
        preferredProvider.get(),
        detailsProvider,
        deviceProvider.get(),
        utilProvider.get(),
        ringerProvider.get(),
        controllerProvider.get(),
        cacheProvider.get(),
        videoCacheProvider.get(),
        coreProvider.get(),
        fabProvider.get(),
        authProvider.get(),
        callProvider.get(),
        authServiceProvider.get(),
        coreHelperProvider.get(),
        utilHelperProvider.get(),
        listUpdatedProvider.get(),
        galleryProvider.get(),
        appUtilProvider.get(),
        modelProvider.get());
  }

  /**
   * The only caller of the module method. Its parameter order must match
   * createChannelListController, and callers that already hold resolved instances can use it
   * directly.
   */
  public static ChannelListController2 createControllerFromModule(
      ChannelListModule module,
      ChannelListContract.View2 channelView_,
      ChannelDataRepository repository_,
      ToastUtils toastUtil_,
      SearchContract.SearchPresenter searchPresenter_,
      Provider<ChannelDetailsContract.ChannelDetailsPresenter> channelDetailsPresenter_,
      UiUtils deviceUtils_,
      UriRouter util_,
      CustomRingtoneMigrator ringerController_,
      ConnectionMonitor connectionMonitor_,
      MediaRepository cache_,
      CacheUtils videoCacheUtils_,
      PermissionsHelper coreHelper_,
      FabNavigator fabNavigator_,
      UsernameRepository authRepository_,
      AnalyticsHub callAnalyticsProvider_,
      AuthSessionStore authService_,
      ActivityNavigator coreHelperActivity_,
      AppRouter utilHelper_,
      ChannelMediaCache listUpdatedCache_,
      GalleryManager galleryManager_,
      SchedulerProvider appUtilSchedulerProvider_,
      AppPreferencesModel preferencesModel_) {
    // checkNotNull turns a null return from the module into a NullPointerException with the
    // message below, so consumers of get() never receive a null controller.
    return Preconditions.checkNotNull(
        module.createChannelListController(
            channelView_,
            repository_,
            toastUtil_,
            searchPresenter_,
            channelDetailsPresenter_,
            deviceUtils_,
            util_,
            ringerController_,
            connectionMonitor_,
            cache_,
            videoCacheUtils_,
            coreHelper_,
            fabNavigator_,
            authRepository_,
            callAnalyticsProvider_,
            authService_,
            coreHelperActivity_,
            utilHelper_,
            listUpdatedCache_,
            galleryManager_,
            appUtilSchedulerProvider_,
            preferencesModel_),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static builder taking the same twenty-three arguments as the constructor and passing them on
   * unchanged.
   */
  public static ChannelListModule_ProvideControllerFactory create(
      ChannelListModule module,
      Provider<ChannelListContract.View2> channelControllerProvider,
      Provider<ChannelDataRepository> repositoryProvider,
      Provider<ToastUtils> preferencesProvider,
      Provider<SearchContract.SearchPresenter> preferredProvider,
      Provider<ChannelDetailsContract.ChannelDetailsPresenter> detailsProvider,
      Provider<UiUtils> deviceProvider,
      Provider<UriRouter> utilProvider,
      Provider<CustomRingtoneMigrator> ringerProvider,
      Provider<ConnectionMonitor> controllerProvider,
      Provider<MediaRepository> cacheProvider,
      Provider<CacheUtils> videoCacheProvider,
      Provider<PermissionsHelper> coreProvider,
      Provider<FabNavigator> fabProvider,
      Provider<UsernameRepository> authProvider,
      Provider<AnalyticsHub> callProvider,
      Provider<AuthSessionStore> authServiceProvider,
      Provider<ActivityNavigator> coreHelperProvider,
      Provider<AppRouter> utilHelperProvider,
      Provider<ChannelMediaCache> listUpdatedProvider,
      Provider<GalleryManager> galleryProvider,
      Provider<SchedulerProvider> appUtilProvider,
      Provider<AppPreferencesModel> modelProvider) {
    return new ChannelListModule_ProvideControllerFactory(
        module,
        channelControllerProvider,
        repositoryProvider,
        preferencesProvider,
        preferredProvider,
        detailsProvider,
        deviceProvider,
        utilProvider,
        ringerProvider,
        controllerProvider,
        cacheProvider,
        videoCacheProvider,
        coreProvider,
        fabProvider,
        authProvider,
        callProvider,
        authServiceProvider,
        coreHelperProvider,
        utilHelperProvider,
        listUpdatedProvider,
        galleryProvider,
        appUtilProvider,
        modelProvider);
  }
}
