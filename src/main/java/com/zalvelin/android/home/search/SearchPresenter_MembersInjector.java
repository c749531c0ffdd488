/*
 * Dagger MembersInjector for SearchPresenter. It keeps one javax.inject.Provider per injectable
 * field, and injectMembers pulls a value from each one and assigns it to the matching
 * package-visible field. Each static inject method sets exactly one field and can be called on its
 * own. The constructor only stores providers; nothing is resolved until injectMembers runs.
 */
package com.zalvelin.android.home.search;

import android.content.Context;

import com.zalvelin.android.home.channel.details.ChannelDetailsContract.ChannelDetailsPresenter;
import com.zalvelin.android.home.channel.model.ChannelDataRepository;
import com.zalvelin.android.home.search.model.SearchTagsDataRepository;
import com.zalvelin.android.ringer.CustomRingtoneMigrator;
import com.zalvelin.android.util.MediaRepository;
import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.android.video.cache.CacheUtils;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.analytics.FeatureFlags;
import com.zalvelin.core.util.ConnectionMonitor;
import com.zalvelin.core.util.ToastUtils;
import com.zalvelin.core.util.UiUtils;

public final class SearchPresenter_MembersInjector implements dagger.MembersInjector<SearchPresenter> {
  /**
   * One final provider per field; the field names follow the presenter's field names.
   */
  private final javax.inject.Provider<SearchTagsDataRepository> configProvider;
  private final javax.inject.Provider<Context> contextProvider;
  private final javax.inject.Provider<com.zalvelin.android.search.SearchContract.SearchPresenter> searchControllerProvider;
  private final javax.inject.Provider<ChannelDataRepository> channelRepositoryProvider;
  /**
   * A provider of a provider. The presenter receives the inner Provider itself and calls it once
   * for each overlay it opens.
   */
  private final javax.inject.Provider<javax.inject.Provider<ChannelDetailsPresenter>> channelDetailsPresenterProviderProvider;
  private final javax.inject.Provider<AnalyticsHub> searchEventBusProvider;
  private final javax.inject.Provider<UiUtils> routerProvider;
  private final javax.inject.Provider<ToastUtils> preferencesProvider;
  private final javax.inject.Provider<CustomRingtoneMigrator> ringtoneManagerProvider;
  private final javax.inject.Provider<ConnectionMonitor> schedulersProvider;
  private final javax.inject.Provider<MediaRepository> mediaUtilsProvider;
  private final javax.inject.Provider<CacheUtils> videoCacheProvider;
  private final javax.inject.Provider<FeatureFlags> analyticsProvider;
  private final javax.inject.Provider<SchedulerProvider> schedulerProviderProvider;

  /**
   * Only stores the providers, so building the injector creates no dependency.
   */
  public SearchPresenter_MembersInjector(javax.inject.Provider<SearchTagsDataRepository> configProvider,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<com.zalvelin.android.search.SearchContract.SearchPresenter> searchControllerProvider,
      javax.inject.Provider<ChannelDataRepository> channelRepositoryProvider,
      javax.inject.Provider<javax.inject.Provider<ChannelDetailsPresenter>> channelDetailsPresenterProviderProvider,
      javax.inject.Provider<AnalyticsHub> searchEventBusProvider,
      javax.inject.Provider<UiUtils> routerProvider,
      javax.inject.Provider<ToastUtils> preferencesProvider,
      javax.inject.Provider<CustomRingtoneMigrator> ringtoneManagerProvider,
      javax.inject.Provider<ConnectionMonitor> schedulersProvider,
      javax.inject.Provider<MediaRepository> mediaUtilsProvider,
      javax.inject.Provider<CacheUtils> videoCacheProvider,
      javax.inject.Provider<FeatureFlags> analyticsProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProviderProvider) {
    this.configProvider = configProvider;
    this.contextProvider = contextProvider;
    this.searchControllerProvider = searchControllerProvider;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.channelDetailsPresenterProviderProvider = channelDetailsPresenterProviderProvider;
    this.searchEventBusProvider = searchEventBusProvider;
    this.routerProvider = routerProvider;
    this.preferencesProvider = preferencesProvider;
    this.ringtoneManagerProvider = ringtoneManagerProvider;
    this.schedulersProvider = schedulersProvider;
    this.mediaUtilsProvider = mediaUtilsProvider;
    this.videoCacheProvider = videoCacheProvider;
    this.analyticsProvider = analyticsProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  /**
   * Calls get() on each provider once per injection, in this fixed order, and assigns the result;
   * a second call injects fresh values from the same providers.
   */
  @Override
  public void injectMembers(SearchPresenter instance) {
    injectConfig(instance, configProvider.get());
    injectContext(instance, contextProvider.get());
    injectSearchController(instance, searchControllerProvider.get());
    injectChannelRepository(instance, channelRepositoryProvider.get());
    // The inner Provider is what gets stored, not a ChannelDetailsPresenter instance.
    injectChannelDetailsPresenterProvider(instance, channelDetailsPresenterProviderProvider.get());
    injectSearchEventBus(instance, searchEventBusProvider.get());
    injectRouter(instance, routerProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectRingtoneManager(instance, ringtoneManagerProvider.get());
    injectSchedulers(instance, schedulersProvider.get());
    injectMediaUtils(instance, mediaUtilsProvider.get());
    injectVideoCache(instance, videoCacheProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectSchedulerProvider(instance, schedulerProviderProvider.get());
  }


  /**
   * Direct field writes like this one work only because the presenter's fields are package-private
   * and this class is in the same package.
   */
  public static void injectConfig(SearchPresenter instance, SearchTagsDataRepository config) {
    instance.config = config;
  }

  public static void injectContext(SearchPresenter instance, Context context) {
    instance.context = context;
  }

  public static void injectSearchController(
      SearchPresenter instance, com.zalvelin.android.search.SearchContract.SearchPresenter searchController) {
    instance.searchController = searchController;
  }

  public static void injectChannelRepository(
      SearchPresenter instance, ChannelDataRepository channelRepository) {
    instance.channelRepository = channelRepository;
  }

  /**
   * Takes the Provider itself so the presenter can make a new details presenter each time one is
   * needed.
   */
  public static void injectChannelDetailsPresenterProvider(
      SearchPresenter instance,
      javax.inject.Provider<ChannelDetailsPresenter> channelDetailsPresenterProvider) {
    instance.channelDetailsPresenterProvider = channelDetailsPresenterProvider;
  }

  public static void injectSearchEventBus(
      SearchPresenter instance, AnalyticsHub searchEventBus) {
    instance.searchEventBus = searchEventBus;
  }

  public static void injectRouter(SearchPresenter instance, UiUtils router) {
    instance.router = router;
  }

  public static void injectPreferences(SearchPresenter instance, ToastUtils preferences) {
    instance.preferences = preferences;
  }

  public static void injectRingtoneManager(
      SearchPresenter instance, CustomRingtoneMigrator ringtoneManager) {
    instance.ringtoneManager = ringtoneManager;
  }

  public static void injectSchedulers(SearchPresenter instance, ConnectionMonitor schedulers) {
    instance.schedulers = schedulers;
  }

  public static void injectMediaUtils(SearchPresenter instance, MediaRepository mediaUtils) {
    instance.mediaUtils = mediaUtils;
  }

  public static void injectVideoCache(SearchPresenter instance, CacheUtils videoCache) {
    instance.videoCache = videoCache;
  }

  public static void injectAnalytics(SearchPresenter instance, FeatureFlags analytics) {
    instance.analytics = analytics;
  }

  /**
   * Sets the source of the network and io schedulers that the channel server fetch hops between.
   */
  public static void injectSchedulerProvider(
      SearchPresenter instance, SchedulerProvider schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }
}
