/*
 * Builds a SubtleRingtoneHelper from seven dependencies, each drawn from its own Provider: a
 * Context, an AndroidHelper, LocalStorage, FeatureFlags, a RingtoneBehavior, a
 * RingtoneBehaviorProvider and a SchedulerProvider. get and provide resolve all of them and pass
 * them to RingerModule.provideRingtoneSelector; the static create and provideWithProviders do the
 * same without an instance.
 */
package com.zalvelin.android.ringer.di;

import android.content.Context;

import com.zalvelin.android.ringer.SubtleRingtoneHelper;
import com.zalvelin.android.ringer.behavior.RingtoneBehavior;
import com.zalvelin.android.ringer.behavior.RingtoneBehaviorProvider;
import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.core.analytics.FeatureFlags;
import com.zalvelin.core.storage.LocalStorage;
import com.zalvelin.core.util.AndroidHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RingtoneSelectorFactory implements Factory<SubtleRingtoneHelper> {
  private final RingerModule module;
  
  private final Provider<Context> contextProvider;
  
  /**
   * Supplies the AndroidHelper, the second argument passed to the module.
   */
  private final Provider<AndroidHelper> callRepositoryProvider;
  
  /**
   * Supplies the LocalStorage, the third argument passed to the module.
   */
  private final Provider<LocalStorage> preferenceStoreProvider;
  
  /**
   * Supplies the FeatureFlags, the fourth argument passed to the module.
   */
  private final Provider<FeatureFlags> callEventSourceProvider;
  
  /**
   * Supplies the RingtoneBehavior itself, the fifth argument; the RingtoneBehaviorProvider comes
   * from behaviorProvider below.
   */
  private final Provider<RingtoneBehavior> ringtoneBehaviorProvider;
  
  /**
   * Supplies the RingtoneBehaviorProvider, the sixth argument passed to the module.
   */
  private final Provider<RingtoneBehaviorProvider> behaviorProvider;
  
  /**
   * Supplies the SchedulerProvider, passed last as the module's logger parameter.
   */
  private final Provider<SchedulerProvider> loggerProvider;

  public RingtoneSelectorFactory(RingerModule module, Provider<Context> contextProvider,
      Provider<AndroidHelper> callRepositoryProvider,
      Provider<LocalStorage> preferenceStoreProvider,
      Provider<FeatureFlags> callEventSourceProvider,
      Provider<RingtoneBehavior> ringtoneBehaviorProvider,
      Provider<RingtoneBehaviorProvider> behaviorProvider,
      Provider<SchedulerProvider> loggerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.callRepositoryProvider = callRepositoryProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.callEventSourceProvider = callEventSourceProvider;
    this.ringtoneBehaviorProvider = ringtoneBehaviorProvider;
    this.behaviorProvider = behaviorProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public SubtleRingtoneHelper get() {
    return provide();
  }
  
  public SubtleRingtoneHelper provide() {
    // Each provider has a distinct generic type, so a misordered call fails to compile rather than
    // swapping dependencies.
    return provideWithProviders(module, contextProvider, callRepositoryProvider, preferenceStoreProvider, callEventSourceProvider, ringtoneBehaviorProvider, behaviorProvider, loggerProvider);
  }
  
  public static SubtleRingtoneHelper provideWithProviders(RingerModule module,
      Provider<Context> contextProvider, Provider<AndroidHelper> callRepositoryProvider,
      Provider<LocalStorage> preferenceStoreProvider,
      Provider<FeatureFlags> callEventSourceProvider,
      Provider<RingtoneBehavior> ringtoneBehaviorProvider,
      Provider<RingtoneBehaviorProvider> behaviorProvider,
      Provider<SchedulerProvider> loggerProvider) {
    // All seven Providers are queried on every call, left to right, before the module runs, so
    // this factory adds no caching of its own.
    return provideFromModule(module, contextProvider.get(), callRepositoryProvider.get(), preferenceStoreProvider.get(), callEventSourceProvider.get(), ringtoneBehaviorProvider.get(), behaviorProvider.get(), loggerProvider.get());
  }
  
  public static RingtoneSelectorFactory create(RingerModule module,
      Provider<Context> contextProvider, Provider<AndroidHelper> callRepositoryProvider,
      Provider<LocalStorage> preferenceStoreProvider,
      Provider<FeatureFlags> callEventSourceProvider,
      Provider<RingtoneBehavior> ringtoneBehaviorProvider,
      Provider<RingtoneBehaviorProvider> behaviorProvider,
      Provider<SchedulerProvider> loggerProvider) {
    // Only stores the providers; resolution waits until get or provide is called.
    return new RingtoneSelectorFactory(module, contextProvider, callRepositoryProvider, preferenceStoreProvider, callEventSourceProvider, ringtoneBehaviorProvider, behaviorProvider, loggerProvider);
  }
  
  public static SubtleRingtoneHelper provideFromModule(RingerModule module, Context context,
      AndroidHelper androidHelper, LocalStorage localStorage, FeatureFlags featureFlags,
      RingtoneBehavior behavior, RingtoneBehaviorProvider behaviorProvider,
      SchedulerProvider schedulerProvider) {
    // provideRingtoneSelector constructs a new helper on each call; checkNotNull throws
    // NullPointerException with this message if the module returns null.
    SubtleRingtoneHelper res = Preconditions.checkNotNull(module.provideRingtoneSelector(context, androidHelper, localStorage, featureFlags, behavior, behaviorProvider, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
    return res;
  }
}
