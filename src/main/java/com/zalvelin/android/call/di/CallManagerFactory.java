/*
 * Builds a CallManager from seventeen dependencies. The instance get() passes the module and every
 * provider to static provideInstance. That method calls get() on each provider in parameter order
 * and forwards the values to static provideCallManager, which calls
 * CallAppModule.provideCallManager and rejects a null result. The factory holds only the module
 * and providers, fixed at construction, and stores no built CallManager, so each get() builds a
 * new one. Several dependencies are types that sibling factories in this package produce, such as
 * CallDataProvider, CallEvents, VibrationHelper and CallFallbackNotifier.
 */
package com.zalvelin.android.call.di;

import com.zalvelin.android.call.CallConfig;
import com.zalvelin.android.call.CallContext;
import com.zalvelin.android.call.CallDataProvider;
import com.zalvelin.android.call.CallFallbackNotifier;
import com.zalvelin.android.call.CallManager;
import com.zalvelin.android.config.AppConfig;
import com.zalvelin.android.contacts.ContactManager;
import com.zalvelin.android.device.VibrationHelper;
import com.zalvelin.android.home.channel.model.ChannelDataRepository;
import com.zalvelin.android.model.AppPreferencesModel;
import com.zalvelin.android.ringer.RingerManager;
import com.zalvelin.android.util.AppUtils;
import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.core.analytics.CallEvents;
import com.zalvelin.core.analytics.FeatureFlags;
import com.zalvelin.core.util.AndroidHelper;
import com.zalvelin.core.util.PhoneNumberFormatter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CallManagerFactory implements Factory<CallManager> {
  /**
   * Module instance given by the caller; every get() ends in a call to its provideCallManager.
   */
  private final CallAppModule module;
  /**
   * Field names mirror the module's parameter names, which do not describe the held types;
   * schedulerProvider holds com.zalvelin.core.config.FeatureFlags and loggerProvider holds SchedulerProvider.
   */
  private final Provider<CallConfig> callProvider;
  private final Provider<ContactManager> contactsProvider;
  private final Provider<CallDataProvider> channelCacheProvider;
  private final Provider<AppPreferencesModel> preferencesProvider;
  private final Provider<VibrationHelper> deviceProvider;
  private final Provider<ChannelDataRepository> repositoryProvider;
  private final Provider<CallEvents> videoCacheProvider;
  private final Provider<RingerManager> ringerProvider;
  private final Provider<AndroidHelper> settingsProvider;
  private final Provider<CallFallbackNotifier> notifierProvider;
  private final Provider<AppUtils> utilProvider;
  private final Provider<FeatureFlags> dataStoreProvider;
  /**
   * Two distinct FeatureFlags types are held: dataStoreProvider uses the imported core.analytics
   * one and this field the core.config one, so the compiler rejects swapping them.
   */
  private final Provider<com.zalvelin.core.config.FeatureFlags> schedulerProvider;
  private final Provider<CallContext> callContextProvider;
  private final Provider<AppConfig> analyticsProvider;
  private final Provider<SchedulerProvider> loggerProvider;
  private final Provider<PhoneNumberFormatter> handlerProvider;

  /**
   * Stores each provider without calling it, so no dependency is built until get() runs; create()
   * and provideInstance() take the same providers in the same positional order.
   */
  public CallManagerFactory(CallAppModule module, Provider<CallConfig> callProvider,
      Provider<ContactManager> contactsProvider,
      Provider<CallDataProvider> channelCacheProvider,
      Provider<AppPreferencesModel> preferencesProvider,
      Provider<VibrationHelper> deviceProvider,
      Provider<ChannelDataRepository> repositoryProvider,
      Provider<CallEvents> videoCacheProvider, Provider<RingerManager> ringerProvider,
      Provider<AndroidHelper> settingsProvider,
      Provider<CallFallbackNotifier> notifierProvider, Provider<AppUtils> utilProvider,
      Provider<FeatureFlags> dataStoreProvider,
      Provider<com.zalvelin.core.config.FeatureFlags> schedulerProvider,
      Provider<CallContext> callContextProvider, Provider<AppConfig> analyticsProvider,
      Provider<SchedulerProvider> loggerProvider,
      Provider<PhoneNumberFormatter> handlerProvider) {
    this.module = module;
    this.callProvider = callProvider;
    this.contactsProvider = contactsProvider;
    this.channelCacheProvider = channelCacheProvider;
    this.preferencesProvider = preferencesProvider;
    this.deviceProvider = deviceProvider;
    this.repositoryProvider = repositoryProvider;
    this.videoCacheProvider = videoCacheProvider;
    this.ringerProvider = ringerProvider;
    this.settingsProvider = settingsProvider;
    this.notifierProvider = notifierProvider;
    this.utilProvider = utilProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.schedulerProvider = schedulerProvider;
    this.callContextProvider = callContextProvider;
    this.analyticsProvider = analyticsProvider;
    this.loggerProvider = loggerProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public CallManager get() {
    // Delegates with the fields in the same order as the constructor parameters.
    return provideInstance(module, callProvider, contactsProvider, channelCacheProvider,
        preferencesProvider, deviceProvider, repositoryProvider, videoCacheProvider, ringerProvider,
        settingsProvider, notifierProvider, utilProvider, dataStoreProvider, schedulerProvider,
        callContextProvider, analyticsProvider, loggerProvider, handlerProvider);
  }

  /**
   * Static form of get(): unwraps each provider once, hands the values on, and keeps no reference
   * to them afterwards.
   */
  public static CallManager provideInstance(CallAppModule instance,
      Provider<CallConfig> callProvider, Provider<ContactManager> contactsProvider,
      Provider<CallDataProvider> channelCacheProvider,
      Provider<AppPreferencesModel> preferencesProvider,
      Provider<VibrationHelper> deviceProvider,
      Provider<ChannelDataRepository> repositoryProvider,
      Provider<CallEvents> videoCacheProvider, Provider<RingerManager> ringerProvider,
      Provider<AndroidHelper> settingsProvider,
      Provider<CallFallbackNotifier> notifierProvider, Provider<AppUtils> utilProvider,
      Provider<FeatureFlags> dataStoreProvider,
      Provider<com.zalvelin.core.config.FeatureFlags> schedulerProvider,
      Provider<CallContext> callContextProvider, Provider<AppConfig> analyticsProvider,
      Provider<SchedulerProvider> loggerProvider,
      Provider<PhoneNumberFormatter> handlerProvider) {
    // Java evaluates these arguments left to right, so callProvider is resolved first and
    // handlerProvider last. If a provider throws, the later ones are not called and the module is
    // never reached. A resolution may construct a new object each time, as the factories in this
    // package do for CallDataProvider, CallEvents and CallFallbackNotifier.
    return provideCallManager(instance, callProvider.get(), contactsProvider.get(),
        channelCacheProvider.get(), preferencesProvider.get(), deviceProvider.get(),
        repositoryProvider.get(), videoCacheProvider.get(), ringerProvider.get(),
        settingsProvider.get(), notifierProvider.get(), utilProvider.get(), dataStoreProvider.get(),
        schedulerProvider.get(), callContextProvider.get(), analyticsProvider.get(),
        loggerProvider.get(), handlerProvider.get());
  }

  /**
   * Static creation entry point taking the same seventeen providers in the same order as the
   * constructor.
   */
  public static CallManagerFactory create(CallAppModule module,
      Provider<CallConfig> callProvider, Provider<ContactManager> contactsProvider,
      Provider<CallDataProvider> channelCacheProvider,
      Provider<AppPreferencesModel> preferencesProvider,
      Provider<VibrationHelper> deviceProvider,
      Provider<ChannelDataRepository> repositoryProvider,
      Provider<CallEvents> videoCacheProvider, Provider<RingerManager> ringerProvider,
      Provider<AndroidHelper> settingsProvider,
      Provider<CallFallbackNotifier> notifierProvider, Provider<AppUtils> utilProvider,
      Provider<FeatureFlags> dataStoreProvider,
      Provider<com.zalvelin.core.config.FeatureFlags> schedulerProvider,
      Provider<CallContext> callContextProvider, Provider<AppConfig> analyticsProvider,
      Provider<SchedulerProvider> loggerProvider,
      Provider<PhoneNumberFormatter> handlerProvider) {
    // Nothing is resolved here; the returned factory defers all work to get().
    return new CallManagerFactory(module, callProvider, contactsProvider, channelCacheProvider,
        preferencesProvider, deviceProvider, repositoryProvider, videoCacheProvider, ringerProvider,
        settingsProvider, notifierProvider, utilProvider, dataStoreProvider, schedulerProvider,
        callContextProvider, analyticsProvider, loggerProvider, handlerProvider);
  }

  /**
   * Takes already resolved values, so it can build a CallManager without providers. The parameter
   * order matches CallAppModule.provideCallManager, not the CallManager constructor, which the
   * module reorders.
   */
  public static CallManager provideCallManager(CallAppModule instance, CallConfig call,
      ContactManager contacts, CallDataProvider channelCache, AppPreferencesModel preferences,
      VibrationHelper device, ChannelDataRepository repository, CallEvents videoCache,
      RingerManager ringer, AndroidHelper settings, CallFallbackNotifier notifier, AppUtils util,
      FeatureFlags dataStore, com.zalvelin.core.config.FeatureFlags scheduler, CallContext context,
      AppConfig analytics, SchedulerProvider logger, PhoneNumberFormatter handler) {
    // A null from the module becomes a NullPointerException with this message, so callers of get()
    // never see null.
    return Preconditions.checkNotNull(instance.provideCallManager(call, contacts, channelCache, preferences,
        device, repository, videoCache, ringer, settings, notifier, util, dataStore, scheduler,
        context, analytics, logger, handler),
        "Cannot return null from a non-@Nullable @Provides method");
  }

}
