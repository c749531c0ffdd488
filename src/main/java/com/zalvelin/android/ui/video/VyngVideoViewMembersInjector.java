/*
 * Dagger members injector that fills twelve fields of a VyngVideoView from providers. The
 * constructor keeps one provider per field. injectMembers asks each provider for a value in a
 * fixed order and passes it to the matching static inject method, which makes a single field
 * assignment. The static methods can also be called on their own to set one field.
 */
package com.zalvelin.android.ui.video;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.zalvelin.android.firebase.PerformanceTraceManager;
import com.zalvelin.android.home.channel.model.ChannelDataRepository;
import com.zalvelin.android.ringer.RingerManager;
import com.zalvelin.android.util.MediaRepository;
import com.zalvelin.android.util.MediaSourceFactory;
import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.android.video.ChannelMediaSource;
import com.zalvelin.android.video.cache.CacheListeners;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.util.AndroidHelper;
import com.zalvelin.core.util.ConnectionMonitor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VyngVideoViewMembersInjector implements MembersInjector<VyngVideoView> {
  /**
   * Supplies a MediaSourceFactory, which injectViewedMediaStore writes into the view's
   * viewedMediaStore field.
   */
  private final Provider<MediaSourceFactory> viewedMediaStoreProvider;

  /**
   * Supplies a ConnectionMonitor, which injectSettingsStore writes into the view's settingsStore
   * field.
   */
  private final Provider<ConnectionMonitor> settingsStoreProvider;

  private final Provider<AnalyticsHub> analyticsProvider;

  /**
   * Supplies an AndroidHelper, which ends up in the view's mediaUrlResolver field.
   */
  private final Provider<AndroidHelper> mediaUrlResolverProvider;

  /**
   * Supplies a MediaRepository, which ends up in the view's utilHelper field.
   */
  private final Provider<MediaRepository> utilHelperProvider;

  private final Provider<ChannelMediaSource> playlistProvider;

  private final Provider<ChannelDataRepository> channelRepositoryProvider;

  /**
   * Supplies a PerformanceTraceManager, which ends up in the view's eventTracker field.
   */
  private final Provider<PerformanceTraceManager> eventTrackerProvider;

  /**
   * Supplies a RingerManager, which ends up in the view's ringerSettings field.
   */
  private final Provider<RingerManager> ringerSettingsProvider;

  /**
   * Supplies a CacheListeners, which ends up in the view's videoCache field.
   */
  private final Provider<CacheListeners> videoCacheProvider;

  /**
   * Supplies a SchedulerProvider, which ends up in the view's utilities field.
   */
  private final Provider<SchedulerProvider> utilitiesProvider;

  private final Provider<FirebaseJobDispatcher> jobDispatcherProvider;

  /**
   * Providers are only stored here; none is called, so no dependency is obtained until
   * injectMembers runs.
   */
  public VyngVideoViewMembersInjector(
      Provider<MediaSourceFactory> viewedMediaStoreProvider,
      Provider<ConnectionMonitor> settingsStoreProvider,
      Provider<AnalyticsHub> analyticsProvider,
      Provider<AndroidHelper> mediaUrlResolverProvider,
      Provider<MediaRepository> utilHelperProvider,
      Provider<ChannelMediaSource> playlistProvider,
      Provider<ChannelDataRepository> channelRepositoryProvider,
      Provider<PerformanceTraceManager> eventTrackerProvider,
      Provider<RingerManager> ringerSettingsProvider,
      Provider<CacheListeners> videoCacheProvider,
      Provider<SchedulerProvider> utilitiesProvider,
      Provider<FirebaseJobDispatcher> jobDispatcherProvider) {
    this.viewedMediaStoreProvider = viewedMediaStoreProvider;
    this.settingsStoreProvider = settingsStoreProvider;
    this.analyticsProvider = analyticsProvider;
    this.mediaUrlResolverProvider = mediaUrlResolverProvider;
    this.utilHelperProvider = utilHelperProvider;
    this.playlistProvider = playlistProvider;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.eventTrackerProvider = eventTrackerProvider;
    this.ringerSettingsProvider = ringerSettingsProvider;
    this.videoCacheProvider = videoCacheProvider;
    this.utilitiesProvider = utilitiesProvider;
    this.jobDispatcherProvider = jobDispatcherProvider;
  }

  @Override
  public void injectMembers(VyngVideoView instance) {
    // Each get() runs at injection time in this order. Whether it returns a fresh or shared object
    // depends on the provider's binding, not on this class.
    injectViewedMediaStore(instance, viewedMediaStoreProvider.get());
    injectSettingsStore(instance, settingsStoreProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectMediaUrlResolver(instance, mediaUrlResolverProvider.get());
    injectUtilHelper(instance, utilHelperProvider.get());
    injectPlaylist(instance, playlistProvider.get());
    injectChannelRepository(instance, channelRepositoryProvider.get());
    injectEventTracker(instance, eventTrackerProvider.get());
    injectRingerSettings(instance, ringerSettingsProvider.get());
    injectVideoCache(instance, videoCacheProvider.get());
    injectUtilities(instance, utilitiesProvider.get());
    injectJobDispatcher(instance, jobDispatcherProvider.get());
  }

  /**
   * A plain field write, so the view's field cannot be private. It replaces any earlier value,
   * including with null if null is passed.
   */
  public static void injectViewedMediaStore(
      VyngVideoView instance, MediaSourceFactory viewedMediaStore) {
    instance.viewedMediaStore = viewedMediaStore;
  }

  public static void injectSettingsStore(
      VyngVideoView instance, ConnectionMonitor settingsStore) {
    instance.settingsStore = settingsStore;
  }

  public static void injectAnalytics(
      VyngVideoView instance, AnalyticsHub analytics) {
    instance.analytics = analytics;
  }

  public static void injectMediaUrlResolver(
      VyngVideoView instance, AndroidHelper mediaUrlResolver) {
    instance.mediaUrlResolver = mediaUrlResolver;
  }

  public static void injectUtilHelper(
      VyngVideoView instance, MediaRepository utilHelper) {
    instance.utilHelper = utilHelper;
  }

  public static void injectPlaylist(
      VyngVideoView instance, ChannelMediaSource playlist) {
    instance.playlist = playlist;
  }

  public static void injectChannelRepository(
      VyngVideoView instance, ChannelDataRepository channelRepository) {
    instance.channelRepository = channelRepository;
  }

  public static void injectEventTracker(
      VyngVideoView instance, PerformanceTraceManager eventTracker) {
    instance.eventTracker = eventTracker;
  }

  public static void injectRingerSettings(
      VyngVideoView instance, RingerManager ringerSettings) {
    instance.ringerSettings = ringerSettings;
  }

  public static void injectVideoCache(
      VyngVideoView instance, CacheListeners videoCache) {
    instance.videoCache = videoCache;
  }

  public static void injectUtilities(
      VyngVideoView instance, SchedulerProvider utilities) {
    instance.utilities = utilities;
  }

  public static void injectJobDispatcher(
      VyngVideoView instance, FirebaseJobDispatcher jobDispatcher) {
    instance.jobDispatcher = jobDispatcher;
  }
}
