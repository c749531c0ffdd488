/*
 * Assembles a RingerManager from eleven dependencies, each drawn from its own Provider. get and
 * provide resolve them all and pass them by position to RingerModule.provideRingerManager; the
 * static create and provideWithProviders let callers do the same without an instance. The result
 * is null-checked before it is returned.
 */
package com.zalvelin.android.ringer.di;

import android.content.Context;

import com.zalvelin.android.model.AppPreferencesModel;
import com.zalvelin.android.ringer.RingerManager;
import com.zalvelin.android.ringer.SubtleRingtoneHelper;
import com.zalvelin.android.ringer.behavior.RingtoneBehavior;
import com.zalvelin.android.ringer.behavior.RingtoneBehaviorProvider;
import com.zalvelin.android.util.MediaSourceFactory;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.analytics.FeatureFlags;
import com.zalvelin.core.storage.LocalStorage;
import com.zalvelin.core.util.AndroidHelper;
import com.zalvelin.core.util.ConnectionMonitor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RingerManagerFactory implements Factory<RingerManager> {
  /**
   * Module whose provideRingerManager does the actual construction; held for the life of the
   * factory.
   */
  private final RingerModule module;
  
  private final Provider<Context> contextProvider;
  
  /**
   * Supplies the LocalStorage, the second argument passed to the module.
   */
  private final Provider<LocalStorage> preferenceStoreProvider;
  
  /**
   * Supplies the AndroidHelper, the third argument passed to the module.
   */
  private final Provider<AndroidHelper> callRepositoryProvider;
  
  private final Provider<AppPreferencesModel> preferencesModelProvider;
  
  /**
   * Supplies the AnalyticsHub, the fifth argument passed to the module.
   */
  private final Provider<AnalyticsHub> callTrackerProvider;
  
  /**
   * Supplies the MediaSourceFactory, the sixth argument passed to the module.
   */
  private final Provider<MediaSourceFactory> schedulersProvider;
  
  /**
   * Supplies the ConnectionMonitor, the seventh argument passed to the module.
   */
  private final Provider<ConnectionMonitor> contactRepositoryProvider;
  
  /**
   * Supplies the FeatureFlags, the eighth argument passed to the module.
   */
  private final Provider<FeatureFlags> callEventSourceProvider;
  
  /**
   * Supplies the SubtleRingtoneHelper, the ninth argument passed to the module.
   */
  private final Provider<SubtleRingtoneHelper> ringtoneSelectorProvider;
  
  /**
   * Supplies a single RingtoneBehavior, the tenth argument, given to the manager alongside the
   * manufacturer-based selector below.
   */
  private final Provider<RingtoneBehavior> behaviorProvider;
  
  /**
   * Supplies the RingtoneBehaviorProvider, the last argument; it is a different object from
   * behaviorProvider above despite the similar names.
   */
  private final Provider<RingtoneBehaviorProvider> ringtoneBehaviorProvider;

  public RingerManagerFactory(RingerModule module, Provider<Context> contextProvider,
      Provider<LocalStorage> preferenceStoreProvider,
      Provider<AndroidHelper> callRepositoryProvider,
      Provider<AppPreferencesModel> preferencesModelProvider,
      Provider<AnalyticsHub> callTrackerProvider,
      Provider<MediaSourceFactory> schedulersProvider,
      Provider<ConnectionMonitor> contactRepositoryProvider,
      Provider<FeatureFlags> callEventSourceProvider,
      Provider<SubtleRingtoneHelper> ringtoneSelectorProvider,
      Provider<RingtoneBehavior> behaviorProvider,
      Provider<RingtoneBehaviorProvider> ringtoneBehaviorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.callRepositoryProvider = callRepositoryProvider;
    this.preferencesModelProvider = preferencesModelProvider;
    this.callTrackerProvider = callTrackerProvider;
    this.schedulersProvider = schedulersProvider;
    this.contactRepositoryProvider = contactRepositoryProvider;
    this.callEventSourceProvider = callEventSourceProvider;
    this.ringtoneSelectorProvider = ringtoneSelectorProvider;
    this.behaviorProvider = behaviorProvider;
    this.ringtoneBehaviorProvider = ringtoneBehaviorProvider;
  }

  @Override
  public RingerManager get() {
    return provide();
  }
  
  public RingerManager provide() {
    // Every provider has a distinct generic type, so passing them in the wrong order fails to
    // compile rather than mixing dependencies.
    return provideWithProviders(module, contextProvider, preferenceStoreProvider, callRepositoryProvider, preferencesModelProvider, callTrackerProvider, schedulersProvider, contactRepositoryProvider, callEventSourceProvider, ringtoneSelectorProvider, behaviorProvider, ringtoneBehaviorProvider);
  }
  
  public static RingerManager provideWithProviders(RingerModule module,
      Provider<Context> contextProvider, Provider<LocalStorage> preferenceStoreProvider,
      Provider<AndroidHelper> callRepositoryProvider,
      Provider<AppPreferencesModel> preferencesModelProvider,
      Provider<AnalyticsHub> callTrackerProvider,
      Provider<MediaSourceFactory> schedulersProvider,
      Provider<ConnectionMonitor> contactRepositoryProvider,
      Provider<FeatureFlags> callEventSourceProvider,
      Provider<SubtleRingtoneHelper> ringtoneSelectorProvider,
      Provider<RingtoneBehavior> behaviorProvider,
      Provider<RingtoneBehaviorProvider> ringtoneBehaviorProvider) {
    // Java evaluates these arguments left to right, so every Provider is asked once per call, in
    // this order, before the module runs; one that throws stops construction before any
    // RingerManager exists.
    return provideFromModule(module, contextProvider.get(), preferenceStoreProvider.get(), callRepositoryProvider.get(), preferencesModelProvider.get(), callTrackerProvider.get(), schedulersProvider.get(), contactRepositoryProvider.get(), callEventSourceProvider.get(), ringtoneSelectorProvider.get(), behaviorProvider.get(), ringtoneBehaviorProvider.get());
  }
  
  public static RingerManagerFactory create(RingerModule module,
      Provider<Context> contextProvider, Provider<LocalStorage> preferenceStoreProvider,
      Provider<AndroidHelper> callRepositoryProvider,
      Provider<AppPreferencesModel> preferencesModelProvider,
      Provider<AnalyticsHub> callTrackerProvider,
      Provider<MediaSourceFactory> schedulersProvider,
      Provider<ConnectionMonitor> contactRepositoryProvider,
      Provider<FeatureFlags> callEventSourceProvider,
      Provider<SubtleRingtoneHelper> ringtoneSelectorProvider,
      Provider<RingtoneBehavior> behaviorProvider,
      Provider<RingtoneBehaviorProvider> ringtoneBehaviorProvider) {
    // Only stores the providers; nothing is resolved until get or provide is called.
    return new RingerManagerFactory(module, contextProvider, preferenceStoreProvider, callRepositoryProvider, preferencesModelProvider, callTrackerProvider, schedulersProvider, contactRepositoryProvider, callEventSourceProvider, ringtoneSelectorProvider, behaviorProvider, ringtoneBehaviorProvider);
  }
  
  public static RingerManager provideFromModule(RingerModule module, Context context,
      LocalStorage localStorage, AndroidHelper androidHelper, AppPreferencesModel model,
      AnalyticsHub analytics, MediaSourceFactory mediaSourceFactory,
      ConnectionMonitor connectionMonitor, FeatureFlags featureFlags,
      SubtleRingtoneHelper subtleRingtoneHelper, RingtoneBehavior behavior,
      RingtoneBehaviorProvider behaviorProvider) {
    // The module builds a new RingerManager on each call, so every call returns a fresh instance;
    // checkNotNull throws with this message if the module returns null.
    RingerManager res = Preconditions.checkNotNull(module.provideRingerManager(context, localStorage, androidHelper, model, analytics, mediaSourceFactory, connectionMonitor, featureFlags, subtleRingtoneHelper, behavior, behaviorProvider), "Cannot return null from a non-@Nullable @Provides method");
    return res;
  }
}
