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

/**
 * Field setters for VyngApplication. Every field must be set before the rest of onCreate runs,
 * because the scheduling, ICE and crash steps read them with no null checks.
 */
public final class VyngApplicationMembersInjector implements dagger.MembersInjector<VyngApplication> {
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

  public static void injectRingtoneBehavior(VyngApplication instance, RingtoneBehavior ringtoneProvider) {
    instance.ringtoneProvider = ringtoneProvider;
  }

  public static void injectRingerMonitor(VyngApplication instance, RingtoneBehaviorProvider ringerMonitor) {
    instance.ringerMonitor = ringerMonitor;
  }

  public static void injectCallStateManager(VyngApplication instance, AnalyticsHub callStateManager) {
    instance.callStateManager = callStateManager;
  }

  public static void injectPreferences(VyngApplication instance, AppPreferencesModel preferences) {
    instance.preferences = preferences;
  }

  /**
   * inCallConfig is passed both to the crash logger and to in-call initialization.
   */
  public static void injectInCallConfig(VyngApplication instance, FeatureFlags inCallConfig) {
    instance.inCallConfig = inCallConfig;
  }

  public static void injectInCallRouter(VyngApplication instance, CallSuccessObserver inCallRouter) {
    instance.inCallRouter = inCallRouter;
  }
}
