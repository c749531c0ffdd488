/*
 * Builds a ChannelDataRepository for Dagger from sixteen dependencies supplied as providers. The
 * constructor stores the module and providers. get() passes them to the static provideInstance,
 * which resolves every provider and hands the values to provideChannelDataRepository. That method
 * calls the AppModule method of the same name and rejects a null result. Two FeatureFlags types
 * travel side by side, one from core.config and one from core.analytics. They are distinct types,
 * so passing one in the other's slot fails to compile rather than failing at run time. The factory
 * keeps no built repository, so each get() resolves all sixteen providers again.
 */
package com.zalvelin.android.di.modules;

import com.google.gson.Gson;
import com.zalvelin.android.auth.UsernameRepository;
import com.zalvelin.android.auth.model.AuthModel;
import com.zalvelin.android.contacts.ContactManager;
import com.zalvelin.android.home.channel.model.ChannelDataRepository;
import com.zalvelin.android.util.MediaRepository;
import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.android.video.cache.CacheUtils;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.network.ApiClient;
import com.zalvelin.core.storage.LocalStorage;
import com.zalvelin.core.util.LogFileHelper;
import com.zalvelin.core.util.RandomHelper;
import com.zalvelin.core.util.TextHighlighter;

import io.objectbox.BoxStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ChannelDataRepositoryFactory implements Factory<ChannelDataRepository> {
  /**
   * The module whose provideChannelDataRepository method does the actual construction. It is not
   * null-checked, so a null here surfaces only as a NullPointerException on the first get().
   */
  private final AppModule module;

  /**
   * Each Provider field is resolved only inside provideInstance, once per get() call, so a
   * provider that creates new objects yields a fresh dependency for every repository built.
   */
  private final Provider<ApiClient> apiClientProvider;

  private final Provider<BoxStore> boxStoreProvider;

  private final Provider<LocalStorage> localStorageProvider;

  private final Provider<LogFileHelper> logFileHelperProvider;

  private final Provider<AnalyticsHub> analyticsHubProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<ContactManager> contactManagerProvider;

  private final Provider<CacheUtils> cacheUtilsProvider;

  private final Provider<MediaRepository> mediaRepositoryProvider;

  private final Provider<AuthModel> authModelProvider;

  /**
   * This field holds the config FeatureFlags, despite being named featureFlagsProvider.
   */
  private final Provider<com.zalvelin.core.config.FeatureFlags> featureFlagsProvider;

  private final Provider<RandomHelper> randomHelperProvider;

  private final Provider<TextHighlighter> textHighlighterProvider;

  private final Provider<UsernameRepository> usernameRepositoryProvider;

  /**
   * This is the analytics FeatureFlags type, which FeatureFlagsFactory builds from the
   * config FeatureFlags and the hub.
   */
  private final Provider<com.zalvelin.core.analytics.FeatureFlags> analyticsFeatureFlagsProvider;

  /**
   * Holds a Provider of SchedulerProvider. In provideChannelDataRepository the same name refers to
   * the resolved SchedulerProvider itself, not to the provider.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * Stores all seventeen references without resolving any provider, so building the factory
   * creates none of the dependencies. The argument order here matches create() and the field
   * order.
   */
  public ChannelDataRepositoryFactory(AppModule module, Provider<ApiClient> apiClientProvider,
      Provider<BoxStore> boxStoreProvider, Provider<LocalStorage> localStorageProvider,
      Provider<LogFileHelper> logFileHelperProvider, Provider<AnalyticsHub> analyticsHubProvider,
      Provider<Gson> gsonProvider, Provider<ContactManager> contactManagerProvider,
      Provider<CacheUtils> cacheUtilsProvider, Provider<MediaRepository> mediaRepositoryProvider,
      Provider<AuthModel> authModelProvider, Provider<com.zalvelin.core.config.FeatureFlags> featureFlagsProvider,
      Provider<RandomHelper> randomHelperProvider, Provider<TextHighlighter> textHighlighterProvider,
      Provider<UsernameRepository> usernameRepositoryProvider,
      Provider<com.zalvelin.core.analytics.FeatureFlags> analyticsFeatureFlagsProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
    this.boxStoreProvider = boxStoreProvider;
    this.localStorageProvider = localStorageProvider;
    this.logFileHelperProvider = logFileHelperProvider;
    this.analyticsHubProvider = analyticsHubProvider;
    this.gsonProvider = gsonProvider;
    this.contactManagerProvider = contactManagerProvider;
    this.cacheUtilsProvider = cacheUtilsProvider;
    this.mediaRepositoryProvider = mediaRepositoryProvider;
    this.authModelProvider = authModelProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.randomHelperProvider = randomHelperProvider;
    this.textHighlighterProvider = textHighlighterProvider;
    this.usernameRepositoryProvider = usernameRepositoryProvider;
    this.analyticsFeatureFlagsProvider = analyticsFeatureFlagsProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public ChannelDataRepository get() {
    // Forwards the stored fields in the order provideInstance declares its parameters. The factory
    // instance exists only to hold these references between calls.
    return provideInstance(module, apiClientProvider, boxStoreProvider, localStorageProvider, logFileHelperProvider, analyticsHubProvider, gsonProvider, contactManagerProvider, cacheUtilsProvider, mediaRepositoryProvider, authModelProvider, featureFlagsProvider, randomHelperProvider, textHighlighterProvider, usernameRepositoryProvider, analyticsFeatureFlagsProvider, schedulerProvider);
  }

  /**
   * Static so that callers holding providers but no factory instance can build a repository the
   * same way get() does.
   */
  public static ChannelDataRepository provideInstance(AppModule module,
      Provider<ApiClient> apiClientProvider, Provider<BoxStore> boxStoreProvider,
      Provider<LocalStorage> localStorageProvider, Provider<LogFileHelper> logFileHelperProvider,
      Provider<AnalyticsHub> analyticsHubProvider, Provider<Gson> gsonProvider,
      Provider<ContactManager> contactManagerProvider, Provider<CacheUtils> cacheUtilsProvider,
      Provider<MediaRepository> mediaRepositoryProvider, Provider<AuthModel> authModelProvider,
      Provider<com.zalvelin.core.config.FeatureFlags> featureFlagsProvider, Provider<RandomHelper> randomHelperProvider,
      Provider<TextHighlighter> textHighlighterProvider,
      Provider<UsernameRepository> usernameRepositoryProvider,
      Provider<com.zalvelin.core.analytics.FeatureFlags> analyticsFeatureFlagsProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    // Arguments are evaluated left to right, so apiClientProvider is resolved first and
    // schedulerProvider last. If any provider throws, the later ones are not asked and the module
    // method is never reached.
    return provideChannelDataRepository(module, apiClientProvider.get(), boxStoreProvider.get(), localStorageProvider.get(), logFileHelperProvider.get(), analyticsHubProvider.get(), gsonProvider.get(), contactManagerProvider.get(), cacheUtilsProvider.get(), mediaRepositoryProvider.get(), authModelProvider.get(), featureFlagsProvider.get(), randomHelperProvider.get(), textHighlighterProvider.get(), usernameRepositoryProvider.get(), analyticsFeatureFlagsProvider.get(), schedulerProvider.get());
  }

  /**
   * Static entry point that wraps the given providers in a new factory. It performs no checks and
   * resolves nothing.
   */
  public static ChannelDataRepositoryFactory create(AppModule module,
      Provider<ApiClient> apiClientProvider, Provider<BoxStore> boxStoreProvider,
      Provider<LocalStorage> localStorageProvider, Provider<LogFileHelper> logFileHelperProvider,
      Provider<AnalyticsHub> analyticsHubProvider, Provider<Gson> gsonProvider,
      Provider<ContactManager> contactManagerProvider, Provider<CacheUtils> cacheUtilsProvider,
      Provider<MediaRepository> mediaRepositoryProvider, Provider<AuthModel> authModelProvider,
      Provider<com.zalvelin.core.config.FeatureFlags> featureFlagsProvider, Provider<RandomHelper> randomHelperProvider,
      Provider<TextHighlighter> textHighlighterProvider,
      Provider<UsernameRepository> usernameRepositoryProvider,
      Provider<com.zalvelin.core.analytics.FeatureFlags> analyticsFeatureFlagsProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new ChannelDataRepositoryFactory(module, apiClientProvider, boxStoreProvider, localStorageProvider, logFileHelperProvider, analyticsHubProvider, gsonProvider, contactManagerProvider, cacheUtilsProvider, mediaRepositoryProvider, authModelProvider, featureFlagsProvider, randomHelperProvider, textHighlighterProvider, usernameRepositoryProvider, analyticsFeatureFlagsProvider, schedulerProvider);
  }

  /**
   * Takes already-built dependencies, so it can be called directly when the caller has concrete
   * objects rather than providers.
   */
  public static ChannelDataRepository provideChannelDataRepository(AppModule instance,
      ApiClient apiClient, BoxStore boxStore, LocalStorage localStorage,
      LogFileHelper logFileHelper, AnalyticsHub analyticsHub, Gson gson,
      ContactManager contactManager, CacheUtils cacheUtils, MediaRepository mediaRepository,
      AuthModel authModel, com.zalvelin.core.config.FeatureFlags featureFlags, RandomHelper randomHelper,
      TextHighlighter textHighlighter, UsernameRepository usernameRepository,
      com.zalvelin.core.analytics.FeatureFlags analyticsFeatureFlags,
      SchedulerProvider schedulerProvider) {
    // The sixteen values go to the module in the same order they arrive. A null return becomes a
    // NullPointerException with this message instead of an injected null repository.
    return Preconditions.checkNotNull(instance.provideChannelDataRepository(apiClient, boxStore, localStorage, logFileHelper, analyticsHub, gson, contactManager, cacheUtils, mediaRepository, authModel, featureFlags, randomHelper, textHighlighter, usernameRepository, analyticsFeatureFlags, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
