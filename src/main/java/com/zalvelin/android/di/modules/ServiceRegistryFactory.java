/*
 * Assembles a MainContract.Presenter by collecting fifty providers plus the ActivityModule
 * instance and passing them to ActivityModule.provideMainPresenter. Control runs from get to
 * provide, then to provideInstance, then to proxyProvideMainPresenter, and the module's result is
 * null-checked at the end. Along the way most providers are resolved to objects. Fourteen
 * presenter providers are passed through untouched, so the module receives them as Provider
 * objects and decides when to call them. The private fields are assigned only in the constructor
 * and only read afterwards.
 */
package com.zalvelin.android.di.modules;

import android.content.Context;

import com.zalvelin.android.MainContract;
import com.zalvelin.android.auth.AuthFlowController;
import com.zalvelin.android.auth.AuthSessionStore;
import com.zalvelin.android.auth.UsernameRepository;
import com.zalvelin.android.config.AppConfig;
import com.zalvelin.android.contacts.ContactManager;
import com.zalvelin.android.contacts.ContactSyncManager;
import com.zalvelin.android.device.DeviceInstallManager;
import com.zalvelin.android.fab.FabNavigator;
import com.zalvelin.android.home.channel.details.ChannelDetailsContract;
import com.zalvelin.android.home.channel.listupdated.ChannelListContract;
import com.zalvelin.android.home.channel.model.ChannelDataRepository;
import com.zalvelin.android.home.channel.setvideo.SetVideoContract;
import com.zalvelin.android.home.channel.share.ShareContract;
import com.zalvelin.android.home.channellist.ChannelListController2;
import com.zalvelin.android.home.contactslist.ContactsListPresenter;
import com.zalvelin.android.home.gallery_updated.GalleryManager;
import com.zalvelin.android.home.gallery_updated.gallerySave.uploadVideoUtils.PublicChannelUploader;
import com.zalvelin.android.home.ringtones.list.RingtonesContract;
import com.zalvelin.android.home.tellfriend.TellFriendPresenter;
import com.zalvelin.android.home.tiktoksearch.TikTokSearchChannelController;
import com.zalvelin.android.intro.IntroContract;
import com.zalvelin.android.law.PrivacyAndTermsContract;
import com.zalvelin.android.model.AppPreferencesModel;
import com.zalvelin.android.onboarding.OnboardingManager;
import com.zalvelin.android.permissions.PermissionsContract;
import com.zalvelin.android.permissions.PermissionsDialerPresenter;
import com.zalvelin.android.ringer.CustomRingtoneMigrator;
import com.zalvelin.android.ringer.RingerManager;
import com.zalvelin.android.search.SearchContract;
import com.zalvelin.android.util.MediaRepository;
import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.android.util.ShareManager;
import com.zalvelin.android.util.routing.UriRouter;
import com.zalvelin.android.video.GallerySyncScheduler;
import com.zalvelin.android.vyngtone.SharedVyngtoneHelper;
import com.zalvelin.android.vyngtone.VyngtoneHelper;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.analytics.EventTracker;
import com.zalvelin.core.analytics.FeatureFlags;

import com.zalvelin.core.permissions.PermissionsHelper;
import com.zalvelin.core.util.ActivityNavigator;
import com.zalvelin.core.util.AndroidHelper;
import com.zalvelin.core.util.ConnectionMonitor;
import com.zalvelin.core.util.ToastUtils;
import com.zalvelin.core.util.UiUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the main presenter by delegating to ActivityModule.provideMainPresenter. Unlike the other
 * factories here, its fields are non-final and there is no create method; the constructor takes
 * them in provideInstance's order.
 */
public final class ServiceRegistryFactory implements Factory {
  /**
   * The fields are declared in a different order from the constructor parameters. That declaration
   * order has no effect; only the sequence in the constructor, provide, provideInstance and
   * proxyProvideMainPresenter argument lists matters, and those four lists all follow the same
   * order.
   */
  private Provider<RingerManager> ringerSettings;

  private Provider<UriRouter> utilHelper;

  /**
   * Named context but typed ConnectionMonitor; the Android Context is held in appContext. Each
   * field is bound to a module parameter by its position in the argument lists, not by its name.
   */
  private Provider<ConnectionMonitor> context;

  /**
   * Fully qualified because the imported FeatureFlags is the one from com.zalvelin.core.analytics.
   * This field carries the com.zalvelin.core.config type, and both are resolved and passed side by
   * side, coreBehaviorStore before storageService.
   */
  private Provider<com.zalvelin.core.config.FeatureFlags> coreBehaviorStore;

  /**
   * The analytics FeatureFlags from the import, resolved on each provide call.
   */
  private Provider<FeatureFlags> storageService;

  /**
   * One of the fourteen providers handed to the module as a Provider rather than an object;
   * provideInstance never calls get on it.
   */
  private Provider<RingtonesContract.RingtonesPresenter> ringtoneListPresenter;

  /**
   * Also passed on unresolved, right after ringtoneListPresenter.
   */
  private Provider<ShareContract.Presenter> channelSharePresenter;

  /**
   * Resolved before the module call, like most non-presenter providers.
   */
  private Provider<MediaRepository> dataHelper;

  private Provider<SharedVyngtoneHelper> vyngToneStore;

  /**
   * Passed on unresolved, between the resolved vyngToneStore and fabController.
   */
  private Provider<TellFriendPresenter> tellFriendPresenter;

  private Provider<FabNavigator> fabController;

  private Provider<UsernameRepository> authSession;

  /**
   * Fully qualified FirebaseJobDispatcher from the Firebase JobDispatcher library; it is resolved
   * to an instance on every provide call.
   */
  private Provider<com.firebase.jobdispatcher.FirebaseJobDispatcher> jobDispatcher;

  /**
   * Named connectivityMonitor but supplies AppConfig; position in the argument lists decides which
   * module parameter it fills.
   */
  private Provider<AppConfig> connectivityMonitor;

  /**
   * Resolved before the module call despite holding a presenter-like type; only the Provider-typed
   * parameters of proxyProvideMainPresenter stay unresolved.
   */
  private Provider<GalleryManager> galleryPresenter;

  private Provider<VyngtoneHelper> vyngToneRepository;

  private Provider<GallerySyncScheduler> videoProcessor;

  private Provider<SchedulerProvider> schedulerProvider;

  private Provider<ContactManager> contactsProvider;

  private Provider<OnboardingManager> onboardingFlow;

  private Provider<ContactSyncManager> contactsSyncer;

  /**
   * Supplies ToastUtils; resolved per call.
   */
  private Provider<ToastUtils> sessionStore;

  /**
   * The last of the fourteen providers passed through unresolved, sitting between the resolved
   * sessionStore and cacheManager.
   */
  private Provider<ContactsListPresenter> contactsListPresenter;

  /**
   * Supplies an EventTracker, resolved per call.
   */
  private Provider<EventTracker> cacheManager;

  /**
   * Last argument in every list, resolved before the module call.
   */
  private Provider<PublicChannelUploader> uploadVideoHelper;

  /**
   * The module instance that builds the presenter. It is stored without a null check, so a null
   * module fails only when provide runs.
   */
  private ActivityModule appModule;

  /**
   * The view for the presenter; the first provider in every argument list and the first one
   * resolved.
   */
  private Provider<MainContract.View> mainView;

  /**
   * The Android Context, resolved second on each provide call and distinct from the field named
   * context.
   */
  private Provider<Context> appContext;

  /**
   * Supplies the SearchContract.SearchPresenter from com.zalvelin.android.search, which is
   * resolved before the module call. The home search presenter with the same simple name is held
   * in homeSearchPresenter and passed unresolved.
   */
  private Provider<SearchContract.SearchPresenter> fileStorage;

  private Provider<DeviceInstallManager> deviceInfo;

  private Provider<AuthFlowController> authRepository;

  /**
   * First of nine consecutive presenter providers, through setVideoPresenter, that provideInstance
   * passes on without calling get.
   */
  private Provider<IntroContract.Presenter> introPresenter;

  private Provider<PrivacyAndTermsContract.Presenter> privacyPresenter;

  private Provider<PermissionsContract.Presenter> permissionsPresenter;

  private Provider<PermissionsDialerPresenter> permissionsManager;

  private Provider<ChannelListContract.Presenter> channelListUpdater;

  private Provider<ChannelDetailsContract.ChannelDetailsPresenter> channelDetailsPresenter;

  private Provider<ChannelListController2> homePresenter;

  private Provider<TikTokSearchChannelController> tikTokSearchPresenter;

  private Provider<SetVideoContract.SetVideoPresenter> setVideoPresenter;

  /**
   * The first provider after that unresolved run that is resolved again before the module call.
   */
  private Provider<PermissionsHelper> preferencesStore;

  private Provider<AppPreferencesModel> appPreferences;

  private Provider<ChannelDataRepository> channelRepository;

  private Provider<AuthSessionStore> authManager;

  private Provider<AnalyticsHub> networkService;

  private Provider<UiUtils> sessionRepository;

  private Provider<AndroidHelper> userRepository;

  private Provider<ActivityNavigator> sessionHelper;

  /**
   * Fully qualified to tell it apart from the imported SearchContract; passed to the module as a
   * Provider.
   */
  private Provider<com.zalvelin.android.home.search.SearchContract.Presenter> homeSearchPresenter;

  /**
   * ShareManager is the type AuthHelperFactory produces; here it is only an input, resolved per
   * call.
   */
  private Provider<ShareManager> utilityLogger;

  /**
   * CustomRingtoneMigrator is the type RingerManagerFactory produces, while ringerSettings carries
   * the RingerManager itself.
   */
  private Provider<CustomRingtoneMigrator> ringerManager;

  /**
   * Stores all fifty-one arguments without calling any provider, so building the factory triggers
   * no dependency creation. Each provider parameter has a distinct type argument, so passing two
   * of them in swapped positions does not compile.
   */
  public ServiceRegistryFactory(
      ActivityModule appModule,
      Provider<MainContract.View> mainView,
      Provider<Context> appContext,
      Provider<SearchContract.SearchPresenter> fileStorage,
      Provider<DeviceInstallManager> deviceInfo,
      Provider<AuthFlowController> authRepository,
      Provider<IntroContract.Presenter> introPresenter,
      Provider<PrivacyAndTermsContract.Presenter> privacyPresenter,
      Provider<PermissionsContract.Presenter> permissionsPresenter,
      Provider<PermissionsDialerPresenter> permissionsManager,
      Provider<ChannelListContract.Presenter> channelListUpdater,
      Provider<ChannelDetailsContract.ChannelDetailsPresenter> channelDetailsPresenter,
      Provider<ChannelListController2> homePresenter,
      Provider<TikTokSearchChannelController> tikTokSearchPresenter,
      Provider<SetVideoContract.SetVideoPresenter> setVideoPresenter,
      Provider<PermissionsHelper> preferencesStore,
      Provider<AppPreferencesModel> appPreferences,
      Provider<ChannelDataRepository> channelRepository,
      Provider<AuthSessionStore> authManager,
      Provider<AnalyticsHub> networkService,
      Provider<UiUtils> sessionRepository,
      Provider<AndroidHelper> userRepository,
      Provider<ActivityNavigator> sessionHelper,
      Provider<com.zalvelin.android.home.search.SearchContract.Presenter> homeSearchPresenter,
      Provider<ShareManager> utilityLogger,
      Provider<CustomRingtoneMigrator> ringerManager,
      Provider<RingerManager> ringerSettings,
      Provider<UriRouter> utilHelper,
      Provider<ConnectionMonitor> context,
      Provider<com.zalvelin.core.config.FeatureFlags> coreBehaviorStore,
      Provider<FeatureFlags> storageService,
      Provider<RingtonesContract.RingtonesPresenter> ringtoneListPresenter,
      Provider<ShareContract.Presenter> channelSharePresenter,
      Provider<MediaRepository> dataHelper,
      Provider<SharedVyngtoneHelper> vyngToneStore,
      Provider<TellFriendPresenter> tellFriendPresenter,
      Provider<FabNavigator> fabController,
      Provider<UsernameRepository> authSession,
      Provider<com.firebase.jobdispatcher.FirebaseJobDispatcher> jobDispatcher,
      Provider<AppConfig> connectivityMonitor,
      Provider<GalleryManager> galleryPresenter,
      Provider<VyngtoneHelper> vyngToneRepository,
      Provider<GallerySyncScheduler> videoProcessor,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ContactManager> contactsProvider,
      Provider<OnboardingManager> onboardingFlow,
      Provider<ContactSyncManager> contactsSyncer,
      Provider<ToastUtils> sessionStore,
      Provider<ContactsListPresenter> contactsListPresenter,
      Provider<EventTracker> cacheManager,
      Provider<PublicChannelUploader> uploadVideoHelper) {
    // Each assignment targets the field of the same name. A skipped assignment would leave that
    // field null and surface as a NullPointerException only when provide runs.
    this.appModule = appModule;
    this.mainView = mainView;
    this.appContext = appContext;
    this.fileStorage = fileStorage;
    this.deviceInfo = deviceInfo;
    this.authRepository = authRepository;
    this.introPresenter = introPresenter;
    this.privacyPresenter = privacyPresenter;
    this.permissionsPresenter = permissionsPresenter;
    this.permissionsManager = permissionsManager;
    this.channelListUpdater = channelListUpdater;
    this.channelDetailsPresenter = channelDetailsPresenter;
    this.homePresenter = homePresenter;
    this.tikTokSearchPresenter = tikTokSearchPresenter;
    this.setVideoPresenter = setVideoPresenter;
    this.preferencesStore = preferencesStore;
    this.appPreferences = appPreferences;
    this.channelRepository = channelRepository;
    this.authManager = authManager;
    this.networkService = networkService;
    this.sessionRepository = sessionRepository;
    this.userRepository = userRepository;
    this.sessionHelper = sessionHelper;
    this.homeSearchPresenter = homeSearchPresenter;
    this.utilityLogger = utilityLogger;
    this.ringerManager = ringerManager;
    this.ringerSettings = ringerSettings;
    this.utilHelper = utilHelper;
    this.context = context;
    this.coreBehaviorStore = coreBehaviorStore;
    this.storageService = storageService;
    this.ringtoneListPresenter = ringtoneListPresenter;
    this.channelSharePresenter = channelSharePresenter;
    this.dataHelper = dataHelper;
    this.vyngToneStore = vyngToneStore;
    this.tellFriendPresenter = tellFriendPresenter;
    this.fabController = fabController;
    this.authSession = authSession;
    this.jobDispatcher = jobDispatcher;
    this.connectivityMonitor = connectivityMonitor;
    this.galleryPresenter = galleryPresenter;
    this.vyngToneRepository = vyngToneRepository;
    this.videoProcessor = videoProcessor;
    this.schedulerProvider = schedulerProvider;
    this.contactsProvider = contactsProvider;
    this.onboardingFlow = onboardingFlow;
    this.contactsSyncer = contactsSyncer;
    this.sessionStore = sessionStore;
    this.contactsListPresenter = contactsListPresenter;
    this.cacheManager = cacheManager;
    this.uploadVideoHelper = uploadVideoHelper;
  }

  /**
   * Raw Factory contract that returns the presenter as Object; callers needing the typed result
   * use provide.
   */
  @Override
  public Object get() {
    return provide();
  }

  /**
   * Passes the stored fields unchanged. Every call goes through provideInstance again, so each
   * resolved dependency is fetched anew from its provider on each call.
   */
  public MainContract.Presenter provide() {
    return provideInstance(
        appModule,
        mainView,
        appContext,
        fileStorage,
        deviceInfo,
        authRepository,
        introPresenter,
        privacyPresenter,
        permissionsPresenter,
        permissionsManager,
        channelListUpdater,
        channelDetailsPresenter,
        homePresenter,
        tikTokSearchPresenter,
        setVideoPresenter,
        preferencesStore,
        appPreferences,
        channelRepository,
        authManager,
        networkService,
        sessionRepository,
        userRepository,
        sessionHelper,
        homeSearchPresenter,
        utilityLogger,
        ringerManager,
        ringerSettings,
        utilHelper,
        context,
        coreBehaviorStore,
        storageService,
        ringtoneListPresenter,
        channelSharePresenter,
        dataHelper,
        vyngToneStore,
        tellFriendPresenter,
        fabController,
        authSession,
        jobDispatcher,
        connectivityMonitor,
        galleryPresenter,
        vyngToneRepository,
        videoProcessor,
        schedulerProvider,
        contactsProvider,
        onboardingFlow,
        contactsSyncer,
        sessionStore,
        contactsListPresenter,
        cacheManager,
        uploadVideoHelper);
  }

  /**
   * Static, so a caller holding the providers can build the presenter without constructing this
   * factory.
   */
  public static MainContract.Presenter provideInstance(
      ActivityModule appModule,
      Provider<MainContract.View> mainView,
      Provider<Context> appContext,
      Provider<SearchContract.SearchPresenter> fileStorage,
      Provider<DeviceInstallManager> deviceInfo,
      Provider<AuthFlowController> authRepository,
      Provider<IntroContract.Presenter> introPresenter,
      Provider<PrivacyAndTermsContract.Presenter> privacyPresenter,
      Provider<PermissionsContract.Presenter> permissionsPresenter,
      Provider<PermissionsDialerPresenter> permissionsManager,
      Provider<ChannelListContract.Presenter> channelListUpdater,
      Provider<ChannelDetailsContract.ChannelDetailsPresenter> channelDetailsPresenter,
      Provider<ChannelListController2> homePresenter,
      Provider<TikTokSearchChannelController> tikTokSearchPresenter,
      Provider<SetVideoContract.SetVideoPresenter> setVideoPresenter,
      Provider<PermissionsHelper> preferencesStore,
      Provider<AppPreferencesModel> appPreferences,
      Provider<ChannelDataRepository> channelRepository,
      Provider<AuthSessionStore> authManager,
      Provider<AnalyticsHub> networkService,
      Provider<UiUtils> sessionRepository,
      Provider<AndroidHelper> userRepository,
      Provider<ActivityNavigator> sessionHelper,
      Provider<com.zalvelin.android.home.search.SearchContract.Presenter> homeSearchPresenter,
      Provider<ShareManager> utilityLogger,
      Provider<CustomRingtoneMigrator> ringerManager,
      Provider<RingerManager> ringerSettings,
      Provider<UriRouter> utilHelper,
      Provider<ConnectionMonitor> context,
      Provider<com.zalvelin.core.config.FeatureFlags> coreBehaviorStore,
      Provider<FeatureFlags> storageService,
      Provider<RingtonesContract.RingtonesPresenter> ringtoneListPresenter,
      Provider<ShareContract.Presenter> channelSharePresenter,
      Provider<MediaRepository> dataHelper,
      Provider<SharedVyngtoneHelper> vyngToneStore,
      Provider<TellFriendPresenter> tellFriendPresenter,
      Provider<FabNavigator> fabController,
      Provider<UsernameRepository> authSession,
      Provider<com.firebase.jobdispatcher.FirebaseJobDispatcher> jobDispatcher,
      Provider<AppConfig> connectivityMonitor,
      Provider<GalleryManager> galleryPresenter,
      Provider<VyngtoneHelper> vyngToneRepository,
      Provider<GallerySyncScheduler> videoProcessor,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ContactManager> contactsProvider,
      Provider<OnboardingManager> onboardingFlow,
      Provider<ContactSyncManager> contactsSyncer,
      Provider<ToastUtils> sessionStore,
      Provider<ContactsListPresenter> contactsListPresenter,
      Provider<EventTracker> cacheManager,
      Provider<PublicChannelUploader> uploadVideoHelper) {
    // Splits the providers into two groups. Those followed by get() are resolved here, left to
    // right in argument order. The fourteen presenter providers go on as Provider objects:
    // introPresenter through setVideoPresenter, homeSearchPresenter, ringtoneListPresenter,
    // channelSharePresenter, tellFriendPresenter and contactsListPresenter. A throwing provider
    // stops the rest; for example, if appContext.get() throws, fileStorage and everything after it
    // are never fetched and the module is not reached. Moving a dependency between the two groups
    // means changing this call, the matching parameter type here, and the module parameter it is
    // passed to.
    return proxyProvideMainPresenter(
        appModule,
        mainView.get(),
        appContext.get(),
        fileStorage.get(),
        deviceInfo.get(),
        authRepository.get(),
        introPresenter,
        privacyPresenter,
        permissionsPresenter,
        permissionsManager,
        channelListUpdater,
        channelDetailsPresenter,
        homePresenter,
        tikTokSearchPresenter,
        setVideoPresenter,
        preferencesStore.get(),
        appPreferences.get(),
        channelRepository.get(),
        authManager.get(),
        networkService.get(),
        sessionRepository.get(),
        userRepository.get(),
        sessionHelper.get(),
        homeSearchPresenter,
        utilityLogger.get(),
        ringerManager.get(),
        ringerSettings.get(),
        utilHelper.get(),
        context.get(),
        coreBehaviorStore.get(),
        storageService.get(),
        ringtoneListPresenter,
        channelSharePresenter,
        dataHelper.get(),
        vyngToneStore.get(),
        tellFriendPresenter,
        fabController.get(),
        authSession.get(),
        jobDispatcher.get(),
        connectivityMonitor.get(),
        galleryPresenter.get(),
        vyngToneRepository.get(),
        videoProcessor.get(),
        schedulerProvider.get(),
        contactsProvider.get(),
        onboardingFlow.get(),
        contactsSyncer.get(),
        sessionStore.get(),
        contactsListPresenter,
        cacheManager.get(),
        uploadVideoHelper.get());
  }

  /**
   * Takes resolved objects for most dependencies and Provider wrappers for the fourteen deferred
   * presenters. Code that already holds instances can call this directly while still leaving it to
   * the module when those presenters are obtained.
   */
  public static MainContract.Presenter proxyProvideMainPresenter(
      ActivityModule appModule,
      MainContract.View mainView,
      Context appContext,
      SearchContract.SearchPresenter fileStorage,
      DeviceInstallManager deviceInfo,
      AuthFlowController authRepository,
      Provider<IntroContract.Presenter> introPresenter,
      Provider<PrivacyAndTermsContract.Presenter> privacyPresenter,
      Provider<PermissionsContract.Presenter> permissionsPresenter,
      Provider<PermissionsDialerPresenter> permissionsManager,
      Provider<ChannelListContract.Presenter> channelListUpdater,
      Provider<ChannelDetailsContract.ChannelDetailsPresenter> channelDetailsPresenter,
      Provider<ChannelListController2> homePresenter,
      Provider<TikTokSearchChannelController> tikTokSearchPresenter,
      Provider<SetVideoContract.SetVideoPresenter> setVideoPresenter,
      PermissionsHelper preferencesStore,
      AppPreferencesModel appPreferences,
      ChannelDataRepository channelRepository,
      AuthSessionStore authManager,
      AnalyticsHub networkService,
      UiUtils sessionRepository,
      AndroidHelper userRepository,
      ActivityNavigator sessionHelper,
      Provider<com.zalvelin.android.home.search.SearchContract.Presenter> homeSearchPresenter,
      ShareManager utilityLogger,
      CustomRingtoneMigrator ringerManager,
      RingerManager ringerSettings,
      UriRouter utilHelper,
      ConnectionMonitor context,
      com.zalvelin.core.config.FeatureFlags coreBehaviorStore,
      FeatureFlags storageService,
      Provider<RingtonesContract.RingtonesPresenter> ringtoneListPresenter,
      Provider<ShareContract.Presenter> channelSharePresenter,
      MediaRepository dataHelper,
      SharedVyngtoneHelper vyngToneStore,
      Provider<TellFriendPresenter> tellFriendPresenter,
      FabNavigator fabController,
      UsernameRepository authSession,
      com.firebase.jobdispatcher.FirebaseJobDispatcher jobDispatcher,
      AppConfig connectivityMonitor,
      GalleryManager galleryPresenter,
      VyngtoneHelper vyngToneRepository,
      GallerySyncScheduler videoProcessor,
      SchedulerProvider schedulerProvider,
      ContactManager contactsProvider,
      OnboardingManager onboardingFlow,
      ContactSyncManager contactsSyncer,
      ToastUtils sessionStore,
      Provider<ContactsListPresenter> contactsListPresenter,
      EventTracker cacheManager,
      PublicChannelUploader uploadVideoHelper) {
    // A null from provideMainPresenter becomes a NullPointerException with this message, so
    // callers of get and provide never see a null presenter. Arguments are matched to the module's
    // parameters by position.
    return Preconditions.checkNotNull(
        appModule.provideMainPresenter(
            mainView,
            appContext,
            fileStorage,
            deviceInfo,
            authRepository,
            introPresenter,
            privacyPresenter,
            permissionsPresenter,
            permissionsManager,
            channelListUpdater,
            channelDetailsPresenter,
            homePresenter,
            tikTokSearchPresenter,
            setVideoPresenter,
            preferencesStore,
            appPreferences,
            channelRepository,
            authManager,
            networkService,
            sessionRepository,
            userRepository,
            sessionHelper,
            homeSearchPresenter,
            utilityLogger,
            ringerManager,
            ringerSettings,
            utilHelper,
            context,
            coreBehaviorStore,
            storageService,
            ringtoneListPresenter,
            channelSharePresenter,
            dataHelper,
            vyngToneStore,
            tellFriendPresenter,
            fabController,
            authSession,
            jobDispatcher,
            connectivityMonitor,
            galleryPresenter,
            vyngToneRepository,
            videoProcessor,
            schedulerProvider,
            contactsProvider,
            onboardingFlow,
            contactsSyncer,
            sessionStore,
            contactsListPresenter,
            cacheManager,
            uploadVideoHelper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
