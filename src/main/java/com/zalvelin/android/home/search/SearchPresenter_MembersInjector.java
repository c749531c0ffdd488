package com.zalvelin.android.home.search;

import android.content.Context;

import com.zalvelin.android.home.channel.details.ChannelDetailsContract.ChannelDetailsPresenter;
import com.zalvelin.android.home.channel.model.ChannelDataRepository;
import com.zalvelin.android.home.search.model.SearchTagsDataRepository;
import com.zalvelin.android.ringer.CustomRingtoneMigrator;
import com.zalvelin.android.search.SearchBarContract.SearchBarPresenter;
import com.zalvelin.android.util.MediaRepository;
import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.android.video.cache.CacheUtils;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.analytics.FeatureFlags;
import com.zalvelin.core.util.ConnectionMonitor;
import com.zalvelin.core.util.ToastUtils;
import com.zalvelin.core.util.UiUtils;

/**
 * Field injector for SearchPresenter. Each method assigns one dependency straight into the
 * package-visible field of the same name, with no checks, so a null argument leaves that field
 * null. SearchPresenter triggers this through the search component in its constructor.
 */
public final class SearchPresenter_MembersInjector implements dagger.MembersInjector<SearchPresenter> {

  public static void injectConfig(SearchPresenter instance, SearchTagsDataRepository config) {
    instance.config = config;
  }

  public static void injectContext(SearchPresenter instance, Context context) {
    instance.context = context;
  }

  public static void injectSearchController(
      SearchPresenter instance, SearchBarPresenter searchController) {
    instance.searchController = searchController;
  }

  public static void injectChannelRepository(
      SearchPresenter instance, ChannelDataRepository channelRepository) {
    instance.channelRepository = channelRepository;
  }

  /**
   * The provider is kept instead of a single instance, so each channel opening gets a fresh
   * presenter from get().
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

  public static void injectSchedulerProvider(
      SearchPresenter instance, SchedulerProvider schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }
}
