/*
 * Fills the eleven package-private dependency fields of VyngApplication from javax.inject
 * providers. The providers are stored at construction, directly or through the static create
 * factory. injectMembers calls get() on each one and passes the value to the matching static
 * setter. VyngApplication's onCreate reads these fields right after its initComponent step, so
 * they must be filled by then. Each static setter can also be called alone to set one field.
 */
package com.zalvelin.android;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.zalvelin.android.auth.AuthSessionStore;
import com.zalvelin.android.model.AppPreferencesModel;
import com.zalvelin.android.ringer.behavior.RingtoneBehavior;
import com.zalvelin.android.ringer.behavior.RingtoneBehaviorProvider;
import com.zalvelin.android.video.cache.CacheUtils;
import com.zalvelin.android.video.cache.CacheWatcher;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.analytics.CallSuccessObserver;
import com.zalvelin.core.analytics.EventTracker;
import com.zalvelin.core.analytics.FeatureFlags;

public final class VyngApplicationMembersInjector implements dagger.MembersInjector<VyngApplication> {
  /**
   * Provider for the EventTracker stored in analyticsTracker. None of the providers is called
   * before injectMembers.
   */
  private final javax.inject.Provider<EventTracker> analyticsTrackerProvider;

  private final javax.inject.Provider<CacheWatcher> videoCacheProvider;

  private final javax.inject.Provider<CacheUtils> videoCacheCleanerProvider;

  private final javax.inject.Provider<AuthSessionStore> authManagerProvider;

  private final javax.inject.Provider<FirebaseJobDispatcher> jobDispatcherProvider;

  /**
   * Named after the ringtoneProvider field it feeds, although it supplies a RingtoneBehavior.
   */
  private final javax.inject.Provider<RingtoneBehavior> ringtoneProviderProvider;

  /**
   * Supplies the RingtoneBehaviorProvider stored in ringerMonitor, which buildRingtoneJobs asks
   * for the selected behavior.
   */
  private final javax.inject.Provider<RingtoneBehaviorProvider> ringerMonitorProvider;

  /**
   * AnalyticsHub stored in callStateManager. onCreate calls init on it and sets user properties
   * through it.
   */
  private final javax.inject.Provider<AnalyticsHub> callStateManagerProvider;

  /**
   * Supplies the preferences that initIceComponent reads to choose the ICE setup.
   */
  private final javax.inject.Provider<AppPreferencesModel> preferencesProvider;

  /**
   * This FeatureFlags is the core.analytics type, not the one in com.zalvelin.android; its value
   * goes to inCallConfig.
   */
  private final javax.inject.Provider<FeatureFlags> inCallConfigProvider;

  private final javax.inject.Provider<CallSuccessObserver> inCallRouterProvider;

  /**
   * Only stores the eleven providers; no dependency is created here.
   */
  public VyngApplicationMembersInjector(
      javax.inject.Provider<EventTracker> analyticsTrackerProvider,
      javax.inject.Provider<CacheWatcher> videoCacheProvider,
      javax.inject.Provider<CacheUtils> videoCacheCleanerProvider,
      javax.inject.Provider<AuthSessionStore> authManagerProvider,
      javax.inject.Provider<FirebaseJobDispatcher> jobDispatcherProvider,
      javax.inject.Provider<RingtoneBehavior> ringtoneProviderProvider,
      javax.inject.Provider<RingtoneBehaviorProvider> ringerMonitorProvider,
      javax.inject.Provider<AnalyticsHub> callStateManagerProvider,
      javax.inject.Provider<AppPreferencesModel> preferencesProvider,
      javax.inject.Provider<FeatureFlags> inCallConfigProvider,
      javax.inject.Provider<CallSuccessObserver> inCallRouterProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.videoCacheProvider = videoCacheProvider;
    this.videoCacheCleanerProvider = videoCacheCleanerProvider;
    this.authManagerProvider = authManagerProvider;
    this.jobDispatcherProvider = jobDispatcherProvider;
    this.ringtoneProviderProvider = ringtoneProviderProvider;
    this.ringerMonitorProvider = ringerMonitorProvider;
    this.callStateManagerProvider = callStateManagerProvider;
    this.preferencesProvider = preferencesProvider;
    this.inCallConfigProvider = inCallConfigProvider;
    this.inCallRouterProvider = inCallRouterProvider;
  }

  /**
   * Static factory with the constructor's parameter order. It returns the injector typed as the
   * Dagger interface.
   */
  public static dagger.MembersInjector<VyngApplication> create(
      javax.inject.Provider<EventTracker> analyticsTrackerProvider,
      javax.inject.Provider<CacheWatcher> videoCacheProvider,
      javax.inject.Provider<CacheUtils> videoCacheCleanerProvider,
      javax.inject.Provider<AuthSessionStore> authManagerProvider,
      javax.inject.Provider<FirebaseJobDispatcher> jobDispatcherProvider,
      javax.inject.Provider<RingtoneBehavior> ringtoneProviderProvider,
      javax.inject.Provider<RingtoneBehaviorProvider> ringerMonitorProvider,
      javax.inject.Provider<AnalyticsHub> callStateManagerProvider,
      javax.inject.Provider<AppPreferencesModel> preferencesProvider,
      javax.inject.Provider<FeatureFlags> inCallConfigProvider,
      javax.inject.Provider<CallSuccessObserver> inCallRouterProvider) {
    return new VyngApplicationMembersInjector(analyticsTrackerProvider, videoCacheProvider, videoCacheCleanerProvider, authManagerProvider, jobDispatcherProvider, ringtoneProviderProvider, ringerMonitorProvider, callStateManagerProvider, preferencesProvider, inCallConfigProvider, inCallRouterProvider);
  }

  /**
   * Fetches one value per provider, in declaration order, and assigns it. A null from a provider
   * leaves that field null, and a later call overwrites all eleven fields.
   */
  @Override
  public void injectMembers(VyngApplication instance) {
    injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
    injectVideoCache(instance, videoCacheProvider.get());
    injectVideoCacheCleaner(instance, videoCacheCleanerProvider.get());
    injectAuthManager(instance, authManagerProvider.get());
    injectJobDispatcher(instance, jobDispatcherProvider.get());
    injectRingtoneBehavior(instance, ringtoneProviderProvider.get());
    injectRingerMonitor(instance, ringerMonitorProvider.get());
    injectCallStateManager(instance, callStateManagerProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectInCallConfig(instance, inCallConfigProvider.get());
    injectInCallRouter(instance, inCallRouterProvider.get());
  }

  public static void injectAnalyticsTracker(
      VyngApplication instance, EventTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  public static void injectVideoCache(VyngApplication instance, CacheWatcher videoCache) {
    instance.videoCache = videoCache;
  }

  public static void injectVideoCacheCleaner(VyngApplication instance, CacheUtils videoCacheCleaner) {
    instance.videoCacheCleaner = videoCacheCleaner;
  }

  public static void injectAuthManager(VyngApplication instance, AuthSessionStore authManager) {
    instance.authManager = authManager;
  }

  public static void injectJobDispatcher(VyngApplication instance, FirebaseJobDispatcher jobDispatcher) {
    instance.jobDispatcher = jobDispatcher;
  }

  /**
   * Sets ringtoneProvider, which buildRingtoneJobs asks for the default ringtone.
   */
  public static void injectRingtoneBehavior(VyngApplication instance, RingtoneBehavior ringtoneProvider) {
    instance.ringtoneProvider = ringtoneProvider;
  }

  public static void injectRingerMonitor(VyngApplication instance, RingtoneBehaviorProvider ringerMonitor) {
    instance.ringerMonitor = ringerMonitor;
  }

  /**
   * Sets callStateManager from the AnalyticsHub value.
   */
  public static void injectCallStateManager(VyngApplication instance, AnalyticsHub callStateManager) {
    instance.callStateManager = callStateManager;
  }

  public static void injectPreferences(VyngApplication instance, AppPreferencesModel preferences) {
    instance.preferences = preferences;
  }

  /**
   * Sets inCallConfig, which VyngApplication passes to the crash logger and to the in-call
   * component.
   */
  public static void injectInCallConfig(VyngApplication instance, FeatureFlags inCallConfig) {
    instance.inCallConfig = inCallConfig;
  }

  /**
   * Sets inCallRouter, which VyngApplication reads only when it builds the in-call component.
   */
  public static void injectInCallRouter(VyngApplication instance, CallSuccessObserver inCallRouter) {
    instance.inCallRouter = inCallRouter;
  }
}
