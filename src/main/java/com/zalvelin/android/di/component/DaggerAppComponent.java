/*
 * Wires the app's dependencies by hand. A builder collects the modules, and the constructor then
 * creates a provider for each application-wide binding in one pass. The inject methods copy
 * provider results into fields of objects that Android creates itself, such as job services,
 * receivers, views and the application. Screen graphs are non-static inner classes, so their
 * initialize methods read the parent's provider fields directly and add bindings of their own.
 * Most providers are wrapped in DoubleCheck, so each is built on its first get() and reused
 * afterwards. Several fields share a type, so the field passed decides which binding a target
 * receives.
 */
package com.zalvelin.android.di.component;

/**
 * The app's graph, written by hand in the form Dagger generates it (no annotation processor runs in
 * this build, it would make the factories a second time). Application-wide bindings are built once
 * here; each child graph adds the bindings of its screen's modules and reads the rest from here.
 * Screen presenters and their controllers are not cached, so every request gives a new screen.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerAppComponent implements AppComponent {
  // Module objects that the factories read from. Each is final and is copied from the builder
  // before initialize runs. If initialize were called first, every create(...) call would capture
  // a null module, and the failure would only surface at the first get().
  private final com.zalvelin.android.di.modules.AppModule appModule;
  private final com.zalvelin.android.e.a.NetworkModule networkModule;
  private final com.zalvelin.android.firebase.di.FirebaseModule firebaseModule;
  private final com.zalvelin.android.video.cache.di.CacheModule cacheModule;
  private final com.zalvelin.android.video.player.PlayerModule playerModule;
  private final com.zalvelin.android.notifications.di.NotificationsModule notificationsModule;
  private final com.zalvelin.android.ringer.di.RingerModule ringerModule;
  private final com.zalvelin.android.contacts.di.ContactsModule contactsModule;
  private final com.zalvelin.android.home.upload.di.UploadVideoModule uploadVideoModule;
  private final com.zalvelin.android.vyngtone.di.VyngtoneHelperModule vyngtoneHelperModule;
  private final com.zalvelin.android.call.di.CallAppModule callAppModule;
  private final com.zalvelin.android.call.di.CallModule callModule;
  // A second class named AppModule, from the util.providers package. The factories in
  // util.providers take this one, and factories in di.modules take appModule. The field names, not
  // the simple class names, keep the two apart.
  private final com.zalvelin.android.util.providers.AppModule providersAppModule;
  private final com.zalvelin.android.auth.provider.AuthModule authModule;
  private final com.zalvelin.android.home.ringtones.factories.AskFriendModule askFriendModule;
  // DeviceProvider fills a module slot. It is passed only to DeviceProviderFactory, and like the
  // other optional modules, build() makes it with its no-argument constructor.
  private final com.zalvelin.android.device.factory.DeviceProvider deviceProvider;

  // Each provider field is assigned once, in initialize, and only read after that. Until its own
  // line in initialize runs, a field holds null. A factory created earlier that reads such a field
  // would therefore capture null instead of a provider.
  private javax.inject.Provider<android.content.Context> contextProvider;
  private javax.inject.Provider<com.zalvelin.android.util.watch.FileWatcher> fileWatcherProvider;
  private javax.inject.Provider<io.objectbox.BoxStore> boxStoreProvider;
  private javax.inject.Provider<com.zalvelin.core.util.AndroidHelper> androidHelperProvider;
  private javax.inject.Provider<com.zalvelin.core.network.ApiEndpoints> apiEndpointsProvider;
  // One cached LocalStorage serves every class given this provider. ContactsSyncJobService writes
  // its last-sync time through it, and the factories for ContactSyncManager, auth, permissions and
  // the ringtone helpers receive the same object.
  private javax.inject.Provider<com.zalvelin.core.storage.LocalStorage> localStorageProvider;
  private javax.inject.Provider<android.telephony.TelephonyManager> telephonyManagerProvider;
  // Hands out the PhoneNumberFormatter built by CallStateFactory; the field's type, not the
  // factory's name, says what callers get. Contacts, PhoneCall, the auth model, the OTP presenters
  // and the call bindings all share this one instance.
  private javax.inject.Provider<com.zalvelin.core.util.PhoneNumberFormatter> phoneNumberFormatterProvider;
  private javax.inject.Provider<com.zalvelin.android.auth.model.AuthModel> authModelProvider;
  private javax.inject.Provider<com.zalvelin.core.analytics.AnalyticsHub> analyticsHubProvider;
  // The session store built by AuthPresenterFactory. The network header interceptor takes it, so
  // the whole HTTP stack has to be created after it in initialize. ContactsSyncJobService and many
  // screens also receive this same cached object.
  private javax.inject.Provider<com.zalvelin.android.auth.AuthSessionStore> authSessionStoreProvider;
  private javax.inject.Provider<com.zalvelin.android.e.HeaderInterceptor> headerInterceptorProvider;
  private javax.inject.Provider<com.zalvelin.android.e.LoggingInterceptorFactory> loggingInterceptorFactoryProvider;
  private javax.inject.Provider<okhttp3.OkHttpClient> okHttpClientProvider;
  private javax.inject.Provider<retrofit2.Retrofit> retrofitProvider;
  private javax.inject.Provider<com.zalvelin.core.util.ConnectionMonitor> connectionMonitorProvider;
  private javax.inject.Provider<com.zalvelin.core.util.ToastUtils> toastUtilsProvider;
  // The ApiClient whose createService and withRetry ContactsSyncJobService uses to send contact
  // numbers. Because it is cached, every job run and every screen shares one Retrofit instance,
  // one OkHttp client and one header interceptor beneath it.
  private javax.inject.Provider<com.zalvelin.core.network.ApiClient> apiClientProvider;
  private javax.inject.Provider<com.zalvelin.android.util.SchedulerProvider> schedulerProviderProvider;
  private javax.inject.Provider<com.zalvelin.android.util.MediaRepository> mediaRepositoryProvider;
  private javax.inject.Provider<com.zalvelin.android.debugpanel.DefaultFlags> defaultFlagsProvider;
  private javax.inject.Provider<com.zalvelin.android.firebase.RemoteConfigDefaults> remoteConfigDefaultsProvider;
  private javax.inject.Provider<com.zalvelin.android.firebase.RemoteConfigMerger> remoteConfigMergerProvider;
  // Two FeatureFlags types from different packages. The core.config one on this line comes from
  // merged remote config. The core.analytics one on the next line wraps it together with the
  // analytics hub. A field typed as one of them can only be handed its own provider.
  private javax.inject.Provider<com.zalvelin.core.config.FeatureFlags> configFeatureFlagsProvider;
  private javax.inject.Provider<com.zalvelin.core.analytics.FeatureFlags> analyticsFeatureFlagsProvider;
  private javax.inject.Provider<com.zalvelin.android.model.AppPreferencesModel> appPreferencesModelProvider;
  private javax.inject.Provider<com.zalvelin.android.video.cache.CacheListeners> cacheListenersProvider;
  private javax.inject.Provider<com.firebase.jobdispatcher.FirebaseJobDispatcher> firebaseJobDispatcherProvider;
  private javax.inject.Provider<com.zalvelin.android.video.cache.MediaCache> mediaCacheProvider;
  // Three CacheDirectory bindings share one type, so the field passed decides which directory a
  // target gets. The hidden one pairs with the fallback proxy and the file one with the primary
  // proxy. The public one goes to CacheUtils and serves as RelocateCacheJobService's source.
  private javax.inject.Provider<com.zalvelin.android.video.cache.directory.CacheDirectory> hiddenCacheDirectoryProvider;
  private javax.inject.Provider<com.zalvelin.android.video.cache.directory.CacheDirectory> fileCacheDirectoryProvider;
  private javax.inject.Provider<com.zalvelin.android.video.cache.directory.CacheDirectory> publicCacheDirectoryProvider;
  // Two servers of the videocache library's HttpProxyCacheServer type. The primary one is built
  // over the file directory and the fallback one over the hidden directory, so the field name
  // alone tells which cache location a consumer reads.
  private javax.inject.Provider<com.danikula.videocache.HttpProxyCacheServer> proxyCacheServerProvider;
  private javax.inject.Provider<com.danikula.videocache.HttpProxyCacheServer> fallbackProxyCacheServerProvider;
  // CacheProxy pair matching the two servers above. Each proxy factory receives the same cached
  // directory provider as its server, so a proxy and its server see one directory object.
  private javax.inject.Provider<com.zalvelin.android.video.cache.CacheProxy> primaryCacheProxyProvider;
  private javax.inject.Provider<com.zalvelin.android.video.cache.CacheProxy> fallbackCacheProxyProvider;
  private javax.inject.Provider<com.zalvelin.android.video.cache.CacheUtils> cacheUtilsProvider;
  private javax.inject.Provider<com.zalvelin.core.analytics.EventTracker> eventTrackerProvider;
  private javax.inject.Provider<com.zalvelin.core.util.LogFileHelper> logFileHelperProvider;
  private javax.inject.Provider<com.google.gson.Gson> gsonProvider;
  private javax.inject.Provider<com.zalvelin.android.contacts.ContactRepository> contactRepositoryProvider;
  private javax.inject.Provider<com.zalvelin.android.contacts.ContactResolver> contactResolverProvider;
  private javax.inject.Provider<com.zalvelin.android.util.MediaSourceFactory> mediaSourceFactoryProvider;
  private javax.inject.Provider<com.zalvelin.android.ringer.behavior.RingtoneBehavior> ringtoneBehaviorProvider;
  // A binding whose type is RingtoneBehaviorProvider, hence the doubled suffix. It is separate
  // from ringtoneBehaviorProvider on the line above, which yields a RingtoneBehavior.
  // SubtleRingtoneHelper, RingerManager and the application receive both.
  private javax.inject.Provider<com.zalvelin.android.ringer.behavior.RingtoneBehaviorProvider> ringtoneBehaviorProviderProvider;
  private javax.inject.Provider<com.zalvelin.android.ringer.SubtleRingtoneHelper> subtleRingtoneHelperProvider;
  private javax.inject.Provider<com.zalvelin.android.ringer.RingerManager> ringerManagerProvider;
  private javax.inject.Provider<com.zalvelin.android.contacts.ContactManager> contactManagerProvider;
  private javax.inject.Provider<com.zalvelin.core.util.RandomHelper> randomHelperProvider;
  private javax.inject.Provider<com.zalvelin.core.util.TextHighlighter> textHighlighterProvider;
  private javax.inject.Provider<com.zalvelin.android.auth.UsernameRepository> usernameRepositoryProvider;
  private javax.inject.Provider<com.zalvelin.android.home.channel.model.ChannelDataRepository> channelDataRepositoryProvider;
  private javax.inject.Provider<com.zalvelin.android.video.cache.VideoCacheService> videoCacheServiceProvider;
  private javax.inject.Provider<com.zalvelin.android.video.cache.CacheWatcher> cacheWatcherProvider;
  private javax.inject.Provider<com.zalvelin.core.analytics.CallSuccessObserver> callSuccessObserverProvider;
  private javax.inject.Provider<com.zalvelin.android.notifications.NotificationHelper> notificationHelperProvider;
  // The ContactSyncManager that ContactsSyncJobService calls stopSync and onVyngContactsFound on.
  // The same cached object is handed to VyngtoneHelper, the friends-check presenter,
  // OnboardingManager and the main presenter, so whatever the job reports lands on the object
  // those classes hold.
  private javax.inject.Provider<com.zalvelin.android.contacts.ContactSyncManager> contactSyncManagerProvider;
  // AppConfig from AppModule. ContactsSyncJobService receives it as toneEligibility and asks it
  // whether a contact's app version supports shared ringtones. Call, ringtone and onboarding
  // bindings take the same instance.
  private javax.inject.Provider<com.zalvelin.android.config.AppConfig> appConfigProvider;
  private javax.inject.Provider<com.zalvelin.android.home.gallery_updated.gallerySave.uploadVideoUtils.PublicChannelUploader> publicChannelUploaderProvider;
  private javax.inject.Provider<com.zalvelin.android.vyngtone.VyngtoneHelper> vyngtoneHelperProvider;
  private javax.inject.Provider<com.zalvelin.android.vyngtone.SharedVyngtoneHelper> sharedVyngtoneHelperProvider;
  private javax.inject.Provider<com.zalvelin.android.firebase.FirebaseTopicsManager> firebaseTopicsManagerProvider;
  private javax.inject.Provider<com.zalvelin.android.device.DeviceInstallManager> deviceInstallManagerProvider;
  private javax.inject.Provider<com.zalvelin.android.home.ringtones.askfriend.AskFriendMessageHandler> askFriendMessageHandlerProvider;
  private javax.inject.Provider<com.zalvelin.android.notifications.VideoUploadNotificationHelper> videoUploadNotificationHelperProvider;
  private javax.inject.Provider<com.zalvelin.android.home.gallery_updated.gallerySave.uploadVideoUtils.FirebaseMessageHandler> firebaseMessageHandlerProvider;
  private javax.inject.Provider<com.zalvelin.android.contacts.ContactPushListener> contactPushListenerProvider;
  private javax.inject.Provider<com.zalvelin.android.home.gallery_updated.gallerySave.uploadVideoUtils.VideoTranscoder> videoTranscoderProvider;
  private javax.inject.Provider<com.zalvelin.android.util.MediaUploader> mediaUploaderProvider;
  private javax.inject.Provider<com.zalvelin.android.home.gallery_updated.GalleryTargetHelper> galleryTargetHelperProvider;
  private javax.inject.Provider<com.zalvelin.android.home.gallery_updated.ProcessingMediaStore> processingMediaStoreProvider;
  private javax.inject.Provider<com.zalvelin.android.util.CallTimer> callTimerProvider;
  private javax.inject.Provider<com.zalvelin.android.call.CallConfig> callConfigProvider;
  private javax.inject.Provider<com.zalvelin.android.call.CallDataProvider> callDataProviderProvider;
  private javax.inject.Provider<android.os.Vibrator> vibratorProvider;
  private javax.inject.Provider<com.zalvelin.android.device.VibrationHelper> vibrationHelperProvider;
  private javax.inject.Provider<com.zalvelin.core.analytics.CallEvents> callEventsProvider;
  private javax.inject.Provider<com.zalvelin.android.call.CallFallbackNotifier> callFallbackNotifierProvider;
  private javax.inject.Provider<com.zalvelin.android.util.AppUtils> appUtilsProvider;
  private javax.inject.Provider<com.zalvelin.android.call.CallContext> callContextProvider;
  private javax.inject.Provider<com.zalvelin.android.call.CallManager> callManagerProvider;
  private javax.inject.Provider<com.zalvelin.android.receivers.CallReceiver> callReceiverProvider;
  private javax.inject.Provider<com.zalvelin.android.ringer.RingerController> ringerControllerProvider;
  private javax.inject.Provider<com.zalvelin.android.util.AppHelper> appHelperProvider;
  private javax.inject.Provider<com.zalvelin.android.video.ChannelMediaSource> channelMediaSourceProvider;
  private javax.inject.Provider<com.zalvelin.android.firebase.PerformanceTraceManager> performanceTraceManagerProvider;
  private javax.inject.Provider<com.zalvelin.core.util.BitmapSizeCalculator> bitmapSizeCalculatorProvider;
  private javax.inject.Provider<com.zalvelin.core.util.ImageRotator> imageRotatorProvider;
  private javax.inject.Provider<com.zalvelin.android.home.channel.details.DownloadTracker> downloadTrackerProvider;
  private javax.inject.Provider<com.zalvelin.android.video.GallerySyncScheduler> gallerySyncSchedulerProvider;
  private javax.inject.Provider<com.zalvelin.android.util.routing.UriRouter> uriRouterProvider;
  private javax.inject.Provider<com.zalvelin.android.util.AppRouter> appRouterProvider;
  private javax.inject.Provider<com.zalvelin.android.home.channel.listupdated.ChannelMediaCache> channelMediaCacheProvider;
  private javax.inject.Provider<com.zalvelin.android.home.gallery_updated.VideoMetadataExtractor> videoMetadataExtractorProvider;
  // The only parent binding not wrapped in DoubleCheck (see its line in initialize). Consumers
  // such as the ringtone details presenter receive the provider itself, not a built presenter.
  private javax.inject.Provider<com.zalvelin.android.home.ringtones.askfriend.AskFriendContract.AskFriendPresenter> askFriendPresenterProvider;
  private javax.inject.Provider<com.zalvelin.core.util.TimeAgoFormatter> timeAgoFormatterProvider;
  private javax.inject.Provider<com.zalvelin.android.home.search.model.SearchTagsDataRepository> searchTagsDataRepositoryProvider;
  private javax.inject.Provider<android.telecom.TelecomManager> telecomManagerProvider;

  // Private constructor: callers go through builder().build(), which replaces every unset module
  // with a new instance first. Every module field is therefore non-null when initialize reads it.
  private DaggerAppComponent(Builder builder) {
    this.appModule = builder.appModule;
    this.networkModule = builder.networkModule;
    this.firebaseModule = builder.firebaseModule;
    this.cacheModule = builder.cacheModule;
    this.playerModule = builder.playerModule;
    this.notificationsModule = builder.notificationsModule;
    this.ringerModule = builder.ringerModule;
    this.contactsModule = builder.contactsModule;
    this.uploadVideoModule = builder.uploadVideoModule;
    this.vyngtoneHelperModule = builder.vyngtoneHelperModule;
    this.callAppModule = builder.callAppModule;
    this.callModule = builder.callModule;
    this.providersAppModule = builder.providersAppModule;
    this.authModule = builder.authModule;
    this.askFriendModule = builder.askFriendModule;
    this.deviceProvider = builder.deviceProvider;
    initialize();
  }

  // Entry point for making the graph. Only appModule has a setter, so the other modules come from
  // their no-argument constructors in build().
  public static Builder builder() {
    return new Builder();
  }

  /**
   * A provider is built before every factory that takes it, so the order of these lines matters.
   */
  private void initialize() {
    // contextProvider comes first because most factories below take it. Its result comes from
    // appModule and is cached for the life of this graph, so later bindings share one Context
    // object.
    this.contextProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.di.modules.ContextFactory.create(appModule));
    // The FileWatcher binding comes from MediaCacheFactory; injection goes by the field's type,
    // not the factory's name. It takes no other provider, which is why it can sit this early.
    this.fileWatcherProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.util.providers.MediaCacheFactory.create(providersAppModule));
    this.boxStoreProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.di.modules.BoxStoreFactory.create(appModule));
    // AndroidHelper needs only the context. Cache, ringer, contacts, call and activity bindings
    // take it, so it has to be near the top.
    this.androidHelperProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.util.providers.CoreHelperFactory.create(providersAppModule, contextProvider));
    this.apiEndpointsProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.e.a.BaseUrlFactory.create(networkModule));
    this.localStorageProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.util.providers.CoreGatewayFactory.create(providersAppModule, contextProvider));
    this.telephonyManagerProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.util.providers.TelephonyManagerFactory.create(providersAppModule, contextProvider));
    // PhoneNumberFormatter comes from AndroidHelper and TelephonyManager, and both are assigned
    // above. If this line moved above either of them, the factory would capture null and fail on
    // the first get().
    this.phoneNumberFormatterProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.util.providers.CallStateFactory.create(providersAppModule, androidHelperProvider, telephonyManagerProvider));
    // Auth bindings start here. AuthModel reads local storage and the phone formatter. The session
    // store two lines down is built from AuthModel and the analytics hub, so all three must stay
    // in this order.
    this.authModelProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.auth.provider.AuthModelFactory.create(authModule, localStorageProvider, phoneNumberFormatterProvider));
    this.analyticsHubProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.di.modules.AnalyticsHubFactory.create(appModule));
    this.authSessionStoreProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.auth.provider.AuthPresenterFactory.create(authModule, authModelProvider, analyticsHubProvider));
    // From here the network stack follows its dependencies. The header interceptor needs the
    // context and the session store; OkHttpClient adds the logging factory; Retrofit adds the base
    // endpoints; ApiClient adds the connection monitor and toasts. Each step is cached, so all API
    // calls share one client chain.
    this.headerInterceptorProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.e.a.HeaderInterceptorFactory.create(networkModule, contextProvider, authSessionStoreProvider));
    this.loggingInterceptorFactoryProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.e.a.LoggingInterceptorFactoryProvider.create(networkModule));
    this.okHttpClientProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.e.a.OkHttpClientFactory.create(networkModule, contextProvider, headerInterceptorProvider, loggingInterceptorFactoryProvider));
    this.retrofitProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.e.a.RetrofitFactory.create(networkModule, apiEndpointsProvider, okHttpClientProvider));
    // ConnectionMonitor and ToastUtils sit between Retrofit and ApiClient because ServiceFactory
    // takes both of them alongside Retrofit.
    this.connectionMonitorProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.util.providers.CoreProviderFactory.create(providersAppModule, contextProvider, analyticsHubProvider));
    this.toastUtilsProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.util.providers.CoreLocalFactory.create(providersAppModule, contextProvider));
    this.apiClientProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.e.a.ServiceFactory.create(networkModule, retrofitProvider, connectionMonitorProvider, toastUtilsProvider));
    this.schedulerProviderProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.di.modules.UtilityFactory.create(appModule));
    // MediaRepository, built by BoxRepositoryFactory, combines the ObjectBox store, the ApiClient
    // and the schedulers. It must follow all three, which places it after the network block.
    this.mediaRepositoryProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.util.providers.BoxRepositoryFactory.create(providersAppModule, boxStoreProvider, apiClientProvider, schedulerProviderProvider));
    // Remote config block. Default flags and remote config defaults are merged by
    // RemoteConfigMerger. The merger backs core.config.FeatureFlags, and that, together with the
    // analytics hub, backs core.analytics.FeatureFlags. Many bindings read the last two, so a flag
    // is read from one cached object across the app.
    this.defaultFlagsProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.firebase.di.DefaultFlagsFactory.create(firebaseModule));
    this.remoteConfigDefaultsProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.firebase.di.FirebaseConfigFactory.create(firebaseModule));
    this.remoteConfigMergerProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.firebase.di.FirebaseEventsFactory.create(firebaseModule, defaultFlagsProvider, remoteConfigDefaultsProvider));
    this.configFeatureFlagsProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.firebase.di.CoreRepositoryFactory.create(firebaseModule, remoteConfigMergerProvider));
    this.analyticsFeatureFlagsProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.di.modules.FeatureFlagsFactory.create(appModule, configFeatureFlagsProvider, analyticsHubProvider));
    // AppPreferencesModel takes storage, both helpers, the context, the analytics hub and the
    // analytics flags. Because of the flags it has to come after the remote config block.
    this.appPreferencesModelProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.di.modules.AppPreferencesModelFactory.create(appModule, localStorageProvider, analyticsFeatureFlagsProvider, analyticsHubProvider, contextProvider, androidHelperProvider));
    this.cacheListenersProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.di.modules.VideoCacheFactory.create(appModule));
    // One FirebaseJobDispatcher for the whole graph, built from the context. Cache, gallery,
    // intro, ice, contact-sync and ringtone bindings schedule through this single instance.
    this.firebaseJobDispatcherProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.firebase.di.JobDispatcherFactory.create(firebaseModule, contextProvider));
    // MediaCache takes nine providers, among them the job dispatcher, the preferences model and
    // the analytics flags, so it must follow all three of those blocks.
    this.mediaCacheProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.video.cache.di.ProvideVideoStoreFactory.create(cacheModule, contextProvider, fileWatcherProvider, boxStoreProvider, androidHelperProvider, mediaRepositoryProvider, appPreferencesModelProvider, cacheListenersProvider, firebaseJobDispatcherProvider, analyticsFeatureFlagsProvider));
    this.hiddenCacheDirectoryProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.video.cache.di.ProvideMemoryCacheStorageFactory.create(cacheModule));
    // The file directory is the only one of the three that needs the context. The hidden and
    // public directories are built from the cache module alone.
    this.fileCacheDirectoryProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.video.cache.di.ProvideFileCacheStorageFactory.create(cacheModule, contextProvider));
    this.publicCacheDirectoryProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.video.cache.di.ProvideDiskCacheStorageFactory.create(cacheModule));
    // Primary proxy server over the file directory. The fallback server on the next line uses the
    // hidden directory instead.
    this.proxyCacheServerProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.video.cache.di.ProvideProxyCacheFactory.create(cacheModule, contextProvider, fileCacheDirectoryProvider));
    this.fallbackProxyCacheServerProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.video.cache.di.ProvideFallbackProxyCacheFactory.create(cacheModule, contextProvider, hiddenCacheDirectoryProvider));
    this.primaryCacheProxyProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.video.cache.di.ProvideVideoProxyFactory.create(cacheModule, proxyCacheServerProvider, fileCacheDirectoryProvider));
    this.fallbackCacheProxyProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.video.cache.di.ProvideFallbackVideoProxyFactory.create(cacheModule, fallbackProxyCacheServerProvider, hiddenCacheDirectoryProvider));
    // CacheUtils joins the cache parts: MediaCache, both proxies, the job dispatcher,
    // AndroidHelper and the public directory. It can only come after all of them.
    this.cacheUtilsProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.video.cache.di.ProvideVideoManagerFactory.create(cacheModule, mediaCacheProvider, primaryCacheProxyProvider, fallbackCacheProxyProvider, firebaseJobDispatcherProvider, androidHelperProvider, publicCacheDirectoryProvider));
    this.eventTrackerProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.di.modules.EventTrackerFactory.create(appModule, analyticsHubProvider));
    this.logFileHelperProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.util.providers.CoreServiceFactory.create(providersAppModule, contextProvider));
    this.gsonProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.di.modules.GsonFactory.create(appModule));
    // The contacts factories are made with new rather than create(...). DoubleCheck wraps them the
    // same way, so caching is unchanged. ContactRepository needs only the ObjectBox store.
    this.contactRepositoryProvider = dagger.internal.DoubleCheck.provider(new com.zalvelin.android.contacts.di.ContactsDaoFactory(contactsModule, boxStoreProvider));
    // ContactResolver reads the device contacts through the context and normalises numbers with
    // the shared formatter.
    this.contactResolverProvider = dagger.internal.DoubleCheck.provider(new com.zalvelin.android.contacts.di.ContactsStoreFactory(contactsModule, contextProvider, phoneNumberFormatterProvider));
    // MediaSourceFactory needs the connection monitor and MediaRepository. The player, call-screen
    // and VyngVideoView bindings reuse this one instance.
    this.mediaSourceFactoryProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.video.player.ProvideDataSourceFactory.create(playerModule, contextProvider, androidHelperProvider, connectionMonitorProvider, mediaRepositoryProvider));
    this.ringtoneBehaviorProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.ringer.di.RingtoneBehaviorFactory.create(ringerModule, contextProvider));
    this.ringtoneBehaviorProviderProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.ringer.di.BehaviorProviderFactory.create(ringerModule, contextProvider));
    // SubtleRingtoneHelper takes both ringtone behaviour bindings, the analytics flags and the
    // schedulers. RingerManager on the next line takes it in turn.
    this.subtleRingtoneHelperProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.ringer.di.RingtoneSelectorFactory.create(ringerModule, contextProvider, androidHelperProvider, localStorageProvider, analyticsFeatureFlagsProvider, ringtoneBehaviorProvider, ringtoneBehaviorProviderProvider, schedulerProviderProvider));
    this.ringerManagerProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.ringer.di.RingerManagerFactory.create(ringerModule, contextProvider, localStorageProvider, androidHelperProvider, appPreferencesModelProvider, analyticsHubProvider, mediaSourceFactoryProvider, connectionMonitorProvider, analyticsFeatureFlagsProvider, subtleRingtoneHelperProvider, ringtoneBehaviorProvider, ringtoneBehaviorProviderProvider));
    // ContactManager needs RingerManager, so the ringer block must come first. This is the
    // ContactManager that ContactsSyncJobService uses for storePhoneContacts, findContactByNumber
    // and refreshContact. Because it is cached, contacts the job marks live in the same object the
    // contact screens read.
    this.contactManagerProvider = dagger.internal.DoubleCheck.provider(new com.zalvelin.android.contacts.di.ContactsManagerFactory(contactsModule, contactRepositoryProvider, contactResolverProvider, androidHelperProvider, ringerManagerProvider, phoneNumberFormatterProvider, schedulerProviderProvider));
    this.randomHelperProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.util.providers.CoreCacheFactory.create(providersAppModule));
    this.textHighlighterProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.util.providers.SharedCoreFactory.create(providersAppModule, contextProvider));
    // UsernameRepository comes from AuthInteractorFactory and takes local storage, the ApiClient,
    // TextHighlighter and the session store. It has to follow TextHighlighter on the line above.
    this.usernameRepositoryProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.auth.provider.AuthInteractorFactory.create(authModule, localStorageProvider, apiClientProvider, textHighlighterProvider, authSessionStoreProvider));
    // ChannelDataRepository takes sixteen providers, spanning storage, network, contacts, cache,
    // usernames and both flag types. Many later bindings depend on it, so it cannot move above any
    // of its inputs or below its users.
    this.channelDataRepositoryProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.di.modules.ChannelDataRepositoryFactory.create(appModule, apiClientProvider, boxStoreProvider, localStorageProvider, logFileHelperProvider, analyticsHubProvider, gsonProvider, contactManagerProvider, cacheUtilsProvider, mediaRepositoryProvider, authModelProvider, configFeatureFlagsProvider, randomHelperProvider, textHighlighterProvider, usernameRepositoryProvider, analyticsFeatureFlagsProvider, schedulerProviderProvider));
    this.videoCacheServiceProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.video.cache.di.ProvideVideoSourceFactory.create(cacheModule, mediaRepositoryProvider, mediaCacheProvider, contactManagerProvider));
    // CacheWatcher sits over the channel repository, MediaCache, VideoCacheService and the job
    // dispatcher. The application's injectVideoCache receives it, so starting the app builds this
    // whole chain.
    this.cacheWatcherProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.video.cache.di.ProvideChannelVideosFactory.create(cacheModule, channelDataRepositoryProvider, mediaCacheProvider, videoCacheServiceProvider, firebaseJobDispatcherProvider, schedulerProviderProvider, mediaRepositoryProvider, contactManagerProvider));
    // CallSuccessObserver comes from CacheConfigFactory and takes no providers. The application,
    // the call events and the call-screen presenters share it.
    this.callSuccessObserverProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.call.di.CacheConfigFactory.create(callAppModule));
    this.notificationHelperProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.notifications.di.NotificationsModule_ProvideNotifierFactory.create(notificationsModule, contextProvider, logFileHelperProvider, androidHelperProvider, schedulerProviderProvider));
    // ContactSyncManager is built from the job dispatcher and local storage only. That lets it be
    // created without the contacts or network stack, even though the sync job it tracks uses both.
    this.contactSyncManagerProvider = dagger.internal.DoubleCheck.provider(new com.zalvelin.android.contacts.di.ContactsJobFactory(contactsModule, firebaseJobDispatcherProvider, localStorageProvider));
    this.appConfigProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.di.modules.AppConfigFactory.create(appModule));
    this.publicChannelUploaderProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.home.upload.di.VideoUploaderFactory.create(uploadVideoModule, apiClientProvider, analyticsHubProvider, channelDataRepositoryProvider, usernameRepositoryProvider, mediaRepositoryProvider));
    // VyngtoneHelper needs ContactSyncManager and PublicChannelUploader from the lines just above,
    // plus the channel repository and cache.
    this.vyngtoneHelperProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.vyngtone.di.VyngtoneHelperFactory.create(vyngtoneHelperModule, channelDataRepositoryProvider, connectionMonitorProvider, toastUtilsProvider, contactManagerProvider, mediaRepositoryProvider, analyticsHubProvider, contextProvider, cacheUtilsProvider, contactSyncManagerProvider, publicChannelUploaderProvider, schedulerProviderProvider));
    // SharedVyngtoneHelper takes VyngtoneHelper among fourteen providers. ContactsSyncJobService
    // receives it as vyngToneManager and calls sendFriendsCountAnalytics after a good run, and the
    // messaging service uses it as its VyngTone handler.
    this.sharedVyngtoneHelperProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.vyngtone.di.VyngtoneModuleFactory.create(vyngtoneHelperModule, apiClientProvider, authSessionStoreProvider, analyticsHubProvider, contactManagerProvider, notificationHelperProvider, boxStoreProvider, appConfigProvider, channelDataRepositoryProvider, vyngtoneHelperProvider, textHighlighterProvider, schedulerProviderProvider, mediaRepositoryProvider, firebaseJobDispatcherProvider, localStorageProvider));
    this.firebaseTopicsManagerProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.di.modules.FirebaseTopicsManagerFactory.create(appModule));
    // DeviceInstallManager combines the phone formatter, session store, ApiClient, preferences,
    // event tracker and FirebaseTopicsManager. The instance-ID service and the main presenter both
    // get this one object.
    this.deviceInstallManagerProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.device.factory.DeviceProviderFactory.create(deviceProvider, contextProvider, analyticsHubProvider, androidHelperProvider, phoneNumberFormatterProvider, authSessionStoreProvider, apiClientProvider, appPreferencesModelProvider, eventTrackerProvider, firebaseTopicsManagerProvider));
    // AskFriendPresenterFactory yields an AskFriendMessageHandler here; the field's type is what
    // consumers receive. The messaging service and the ringtone details presenter share it.
    this.askFriendMessageHandlerProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.home.ringtones.factories.AskFriendPresenterFactory.create(askFriendModule, contextProvider, channelDataRepositoryProvider, contactManagerProvider, analyticsHubProvider, androidHelperProvider, notificationHelperProvider, toastUtilsProvider, authSessionStoreProvider, cacheUtilsProvider, analyticsFeatureFlagsProvider, sharedVyngtoneHelperProvider, vyngtoneHelperProvider, textHighlighterProvider, schedulerProviderProvider, firebaseJobDispatcherProvider));
    this.videoUploadNotificationHelperProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.notifications.di.NotificationsModule_ProvideChannelFactory.create(notificationsModule, contextProvider));
    this.firebaseMessageHandlerProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.home.upload.di.GalleryUploaderFactory.create(uploadVideoModule, contextProvider, notificationHelperProvider, mediaRepositoryProvider, authSessionStoreProvider, videoUploadNotificationHelperProvider, channelDataRepositoryProvider, analyticsHubProvider));
    // ContactsSyncFactory yields the ContactPushListener. The messaging service receives it as its
    // contacts handler, and it is built with the job dispatcher, ContactManager and AppConfig.
    this.contactPushListenerProvider = dagger.internal.DoubleCheck.provider(new com.zalvelin.android.contacts.di.ContactsSyncFactory(contactsModule, contextProvider, authSessionStoreProvider, contactManagerProvider, notificationHelperProvider, analyticsFeatureFlagsProvider, textHighlighterProvider, appConfigProvider, firebaseJobDispatcherProvider, analyticsHubProvider));
    this.videoTranscoderProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.home.upload.di.UploadUtilsFactory.create(uploadVideoModule, logFileHelperProvider));
    this.mediaUploaderProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.home.upload.di.AuthHelperFactory.create(uploadVideoModule, authModelProvider));
    // GalleryTargetHelper takes seventeen providers, including both Vyngtone helpers and the
    // uploaders. GalleryProcessingJob and the gallery screens share it.
    this.galleryTargetHelperProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.di.modules.GalleryModuleFactory.create(appModule, contextProvider, textHighlighterProvider, usernameRepositoryProvider, videoTranscoderProvider, videoUploadNotificationHelperProvider, notificationHelperProvider, mediaUploaderProvider, analyticsHubProvider, publicChannelUploaderProvider, channelDataRepositoryProvider, mediaRepositoryProvider, vyngtoneHelperProvider, contactManagerProvider, schedulerProviderProvider, toastUtilsProvider, sharedVyngtoneHelperProvider));
    this.processingMediaStoreProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.di.modules.GalleryStoreFactory.create(appModule, boxStoreProvider));
    // CallTimer comes from ChannelManagerFactory over analytics, AndroidHelper and the channel
    // repository. The post-call screens and the half-screen call presenter read it.
    this.callTimerProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.util.providers.ChannelManagerFactory.create(providersAppModule, analyticsHubProvider, androidHelperProvider, channelDataRepositoryProvider));
    this.callConfigProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.call.di.CallFactory.create(callModule));
    this.callDataProviderProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.call.di.ChannelCacheFactory.create(callAppModule, channelDataRepositoryProvider, boxStoreProvider, analyticsHubProvider, cacheUtilsProvider));
    this.vibratorProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.util.providers.VibratorFactory.create(providersAppModule, contextProvider));
    // VibrationHelper needs the system Vibrator and CallConfig, both assigned just above it.
    this.vibrationHelperProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.call.di.VibratorFactory.create(callAppModule, vibratorProvider, callConfigProvider));
    this.callEventsProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.call.di.CacheFactory.create(callAppModule, analyticsHubProvider, callSuccessObserverProvider, analyticsFeatureFlagsProvider, contextProvider, phoneNumberFormatterProvider));
    this.callFallbackNotifierProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.call.di.CallNotifierFactory.create(callAppModule, notificationHelperProvider, contextProvider, analyticsHubProvider));
    this.appUtilsProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.util.providers.ContentManagerFactory.create(providersAppModule, contextProvider, boxStoreProvider, androidHelperProvider, appPreferencesModelProvider));
    this.callContextProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.call.di.CallContextFactory.create(callAppModule, contextProvider));
    // CallManager gathers the call config, call data, vibration, ringer, contact and flag
    // bindings. The call receiver on the next line needs it, so the two must keep this order.
    this.callManagerProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.call.di.CallManagerFactory.create(callAppModule, callConfigProvider, contactManagerProvider, callDataProviderProvider, appPreferencesModelProvider, vibrationHelperProvider, channelDataRepositoryProvider, callEventsProvider, ringerManagerProvider, androidHelperProvider, callFallbackNotifierProvider, appUtilsProvider, analyticsFeatureFlagsProvider, configFeatureFlagsProvider, callContextProvider, appConfigProvider, schedulerProviderProvider, phoneNumberFormatterProvider));
    this.callReceiverProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.call.di.CallReceiverFactory.create(callModule, phoneNumberFormatterProvider, callManagerProvider));
    // An anonymous provider instead of create(...). get() reads ringerManagerProvider only when it
    // first runs, so this line, unlike the factory lines, would still work if that field were
    // assigned later. DoubleCheck keeps the single RingerController it returns.
    this.ringerControllerProvider = dagger.internal.DoubleCheck.provider(new javax.inject.Provider<com.zalvelin.android.ringer.RingerController>() {
      @Override
      public com.zalvelin.android.ringer.RingerController get() {
        return com.zalvelin.android.ringer.di.RingerControllerFactory.provideWithProvider(ringerModule, ringerManagerProvider);
      }
    });
    this.appHelperProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.util.providers.AppHelperFactory.create(providersAppModule));
    // Same lazy pattern. The three providers are read when get() first runs, and the
    // ChannelMediaSource built then is kept.
    this.channelMediaSourceProvider = dagger.internal.DoubleCheck.provider(new javax.inject.Provider<com.zalvelin.android.video.ChannelMediaSource>() {
      @Override
      public com.zalvelin.android.video.ChannelMediaSource get() {
        return com.zalvelin.android.video.player.PlayerFactory.createWithProviders(playerModule, mediaSourceFactoryProvider, mediaRepositoryProvider, mediaCacheProvider);
      }
    });
    this.performanceTraceManagerProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.di.modules.PerformanceTraceManagerFactory.create(appModule));
    this.bitmapSizeCalculatorProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.util.providers.CoreUtilsFactory.create(providersAppModule));
    // ImageRotator comes from PlayerModule's ProvideEventsFactory and needs nothing else.
    // ImageDataLoader receives it as its bitmap cache.
    this.imageRotatorProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.video.player.ProvideEventsFactory.create(playerModule));
    this.downloadTrackerProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.util.providers.ChannelDetailsFactory.create(providersAppModule, mediaRepositoryProvider, mediaCacheProvider, contextProvider, androidHelperProvider));
    // GallerySyncScheduler takes AndroidHelper and the job dispatcher, and the activity graph's
    // channel fetch strategy takes it later.
    this.gallerySyncSchedulerProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.di.modules.VideoJobFactory.create(appModule, androidHelperProvider, firebaseJobDispatcherProvider));
    this.uriRouterProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.util.providers.UriRouterFactory.create(providersAppModule));
    this.appRouterProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.util.providers.AppRouterFactory.create(providersAppModule, configFeatureFlagsProvider));
    this.channelMediaCacheProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.di.modules.ChannelMediaCacheFactory.create(appModule, channelDataRepositoryProvider, mediaRepositoryProvider, schedulerProviderProvider));
    this.videoMetadataExtractorProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.di.modules.GalleryHolderFactory.create(appModule, contextProvider, androidHelperProvider));
    // Not wrapped in DoubleCheck, so nothing here caches an AskFriendPresenter. Each get() by
    // whoever holds this provider goes back to AskFriendViewFactory.
    this.askFriendPresenterProvider = com.zalvelin.android.home.ringtones.factories.AskFriendViewFactory.create(askFriendModule);
    this.timeAgoFormatterProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.util.providers.CoreFormatterFactory.create(providersAppModule));
    this.searchTagsDataRepositoryProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.di.modules.SearchModelFactory.create(appModule, apiClientProvider, analyticsHubProvider, mediaRepositoryProvider, analyticsFeatureFlagsProvider));
    // TelecomManager is not read anywhere in the parent itself. The call-screen child uses it to
    // build its CallAnswerer.
    this.telecomManagerProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.di.modules.TelecomManagerFactory.create(appModule, contextProvider));
  }

  // Fills the application's fields. Each get() builds its binding if not yet built, so
  // cacheWatcherProvider.get() alone creates the channel repository, MediaCache and
  // VideoCacheService with everything beneath them. Go by the argument, not the setter name:
  // injectCallStateManager receives the analytics hub, and injectInCallRouter receives the
  // CallSuccessObserver.
  @Override
  public void injectApplication(com.zalvelin.android.VyngApplication target) {
    com.zalvelin.android.VyngApplicationMembersInjector.injectAnalyticsTracker(target, eventTrackerProvider.get());
    com.zalvelin.android.VyngApplicationMembersInjector.injectVideoCache(target, cacheWatcherProvider.get());
    com.zalvelin.android.VyngApplicationMembersInjector.injectVideoCacheCleaner(target, cacheUtilsProvider.get());
    com.zalvelin.android.VyngApplicationMembersInjector.injectAuthManager(target, authSessionStoreProvider.get());
    com.zalvelin.android.VyngApplicationMembersInjector.injectJobDispatcher(target, firebaseJobDispatcherProvider.get());
    com.zalvelin.android.VyngApplicationMembersInjector.injectRingtoneBehavior(target, ringtoneBehaviorProvider.get());
    com.zalvelin.android.VyngApplicationMembersInjector.injectRingerMonitor(target, ringtoneBehaviorProviderProvider.get());
    com.zalvelin.android.VyngApplicationMembersInjector.injectCallStateManager(target, analyticsHubProvider.get());
    com.zalvelin.android.VyngApplicationMembersInjector.injectPreferences(target, appPreferencesModelProvider.get());
    com.zalvelin.android.VyngApplicationMembersInjector.injectInCallConfig(target, analyticsFeatureFlagsProvider.get());
    com.zalvelin.android.VyngApplicationMembersInjector.injectInCallRouter(target, callSuccessObserverProvider.get());
  }

  // PhoneCall objects receive the shared formatter, the same one CallReceiver and CallManager use.
  @Override
  public void injectPhoneCall(com.zalvelin.android.call.session.PhoneCall target) {
    com.zalvelin.android.call.session.PhoneCallMembersInjector.injectFormatter(target, phoneNumberFormatterProvider.get());
  }

  // The incoming-call video job gets the ApiClient, session store and schedulers, which are the
  // same cached objects the contacts sync job receives.
  @Override
  public void injectIncomingCallVideoViewJobService(com.zalvelin.android.call.incall.services.IncomingCallVideoViewJobService target) {
    com.zalvelin.android.call.incall.services.IncomingCallVideoViewJobService_MembersInjector.injectApiClient(target, apiClientProvider.get());
    com.zalvelin.android.call.incall.services.IncomingCallVideoViewJobService_MembersInjector.injectAuthManager(target, authSessionStoreProvider.get());
    com.zalvelin.android.call.incall.services.IncomingCallVideoViewJobService_MembersInjector.injectSchedulerProvider(target, schedulerProviderProvider.get());
  }

  @Override
  public void injectContactJoinedJobService(com.zalvelin.android.contacts.ContactJoinedJobService target) {
    com.zalvelin.android.contacts.ContactJoinedJobService_MembersInjector.injectNotificationHelper(target, notificationHelperProvider.get());
  }

  // ContactsSyncJobService calls this at the start of each onStartJob. All eight providers are
  // cached, so every run receives the same ContactManager, LocalStorage, ApiClient and
  // ContactSyncManager as the rest of the app. Only the service object differs between runs.
  @Override
  public void injectContactsSyncJobService(com.zalvelin.android.contacts.ContactsSyncJobService target) {
    com.zalvelin.android.contacts.ContactsSyncJobServiceMembersInjector.injectContactManager(target, contactManagerProvider.get());
    com.zalvelin.android.contacts.ContactsSyncJobServiceMembersInjector.injectPreferences(target, localStorageProvider.get());
    com.zalvelin.android.contacts.ContactsSyncJobServiceMembersInjector.injectApiFactory(target, apiClientProvider.get());
    com.zalvelin.android.contacts.ContactsSyncJobServiceMembersInjector.injectAuthManager(target, authSessionStoreProvider.get());
    com.zalvelin.android.contacts.ContactsSyncJobServiceMembersInjector.injectSchedulers(target, schedulerProviderProvider.get());
    // The job's syncState and the screens that wait on a sync share this one ContactSyncManager,
    // whichever of them asks first.
    com.zalvelin.android.contacts.ContactsSyncJobServiceMembersInjector.injectSyncState(target, contactSyncManagerProvider.get());
    com.zalvelin.android.contacts.ContactsSyncJobServiceMembersInjector.injectToneEligibility(target, appConfigProvider.get());
    com.zalvelin.android.contacts.ContactsSyncJobServiceMembersInjector.injectVyngToneManager(target, sharedVyngtoneHelperProvider.get());
  }

  // The instance-ID service gets DeviceInstallManager and the preferences model; a first get() of
  // the manager also builds its network and topics dependencies.
  @Override
  public void injectFirebaseInstanceIDService(com.zalvelin.android.firebase.AppFirebaseInstanceIDService target) {
    com.zalvelin.android.firebase.AppFirebaseInstanceIDService_MembersInjector.injectDeviceHelper(target, deviceInstallManagerProvider.get());
    com.zalvelin.android.firebase.AppFirebaseInstanceIDService_MembersInjector.injectPreferencesModel(target, appPreferencesModelProvider.get());
  }

  // The messaging service gets four handlers. SharedVyngtoneHelper serves as the VyngTone handler
  // and is the same object the sync job and the screens use.
  @Override
  public void injectFirebaseMessagingService(com.zalvelin.android.firebase.AppFirebaseMessagingService target) {
    com.zalvelin.android.firebase.AppFirebaseMessagingService_MembersInjector.injectAskFriendHandler(target, askFriendMessageHandlerProvider.get());
    com.zalvelin.android.firebase.AppFirebaseMessagingService_MembersInjector.injectGalleryUploadHandler(target, firebaseMessageHandlerProvider.get());
    com.zalvelin.android.firebase.AppFirebaseMessagingService_MembersInjector.injectContactsHandler(target, contactPushListenerProvider.get());
    com.zalvelin.android.firebase.AppFirebaseMessagingService_MembersInjector.injectVyngToneHandler(target, sharedVyngtoneHelperProvider.get());
  }

  // Go by the argument here: injectAnalytics receives AndroidHelper, injectSettings receives the
  // analytics hub, and injectMessenger receives ToastUtils.
  @Override
  public void injectShareController(com.zalvelin.android.home.channel.share.ShareController target) {
    com.zalvelin.android.home.channel.share.ShareController_MembersInjector.injectContext(target, contextProvider.get());
    com.zalvelin.android.home.channel.share.ShareController_MembersInjector.injectAnalytics(target, androidHelperProvider.get());
    com.zalvelin.android.home.channel.share.ShareController_MembersInjector.injectSettings(target, analyticsHubProvider.get());
    com.zalvelin.android.home.channel.share.ShareController_MembersInjector.injectVideoHelper(target, mediaRepositoryProvider.get());
    com.zalvelin.android.home.channel.share.ShareController_MembersInjector.injectMessenger(target, toastUtilsProvider.get());
  }

  // GalleryProcessingJob gets GalleryTargetHelper and ProcessingMediaStore, the same cached
  // objects as the gallery screens, so both work on one processing store.
  @Override
  public void injectGalleryProcessingJob(com.zalvelin.android.home.gallery_updated.GalleryProcessingJob target) {
    com.zalvelin.android.home.gallery_updated.GalleryProcessingJob_MembersInjector.injectGalleryHelper(target, galleryTargetHelperProvider.get());
    com.zalvelin.android.home.gallery_updated.GalleryProcessingJob_MembersInjector.injectGson(target, gsonProvider.get());
    com.zalvelin.android.home.gallery_updated.GalleryProcessingJob_MembersInjector.injectSchedulers(target, schedulerProviderProvider.get());
    com.zalvelin.android.home.gallery_updated.GalleryProcessingJob_MembersInjector.injectMediaRepository(target, mediaRepositoryProvider.get());
    com.zalvelin.android.home.gallery_updated.GalleryProcessingJob_MembersInjector.injectProcessingMediaStore(target, processingMediaStoreProvider.get());
  }

  @Override
  public void injectTimeLineView(com.zalvelin.android.home.gallery_updated.trim.timeline.TimeLineView target) {
    // TimeLineView has no injected fields.
  }

  // Contact model objects are injected too, with the shared PhoneNumberFormatter. A Contact that
  // never passes through this method gets no formatter from this graph.
  @Override
  public void injectContact(com.zalvelin.android.model.Contact target) {
    com.zalvelin.android.model.Contact_MembersInjector.injectPhoneUtils(target, phoneNumberFormatterProvider.get());
  }

  @Override
  public void injectNotificationDismissReceiver(com.zalvelin.android.notifications.NotificationDismissReceiver target) {
    com.zalvelin.android.notifications.NotificationDismissReceiver_MembersInjector.injectAnalytics(target, analyticsHubProvider.get());
  }

  @Override
  public void injectPostCallTodayLayout(com.zalvelin.android.postcall.main.autoplay.views.PostCallTodayLayout target) {
    // PostCallTodayLayout's injectImageUrlBuilder receives the MediaRepository.
    com.zalvelin.android.postcall.main.autoplay.views.PostCallTodayLayoutMembersInjector.injectImageUrlBuilder(target, mediaRepositoryProvider.get());
  }

  @Override
  public void injectPostCallThumbnailItemLayout(com.zalvelin.android.postcall.main.thumbnails.views.PostCallThumbnailItemLayout target) {
    // The thumbnail layout gets MediaRepository for its URLs and CallTimer as its view-count
    // formatter.
    com.zalvelin.android.postcall.main.thumbnails.views.PostCallThumbnailItemLayoutInjector.injectThumbnailUrlProvider(target, mediaRepositoryProvider.get());
    com.zalvelin.android.postcall.main.thumbnails.views.PostCallThumbnailItemLayoutInjector.injectViewCountFormatter(target, callTimerProvider.get());
  }

  @Override
  public void injectBootCompleteReceiver(com.zalvelin.android.receivers.BootCompleteReceiver target) {
    // BootCompleteReceiver has no injected fields.
  }

  // CallStateReceiver gets CallReceiver. On first use, CallReceiver's provider builds CallManager
  // and the call stack behind it.
  @Override
  public void injectCallStateReceiver(com.zalvelin.android.receivers.CallStateReceiver target) {
    com.zalvelin.android.receivers.CallStateReceiver_MembersInjector.injectCallReceiver(target, callReceiverProvider.get());
  }

  @Override
  public void injectInstallReferrerReceiver(com.zalvelin.android.receivers.VyngInstallReferrerReceiver target) {
    com.zalvelin.android.receivers.VyngInstallReferrerReceiver_MembersInjector.injectPreferences(target, appPreferencesModelProvider.get());
  }

  // injectNetworkStatus receives the SchedulerProvider, and the two default-ringtone setters
  // receive the two separate ringtone behaviour bindings.
  @Override
  public void injectRingerMonitoringJobService(com.zalvelin.android.ringer.RingerMonitoringJobService target) {
    com.zalvelin.android.ringer.RingerMonitoringJobServiceMembersInjector.injectRingerManager(target, ringerManagerProvider.get());
    com.zalvelin.android.ringer.RingerMonitoringJobServiceMembersInjector.injectSubtleRingtoneHelper(target, subtleRingtoneHelperProvider.get());
    com.zalvelin.android.ringer.RingerMonitoringJobServiceMembersInjector.injectDefaultRingtone(target, ringtoneBehaviorProvider.get());
    com.zalvelin.android.ringer.RingerMonitoringJobServiceMembersInjector.injectDefaultRingtoneProvider(target, ringtoneBehaviorProviderProvider.get());
    com.zalvelin.android.ringer.RingerMonitoringJobServiceMembersInjector.injectNetworkStatus(target, schedulerProviderProvider.get());
  }

  // injectService receives the RingerController made by the lazy wrapper in initialize. It wraps
  // the same RingerManager passed in the next setter.
  @Override
  public void injectRingerMonitoringService(com.zalvelin.android.ringer.RingerMonitoringService target) {
    com.zalvelin.android.ringer.RingerMonitoringServiceMembersInjector.injectService(target, ringerControllerProvider.get());
    com.zalvelin.android.ringer.RingerMonitoringServiceMembersInjector.injectRingerManager(target, ringerManagerProvider.get());
    com.zalvelin.android.ringer.RingerMonitoringServiceMembersInjector.injectDefaultRingtoneProvider(target, ringtoneBehaviorProviderProvider.get());
    com.zalvelin.android.ringer.RingerMonitoringServiceMembersInjector.injectSubtleRingtoneHelper(target, subtleRingtoneHelperProvider.get());
  }

  // The saved-ringtone checker shares RingerManager with the monitoring job and service, and its
  // injectNetworkStatus also receives the SchedulerProvider.
  @Override
  public void injectSavedRingtoneCheckerJobService(com.zalvelin.android.ringer.SavedDefaultRingtoneCheckerJobService target) {
    com.zalvelin.android.ringer.SavedDefaultRingtoneCheckerJobServiceMembersInjector.injectRingerManager(target, ringerManagerProvider.get());
    com.zalvelin.android.ringer.SavedDefaultRingtoneCheckerJobServiceMembersInjector.injectNetworkStatus(target, schedulerProviderProvider.get());
  }

  // injectCallInfoRepository receives AppUtils and injectTimeProvider receives AppHelper. The
  // debug CallsInfoRow is given the same two cached objects.
  @Override
  public void injectCallInfoJobService(com.zalvelin.android.services.CallInfoJobService target) {
    com.zalvelin.android.services.CallInfoJobServiceMembersInjector.injectAnalytics(target, analyticsHubProvider.get());
    com.zalvelin.android.services.CallInfoJobServiceMembersInjector.injectCallInfoRepository(target, appUtilsProvider.get());
    com.zalvelin.android.services.CallInfoJobServiceMembersInjector.injectTimeProvider(target, appHelperProvider.get());
    com.zalvelin.android.services.CallInfoJobServiceMembersInjector.injectPreferences(target, appPreferencesModelProvider.get());
    com.zalvelin.android.services.CallInfoJobServiceMembersInjector.injectSchedulers(target, schedulerProviderProvider.get());
  }

  // SendVideoViewedJobService gets the ApiClient, AuthModel, MediaRepository and channel
  // repository, all shared with the screens.
  @Override
  public void injectSendVideoViewedJobService(com.zalvelin.android.services.SendVideoViewedJobService target) {
    com.zalvelin.android.services.SendVideoViewedJobServiceMembersInjector.injectSchedulers(target, schedulerProviderProvider.get());
    com.zalvelin.android.services.SendVideoViewedJobServiceMembersInjector.injectApiFactory(target, apiClientProvider.get());
    com.zalvelin.android.services.SendVideoViewedJobServiceMembersInjector.injectAuthModel(target, authModelProvider.get());
    com.zalvelin.android.services.SendVideoViewedJobServiceMembersInjector.injectMediaRepository(target, mediaRepositoryProvider.get());
    com.zalvelin.android.services.SendVideoViewedJobServiceMembersInjector.injectChannelRepository(target, channelDataRepositoryProvider.get());
  }

  // ChannelStartLoaderJobService needs only the channel repository and the schedulers.
  @Override
  public void injectChannelStartLoaderJobService(com.zalvelin.android.start.ChannelStartLoaderJobService target) {
    com.zalvelin.android.start.ChannelStartLoaderJobService_MembersInjector.injectChannelDataRepository(target, channelDataRepositoryProvider.get());
    com.zalvelin.android.start.ChannelStartLoaderJobService_MembersInjector.injectSchedulerProvider(target, schedulerProviderProvider.get());
  }

  // CallsInfoRow reads through the same AppUtils and AppHelper instances that CallInfoJobService
  // is given.
  @Override
  public void injectCallsInfoRow(com.zalvelin.android.ui.debug.CallsInfoRow target) {
    com.zalvelin.android.ui.debug.CallsInfoRow_MembersInjector.injectCallStatsRepository(target, appUtilsProvider.get());
    com.zalvelin.android.ui.debug.CallsInfoRow_MembersInjector.injectDateProvider(target, appHelperProvider.get());
    com.zalvelin.android.ui.debug.CallsInfoRow_MembersInjector.injectSchedulerProvider(target, schedulerProviderProvider.get());
  }

  // VyngVideoView takes twelve bindings. Its playlist is the lazily built ChannelMediaSource, and
  // setters named after settings or analytics receive the ConnectionMonitor,
  // PerformanceTraceManager and RingerManager.
  @Override
  public void injectVyngVideoView(com.zalvelin.android.ui.video.VyngVideoView target) {
    com.zalvelin.android.ui.video.VyngVideoViewMembersInjector.injectViewedMediaStore(target, mediaSourceFactoryProvider.get());
    com.zalvelin.android.ui.video.VyngVideoViewMembersInjector.injectSettingsStore(target, connectionMonitorProvider.get());
    com.zalvelin.android.ui.video.VyngVideoViewMembersInjector.injectAnalytics(target, analyticsHubProvider.get());
    com.zalvelin.android.ui.video.VyngVideoViewMembersInjector.injectMediaUrlResolver(target, androidHelperProvider.get());
    com.zalvelin.android.ui.video.VyngVideoViewMembersInjector.injectUtilHelper(target, mediaRepositoryProvider.get());
    com.zalvelin.android.ui.video.VyngVideoViewMembersInjector.injectPlaylist(target, channelMediaSourceProvider.get());
    com.zalvelin.android.ui.video.VyngVideoViewMembersInjector.injectChannelRepository(target, channelDataRepositoryProvider.get());
    com.zalvelin.android.ui.video.VyngVideoViewMembersInjector.injectEventTracker(target, performanceTraceManagerProvider.get());
    com.zalvelin.android.ui.video.VyngVideoViewMembersInjector.injectRingerSettings(target, ringerManagerProvider.get());
    com.zalvelin.android.ui.video.VyngVideoViewMembersInjector.injectVideoCache(target, cacheListenersProvider.get());
    com.zalvelin.android.ui.video.VyngVideoViewMembersInjector.injectUtilities(target, schedulerProviderProvider.get());
    com.zalvelin.android.ui.video.VyngVideoViewMembersInjector.injectJobDispatcher(target, firebaseJobDispatcherProvider.get());
  }

  // ImageDataLoader is filled through static setters on ImageDataLoaderInjector, not
  // MembersInjector-style methods. The bitmap cache setter receives the ImageRotator.
  @Override
  public void injectImageDataLoader(com.zalvelin.android.video.ImageMediaPeriod.ImageDataLoader target) {
    com.zalvelin.android.video.ImageDataLoaderInjector.setContext(target, contextProvider.get());
    com.zalvelin.android.video.ImageDataLoaderInjector.setUriResolver(target, androidHelperProvider.get());
    com.zalvelin.android.video.ImageDataLoaderInjector.setSampleSizeCalculator(target, bitmapSizeCalculatorProvider.get());
    com.zalvelin.android.video.ImageDataLoaderInjector.setBitmapCache(target, imageRotatorProvider.get());
  }

  // The periodic cache check gets both cache layers. injectMediaCache receives VideoCacheService,
  // injectCacheManager receives MediaCache, and injectChannelCacheStore receives CacheUtils.
  @Override
  public void injectCacheCheckPeriodicJobService(com.zalvelin.android.video.cache.services.CacheCheckPeriodicJobService target) {
    com.zalvelin.android.video.cache.services.CacheCheckPeriodicJobServiceInjector.injectPathResolver(target, androidHelperProvider.get());
    com.zalvelin.android.video.cache.services.CacheCheckPeriodicJobServiceInjector.injectMediaCache(target, videoCacheServiceProvider.get());
    com.zalvelin.android.video.cache.services.CacheCheckPeriodicJobServiceInjector.injectChannelRepository(target, channelDataRepositoryProvider.get());
    com.zalvelin.android.video.cache.services.CacheCheckPeriodicJobServiceInjector.injectMediaRepository(target, mediaRepositoryProvider.get());
    com.zalvelin.android.video.cache.services.CacheCheckPeriodicJobServiceInjector.injectCacheManager(target, mediaCacheProvider.get());
    com.zalvelin.android.video.cache.services.CacheCheckPeriodicJobServiceInjector.injectChannelCacheStore(target, cacheUtilsProvider.get());
    com.zalvelin.android.video.cache.services.CacheCheckPeriodicJobServiceInjector.injectAnalytics(target, analyticsHubProvider.get());
    com.zalvelin.android.video.cache.services.CacheCheckPeriodicJobServiceInjector.injectSchedulers(target, schedulerProviderProvider.get());
  }

  // ChannelCacheJobService gets MediaCache, the channel repository and the schedulers.
  @Override
  public void injectChannelCacheJobService(com.zalvelin.android.video.cache.services.ChannelCacheJobService target) {
    com.zalvelin.android.video.cache.services.ChannelCacheJobServiceInjector.injectCacheManager(target, mediaCacheProvider.get());
    com.zalvelin.android.video.cache.services.ChannelCacheJobServiceInjector.injectChannelRepository(target, channelDataRepositoryProvider.get());
    com.zalvelin.android.video.cache.services.ChannelCacheJobServiceInjector.injectSchedulers(target, schedulerProviderProvider.get());
  }

  // MediaCacheJobService's injectMediaCacheStore receives CacheUtils, the same instance the
  // periodic check uses.
  @Override
  public void injectMediaCacheJobService(com.zalvelin.android.video.cache.services.MediaCacheJobService target) {
    com.zalvelin.android.video.cache.services.MediaCacheJobServiceInjector.injectChannelRepository(target, channelDataRepositoryProvider.get());
    com.zalvelin.android.video.cache.services.MediaCacheJobServiceInjector.injectMediaRepository(target, mediaRepositoryProvider.get());
    com.zalvelin.android.video.cache.services.MediaCacheJobServiceInjector.injectMediaCacheStore(target, cacheUtilsProvider.get());
    com.zalvelin.android.video.cache.services.MediaCacheJobServiceInjector.injectSchedulers(target, schedulerProviderProvider.get());
  }

  // Target, source and fallback are three CacheDirectory instances of one type. Swapping two of
  // these providers would still compile and would change which directory the job treats as source
  // or target.
  @Override
  public void injectRelocateCacheJobService(com.zalvelin.android.video.cache.services.RelocateCacheJobService target) {
    com.zalvelin.android.video.cache.services.RelocateCacheJobServiceInjector.injectContext(target, contextProvider.get());
    com.zalvelin.android.video.cache.services.RelocateCacheJobServiceInjector.injectStorageResolver(target, androidHelperProvider.get());
    com.zalvelin.android.video.cache.services.RelocateCacheJobServiceInjector.injectMediaRepository(target, mediaRepositoryProvider.get());
    com.zalvelin.android.video.cache.services.RelocateCacheJobServiceInjector.injectPreferences(target, appPreferencesModelProvider.get());
    com.zalvelin.android.video.cache.services.RelocateCacheJobServiceInjector.injectCacheManager(target, mediaCacheProvider.get());
    com.zalvelin.android.video.cache.services.RelocateCacheJobServiceInjector.injectCacheLocks(target, cacheListenersProvider.get());
    com.zalvelin.android.video.cache.services.RelocateCacheJobServiceInjector.injectTargetCacheDirectory(target, fileCacheDirectoryProvider.get());
    com.zalvelin.android.video.cache.services.RelocateCacheJobServiceInjector.injectSourceCacheDirectory(target, publicCacheDirectoryProvider.get());
    com.zalvelin.android.video.cache.services.RelocateCacheJobServiceInjector.injectFallbackCacheDirectory(target, hiddenCacheDirectoryProvider.get());
    com.zalvelin.android.video.cache.services.RelocateCacheJobServiceInjector.injectSchedulers(target, schedulerProviderProvider.get());
  }

  // SystemGallerySyncJobService's injectPreferences receives AndroidHelper, and its
  // injectVideoCache receives MediaCache.
  @Override
  public void injectSystemGallerySyncJobService(com.zalvelin.android.video.services.SystemGallerySyncJobService target) {
    com.zalvelin.android.video.services.SystemGallerySyncJobServiceInjector.injectChannelRepository(target, channelDataRepositoryProvider.get());
    com.zalvelin.android.video.services.SystemGallerySyncJobServiceInjector.injectContext(target, contextProvider.get());
    com.zalvelin.android.video.services.SystemGallerySyncJobServiceInjector.injectBoxStore(target, boxStoreProvider.get());
    com.zalvelin.android.video.services.SystemGallerySyncJobServiceInjector.injectVideoCache(target, mediaCacheProvider.get());
    com.zalvelin.android.video.services.SystemGallerySyncJobServiceInjector.injectPreferences(target, androidHelperProvider.get());
    com.zalvelin.android.video.services.SystemGallerySyncJobServiceInjector.injectMediaUtils(target, mediaRepositoryProvider.get());
    com.zalvelin.android.video.services.SystemGallerySyncJobServiceInjector.injectSchedulerProvider(target, schedulerProviderProvider.get());
  }

  // Each call returns a new ActivityComponentImpl with its own cached screen bindings, while
  // parent bindings stay shared. Its constructor runs checkNotNull on each of the four modules and
  // throws NullPointerException if one is null.
  @Override
  public com.zalvelin.android.di.component.ActivityComponent buildActivityComponent(com.zalvelin.android.di.modules.ActivityModule activityModule, com.zalvelin.android.fab.providers.FabModule fabModule, com.zalvelin.android.search.di.SearchModule searchModule, com.zalvelin.android.bottomnav.di.BottomNavModule bottomNavModule) {
    return new ActivityComponentImpl(activityModule, fabModule, searchModule, bottomNavModule);
  }

  // The OTP graph holds its own navigator, presenters and UiUtils. Its presenters are cached per
  // OtpNavigatorImpl, so building a new one starts fresh presenters.
  @Override
  public com.zalvelin.android.auth.otp.di.OtpNavigator buildOtpNavigator(com.zalvelin.android.auth.otp.di.OtpModule otpModule) {
    return new OtpNavigatorImpl(otpModule);
  }

  @Override
  public com.zalvelin.android.call.incall.inject.IceActivityInjector buildIncallComponent(com.zalvelin.android.call.incall.inject.ActivityModule iceActivityModule) {
    return new IceActivityInjectorImpl(iceActivityModule);
  }

  @Override
  public com.zalvelin.android.call.testcall.di.IceTestComponent buildIceTestComponent(com.zalvelin.android.call.testcall.di.IceTestModule iceTestModule) {
    return new IceTestComponentImpl(iceTestModule);
  }

  // Each of these build methods creates a new child on every call, and each child checks its
  // module for null in its constructor.
  @Override
  public com.zalvelin.android.home.gallery_updated.injection.GalleryUpdatedInjector buildGalleryComponent(com.zalvelin.android.home.gallery_updated.injection.GalleryUpdatedModule galleryUpdatedModule) {
    return new GalleryUpdatedInjectorImpl(galleryUpdatedModule);
  }

  @Override
  public com.zalvelin.android.call.di.CallScreenInjector buildCallSubcomponent(com.zalvelin.android.call.di.CallModule2 callModule2) {
    return new CallScreenInjectorImpl(callModule2);
  }

  @Override
  public com.zalvelin.android.postcall.di.PostCallComponent buildPostCallComponent(com.zalvelin.android.postcall.di.PostCallModule postCallModule) {
    return new PostCallComponentImpl(postCallModule);
  }

  @Override
  public com.zalvelin.android.settings.di.SettingsComponent buildSettingsComponent(com.zalvelin.android.settings.di.SettingsModule settingsModule) {
    return new SettingsComponentImpl(settingsModule);
  }

  // The support child adds only a navigator binding; the rest comes from the parent.
  @Override
  public com.zalvelin.android.settings.support.di.ActivityInjectorComponent buildSupportComponent(com.zalvelin.android.settings.support.di.SupportModule supportModule) {
    return new ActivityInjectorComponentImpl(supportModule);
  }

  // Collects modules for the constructor. Only appModule can be set; the other fields stay null
  // until build() fills them.
  public static final class Builder {
    private com.zalvelin.android.di.modules.AppModule appModule;
    private com.zalvelin.android.e.a.NetworkModule networkModule;
    private com.zalvelin.android.firebase.di.FirebaseModule firebaseModule;
    private com.zalvelin.android.video.cache.di.CacheModule cacheModule;
    private com.zalvelin.android.video.player.PlayerModule playerModule;
    private com.zalvelin.android.notifications.di.NotificationsModule notificationsModule;
    private com.zalvelin.android.ringer.di.RingerModule ringerModule;
    private com.zalvelin.android.contacts.di.ContactsModule contactsModule;
    private com.zalvelin.android.home.upload.di.UploadVideoModule uploadVideoModule;
    private com.zalvelin.android.vyngtone.di.VyngtoneHelperModule vyngtoneHelperModule;
    private com.zalvelin.android.call.di.CallAppModule callAppModule;
    private com.zalvelin.android.call.di.CallModule callModule;
    private com.zalvelin.android.util.providers.AppModule providersAppModule;
    private com.zalvelin.android.auth.provider.AuthModule authModule;
    private com.zalvelin.android.home.ringtones.factories.AskFriendModule askFriendModule;
    private com.zalvelin.android.device.factory.DeviceProvider deviceProvider;

    private Builder() {
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on null, so a missing AppModule fails
     * here rather than inside a factory.
     */
    public Builder appModule(com.zalvelin.android.di.modules.AppModule appModule) {
      this.appModule = dagger.internal.Preconditions.checkNotNull(appModule);
      return this;
    }

    public AppComponent build() {
      // AppModule has no default because it is the one module the caller must supply. Without it
      // build() throws IllegalStateException naming the class.
      if (appModule == null) {
        throw new IllegalStateException(com.zalvelin.android.di.modules.AppModule.class.getCanonicalName() + " must be set");
      }
      // The builder has no setters for the other modules, so each of these branches runs and
      // creates a module with its no-argument constructor.
      if (networkModule == null) {
        this.networkModule = new com.zalvelin.android.e.a.NetworkModule();
      }
      if (firebaseModule == null) {
        this.firebaseModule = new com.zalvelin.android.firebase.di.FirebaseModule();
      }
      if (cacheModule == null) {
        this.cacheModule = new com.zalvelin.android.video.cache.di.CacheModule();
      }
      if (playerModule == null) {
        this.playerModule = new com.zalvelin.android.video.player.PlayerModule();
      }
      if (notificationsModule == null) {
        this.notificationsModule = new com.zalvelin.android.notifications.di.NotificationsModule();
      }
      if (ringerModule == null) {
        this.ringerModule = new com.zalvelin.android.ringer.di.RingerModule();
      }
      if (contactsModule == null) {
        this.contactsModule = new com.zalvelin.android.contacts.di.ContactsModule();
      }
      if (uploadVideoModule == null) {
        this.uploadVideoModule = new com.zalvelin.android.home.upload.di.UploadVideoModule();
      }
      if (vyngtoneHelperModule == null) {
        this.vyngtoneHelperModule = new com.zalvelin.android.vyngtone.di.VyngtoneHelperModule();
      }
      if (callAppModule == null) {
        this.callAppModule = new com.zalvelin.android.call.di.CallAppModule();
      }
      if (callModule == null) {
        this.callModule = new com.zalvelin.android.call.di.CallModule();
      }
      if (providersAppModule == null) {
        this.providersAppModule = new com.zalvelin.android.util.providers.AppModule();
      }
      if (authModule == null) {
        this.authModule = new com.zalvelin.android.auth.provider.AuthModule();
      }
      if (askFriendModule == null) {
        this.askFriendModule = new com.zalvelin.android.home.ringtones.factories.AskFriendModule();
      }
      if (deviceProvider == null) {
        this.deviceProvider = new com.zalvelin.android.device.factory.DeviceProvider();
      }
      // The builder is handed to the constructor, which copies the modules out and runs
      // initialize, so the graph is fully wired when build() returns.
      return new DaggerAppComponent(this);
    }
  }

  // Graph for an activity. As a non-static inner class it reads parent providers such as
  // contextProvider straight from DaggerAppComponent's fields. Its cached bindings live as long as
  // this child, so a child built for another activity gets its own navigator, permissions helper
  // and presenters.
  private final class ActivityComponentImpl implements com.zalvelin.android.di.component.ActivityComponent {
    private final com.zalvelin.android.di.modules.ActivityModule activityModule;
    private final com.zalvelin.android.fab.providers.FabModule fabModule;
    private final com.zalvelin.android.search.di.SearchModule searchModule;
    private final com.zalvelin.android.bottomnav.di.BottomNavModule bottomNavModule;
    /**
     * Modules the caller does not pass are made inline, once per child. This home.search
     * SearchModule is a different class from the searchModule parameter, and
     * channelListControllerModule is a second ChannelListModule class, from home.channellist.
     */
    private final com.zalvelin.android.home.search.di.SearchModule homeSearchModule = new com.zalvelin.android.home.search.di.SearchModule();
    private final com.zalvelin.android.home.search.di.SearchAdapterModule searchAdapterModule = new com.zalvelin.android.home.search.di.SearchAdapterModule();
    private final com.zalvelin.android.intro.di.IntroModule introModule = new com.zalvelin.android.intro.di.IntroModule();
    private final com.zalvelin.android.law.di.PrivacyAndTermsModule privacyAndTermsModule = new com.zalvelin.android.law.di.PrivacyAndTermsModule();
    private final com.zalvelin.android.permissions.di.PermissionsModule permissionsModule = new com.zalvelin.android.permissions.di.PermissionsModule();
    private final com.zalvelin.android.home.channel.injection.ChannelListModule channelListModule = new com.zalvelin.android.home.channel.injection.ChannelListModule();
    private final com.zalvelin.android.home.channel.injection.ChannelDetailsModule channelDetailsModule = new com.zalvelin.android.home.channel.injection.ChannelDetailsModule();
    private final com.zalvelin.android.home.channel.injection.ShareModule shareModule = new com.zalvelin.android.home.channel.injection.ShareModule();
    private final com.zalvelin.android.home.channel.setvideo.di.SetVideoModule setVideoModule = new com.zalvelin.android.home.channel.setvideo.di.SetVideoModule();
    private final com.zalvelin.android.home.channellist.injection.ChannelListModule channelListControllerModule = new com.zalvelin.android.home.channellist.injection.ChannelListModule();
    private final com.zalvelin.android.home.contactslist.di.ContactsListModule contactsListModule = new com.zalvelin.android.home.contactslist.di.ContactsListModule();
    private final com.zalvelin.android.home.ringtones.factories.RingtonesModule ringtonesModule = new com.zalvelin.android.home.ringtones.factories.RingtonesModule();
    private final com.zalvelin.android.home.tellfriend.di.TellFriendModule tellFriendModule = new com.zalvelin.android.home.tellfriend.di.TellFriendModule();
    /**
     * TikTokSearchControllerFactory serves as a module here. The TikTok line in initialize passes
     * it first, the same way the other factories take their module.
     */
    private final com.zalvelin.android.home.tiktoksearch.di.TikTokSearchControllerFactory tikTokSearchControllerFactory = new com.zalvelin.android.home.tiktoksearch.di.TikTokSearchControllerFactory();
    private final com.zalvelin.android.onboarding.di.OnboardingModule onboardingModule = new com.zalvelin.android.onboarding.di.OnboardingModule();

    private javax.inject.Provider<com.zalvelin.android.MainContract.View> mainContractViewProvider;
    private javax.inject.Provider<com.zalvelin.android.search.SearchContract.SearchScreen> searchScreenProvider;
    private javax.inject.Provider<com.zalvelin.android.search.SearchContract.SearchPresenter> searchPresenterProvider;
    private javax.inject.Provider<android.app.Activity> activityProvider;
    private javax.inject.Provider<com.tbruyelle.rxpermissions2.RxPermissions> rxPermissionsProvider;
    private javax.inject.Provider<com.zalvelin.core.util.ActivityNavigator> activityNavigatorProvider;
    private javax.inject.Provider<com.zalvelin.android.auth.AuthFlowController> authFlowControllerProvider;
    private javax.inject.Provider<com.zalvelin.android.intro.IntroContract.View2> introContractView2Provider;
    private javax.inject.Provider<com.zalvelin.android.intro.IntroContract.Presenter> introContractPresenterProvider;
    private javax.inject.Provider<com.zalvelin.android.law.PrivacyAndTermsContract.View2> privacyAndTermsContractView2Provider;
    private javax.inject.Provider<com.zalvelin.core.util.UiUtils> uiUtilsProvider;
    private javax.inject.Provider<com.zalvelin.android.law.PrivacyAndTermsContract.Presenter> privacyAndTermsContractPresenterProvider;
    private javax.inject.Provider<com.zalvelin.android.permissions.PermissionsContract.View2> permissionsContractView2Provider;
    private javax.inject.Provider<com.zalvelin.core.permissions.autostart.AutoStartHelper> autoStartHelperProvider;
    private javax.inject.Provider<com.zalvelin.android.firebase.AutostartPermissionHelper> autostartPermissionHelperProvider;
    private javax.inject.Provider<com.zalvelin.android.permissions.PermissionsContract.Presenter> permissionsContractPresenterProvider;
    private javax.inject.Provider<com.zalvelin.android.permissions.PermissionsDialerController> permissionsDialerControllerProvider;
    private javax.inject.Provider<com.zalvelin.core.permissions.PermissionsHelper> permissionsHelperProvider;
    private javax.inject.Provider<com.zalvelin.android.permissions.PermissionsDialerPresenter> permissionsDialerPresenterProvider;
    private javax.inject.Provider<com.zalvelin.android.home.channel.listupdated.ChannelListContract.View2> channelListContractView2Provider;
    private javax.inject.Provider<com.zalvelin.android.home.channel.details.ChannelDetailsContract.View2> channelDetailsContractView2Provider;
    private javax.inject.Provider<com.zalvelin.android.home.channel.setvideo.SetVideoContract.SetVideoView> setVideoViewProvider;
    private javax.inject.Provider<com.zalvelin.android.home.channel.setvideo.adapter.SetVideoCursorAdapter> setVideoCursorAdapterProvider;
    private javax.inject.Provider<com.zalvelin.android.home.channel.setvideo.adapter.SetVideoAdapter> setVideoAdapterProvider;
    private javax.inject.Provider<com.zalvelin.android.home.channel.setvideo.contacts.ContactSearchRepository> contactSearchRepositoryProvider;
    private javax.inject.Provider<com.zalvelin.android.fab.FabContract.FabView> fabViewProvider;
    private javax.inject.Provider<com.zalvelin.android.fab.FabContract.FabPresenter> fabPresenterProvider;
    private javax.inject.Provider<com.zalvelin.android.fab.FabNavigator> fabNavigatorProvider;
    private javax.inject.Provider<com.zalvelin.android.home.channel.setvideo.SetVideoContract.SetVideoPresenter> setVideoPresenterProvider;
    private javax.inject.Provider<com.zalvelin.android.ringer.CustomRingtoneMigrator> customRingtoneMigratorProvider;
    private javax.inject.Provider<com.zalvelin.android.home.channel.details.a.CommonChannelFetchStrategy> commonChannelFetchStrategyProvider;
    private javax.inject.Provider<com.zalvelin.android.home.channel.details.ChannelDetailsContract.ChannelDetailsPresenter> channelDetailsPresenterProvider;
    private javax.inject.Provider<com.zalvelin.android.home.gallery_updated.GalleryManager> galleryManagerProvider;
    private javax.inject.Provider<com.zalvelin.android.home.channel.listupdated.ChannelListContract.Presenter> channelListContractPresenterProvider;
    private javax.inject.Provider<com.zalvelin.android.home.channellist.ChannelListController2> channelListController2Provider;
    private javax.inject.Provider<com.zalvelin.android.home.tiktoksearch.TikTokSearchChannelController> tikTokSearchChannelControllerProvider;
    private javax.inject.Provider<com.zalvelin.android.home.search.SearchContract.Presenter> searchContractPresenterProvider;
    private javax.inject.Provider<com.zalvelin.android.util.ShareManager> shareManagerProvider;
    private javax.inject.Provider<com.zalvelin.android.home.ringtones.list.recyclers.adapter.RingtonesAdapter> ringtonesAdapterProvider;
    private javax.inject.Provider<com.zalvelin.android.home.ringtones.list.RingtonesRepository> ringtonesRepositoryProvider;
    private javax.inject.Provider<com.zalvelin.android.home.ringtones.details.RingtoneDetailsContract.View2> ringtoneDetailsContractView2Provider;
    private javax.inject.Provider<com.zalvelin.core.util.CustomTabsLauncher> customTabsLauncherProvider;
    private javax.inject.Provider<com.zalvelin.android.call.fullscreen.CallScreenContract.CallScreenView> callScreenViewProvider;
    private javax.inject.Provider<com.zalvelin.android.call.fullscreen.FullScreenCallTestPresenter> fullScreenCallTestPresenterProvider;
    private javax.inject.Provider<com.zalvelin.android.video.VideoController> videoControllerProvider;
    private javax.inject.Provider<com.zalvelin.android.home.ringtones.details.invite.InviteModalContract.InviteModalView> inviteModalViewProvider;
    private javax.inject.Provider<com.zalvelin.android.home.ringtones.details.shared.SharedRingtoneContract.SharedRingtoneView> sharedRingtoneViewProvider;
    private javax.inject.Provider<com.zalvelin.android.home.ringtones.details.RingtoneDetailsContract.Presenter> ringtoneDetailsContractPresenterProvider;
    private javax.inject.Provider<com.zalvelin.android.bottomnav.mvp.BottomNavContract.View> bottomNavContractViewProvider;
    private javax.inject.Provider<com.zalvelin.android.bottomnav.mvp.BottomNavContract.Presenter> bottomNavContractPresenterProvider;
    private javax.inject.Provider<com.zalvelin.android.home.ringtones.list.RingtonesContract.RingtonesPresenter> ringtonesPresenterProvider;
    private javax.inject.Provider<com.zalvelin.android.home.channel.share.ShareContract.View2> shareContractView2Provider;
    private javax.inject.Provider<com.zalvelin.android.home.channel.share.ShareContract.Presenter> shareContractPresenterProvider;
    private javax.inject.Provider<com.zalvelin.android.home.tellfriend.TellFriendPresenter> tellFriendPresenterProvider;
    private javax.inject.Provider<com.zalvelin.android.onboarding.shared.FriendsCheckPresenter> friendsCheckPresenterProvider;
    private javax.inject.Provider<com.zalvelin.android.onboarding.instructions.OnboardingInstructionsPresenter> onboardingInstructionsPresenterProvider;
    private javax.inject.Provider<com.zalvelin.android.onboarding.OnboardingManager> onboardingManagerProvider;
    private javax.inject.Provider<com.zalvelin.android.home.contactslist.adapter.adapters.ContactsListAdapter> contactsListAdapterProvider;
    private javax.inject.Provider<com.zalvelin.android.home.contactslist.adapter.adapters.ContactsListSearchAdapter> contactsListSearchAdapterProvider;
    private javax.inject.Provider<com.zalvelin.android.home.contactslist.ContactsListController> contactsListControllerProvider;
    private javax.inject.Provider<com.zalvelin.android.home.contactslist.ContactsListDataSource> contactsListDataSourceProvider;
    private javax.inject.Provider<com.zalvelin.android.home.contactslist.ContactsListPresenter> contactsListPresenterProvider;
    private javax.inject.Provider<com.zalvelin.android.MainContract.Presenter> mainContractPresenterProvider;
    private javax.inject.Provider<com.zalvelin.android.debugpanel.DebugPanelManager> debugPanelManagerProvider;
    private javax.inject.Provider<com.zalvelin.android.home.ringtones.details.RingtoneDetailsDependencies> ringtoneDetailsDependenciesProvider;
    private javax.inject.Provider<com.zalvelin.android.home.channel.listupdated.adapter.ViewHolderFactory> viewHolderFactoryProvider;
    private javax.inject.Provider<com.zalvelin.android.home.channel.listupdated.adapter.ChannelListAdapter> channelListAdapterProvider;
    private javax.inject.Provider<com.zalvelin.android.home.search.adapter.SearchTagsListAdapter> searchTagsListAdapterProvider;
    private javax.inject.Provider<com.zalvelin.android.home.search.adapter.content.SearchContentAdapter> searchContentAdapterProvider;

    /**
     * Each module parameter is checked for null before initialize runs, for the same reason as in
     * the parent: the factories capture these fields when they are created.
     */
    private ActivityComponentImpl(com.zalvelin.android.di.modules.ActivityModule activityModule, com.zalvelin.android.fab.providers.FabModule fabModule, com.zalvelin.android.search.di.SearchModule searchModule, com.zalvelin.android.bottomnav.di.BottomNavModule bottomNavModule) {
      this.activityModule = dagger.internal.Preconditions.checkNotNull(activityModule);
      this.fabModule = dagger.internal.Preconditions.checkNotNull(fabModule);
      this.searchModule = dagger.internal.Preconditions.checkNotNull(searchModule);
      this.bottomNavModule = dagger.internal.Preconditions.checkNotNull(bottomNavModule);
      initialize();
    }

    private void initialize() {
      // A lazy wrapper that calls ResourceFactory.provideInstance with the activity module when
      // first asked. The main presenter takes this cached view provider.
      this.mainContractViewProvider = dagger.internal.DoubleCheck.provider(new javax.inject.Provider<com.zalvelin.android.MainContract.View>() {
        @Override
        public com.zalvelin.android.MainContract.View get() {
          return com.zalvelin.android.di.modules.ResourceFactory.provideInstance(activityModule);
        }
      });
      // The search screen and its presenter come from the search.di module passed in. The
      // presenter takes the screen provider, so the screen must be assigned first.
      this.searchScreenProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.search.di.SearchScreenFactory.create(searchModule, contextProvider));
      this.searchPresenterProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.search.di.SearchPresenterFactory.create(searchModule, searchScreenProvider));
      // The activity itself, taken from the module. RxPermissions, the auth flow, custom tabs and
      // the call-screen view are built over it.
      this.activityProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.di.modules.ActivityFactory.create(activityModule));
      this.rxPermissionsProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.permissions.di.RxPermissionsFactory.create(permissionsModule, activityProvider));
      // This child's ActivityNavigator comes from ContextServiceFactory, built from the context,
      // log file helper, RxPermissions and toasts. The other children each build their own
      // navigator from their own module.
      this.activityNavigatorProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.di.modules.ContextServiceFactory.create(activityModule, contextProvider, logFileHelperProvider, rxPermissionsProvider, toastUtilsProvider));
      // AuthFlowController joins the activity and navigator with the parent's ApiClient, session
      // store, flags and event tracker, and is cached per activity graph.
      this.authFlowControllerProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.di.modules.ActivityAuthFactory.create(activityModule, activityProvider, activityNavigatorProvider, apiClientProvider, authSessionStoreProvider, analyticsHubProvider, androidHelperProvider, configFeatureFlagsProvider, analyticsFeatureFlagsProvider, eventTrackerProvider));
      // Intro view and presenter are left bare, so each get() goes back to the factory. The main
      // presenter receives introContractPresenterProvider itself, not one cached intro presenter.
      this.introContractView2Provider = com.zalvelin.android.intro.di.IntroModule_ProvideViewFactory.create(introModule);
      this.introContractPresenterProvider = com.zalvelin.android.intro.di.IntroPresenter_Factory.create(introModule, introContractView2Provider, analyticsHubProvider, appPreferencesModelProvider, firebaseJobDispatcherProvider);
      this.privacyAndTermsContractView2Provider = com.zalvelin.android.law.di.PrivacyAndTermsViewFactory.create(privacyAndTermsModule);
      // UiUtils for this activity comes from SessionRepositoryFactory, built from AndroidHelper
      // and toasts, and many screen bindings below take it.
      this.uiUtilsProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.di.modules.SessionRepositoryFactory.create(activityModule, androidHelperProvider, toastUtilsProvider));
      this.privacyAndTermsContractPresenterProvider = com.zalvelin.android.law.di.PrivacyAndTermsPresenterFactory.create(privacyAndTermsModule, privacyAndTermsContractView2Provider, uiUtilsProvider);
      this.permissionsContractView2Provider = com.zalvelin.android.permissions.di.PermissionsControllerFactory.create(permissionsModule);
      this.autoStartHelperProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.permissions.di.ContextHelperFactory.create(permissionsModule, contextProvider));
      this.autostartPermissionHelperProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.permissions.di.FirebaseHelperFactory.create(permissionsModule, contextProvider, androidHelperProvider, activityNavigatorProvider, activityProvider, autoStartHelperProvider, localStorageProvider, uiUtilsProvider));
      this.permissionsContractPresenterProvider = com.zalvelin.android.permissions.di.PermissionsHandlerFactory.create(permissionsModule, permissionsContractView2Provider, autostartPermissionHelperProvider, androidHelperProvider, analyticsHubProvider, appPreferencesModelProvider, analyticsFeatureFlagsProvider, connectionMonitorProvider, schedulerProviderProvider, ringerManagerProvider);
      this.permissionsDialerControllerProvider = com.zalvelin.android.permissions.di.DialerControllerFactory.create(permissionsModule);
      // PermissionsHelper takes the same seven providers as AutostartPermissionHelper above,
      // through a different factory. Both are cached for this activity graph and are separate from
      // the other children's helpers.
      this.permissionsHelperProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.permissions.di.CoreHelperFactory.create(permissionsModule, contextProvider, androidHelperProvider, activityNavigatorProvider, activityProvider, autoStartHelperProvider, localStorageProvider, uiUtilsProvider));
      // The dialer permissions presenter is bare and takes the cached PermissionsHelper, so fresh
      // presenters share one helper.
      this.permissionsDialerPresenterProvider = com.zalvelin.android.permissions.di.DialerHelperFactory.create(permissionsModule, permissionsDialerControllerProvider, appPreferencesModelProvider, permissionsHelperProvider, analyticsFeatureFlagsProvider, connectionMonitorProvider, analyticsHubProvider, schedulerProviderProvider);
      this.channelListContractView2Provider = com.zalvelin.android.home.channel.injection.ChannelListControllerFactory.create(channelListModule);
      this.channelDetailsContractView2Provider = com.zalvelin.android.home.channel.injection.ChannelDetailsViewFactory.create(channelDetailsModule);
      // The set-video view and both adapters are bare. The set-video presenter receives their
      // providers, not built instances.
      this.setVideoViewProvider = com.zalvelin.android.home.channel.setvideo.di.ViewFactory.create(setVideoModule);
      this.setVideoCursorAdapterProvider = com.zalvelin.android.home.channel.setvideo.di.ContactsAdapterFactory.create(setVideoModule);
      this.setVideoAdapterProvider = com.zalvelin.android.home.channel.setvideo.di.SectionAdapterFactory.create(setVideoModule);
      // ContactSearchRepository is cached per activity, built over the ObjectBox store,
      // ContactManager and the schedulers.
      this.contactSearchRepositoryProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.home.channel.setvideo.di.RepositoryFactory.create(setVideoModule, boxStoreProvider, contactManagerProvider, schedulerProviderProvider));
      // The fab bindings chain by type, not by factory name. FabMenuItemsFactory yields the
      // FabView, FabViewFactory yields the FabPresenter over it, and FabPresenterFactory yields
      // the FabNavigator over that presenter. Many presenters below take fabNavigatorProvider, so
      // these lines must stay above them.
      this.fabViewProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.fab.providers.FabMenuItemsFactory.create(fabModule, contextProvider));
      this.fabPresenterProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.fab.providers.FabViewFactory.create(fabModule, fabViewProvider, analyticsFeatureFlagsProvider));
      this.fabNavigatorProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.fab.providers.FabPresenterFactory.create(fabModule, fabPresenterProvider, analyticsFeatureFlagsProvider));
      // The set-video presenter is bare, and the channel details presenter receives its provider.
      this.setVideoPresenterProvider = com.zalvelin.android.home.channel.setvideo.di.PresenterFactory.create(setVideoModule, setVideoViewProvider, setVideoCursorAdapterProvider, setVideoAdapterProvider, uiUtilsProvider, contactSearchRepositoryProvider, fabNavigatorProvider, schedulerProviderProvider);
      // This is di.modules.RingerManagerFactory, not the ringer.di one used in the parent. Here it
      // yields CustomRingtoneMigrator from UiUtils, RingerManager, preferences and
      // PermissionsHelper, so it must follow the permissions block.
      this.customRingtoneMigratorProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.di.modules.RingerManagerFactory.create(activityModule, uiUtilsProvider, ringerManagerProvider, appPreferencesModelProvider, permissionsHelperProvider));
      // CommonChannelFetchStrategy is cached per activity. It is built over the channel
      // repository, GallerySyncScheduler, MediaRepository and the schedulers.
      this.commonChannelFetchStrategyProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.di.modules.ChannelDetailsFactory.create(activityModule, channelDataRepositoryProvider, gallerySyncSchedulerProvider, mediaRepositoryProvider, schedulerProviderProvider));
      // The channel details presenter is bare and takes over twenty providers, several of them
      // also bare, such as its view and the set-video presenter. The list controllers, the search
      // presenter and the main presenter each receive this provider.
      this.channelDetailsPresenterProvider = com.zalvelin.android.home.channel.injection.ChannelPresenterFactory.create(channelDetailsModule, channelDetailsContractView2Provider, channelDataRepositoryProvider, mediaRepositoryProvider, connectionMonitorProvider, androidHelperProvider, analyticsFeatureFlagsProvider, vyngtoneHelperProvider, setVideoPresenterProvider, authSessionStoreProvider, cacheUtilsProvider, customRingtoneMigratorProvider, fabNavigatorProvider, usernameRepositoryProvider, downloadTrackerProvider, commonChannelFetchStrategyProvider, appConfigProvider, contactManagerProvider, appPreferencesModelProvider, schedulerProviderProvider, processingMediaStoreProvider, analyticsHubProvider, sharedVyngtoneHelperProvider);
      this.galleryManagerProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.di.modules.GalleryUpdatedFactory.create(activityModule, androidHelperProvider, activityNavigatorProvider, firebaseJobDispatcherProvider, gsonProvider, galleryTargetHelperProvider, processingMediaStoreProvider, videoMetadataExtractorProvider, toastUtilsProvider));
      // The three list controllers on this line and the next two take one shared dependency list.
      // The first two both start with the ChannelListContract view provider.
      this.channelListContractPresenterProvider = com.zalvelin.android.home.channel.injection.ChannelListPresenterFactory.create(channelListModule, channelListContractView2Provider, channelDataRepositoryProvider, toastUtilsProvider, searchPresenterProvider, channelDetailsPresenterProvider, uiUtilsProvider, uriRouterProvider, customRingtoneMigratorProvider, connectionMonitorProvider, mediaRepositoryProvider, cacheUtilsProvider, permissionsHelperProvider, fabNavigatorProvider, usernameRepositoryProvider, analyticsHubProvider, authSessionStoreProvider, activityNavigatorProvider, appRouterProvider, channelMediaCacheProvider, galleryManagerProvider, schedulerProviderProvider, appPreferencesModelProvider);
      this.channelListController2Provider = com.zalvelin.android.home.channellist.injection.ChannelListModule_ProvideControllerFactory.create(channelListControllerModule, channelListContractView2Provider, channelDataRepositoryProvider, toastUtilsProvider, searchPresenterProvider, channelDetailsPresenterProvider, uiUtilsProvider, uriRouterProvider, customRingtoneMigratorProvider, connectionMonitorProvider, mediaRepositoryProvider, cacheUtilsProvider, permissionsHelperProvider, fabNavigatorProvider, usernameRepositoryProvider, analyticsHubProvider, authSessionStoreProvider, activityNavigatorProvider, appRouterProvider, channelMediaCacheProvider, galleryManagerProvider, schedulerProviderProvider, appPreferencesModelProvider);
      // The constructor reference TikTokSearchController::new stands where the other two pass the
      // view provider, so this factory gets a way to make the controller rather than a binding
      // from the graph.
      this.tikTokSearchChannelControllerProvider = com.zalvelin.android.home.tiktoksearch.di.TikTokSearchControllerFactory_Factory.create(tikTokSearchControllerFactory, com.zalvelin.android.home.tiktoksearch.TikTokSearchController::new, channelDataRepositoryProvider, toastUtilsProvider, searchPresenterProvider, channelDetailsPresenterProvider, uiUtilsProvider, uriRouterProvider, customRingtoneMigratorProvider, connectionMonitorProvider, mediaRepositoryProvider, cacheUtilsProvider, permissionsHelperProvider, fabNavigatorProvider, usernameRepositoryProvider, analyticsHubProvider, authSessionStoreProvider, activityNavigatorProvider, appRouterProvider, channelMediaCacheProvider, galleryManagerProvider, schedulerProviderProvider, appPreferencesModelProvider);
      // The home search presenter is bare and needs only the FabNavigator.
      this.searchContractPresenterProvider = com.zalvelin.android.home.search.di.SearchPresenterFactory.create(homeSearchModule, fabNavigatorProvider);
      // ShareManager comes from di.modules.AuthHelperFactory and is cached per activity. Share,
      // tell-friend, friends-check and ringtone presenters take it.
      this.shareManagerProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.di.modules.AuthHelperFactory.create(activityModule, authSessionStoreProvider, uiUtilsProvider, activityNavigatorProvider, contextProvider, androidHelperProvider, analyticsHubProvider, usernameRepositoryProvider, apiEndpointsProvider, analyticsFeatureFlagsProvider, mediaRepositoryProvider));
      // The ringtones adapter is bare, while the ringtones repository on the next line is cached.
      // Each adapter built reads one repository.
      this.ringtonesAdapterProvider = com.zalvelin.android.home.ringtones.factories.RingtonesAdapterFactory.create(ringtonesModule, uiUtilsProvider, contactManagerProvider, textHighlighterProvider, analyticsFeatureFlagsProvider, appRouterProvider, appConfigProvider);
      this.ringtonesRepositoryProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.home.ringtones.factories.RingtonesRepositoryFactory.create(ringtonesModule, boxStoreProvider, contactManagerProvider));
      this.ringtoneDetailsContractView2Provider = com.zalvelin.android.home.ringtones.factories.RingtoneDetailsControllerFactory.create(ringtonesModule);
      // CustomTabsLauncher comes from NavigatorFactory over the activity, and the add-tags
      // controller and ringtone details presenter receive it.
      this.customTabsLauncherProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.di.modules.NavigatorFactory.create(activityModule, activityProvider));
      this.callScreenViewProvider = com.zalvelin.android.home.channel.injection.ChannelDetailsModule_ProvideFullScreenCallViewFactory.create(channelDetailsModule, contextProvider, uiUtilsProvider, androidHelperProvider, activityProvider);
      // The full-screen call test presenter is bare and uses the parent's call data, vibrator and
      // call config, so test screens read the same call config as real calls.
      this.fullScreenCallTestPresenterProvider = com.zalvelin.android.home.channel.injection.ChannelDetailsModule_ProvideCallScreenFactory.create(channelDetailsModule, callScreenViewProvider, callDataProviderProvider, analyticsHubProvider, appPreferencesModelProvider, contextProvider, vibratorProvider, callConfigProvider, analyticsFeatureFlagsProvider);
      this.videoControllerProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.di.modules.VideoHelperFactory.create(activityModule, androidHelperProvider, uiUtilsProvider, activityNavigatorProvider, permissionsHelperProvider, analyticsHubProvider, contextProvider));
      this.inviteModalViewProvider = com.zalvelin.android.home.ringtones.factories.InviteModalViewFactory.create(ringtonesModule);
      this.sharedRingtoneViewProvider = com.zalvelin.android.home.ringtones.factories.SharedRingtoneControllerFactory.create(ringtonesModule);
      // The ringtone details presenter is bare and takes both the cached AskFriendMessageHandler
      // and the bare askFriendPresenterProvider. Each ask-friend presenter it requests is
      // therefore new, while the message handler is shared.
      this.ringtoneDetailsContractPresenterProvider = com.zalvelin.android.home.ringtones.factories.RingtoneDetailsPresenterFactory.create(ringtonesModule, ringtoneDetailsContractView2Provider, channelDataRepositoryProvider, analyticsHubProvider, connectionMonitorProvider, customTabsLauncherProvider, textHighlighterProvider, activityNavigatorProvider, askFriendMessageHandlerProvider, askFriendPresenterProvider, fullScreenCallTestPresenterProvider, videoControllerProvider, inviteModalViewProvider, sharedVyngtoneHelperProvider, analyticsFeatureFlagsProvider, toastUtilsProvider, androidHelperProvider, contactManagerProvider, sharedRingtoneViewProvider, processingMediaStoreProvider, commonChannelFetchStrategyProvider, permissionsHelperProvider, appConfigProvider, schedulerProviderProvider, uiUtilsProvider, shareManagerProvider);
      // The bottom navigation view and presenter are cached. MainActivity and the ringtones
      // presenter get the same presenter.
      this.bottomNavContractViewProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.bottomnav.di.BottomNavModule_ProvideViewFactory.create(bottomNavModule));
      this.bottomNavContractPresenterProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.bottomnav.di.BottomNavModule_ProvidePresenterFactory.create(bottomNavModule, bottomNavContractViewProvider, analyticsFeatureFlagsProvider));
      // The ringtones presenter is bare and receives the bare ringtone details presenter provider,
      // so each details screen it asks for is built fresh.
      this.ringtonesPresenterProvider = com.zalvelin.android.home.ringtones.factories.RingtonesPresenterFactory.create(ringtonesModule, channelDataRepositoryProvider, ringtonesAdapterProvider, ringtonesRepositoryProvider, ringtoneDetailsContractPresenterProvider, uiUtilsProvider, bottomNavContractPresenterProvider, activityNavigatorProvider, contactManagerProvider, authSessionStoreProvider, analyticsHubProvider, analyticsFeatureFlagsProvider, appConfigProvider, sharedVyngtoneHelperProvider, schedulerProviderProvider, permissionsHelperProvider, apiClientProvider, mediaRepositoryProvider);
      this.shareContractView2Provider = com.zalvelin.android.home.channel.injection.ShareControllerFactory.create(shareModule);
      this.shareContractPresenterProvider = com.zalvelin.android.home.channel.injection.SharePresenterFactory.create(shareModule, shareContractView2Provider, mediaRepositoryProvider, shareManagerProvider, authSessionStoreProvider, schedulerProviderProvider);
      // The tell-friend presenter is bare. It comes from the same module method that the settings
      // child uses, but each child passes its own ShareManager and UiUtils.
      this.tellFriendPresenterProvider = com.zalvelin.android.home.tellfriend.di.TellFriendModule_ProvidePresenterFactory.create(tellFriendModule, usernameRepositoryProvider, textHighlighterProvider, androidHelperProvider, apiEndpointsProvider, shareManagerProvider, uiUtilsProvider, analyticsHubProvider, analyticsFeatureFlagsProvider);
      // The friends-check presenter takes ContactSyncManager and AppConfig, the same two objects
      // ContactsSyncJobService reports to and checks against.
      this.friendsCheckPresenterProvider = com.zalvelin.android.onboarding.di.OnboardingModule_ProvideFriendsCheckFactory.create(onboardingModule, contactSyncManagerProvider, contactManagerProvider, appConfigProvider, shareManagerProvider, toastUtilsProvider, uiUtilsProvider);
      this.onboardingInstructionsPresenterProvider = com.zalvelin.android.onboarding.di.OnboardingModule_ProvideInstructionsFactory.create(onboardingModule, textHighlighterProvider);
      // OnboardingManager is cached through a lazy wrapper. It receives
      // friendsCheckPresenterProvider as a provider, so presenters it asks for are not cached by
      // this graph.
      this.onboardingManagerProvider = dagger.internal.DoubleCheck.provider(new javax.inject.Provider<com.zalvelin.android.onboarding.OnboardingManager>() {
        @Override
        public com.zalvelin.android.onboarding.OnboardingManager get() {
          return com.zalvelin.android.onboarding.di.OnboardingModule_ProvideOnboardingManagerFactory.provideInstance(onboardingModule, schedulerProviderProvider, friendsCheckPresenterProvider, contactSyncManagerProvider, localStorageProvider, onboardingInstructionsPresenterProvider);
        }
      });
      // The contacts list adapters and controller are bare, and only the data source is cached.
      // The contacts presenter takes the controller provider with the shared data source.
      this.contactsListAdapterProvider = com.zalvelin.android.home.contactslist.di.ContactsListAdapterFactory.create(contactsListModule, textHighlighterProvider);
      this.contactsListSearchAdapterProvider = com.zalvelin.android.home.contactslist.di.ContactsSearchAdapterFactory.create(contactsListModule, contactManagerProvider, textHighlighterProvider);
      this.contactsListControllerProvider = com.zalvelin.android.home.contactslist.di.ContactsListControllerFactory.create(contactsListModule, contactsListAdapterProvider, contactsListSearchAdapterProvider, toastUtilsProvider, searchPresenterProvider);
      this.contactsListDataSourceProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.home.contactslist.di.ContactsListPresenterFactory.create(contactsListModule, contactManagerProvider));
      this.contactsListPresenterProvider = com.zalvelin.android.home.contactslist.di.ContactsListViewFactory.create(contactsListModule, contactsListControllerProvider, authSessionStoreProvider, contactsListDataSourceProvider, contactManagerProvider, textHighlighterProvider, schedulerProviderProvider, analyticsHubProvider);
      // The main presenter is cached through a lazy wrapper. provideInstance receives providers,
      // not values, so bare ones among them, such as the intro, channel list and ringtones
      // presenters, still build new objects when the presenter asks.
      this.mainContractPresenterProvider = dagger.internal.DoubleCheck.provider(new javax.inject.Provider<com.zalvelin.android.MainContract.Presenter>() {
        @Override
        public com.zalvelin.android.MainContract.Presenter get() {
          return com.zalvelin.android.di.modules.ServiceRegistryFactory.provideInstance(activityModule, mainContractViewProvider, contextProvider, searchPresenterProvider, deviceInstallManagerProvider, authFlowControllerProvider, introContractPresenterProvider, privacyAndTermsContractPresenterProvider, permissionsContractPresenterProvider, permissionsDialerPresenterProvider, channelListContractPresenterProvider, channelDetailsPresenterProvider, channelListController2Provider, tikTokSearchChannelControllerProvider, setVideoPresenterProvider, permissionsHelperProvider, appPreferencesModelProvider, channelDataRepositoryProvider, authSessionStoreProvider, analyticsHubProvider, uiUtilsProvider, androidHelperProvider, activityNavigatorProvider, searchContractPresenterProvider, shareManagerProvider, customRingtoneMigratorProvider, ringerManagerProvider, uriRouterProvider, connectionMonitorProvider, configFeatureFlagsProvider, analyticsFeatureFlagsProvider, ringtonesPresenterProvider, shareContractPresenterProvider, mediaRepositoryProvider, sharedVyngtoneHelperProvider, tellFriendPresenterProvider, fabNavigatorProvider, usernameRepositoryProvider, firebaseJobDispatcherProvider, appConfigProvider, galleryManagerProvider, vyngtoneHelperProvider, gallerySyncSchedulerProvider, schedulerProviderProvider, contactManagerProvider, onboardingManagerProvider, contactSyncManagerProvider, toastUtilsProvider, contactsListPresenterProvider, eventTrackerProvider, publicChannelUploaderProvider);
        }
      });
      // DebugPanelManager comes from di.modules.PreferencesFactory. MainActivity receives it
      // through injectAnalytics.
      this.debugPanelManagerProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.di.modules.PreferencesFactory.create(activityModule, analyticsFeatureFlagsProvider, localStorageProvider, apiEndpointsProvider, toastUtilsProvider, contextProvider, permissionsHelperProvider, appPreferencesModelProvider));
      // RingtoneDetailsDependencies is built lazily from PermissionsHelper, preferences and
      // analytics. The channel details and ringtone details controllers share it.
      this.ringtoneDetailsDependenciesProvider = dagger.internal.DoubleCheck.provider(new javax.inject.Provider<com.zalvelin.android.home.ringtones.details.RingtoneDetailsDependencies>() {
        @Override
        public com.zalvelin.android.home.ringtones.details.RingtoneDetailsDependencies get() {
          return com.zalvelin.android.home.channel.injection.ChannelDetailsModule_ProvideRingtoneDetailsFactory.createRingtoneDetailsFromProviders(channelDetailsModule, permissionsHelperProvider, appPreferencesModelProvider, analyticsHubProvider);
        }
      });
      // ViewHolderFactory is cached per activity, built from the context and this child's UiUtils.
      this.viewHolderFactoryProvider = dagger.internal.DoubleCheck.provider(new javax.inject.Provider<com.zalvelin.android.home.channel.listupdated.adapter.ViewHolderFactory>() {
        @Override
        public com.zalvelin.android.home.channel.listupdated.adapter.ViewHolderFactory get() {
          return com.zalvelin.android.home.channel.injection.ListUpdatedAdapterFactory.provideFromProviders(channelListModule, contextProvider, uiUtilsProvider);
        }
      });
      // This wrapper has no DoubleCheck, so each injectChannelListController gets a new
      // ChannelListAdapter. The ViewHolderFactory passed in is the cached one, so all adapters of
      // this activity share it.
      this.channelListAdapterProvider = new javax.inject.Provider<com.zalvelin.android.home.channel.listupdated.adapter.ChannelListAdapter>() {
        @Override
        public com.zalvelin.android.home.channel.listupdated.adapter.ChannelListAdapter get() {
          return com.zalvelin.android.home.channel.injection.ChannelListAdapterFactory.provideAdapter(channelListModule, viewHolderFactoryProvider);
        }
      };
      // Both search adapters are cached. One SearchTagsController after another receives the same
      // two adapter instances within this activity graph.
      this.searchTagsListAdapterProvider = dagger.internal.DoubleCheck.provider(new javax.inject.Provider<com.zalvelin.android.home.search.adapter.SearchTagsListAdapter>() {
        @Override
        public com.zalvelin.android.home.search.adapter.SearchTagsListAdapter get() {
          return com.zalvelin.android.home.search.di.SearchTagsAdapterFactory.provideFromProvider(searchAdapterModule, contextProvider);
        }
      });
      this.searchContentAdapterProvider = dagger.internal.DoubleCheck.provider(new javax.inject.Provider<com.zalvelin.android.home.search.adapter.content.SearchContentAdapter>() {
        @Override
        public com.zalvelin.android.home.search.adapter.content.SearchContentAdapter get() {
          return com.zalvelin.android.home.search.di.SearchContentAdapterFactory.provideFromProvider(searchAdapterModule, mediaRepositoryProvider);
        }
      });
    }

    /**
     * The first get() of the main presenter builds it and captures the providers it needs. Go by
     * the argument: injectNavigator receives UiUtils, injectDialogHelper the ActivityNavigator,
     * injectAnalytics the DebugPanelManager and injectPermissionHelper ToastUtils.
     */
    @Override
    public void injectMainActivity(com.zalvelin.android.MainActivity target) {
      com.zalvelin.android.MainActivityMembersInjector.injectPresenter(target, mainContractPresenterProvider.get());
      com.zalvelin.android.MainActivityMembersInjector.injectNavigator(target, uiUtilsProvider.get());
      com.zalvelin.android.MainActivityMembersInjector.injectDialogHelper(target, activityNavigatorProvider.get());
      com.zalvelin.android.MainActivityMembersInjector.injectSearchPresenter(target, searchPresenterProvider.get());
      com.zalvelin.android.MainActivityMembersInjector.injectBottomNavPresenter(target, bottomNavContractPresenterProvider.get());
      com.zalvelin.android.MainActivityMembersInjector.injectAnalytics(target, debugPanelManagerProvider.get());
      com.zalvelin.android.MainActivityMembersInjector.injectPermissionHelper(target, toastUtilsProvider.get());
    }

    /**
     * ScrollFabBehaviour gets the cached FabPresenter, the same instance the FabNavigator was
     * built over.
     */
    @Override
    public void injectScrollFabBehaviour(com.zalvelin.android.fab.ScrollFabBehaviour target) {
      com.zalvelin.android.fab.ScrollFabBehaviourInjector.injectPresenter(target, fabPresenterProvider.get());
    }

    /**
     * The comments screen's injectCommentsStore receives the TimeAgoFormatter, and
     * injectScreenMetrics receives UiUtils.
     */
    @Override
    public void injectCommentsScreenController(com.zalvelin.android.home.channel.comments.CommentsScreenController target) {
      com.zalvelin.android.home.channel.comments.CommentsScreenMembersInjector.injectScreenMetrics(target, uiUtilsProvider.get());
      com.zalvelin.android.home.channel.comments.CommentsScreenMembersInjector.injectCommentsStore(target, timeAgoFormatterProvider.get());
    }

    /**
     * The channel details controller's injectRingtoneRouter receives the cached
     * RingtoneDetailsDependencies, and injectSettings receives AndroidHelper.
     */
    @Override
    public void injectChannelDetailsController(com.zalvelin.android.home.channel.details.ChannelDetailsController target) {
      com.zalvelin.android.home.channel.details.ChannelDetailsController_MembersInjector.injectUiHelper(target, uiUtilsProvider.get());
      com.zalvelin.android.home.channel.details.ChannelDetailsController_MembersInjector.injectSettings(target, androidHelperProvider.get());
      com.zalvelin.android.home.channel.details.ChannelDetailsController_MembersInjector.injectAnalytics(target, analyticsHubProvider.get());
      com.zalvelin.android.home.channel.details.ChannelDetailsController_MembersInjector.injectVideoUtils(target, mediaRepositoryProvider.get());
      com.zalvelin.android.home.channel.details.ChannelDetailsController_MembersInjector.injectMessenger(target, toastUtilsProvider.get());
      com.zalvelin.android.home.channel.details.ChannelDetailsController_MembersInjector.injectNotificationHelper(target, notificationHelperProvider.get());
      com.zalvelin.android.home.channel.details.ChannelDetailsController_MembersInjector.injectRingtoneRouter(target, ringtoneDetailsDependenciesProvider.get());
    }

    /**
     * A fresh adapter per call comes from the uncached adapter provider, and injectRouter receives
     * ToastUtils.
     */
    @Override
    public void injectChannelListController(com.zalvelin.android.home.channel.listupdated.ChannelListController target) {
      com.zalvelin.android.home.channel.listupdated.ChannelListController_MembersInjector.injectContext(target, contextProvider.get());
      com.zalvelin.android.home.channel.listupdated.ChannelListController_MembersInjector.injectAdapter(target, channelListAdapterProvider.get());
      com.zalvelin.android.home.channel.listupdated.ChannelListController_MembersInjector.injectPreferences(target, androidHelperProvider.get());
      com.zalvelin.android.home.channel.listupdated.ChannelListController_MembersInjector.injectAnalytics(target, analyticsHubProvider.get());
      com.zalvelin.android.home.channel.listupdated.ChannelListController_MembersInjector.injectRouter(target, toastUtilsProvider.get());
    }

    /**
     * The set-video controller's injectSettings receives UiUtils.
     */
    @Override
    public void injectSetVideoController(com.zalvelin.android.home.channel.setvideo.SetVideoController target) {
      com.zalvelin.android.home.channel.setvideo.SetVideoController_MembersInjector.injectAnalytics(target, analyticsHubProvider.get());
      com.zalvelin.android.home.channel.setvideo.SetVideoController_MembersInjector.injectSettings(target, uiUtilsProvider.get());
    }

    /**
     * View holders are injected one by one, so each holder shares this activity's cached UiUtils
     * and the parent's channel repository.
     */
    @Override
    public void injectMyRingtoneSetVideoViewHolder(com.zalvelin.android.home.channel.setvideo.adapter.MyRingtoneSetVideoContactViewHolder target) {
      com.zalvelin.android.home.channel.setvideo.adapter.MyRingtoneSetVideoContactViewHolder_MembersInjector.injectContext(target, contextProvider.get());
      com.zalvelin.android.home.channel.setvideo.adapter.MyRingtoneSetVideoContactViewHolder_MembersInjector.injectResourceProvider(target, uiUtilsProvider.get());
      com.zalvelin.android.home.channel.setvideo.adapter.MyRingtoneSetVideoContactViewHolder_MembersInjector.injectChannelRepository(target, channelDataRepositoryProvider.get());
    }

    /**
     * SetVideoContactViewHolder's injectContactRepository receives the shared ContactManager.
     */
    @Override
    public void injectSetVideoContactViewHolder(com.zalvelin.android.home.channel.setvideo.adapter.SetVideoContactViewHolder target) {
      com.zalvelin.android.home.channel.setvideo.adapter.SetVideoContactViewHolder_MembersInjector.injectContext(target, contextProvider.get());
      com.zalvelin.android.home.channel.setvideo.adapter.SetVideoContactViewHolder_MembersInjector.injectContactRepository(target, contactManagerProvider.get());
      com.zalvelin.android.home.channel.setvideo.adapter.SetVideoContactViewHolder_MembersInjector.injectResourceProvider(target, uiUtilsProvider.get());
    }

    /**
     * AddTagsController's injectTagsStorage receives UiUtils and injectUrlNavigator receives the
     * CustomTabsLauncher.
     */
    @Override
    public void injectAddTagsController(com.zalvelin.android.home.gallery_updated.add_tags.AddTagsController target) {
      com.zalvelin.android.home.gallery_updated.add_tags.AddTagsController_MembersInjector.injectTagsStorage(target, uiUtilsProvider.get());
      com.zalvelin.android.home.gallery_updated.add_tags.AddTagsController_MembersInjector.injectAnalytics(target, analyticsHubProvider.get());
      com.zalvelin.android.home.gallery_updated.add_tags.AddTagsController_MembersInjector.injectUrlNavigator(target, customTabsLauncherProvider.get());
    }

    @Override
    public void injectAskFriendController(com.zalvelin.android.home.ringtones.askfriend.AskFriendController target) {
      com.zalvelin.android.home.ringtones.askfriend.AskFriendController_MembersInjector.injectStringProvider(target, uiUtilsProvider.get());
    }

    /**
     * AskFriendPresenterImpl is filled from this activity graph. injectSettings receives the
     * PermissionsHelper and injectClipboard receives AndroidHelper.
     */
    @Override
    public void injectAskFriendFragment(com.zalvelin.android.home.ringtones.askfriend.AskFriendPresenterImpl target) {
      com.zalvelin.android.home.ringtones.askfriend.AskFriendPresenterImpl_MembersInjector.injectStringProvider(target, uiUtilsProvider.get());
      com.zalvelin.android.home.ringtones.askfriend.AskFriendPresenterImpl_MembersInjector.injectRouter(target, activityNavigatorProvider.get());
      com.zalvelin.android.home.ringtones.askfriend.AskFriendPresenterImpl_MembersInjector.injectAnalytics(target, analyticsHubProvider.get());
      com.zalvelin.android.home.ringtones.askfriend.AskFriendPresenterImpl_MembersInjector.injectClipboard(target, androidHelperProvider.get());
      com.zalvelin.android.home.ringtones.askfriend.AskFriendPresenterImpl_MembersInjector.injectAuthManager(target, authSessionStoreProvider.get());
      com.zalvelin.android.home.ringtones.askfriend.AskFriendPresenterImpl_MembersInjector.injectSettings(target, permissionsHelperProvider.get());
      com.zalvelin.android.home.ringtones.askfriend.AskFriendPresenterImpl_MembersInjector.injectPhoneFormatter(target, phoneNumberFormatterProvider.get());
    }

    /**
     * The ringtone details controller's injectInviteDialogs receives UiUtils and
     * injectNetworkChecker receives TextHighlighter. injectActivity receives this child's cached
     * activity.
     */
    @Override
    public void injectRingtoneDetailsController(com.zalvelin.android.home.ringtones.details.RingtoneDetailsController target) {
      com.zalvelin.android.home.ringtones.details.RingtoneDetailsController_MembersInjector.injectContext(target, contextProvider.get());
      com.zalvelin.android.home.ringtones.details.RingtoneDetailsController_MembersInjector.injectInviteDialogs(target, uiUtilsProvider.get());
      com.zalvelin.android.home.ringtones.details.RingtoneDetailsController_MembersInjector.injectAndroidHelper(target, androidHelperProvider.get());
      com.zalvelin.android.home.ringtones.details.RingtoneDetailsController_MembersInjector.injectAnalytics(target, analyticsHubProvider.get());
      com.zalvelin.android.home.ringtones.details.RingtoneDetailsController_MembersInjector.injectUtils(target, mediaRepositoryProvider.get());
      com.zalvelin.android.home.ringtones.details.RingtoneDetailsController_MembersInjector.injectActivity(target, activityProvider.get());
      com.zalvelin.android.home.ringtones.details.RingtoneDetailsController_MembersInjector.injectErrorMessenger(target, toastUtilsProvider.get());
      com.zalvelin.android.home.ringtones.details.RingtoneDetailsController_MembersInjector.injectChannelRepository(target, channelDataRepositoryProvider.get());
      com.zalvelin.android.home.ringtones.details.RingtoneDetailsController_MembersInjector.injectNetworkState(target, connectionMonitorProvider.get());
      com.zalvelin.android.home.ringtones.details.RingtoneDetailsController_MembersInjector.injectNotificationHelper(target, notificationHelperProvider.get());
      com.zalvelin.android.home.ringtones.details.RingtoneDetailsController_MembersInjector.injectDependencies(target, ringtoneDetailsDependenciesProvider.get());
      com.zalvelin.android.home.ringtones.details.RingtoneDetailsController_MembersInjector.injectNetworkChecker(target, textHighlighterProvider.get());
    }

    @Override
    public void injectRingtonesController(com.zalvelin.android.home.ringtones.list.RingtonesController target) {
      com.zalvelin.android.home.ringtones.list.RingtonesControllerInjector.injectAnalytics(target, analyticsHubProvider.get());
      com.zalvelin.android.home.ringtones.list.RingtonesControllerInjector.injectDimens(target, uiUtilsProvider.get());
    }

    /**
     * SearchTagsController receives the two cached search adapters, so repeated injections in one
     * activity reuse them.
     */
    @Override
    public void injectSearchTagsController(com.zalvelin.android.home.search.SearchTagsController target) {
      com.zalvelin.android.home.search.SearchTagsController_MembersInjector.injectAnalytics(target, analyticsHubProvider.get());
      com.zalvelin.android.home.search.SearchTagsController_MembersInjector.injectUtils(target, mediaRepositoryProvider.get());
      com.zalvelin.android.home.search.SearchTagsController_MembersInjector.injectTagsAdapter(target, searchTagsListAdapterProvider.get());
      com.zalvelin.android.home.search.SearchTagsController_MembersInjector.injectChannelsAdapter(target, searchContentAdapterProvider.get());
    }

    /**
     * IntroController's injectConfig receives AndroidHelper and injectStrings receives
     * TextHighlighter.
     */
    @Override
    public void injectIntroController(com.zalvelin.android.intro.IntroController target) {
      com.zalvelin.android.intro.IntroController_MembersInjector.injectConfig(target, androidHelperProvider.get());
      com.zalvelin.android.intro.IntroController_MembersInjector.injectAnalytics(target, analyticsHubProvider.get());
      com.zalvelin.android.intro.IntroController_MembersInjector.injectDialogs(target, uiUtilsProvider.get());
      com.zalvelin.android.intro.IntroController_MembersInjector.injectStrings(target, textHighlighterProvider.get());
    }

    @Override
    public void injectPermissionsController(com.zalvelin.android.permissions.PermissionsController target) {
      com.zalvelin.android.permissions.PermissionsController_MembersInjector.injectDialogs(target, uiUtilsProvider.get());
    }

    @Override
    public void injectPermissionsDialerController(com.zalvelin.android.permissions.PermissionsDialerController target) {
      // PermissionsDialerController has no injected fields.
    }

    /**
     * Returns a new SearchComponentImpl on each call. It holds no providers of its own, so
     * everything it hands out comes from this activity graph or the parent and is shared with
     * them.
     */
    @Override
    public com.zalvelin.android.home.search.di.SearchComponent buildSearchComponent() {
      return new SearchComponentImpl();
    }

    /**
     * Nested inside the activity child, so its inject method reads that child's fields, such as
     * searchPresenterProvider and uiUtilsProvider, and the parent's fields as well.
     */
    private final class SearchComponentImpl implements com.zalvelin.android.home.search.di.SearchComponent {


      private SearchComponentImpl() {
        initialize();
      }

      private void initialize() {
      }

      /**
       * injectChannelDetailsPresenterProvider passes the bare provider itself, so each details
       * presenter the search presenter requests is built anew. Go by the argument:
       * injectSchedulers receives the ConnectionMonitor and injectSchedulerProvider the
       * SchedulerProvider.
       */
      @Override
      public void inject(com.zalvelin.android.home.search.SearchPresenter target) {
        com.zalvelin.android.home.search.SearchPresenter_MembersInjector.injectConfig(target, searchTagsDataRepositoryProvider.get());
        com.zalvelin.android.home.search.SearchPresenter_MembersInjector.injectContext(target, contextProvider.get());
        com.zalvelin.android.home.search.SearchPresenter_MembersInjector.injectSearchController(target, searchPresenterProvider.get());
        com.zalvelin.android.home.search.SearchPresenter_MembersInjector.injectChannelRepository(target, channelDataRepositoryProvider.get());
        com.zalvelin.android.home.search.SearchPresenter_MembersInjector.injectChannelDetailsPresenterProvider(target, channelDetailsPresenterProvider);
        com.zalvelin.android.home.search.SearchPresenter_MembersInjector.injectSearchEventBus(target, analyticsHubProvider.get());
        com.zalvelin.android.home.search.SearchPresenter_MembersInjector.injectRouter(target, uiUtilsProvider.get());
        com.zalvelin.android.home.search.SearchPresenter_MembersInjector.injectPreferences(target, toastUtilsProvider.get());
        com.zalvelin.android.home.search.SearchPresenter_MembersInjector.injectRingtoneManager(target, customRingtoneMigratorProvider.get());
        com.zalvelin.android.home.search.SearchPresenter_MembersInjector.injectSchedulers(target, connectionMonitorProvider.get());
        com.zalvelin.android.home.search.SearchPresenter_MembersInjector.injectMediaUtils(target, mediaRepositoryProvider.get());
        com.zalvelin.android.home.search.SearchPresenter_MembersInjector.injectVideoCache(target, cacheUtilsProvider.get());
        com.zalvelin.android.home.search.SearchPresenter_MembersInjector.injectAnalytics(target, analyticsFeatureFlagsProvider.get());
        com.zalvelin.android.home.search.SearchPresenter_MembersInjector.injectSchedulerProvider(target, schedulerProviderProvider.get());
      }
    }
  }

  // The OTP graph. Its navigator and UiUtils are its own, while the formatter, AndroidHelper,
  // ApiClient and schedulers come from the parent.
  private final class OtpNavigatorImpl implements com.zalvelin.android.auth.otp.di.OtpNavigator {
    private final com.zalvelin.android.auth.otp.di.OtpModule otpModule;

    private javax.inject.Provider<com.zalvelin.android.auth.model.OtpRepository> otpRepositoryProvider;
    private javax.inject.Provider<com.zalvelin.android.auth.otp.OtpErrorHandler> otpErrorHandlerProvider;
    private javax.inject.Provider<com.zalvelin.android.auth.otp.enter.phone.EnterPhonePresenter> enterPhonePresenterProvider;
    private javax.inject.Provider<com.tbruyelle.rxpermissions2.RxPermissions> rxPermissionsProvider;
    private javax.inject.Provider<com.zalvelin.core.util.ActivityNavigator> activityNavigatorProvider;
    private javax.inject.Provider<com.zalvelin.android.auth.otp.enter.code.EnterCodePresenter> enterCodePresenterProvider;
    private javax.inject.Provider<com.zalvelin.core.util.UiUtils> uiUtilsProvider;

    private OtpNavigatorImpl(com.zalvelin.android.auth.otp.di.OtpModule otpModule) {
      this.otpModule = dagger.internal.Preconditions.checkNotNull(otpModule);
      initialize();
    }

    private void initialize() {
      // OtpRepository_Factory.create takes no module, only the parent's ApiClient provider. The
      // repository is cached per OTP graph, so both presenters use one repository.
      this.otpRepositoryProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.auth.model.OtpRepository_Factory.create(apiClientProvider));
      // The OTP error handler is built with new on each get() and is not cached. Each instance
      // wraps the shared ConnectionMonitor.
      this.otpErrorHandlerProvider = new javax.inject.Provider<com.zalvelin.android.auth.otp.OtpErrorHandler>() {
        @Override
        public com.zalvelin.android.auth.otp.OtpErrorHandler get() {
          return new com.zalvelin.android.auth.otp.OtpErrorHandler(connectionMonitorProvider.get());
        }
      };
      // The enter-phone presenter is cached. newInstance receives providers, including the
      // uncached error handler, so the presenter decides when to create handlers.
      this.enterPhonePresenterProvider = dagger.internal.DoubleCheck.provider(new javax.inject.Provider<com.zalvelin.android.auth.otp.enter.phone.EnterPhonePresenter>() {
        @Override
        public com.zalvelin.android.auth.otp.enter.phone.EnterPhonePresenter get() {
          return com.zalvelin.android.auth.otp.enter.phone.EnterPhonePresenter_Factory.newInstance(phoneNumberFormatterProvider, otpRepositoryProvider, androidHelperProvider, otpErrorHandlerProvider, schedulerProviderProvider);
        }
      });
      // RxPermissions here comes from otpModule alone, unlike the other children, which build it
      // from the permissions module over their activity.
      this.rxPermissionsProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.auth.otp.di.ProvideRxPermissionsFactory.create(otpModule));
      this.activityNavigatorProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.auth.otp.di.OtpModuleProvideCoreFactory.create(otpModule, contextProvider, logFileHelperProvider, rxPermissionsProvider, toastUtilsProvider));
      this.enterCodePresenterProvider = dagger.internal.DoubleCheck.provider(new javax.inject.Provider<com.zalvelin.android.auth.otp.enter.code.EnterCodePresenter>() {
        @Override
        public com.zalvelin.android.auth.otp.enter.code.EnterCodePresenter get() {
          return com.zalvelin.android.auth.otp.enter.code.EnterCodePresenter_Factory.provideInstance(otpRepositoryProvider, androidHelperProvider, activityNavigatorProvider, phoneNumberFormatterProvider, otpErrorHandlerProvider, schedulerProviderProvider);
        }
      });
      // UiUtils is assigned last because no other binding here takes it. Only showEnterCode reads
      // it.
      this.uiUtilsProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.auth.otp.di.ProvideCoordinatorFactory.create(otpModule, androidHelperProvider, toastUtilsProvider));
    }

    /**
     * The enter-phone controller gets the cached presenter and ToastUtils through injectRouter.
     */
    @Override
    public void showEnterPhone(com.zalvelin.android.auth.otp.enter.phone.EnterPhoneController target) {
      com.zalvelin.android.auth.otp.enter.phone.EnterPhoneController_MembersInjector.injectPresenter(target, enterPhonePresenterProvider.get());
      com.zalvelin.android.auth.otp.enter.phone.EnterPhoneController_MembersInjector.injectRouter(target, toastUtilsProvider.get());
    }

    /**
     * injectFlowController receives UiUtils and injectMessenger receives ToastUtils. The presenter
     * is the cached one, shared across calls on this graph.
     */
    @Override
    public void showEnterCode(com.zalvelin.android.auth.otp.enter.code.EnterCodeController target) {
      com.zalvelin.android.auth.otp.enter.code.EnterCodeController_MembersInjector.injectPresenter(target, enterCodePresenterProvider.get());
      com.zalvelin.android.auth.otp.enter.code.EnterCodeController_MembersInjector.injectMessenger(target, toastUtilsProvider.get());
      com.zalvelin.android.auth.otp.enter.code.EnterCodeController_MembersInjector.injectFlowController(target, uiUtilsProvider.get());
    }
  }

  // The in-call graph has only a view and a presenter. The presenter takes the call data,
  // ContactManager, formatter, preferences, AppConfig and job dispatcher from the parent.
  private final class IceActivityInjectorImpl implements com.zalvelin.android.call.incall.inject.IceActivityInjector {
    private final com.zalvelin.android.call.incall.inject.ActivityModule iceActivityModule;

    private javax.inject.Provider<com.zalvelin.android.call.incall.IceView> iceViewProvider;
    private javax.inject.Provider<com.zalvelin.android.call.incall.IcePresenter> icePresenterProvider;

    private IceActivityInjectorImpl(com.zalvelin.android.call.incall.inject.ActivityModule iceActivityModule) {
      this.iceActivityModule = dagger.internal.Preconditions.checkNotNull(iceActivityModule);
      initialize();
    }

    private void initialize() {
      this.iceViewProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.call.incall.inject.ActivityModuleProvideIceActivityFactory.create(iceActivityModule));
      this.icePresenterProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.call.incall.inject.ActivityModuleProvideCallPresenterFactory.create(iceActivityModule, iceViewProvider, callDataProviderProvider, contactManagerProvider, phoneNumberFormatterProvider, appPreferencesModelProvider, appConfigProvider, firebaseJobDispatcherProvider));
    }

    @Override
    public void injectIceActivity(com.zalvelin.android.call.incall.IceActivity target) {
      com.zalvelin.android.call.incall.IceActivity_MembersInjector.injectPresenter(target, icePresenterProvider.get());
    }
  }

  // This child keeps its module after the null check, but initialize adds no bindings and the
  // class declares no inject methods.
  private final class IceTestComponentImpl implements com.zalvelin.android.call.testcall.di.IceTestComponent {
    private final com.zalvelin.android.call.testcall.di.IceTestModule iceTestModule;


    private IceTestComponentImpl(com.zalvelin.android.call.testcall.di.IceTestModule iceTestModule) {
      this.iceTestModule = dagger.internal.Preconditions.checkNotNull(iceTestModule);
      initialize();
    }

    private void initialize() {
    }
  }

  // The gallery child creates its own PermissionsModule and CreatePublicChannelModule, so its
  // permission bindings are separate from the other children's.
  private final class GalleryUpdatedInjectorImpl implements com.zalvelin.android.home.gallery_updated.injection.GalleryUpdatedInjector {
    private final com.zalvelin.android.home.gallery_updated.injection.GalleryUpdatedModule galleryUpdatedModule;
    private final com.zalvelin.android.home.gallery_updated.create_public_channel.di.CreatePublicChannelModule createPublicChannelModule = new com.zalvelin.android.home.gallery_updated.create_public_channel.di.CreatePublicChannelModule();
    private final com.zalvelin.android.permissions.di.PermissionsModule permissionsModule = new com.zalvelin.android.permissions.di.PermissionsModule();

    private javax.inject.Provider<com.zalvelin.android.home.gallery_updated.trim.TrimUpdatedController> trimUpdatedControllerProvider;
    private javax.inject.Provider<com.zalvelin.android.home.gallery_updated.trim.TrimPresenter> trimPresenterProvider;
    private javax.inject.Provider<com.zalvelin.android.home.gallery_updated.add_tags.AddTagsController> addTagsControllerProvider;
    private javax.inject.Provider<com.zalvelin.android.home.gallery_updated.add_tags.AddTagsPresenter> addTagsPresenterProvider;
    private javax.inject.Provider<com.zalvelin.android.home.gallery_updated.create_public_channel.CreatePublicChannelController> createPublicChannelControllerProvider;
    private javax.inject.Provider<com.zalvelin.android.home.gallery_updated.create_public_channel.CreatePublicChannelPresenter> createPublicChannelPresenterProvider;
    private javax.inject.Provider<com.zalvelin.android.home.gallery_updated.camera.select_track.SelectTrackPresenter> selectTrackPresenterProvider;
    private javax.inject.Provider<android.app.Activity> activityProvider;
    private javax.inject.Provider<com.tbruyelle.rxpermissions2.RxPermissions> rxPermissionsProvider;
    private javax.inject.Provider<com.zalvelin.core.util.ActivityNavigator> activityNavigatorProvider;
    private javax.inject.Provider<com.zalvelin.core.permissions.autostart.AutoStartHelper> autoStartHelperProvider;
    private javax.inject.Provider<com.zalvelin.core.util.UiUtils> uiUtilsProvider;
    private javax.inject.Provider<com.zalvelin.core.permissions.PermissionsHelper> permissionsHelperProvider;
    private javax.inject.Provider<com.zalvelin.android.home.gallery_updated.camera.CameraPresenter> cameraPresenterProvider;
    private javax.inject.Provider<com.zalvelin.android.home.gallery_updated.GalleryUpdatedPresenter> galleryUpdatedPresenterProvider;

    private GalleryUpdatedInjectorImpl(com.zalvelin.android.home.gallery_updated.injection.GalleryUpdatedModule galleryUpdatedModule) {
      this.galleryUpdatedModule = dagger.internal.Preconditions.checkNotNull(galleryUpdatedModule);
      initialize();
    }

    private void initialize() {
      this.trimUpdatedControllerProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.home.gallery_updated.injection.ProvideTrimUpdatedControllerFactory.create(galleryUpdatedModule));
      // The trim presenter takes the cached trim controller, so the presenter and the controller
      // injected elsewhere in this graph are one object.
      this.trimPresenterProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.home.gallery_updated.injection.ProvideTrimPresenterFactory.create(galleryUpdatedModule, trimUpdatedControllerProvider, analyticsHubProvider, textHighlighterProvider));
      this.addTagsControllerProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.home.gallery_updated.injection.ProvideAddTagsControllerFactory.create(galleryUpdatedModule));
      // The add-tags presenter reads SearchTagsDataRepository and UsernameRepository from the
      // parent, and its controller from the line above.
      this.addTagsPresenterProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.home.gallery_updated.injection.ProvideAddTagsPresenterFactory.create(galleryUpdatedModule, addTagsControllerProvider, searchTagsDataRepositoryProvider, usernameRepositoryProvider, schedulerProviderProvider));
      this.createPublicChannelControllerProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.home.gallery_updated.create_public_channel.di.CreatePublicChannelControllerFactory.create(createPublicChannelModule));
      this.createPublicChannelPresenterProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.home.gallery_updated.create_public_channel.di.CreatePublicChannelPresenterFactory.create(createPublicChannelModule, createPublicChannelControllerProvider, usernameRepositoryProvider, channelDataRepositoryProvider, schedulerProviderProvider));
      this.selectTrackPresenterProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.home.gallery_updated.injection.ProvideSelectTrackPresenterFactory.create(galleryUpdatedModule, logFileHelperProvider, schedulerProviderProvider, connectionMonitorProvider));
      // Here the activity comes first, then RxPermissions over it, the navigator over that, the
      // autostart helper and UiUtils, and PermissionsHelper last, since it takes all five.
      this.activityProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.home.gallery_updated.injection.ProvideActivityFactory.create(galleryUpdatedModule));
      this.rxPermissionsProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.permissions.di.RxPermissionsFactory.create(permissionsModule, activityProvider));
      this.activityNavigatorProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.home.gallery_updated.injection.ProvideCoreHolderFactory.create(galleryUpdatedModule, contextProvider, logFileHelperProvider, rxPermissionsProvider, toastUtilsProvider));
      this.autoStartHelperProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.permissions.di.ContextHelperFactory.create(permissionsModule, contextProvider));
      this.uiUtilsProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.home.gallery_updated.injection.ProvideSessionFactory.create(galleryUpdatedModule, androidHelperProvider, toastUtilsProvider));
      this.permissionsHelperProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.permissions.di.CoreHelperFactory.create(permissionsModule, contextProvider, androidHelperProvider, activityNavigatorProvider, activityProvider, autoStartHelperProvider, localStorageProvider, uiUtilsProvider));
      // The camera presenter needs the select-track presenter and the PermissionsHelper, so it
      // follows both.
      this.cameraPresenterProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.home.gallery_updated.injection.ProvideCameraPresenterFactory.create(galleryUpdatedModule, schedulerProviderProvider, logFileHelperProvider, selectTrackPresenterProvider, permissionsHelperProvider));
      // The gallery presenter joins the parent's GalleryTargetHelper and VideoMetadataExtractor
      // with this child's trim, add-tags, public-channel and camera presenters.
      this.galleryUpdatedPresenterProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.home.gallery_updated.injection.ProvideGalleryUpdatedPresenterFactory.create(galleryUpdatedModule, galleryTargetHelperProvider, trimPresenterProvider, addTagsPresenterProvider, createPublicChannelPresenterProvider, cameraPresenterProvider, videoMetadataExtractorProvider));
    }

    /**
     * GalleryUpdatedActivity gets the cached gallery presenter. Its first get() builds the
     * sub-presenters it takes.
     */
    @Override
    public void inject(com.zalvelin.android.home.gallery_updated.GalleryUpdatedActivity target) {
      com.zalvelin.android.home.gallery_updated.GalleryUpdatedActivity_MembersInjector.injectPresenter(target, galleryUpdatedPresenterProvider.get());
    }

    @Override
    public void inject(com.zalvelin.android.home.gallery_updated.camera.CameraController target) {
      // CameraController's injectLoadingDialog receives this child's UiUtils.
      com.zalvelin.android.home.gallery_updated.camera.CameraController_MembersInjector.injectLoadingDialog(target, uiUtilsProvider.get());
    }

    @Override
    public void inject(com.zalvelin.android.home.gallery_updated.camera.select_track.SelectTrackController target) {
      com.zalvelin.android.home.gallery_updated.camera.select_track.SelectTrackController_MembersInjector.injectProgressView(target, uiUtilsProvider.get());
      com.zalvelin.android.home.gallery_updated.camera.select_track.SelectTrackController_MembersInjector.injectMessageDisplay(target, toastUtilsProvider.get());
    }
  }

  // The call-screen graph holds one presenter per call screen style and the view each needs.
  private final class CallScreenInjectorImpl implements com.zalvelin.android.call.di.CallScreenInjector {
    private final com.zalvelin.android.call.di.CallModule2 callModule2;
    private final com.zalvelin.android.permissions.di.PermissionsModule permissionsModule = new com.zalvelin.android.permissions.di.PermissionsModule();

    private javax.inject.Provider<com.zalvelin.core.util.UiUtils> uiUtilsProvider;
    private javax.inject.Provider<android.app.Activity> activityProvider;
    private javax.inject.Provider<com.zalvelin.android.call.fullscreen.CallScreenContract.CallScreenView> callScreenViewProvider;
    private javax.inject.Provider<com.tbruyelle.rxpermissions2.RxPermissions> rxPermissionsProvider;
    private javax.inject.Provider<com.zalvelin.core.util.ActivityNavigator> activityNavigatorProvider;
    private javax.inject.Provider<com.zalvelin.core.permissions.autostart.AutoStartHelper> autoStartHelperProvider;
    private javax.inject.Provider<com.zalvelin.core.permissions.PermissionsHelper> permissionsHelperProvider;
    private javax.inject.Provider<com.zalvelin.android.call.answer.CallAnswerer> callAnswererProvider;
    private javax.inject.Provider<com.zalvelin.android.call.fullscreen.CallScreenContract.CallScreenPresenter> callScreenPresenterProvider;
    private javax.inject.Provider<com.zalvelin.android.call.halfscreen.model.HalfScreenModel> halfScreenModelProvider;
    private javax.inject.Provider<com.zalvelin.android.ui.video.VyngVideoView> vyngVideoViewProvider;
    private javax.inject.Provider<com.zalvelin.android.call.halfscreen.HalfScreenCallContract.View> halfScreenCallContractViewProvider;
    private javax.inject.Provider<com.zalvelin.android.call.halfscreen.HalfScreenCallContract.Presenter> halfScreenCallContractPresenterProvider;
    private javax.inject.Provider<com.zalvelin.android.call.audioOnly.RingtoneCallContract.View2> ringtoneCallContractView2Provider;
    private javax.inject.Provider<com.zalvelin.android.call.audioOnly.RingtoneCallContract.Presenter> ringtoneCallContractPresenterProvider;
    private javax.inject.Provider<com.zalvelin.android.call.outgoing.OutgoingCallContract.View> outgoingCallContractViewProvider;
    private javax.inject.Provider<com.zalvelin.android.call.outgoing.OutgoingCallContract.Presenter> outgoingCallContractPresenterProvider;

    private CallScreenInjectorImpl(com.zalvelin.android.call.di.CallModule2 callModule2) {
      this.callModule2 = dagger.internal.Preconditions.checkNotNull(callModule2);
      initialize();
    }

    private void initialize() {
      // UiUtils is made first here because the full-screen view on the line after the activity
      // takes it.
      this.uiUtilsProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.call.di.CallScreenFactory.create(callModule2, androidHelperProvider, toastUtilsProvider));
      this.activityProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.call.di.ActivityFactory.create(callModule2));
      this.callScreenViewProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.call.di.FullScreenViewFactory.create(callModule2, contextProvider, uiUtilsProvider, androidHelperProvider, activityProvider));
      this.rxPermissionsProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.permissions.di.RxPermissionsFactory.create(permissionsModule, activityProvider));
      this.activityNavigatorProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.call.di.CallHelperFactory.create(callModule2, contextProvider, logFileHelperProvider, rxPermissionsProvider, toastUtilsProvider));
      this.autoStartHelperProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.permissions.di.ContextHelperFactory.create(permissionsModule, contextProvider));
      this.permissionsHelperProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.permissions.di.CoreHelperFactory.create(permissionsModule, contextProvider, androidHelperProvider, activityNavigatorProvider, activityProvider, autoStartHelperProvider, localStorageProvider, uiUtilsProvider));
      // CallAnswerer is the one user of the parent's TelecomManager. It also needs this child's
      // PermissionsHelper and navigator, so it must follow them.
      this.callAnswererProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.call.di.CallControllerFactory.create(callModule2, contextProvider, permissionsHelperProvider, telecomManagerProvider, activityNavigatorProvider, analyticsHubProvider, callConfigProvider, configFeatureFlagsProvider, toastUtilsProvider));
      this.callScreenPresenterProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.call.di.FullScreenPresenterFactory.create(callModule2, callScreenViewProvider, contextProvider, callConfigProvider, analyticsHubProvider, permissionsHelperProvider, activityNavigatorProvider, mediaSourceFactoryProvider, androidHelperProvider, activityProvider, analyticsFeatureFlagsProvider, callAnswererProvider, callSuccessObserverProvider));
      this.halfScreenModelProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.call.di.HalfScreenModelFactory.create(callModule2, localStorageProvider));
      // The VyngVideoView for the half-screen comes from the module. The half-screen view then
      // takes it with its model.
      this.vyngVideoViewProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.call.di.VideoViewProvider.create(callModule2));
      this.halfScreenCallContractViewProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.call.di.HalfScreenViewFactory.create(callModule2, activityProvider, halfScreenModelProvider, vyngVideoViewProvider, androidHelperProvider, uiUtilsProvider));
      this.halfScreenCallContractPresenterProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.call.di.HalfScreenPresenterFactory.create(callModule2, halfScreenCallContractViewProvider, activityProvider, callConfigProvider, permissionsHelperProvider, analyticsHubProvider, callTimerProvider, mediaSourceFactoryProvider, callSuccessObserverProvider));
      this.ringtoneCallContractView2Provider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.call.di.AudioOnlyViewFactory.create(callModule2, activityProvider, androidHelperProvider, ringerManagerProvider));
      this.ringtoneCallContractPresenterProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.call.di.AudioOnlyPresenterFactory.create(callModule2, ringtoneCallContractView2Provider, activityProvider));
      this.outgoingCallContractViewProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.call.di.OutgoingViewFactory.create(callModule2, activityProvider, uiUtilsProvider, androidHelperProvider));
      this.outgoingCallContractPresenterProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.call.di.OutgoingPresenterFactory.create(callModule2, outgoingCallContractViewProvider, callConfigProvider, analyticsHubProvider, permissionsHelperProvider, mediaSourceFactoryProvider, androidHelperProvider, callSuccessObserverProvider));
    }

    /**
     * Four presenters are passed as providers, not instances. Each is built when the activity
     * first calls get(), and DoubleCheck keeps it for this child. injectCallManager receives
     * CallConfig.
     */
    @Override
    public void inject(com.zalvelin.android.call.CallScreenActivity target) {
      com.zalvelin.android.call.CallScreenActivityMembersInjector.injectAndroidHelper(target, androidHelperProvider.get());
      com.zalvelin.android.call.CallScreenActivityMembersInjector.injectPreferences(target, appPreferencesModelProvider.get());
      com.zalvelin.android.call.CallScreenActivityMembersInjector.injectFullScreenPresenter(target, callScreenPresenterProvider);
      com.zalvelin.android.call.CallScreenActivityMembersInjector.injectHalfScreenPresenter(target, halfScreenCallContractPresenterProvider);
      com.zalvelin.android.call.CallScreenActivityMembersInjector.injectAudioOnlyPresenter(target, ringtoneCallContractPresenterProvider);
      com.zalvelin.android.call.CallScreenActivityMembersInjector.injectOutgoingPresenter(target, outgoingCallContractPresenterProvider);
      com.zalvelin.android.call.CallScreenActivityMembersInjector.injectChannelRepository(target, channelDataRepositoryProvider.get());
      com.zalvelin.android.call.CallScreenActivityMembersInjector.injectCallManager(target, callConfigProvider.get());
      com.zalvelin.android.call.CallScreenActivityMembersInjector.injectAnalytics(target, analyticsHubProvider.get());
      com.zalvelin.android.call.CallScreenActivityMembersInjector.injectAppConfig(target, appConfigProvider.get());
      com.zalvelin.android.call.CallScreenActivityMembersInjector.injectFeatureFlags(target, analyticsFeatureFlagsProvider.get());
    }
  }

  // The post-call graph builds one controller and screen per post-call variant and joins them in
  // the post-call presenter.
  private final class PostCallComponentImpl implements com.zalvelin.android.postcall.di.PostCallComponent {
    private final com.zalvelin.android.postcall.di.PostCallModule postCallModule;
    private final com.zalvelin.android.permissions.di.PermissionsModule permissionsModule = new com.zalvelin.android.permissions.di.PermissionsModule();

    private javax.inject.Provider<android.app.Activity> activityProvider;
    private javax.inject.Provider<com.tbruyelle.rxpermissions2.RxPermissions> rxPermissionsProvider;
    private javax.inject.Provider<com.zalvelin.core.util.ActivityNavigator> activityNavigatorProvider;
    private javax.inject.Provider<com.zalvelin.core.util.UiUtils> uiUtilsProvider;
    private javax.inject.Provider<com.zalvelin.android.postcall.PostCallContract.View2> postCallContractView2Provider;
    private javax.inject.Provider<com.zalvelin.android.postcall.PostCallVariantProvider> postCallVariantProviderProvider;
    private javax.inject.Provider<com.zalvelin.android.postcall.main.PostCallMainController> postCallMainControllerProvider;
    private javax.inject.Provider<com.zalvelin.android.postcall.main.PostCallMainPresenter> postCallMainPresenterProvider;
    private javax.inject.Provider<com.zalvelin.android.postcall.positive.PostCallPositiveController> postCallPositiveControllerProvider;
    private javax.inject.Provider<com.zalvelin.android.postcall.positive.PostCallPositiveScreen> postCallPositiveScreenProvider;
    private javax.inject.Provider<com.zalvelin.android.postcall.negative.PostCallNegativeController> postCallNegativeControllerProvider;
    private javax.inject.Provider<com.zalvelin.android.postcall.negative.PostCallNegativeScreen> postCallNegativeScreenProvider;
    private javax.inject.Provider<com.zalvelin.android.postcall.edit.PostCallEditController> postCallEditControllerProvider;
    private javax.inject.Provider<com.zalvelin.android.postcall.edit.PostCallEditPresenter> postCallEditPresenterProvider;
    private javax.inject.Provider<com.zalvelin.android.postcall.sr.PostCallSharedRingtoneController> postCallSharedRingtoneControllerProvider;
    private javax.inject.Provider<com.zalvelin.android.postcall.sr.PostCallSrScreen> postCallSrScreenProvider;
    private javax.inject.Provider<com.zalvelin.core.permissions.autostart.AutoStartHelper> autoStartHelperProvider;
    private javax.inject.Provider<com.zalvelin.core.permissions.PermissionsHelper> permissionsHelperProvider;
    private javax.inject.Provider<com.zalvelin.android.util.ShareManager> shareManagerProvider;
    private javax.inject.Provider<com.zalvelin.android.postcall.PostCallContract.Presenter> postCallContractPresenterProvider;
    private javax.inject.Provider<com.zalvelin.android.debugpanel.DebugPanelManager> debugPanelManagerProvider;

    private PostCallComponentImpl(com.zalvelin.android.postcall.di.PostCallModule postCallModule) {
      this.postCallModule = dagger.internal.Preconditions.checkNotNull(postCallModule);
      initialize();
    }

    private void initialize() {
      this.activityProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.postcall.di.PostCallActivityFactory.create(postCallModule));
      this.rxPermissionsProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.permissions.di.RxPermissionsFactory.create(permissionsModule, activityProvider));
      // Unlike the other children's navigators, this factory also takes the activity provider.
      this.activityNavigatorProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.postcall.di.PostCallNavigatorFactory.create(postCallModule, contextProvider, activityProvider, logFileHelperProvider, rxPermissionsProvider, toastUtilsProvider));
      this.uiUtilsProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.postcall.di.PostCallRepositoryFactory.create(postCallModule, androidHelperProvider, toastUtilsProvider));
      this.postCallContractView2Provider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.postcall.di.PostCallViewFactory.create(postCallModule, activityProvider, activityNavigatorProvider, toastUtilsProvider, uiUtilsProvider));
      // One PostCallVariantProvider, cached per child, is read by the main controller, the main
      // presenter and the post-call presenter, so they agree on one variant.
      this.postCallVariantProviderProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.postcall.di.PostCallVariantProviderFactory.create(postCallModule, analyticsFeatureFlagsProvider));
      this.postCallMainControllerProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.postcall.di.PostCallMainControllerFactory.create(postCallModule, postCallVariantProviderProvider));
      this.postCallMainPresenterProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.postcall.di.PostCallMainPresenterFactory.create(postCallModule, postCallVariantProviderProvider, postCallMainControllerProvider, analyticsHubProvider, contactManagerProvider, callTimerProvider, appPreferencesModelProvider, textHighlighterProvider, activityNavigatorProvider, channelDataRepositoryProvider, schedulerProviderProvider));
      this.postCallPositiveControllerProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.postcall.di.PostCallPositiveControllerFactory.create(postCallModule));
      this.postCallPositiveScreenProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.postcall.di.PostCallPositiveScreenFactory.create(postCallModule, postCallPositiveControllerProvider, channelDataRepositoryProvider, channelMediaCacheProvider, schedulerProviderProvider));
      this.postCallNegativeControllerProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.postcall.di.PostCallNegativeControllerFactory.create(postCallModule));
      this.postCallNegativeScreenProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.postcall.di.PostCallNegativeScreenFactory.create(postCallModule, postCallNegativeControllerProvider, analyticsHubProvider));
      this.postCallEditControllerProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.postcall.di.PostCallEditControllerFactory.create(postCallModule));
      this.postCallEditPresenterProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.postcall.di.PostCallEditPresenterFactory.create(postCallModule, postCallEditControllerProvider, textHighlighterProvider));
      this.postCallSharedRingtoneControllerProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.postcall.di.PostCallSharedRingtoneControllerFactory.create(postCallModule));
      this.postCallSrScreenProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.postcall.di.PostCallSharedRingtoneInteractorFactory.create(postCallModule, postCallSharedRingtoneControllerProvider));
      this.autoStartHelperProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.permissions.di.ContextHelperFactory.create(permissionsModule, contextProvider));
      this.permissionsHelperProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.permissions.di.CoreHelperFactory.create(permissionsModule, contextProvider, androidHelperProvider, activityNavigatorProvider, activityProvider, autoStartHelperProvider, localStorageProvider, uiUtilsProvider));
      this.shareManagerProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.postcall.di.PostCallSessionFactory.create(postCallModule, authSessionStoreProvider, uiUtilsProvider, activityNavigatorProvider, contextProvider, androidHelperProvider, analyticsHubProvider, usernameRepositoryProvider, apiEndpointsProvider, analyticsFeatureFlagsProvider, mediaRepositoryProvider));
      // The post-call presenter takes the main, positive, negative, edit and shared-ringtone
      // presenters and screens. It must follow every one of them.
      this.postCallContractPresenterProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.postcall.di.PostCallPresenterFactory.create(postCallModule, postCallContractView2Provider, postCallMainPresenterProvider, postCallPositiveScreenProvider, postCallNegativeScreenProvider, postCallEditPresenterProvider, postCallSrScreenProvider, analyticsHubProvider, permissionsHelperProvider, textHighlighterProvider, uiUtilsProvider, shareManagerProvider, mediaCacheProvider, appPreferencesModelProvider, channelDataRepositoryProvider, schedulerProviderProvider, postCallVariantProviderProvider));
      // This DebugPanelManager is built through the post-call module and is a different instance
      // from the one in the activity child. PostCallActivity receives it as its reporter.
      this.debugPanelManagerProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.postcall.di.PostCallDataSourceFactory.create(postCallModule, analyticsFeatureFlagsProvider, localStorageProvider, apiEndpointsProvider, toastUtilsProvider, contextProvider, permissionsHelperProvider, appPreferencesModelProvider));
    }

    /**
     * injectPresenterProvider passes the cached provider, so the presenter is built on the
     * activity's first get(). injectCallManager receives CallConfig and injectCallInfoFactory
     * receives CallDataProvider.
     */
    @Override
    public void inject(com.zalvelin.android.postcall.PostCallActivity target) {
      com.zalvelin.android.postcall.PostCallActivity_MembersInjector.injectAndroidHelper(target, androidHelperProvider.get());
      com.zalvelin.android.postcall.PostCallActivity_MembersInjector.injectPresenterProvider(target, postCallContractPresenterProvider);
      com.zalvelin.android.postcall.PostCallActivity_MembersInjector.injectCallManager(target, callConfigProvider.get());
      com.zalvelin.android.postcall.PostCallActivity_MembersInjector.injectContactManager(target, contactManagerProvider.get());
      com.zalvelin.android.postcall.PostCallActivity_MembersInjector.injectCallInfoFactory(target, callDataProviderProvider.get());
      com.zalvelin.android.postcall.PostCallActivity_MembersInjector.injectReporter(target, debugPanelManagerProvider.get());
      com.zalvelin.android.postcall.PostCallActivity_MembersInjector.injectNavigator(target, activityNavigatorProvider.get());
    }

    /**
     * The main controller's injectSettings receives ToastUtils, injectThemes receives UiUtils, and
     * injectHelper receives the CallTimer.
     */
    @Override
    public void inject(com.zalvelin.android.postcall.main.PostCallMainController target) {
      com.zalvelin.android.postcall.main.PostCallMainController_MembersInjector.injectSettings(target, toastUtilsProvider.get());
      com.zalvelin.android.postcall.main.PostCallMainController_MembersInjector.injectThemes(target, uiUtilsProvider.get());
      com.zalvelin.android.postcall.main.PostCallMainController_MembersInjector.injectAnalytics(target, analyticsHubProvider.get());
      com.zalvelin.android.postcall.main.PostCallMainController_MembersInjector.injectRouter(target, activityNavigatorProvider.get());
      com.zalvelin.android.postcall.main.PostCallMainController_MembersInjector.injectHelper(target, callTimerProvider.get());
    }

    /**
     * Go by the argument: injectContactHelper receives ToastUtils and injectRingtoneHelper
     * receives the navigator.
     */
    @Override
    public void inject(com.zalvelin.android.postcall.sr.PostCallSharedRingtoneController target) {
      com.zalvelin.android.postcall.sr.SharedRingtoneControllerMembersInjector.injectContactHelper(target, toastUtilsProvider.get());
      com.zalvelin.android.postcall.sr.SharedRingtoneControllerMembersInjector.injectStringResolver(target, uiUtilsProvider.get());
      com.zalvelin.android.postcall.sr.SharedRingtoneControllerMembersInjector.injectAnalytics(target, analyticsHubProvider.get());
      com.zalvelin.android.postcall.sr.SharedRingtoneControllerMembersInjector.injectRingtoneHelper(target, activityNavigatorProvider.get());
    }
  }

  // The settings graph, with its own privacy, tell-friend and permissions modules. The settings
  // presenter and the privacy presenter are the bindings SettingsActivity uses.
  private final class SettingsComponentImpl implements com.zalvelin.android.settings.di.SettingsComponent {
    private final com.zalvelin.android.settings.di.SettingsModule settingsModule;
    private final com.zalvelin.android.law.di.PrivacyAndTermsModule privacyAndTermsModule = new com.zalvelin.android.law.di.PrivacyAndTermsModule();
    private final com.zalvelin.android.home.tellfriend.di.TellFriendModule tellFriendModule = new com.zalvelin.android.home.tellfriend.di.TellFriendModule();
    private final com.zalvelin.android.permissions.di.PermissionsModule permissionsModule = new com.zalvelin.android.permissions.di.PermissionsModule();

    private javax.inject.Provider<com.zalvelin.core.util.UiUtils> uiUtilsProvider;
    private javax.inject.Provider<android.app.Activity> activityProvider;
    private javax.inject.Provider<com.tbruyelle.rxpermissions2.RxPermissions> rxPermissionsProvider;
    private javax.inject.Provider<com.zalvelin.core.util.ActivityNavigator> activityNavigatorProvider;
    private javax.inject.Provider<com.zalvelin.android.util.ShareManager> shareManagerProvider;
    private javax.inject.Provider<com.zalvelin.core.util.CustomTabsLauncher> customTabsLauncherProvider;
    private javax.inject.Provider<com.zalvelin.core.permissions.autostart.AutoStartHelper> autoStartHelperProvider;
    private javax.inject.Provider<com.zalvelin.core.permissions.PermissionsHelper> permissionsHelperProvider;
    private javax.inject.Provider<com.zalvelin.android.home.tellfriend.TellFriendPresenter> tellFriendPresenterProvider;
    private javax.inject.Provider<com.zalvelin.android.settings.SettingsContract.SettingsPresenter> settingsPresenterProvider;
    private javax.inject.Provider<com.zalvelin.android.ui.video.VyngVideoView> vyngVideoViewProvider;
    private javax.inject.Provider<com.zalvelin.android.law.PrivacyAndTermsContract.View2> privacyAndTermsContractView2Provider;
    private javax.inject.Provider<com.zalvelin.android.law.PrivacyAndTermsContract.Presenter> privacyAndTermsContractPresenterProvider;

    private SettingsComponentImpl(com.zalvelin.android.settings.di.SettingsModule settingsModule) {
      this.settingsModule = dagger.internal.Preconditions.checkNotNull(settingsModule);
      initialize();
    }

    private void initialize() {
      this.uiUtilsProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.settings.di.RemoteConfigFactory.create(settingsModule, androidHelperProvider, toastUtilsProvider));
      this.activityProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.settings.di.ActivityFactory.create(settingsModule));
      this.rxPermissionsProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.permissions.di.RxPermissionsFactory.create(permissionsModule, activityProvider));
      this.activityNavigatorProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.settings.di.IntentLauncherFactory.create(settingsModule, contextProvider, logFileHelperProvider, rxPermissionsProvider, toastUtilsProvider));
      this.shareManagerProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.settings.di.ShareServiceFactory.create(settingsModule, authSessionStoreProvider, uiUtilsProvider, activityNavigatorProvider, contextProvider, androidHelperProvider, analyticsHubProvider, usernameRepositoryProvider, apiEndpointsProvider, analyticsFeatureFlagsProvider, mediaRepositoryProvider));
      this.customTabsLauncherProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.settings.di.UrlOpenerFactory.create(settingsModule, activityProvider));
      this.autoStartHelperProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.permissions.di.ContextHelperFactory.create(permissionsModule, contextProvider));
      this.permissionsHelperProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.permissions.di.CoreHelperFactory.create(permissionsModule, contextProvider, androidHelperProvider, activityNavigatorProvider, activityProvider, autoStartHelperProvider, localStorageProvider, uiUtilsProvider));
      // The tell-friend presenter is bare here as well. The settings presenter below receives the
      // provider, not a presenter.
      this.tellFriendPresenterProvider = com.zalvelin.android.home.tellfriend.di.TellFriendModule_ProvidePresenterFactory.create(tellFriendModule, usernameRepositoryProvider, textHighlighterProvider, androidHelperProvider, apiEndpointsProvider, shareManagerProvider, uiUtilsProvider, analyticsHubProvider, analyticsFeatureFlagsProvider);
      // A lazy wrapper whose get() runs once, thanks to DoubleCheck.
      this.settingsPresenterProvider = dagger.internal.DoubleCheck.provider(new javax.inject.Provider<com.zalvelin.android.settings.SettingsContract.SettingsPresenter>() {
        @Override
        public com.zalvelin.android.settings.SettingsContract.SettingsPresenter get() {
          // Unlike the factories elsewhere, this call resolves each dependency with get() when the
          // presenter is first made. The exception is tellFriendPresenterProvider, which is passed
          // as a provider, so the presenter receives fixed instances for everything else.
          return com.zalvelin.android.settings.di.PresenterFactory.proxyProvidePresenter(settingsModule, appPreferencesModelProvider.get(), activityNavigatorProvider.get(), contextProvider.get(), uiUtilsProvider.get(), analyticsHubProvider.get(), logFileHelperProvider.get(), shareManagerProvider.get(), customTabsLauncherProvider.get(), ringerManagerProvider.get(), permissionsHelperProvider.get(), androidHelperProvider.get(), analyticsFeatureFlagsProvider.get(), tellFriendPresenterProvider, cacheUtilsProvider.get(), appRouterProvider.get());
        }
      });
      // The settings VyngVideoView is cached. SettingsActivity gets its provider, so the view is
      // built only on the activity's first get().
      this.vyngVideoViewProvider = dagger.internal.DoubleCheck.provider(com.zalvelin.android.settings.di.VideoViewFactory.create(settingsModule));
      this.privacyAndTermsContractView2Provider = com.zalvelin.android.law.di.PrivacyAndTermsViewFactory.create(privacyAndTermsModule);
      // The privacy presenter is bare. SettingsActivity receives the provider, so each get() it
      // makes gives a new presenter over a new view.
      this.privacyAndTermsContractPresenterProvider = com.zalvelin.android.law.di.PrivacyAndTermsPresenterFactory.create(privacyAndTermsModule, privacyAndTermsContractView2Provider, uiUtilsProvider);
    }

    /**
     * Go by the argument: injectSettingsPreferences receives AndroidHelper and
     * injectPermissionsHelper receives UiUtils. The presenter is resolved with get() here, which
     * triggers the wrapper above.
     */
    @Override
    public void inject(com.zalvelin.android.settings.SettingsActivity target) {
      com.zalvelin.android.settings.SettingsActivityMembersInjector.injectSettingsPreferences(target, androidHelperProvider.get());
      com.zalvelin.android.settings.SettingsActivityMembersInjector.injectPermissionsHelper(target, uiUtilsProvider.get());
      com.zalvelin.android.settings.SettingsActivityMembersInjector.injectAuthManager(target, authSessionStoreProvider.get());
      com.zalvelin.android.settings.SettingsActivityMembersInjector.injectPresenter(target, settingsPresenterProvider.get());
      com.zalvelin.android.settings.SettingsActivityMembersInjector.injectNavigator(target, activityNavigatorProvider.get());
      com.zalvelin.android.settings.SettingsActivityMembersInjector.injectAnalytics(target, analyticsHubProvider.get());
      com.zalvelin.android.settings.SettingsActivityMembersInjector.injectVideoViewProvider(target, vyngVideoViewProvider);
      com.zalvelin.android.settings.SettingsActivityMembersInjector.injectPrivacyPolicyProvider(target, privacyAndTermsContractPresenterProvider);
    }
  }

  // The support graph adds a navigator only. It reads the context, log file helper, toasts,
  // session store and analytics from the parent.
  private final class ActivityInjectorComponentImpl implements com.zalvelin.android.settings.support.di.ActivityInjectorComponent {
    private final com.zalvelin.android.settings.support.di.SupportModule supportModule;

    private javax.inject.Provider<com.zalvelin.core.util.ActivityNavigator> supportActivityNavigatorProvider;

    private ActivityInjectorComponentImpl(com.zalvelin.android.settings.support.di.SupportModule supportModule) {
      this.supportModule = dagger.internal.Preconditions.checkNotNull(supportModule);
      initialize();
    }

    private void initialize() {
      this.supportActivityNavigatorProvider = dagger.internal.DoubleCheck.provider(new javax.inject.Provider<com.zalvelin.core.util.ActivityNavigator>() {
        @Override
        public com.zalvelin.core.util.ActivityNavigator get() {
          // Calls the module method directly, not through a factory. It resolves the three parent
          // providers at the first get(), and DoubleCheck keeps the navigator.
          return supportModule.provideNavigator(contextProvider.get(), logFileHelperProvider.get(), toastUtilsProvider.get());
        }
      });
    }

    /**
     * ContactSupportActivity gets the cached support navigator with the parent's session store and
     * analytics hub.
     */
    @Override
    public void inject(com.zalvelin.android.settings.support.ContactSupportActivity target) {
      com.zalvelin.android.settings.support.ContactSupportActivity_MembersInjector.injectNavigator(target, supportActivityNavigatorProvider.get());
      com.zalvelin.android.settings.support.ContactSupportActivity_MembersInjector.injectAuthSessionStore(target, authSessionStoreProvider.get());
      com.zalvelin.android.settings.support.ContactSupportActivity_MembersInjector.injectAnalytics(target, analyticsHubProvider.get());
    }
  }
}
