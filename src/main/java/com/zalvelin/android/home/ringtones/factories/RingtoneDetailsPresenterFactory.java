/*
 * Builds the ringtone details presenter on request by resolving its dependencies and handing them
 * to a module method. get() goes through presenter(), which passes the stored providers to
 * resolvePresenter. That static method calls get() on most providers, keeps four as providers, and
 * forwards everything to providePresenterChecked, which calls the module and rejects a null
 * result. The instance holds only the module and the providers given to the constructor, all
 * final, and caches nothing, so every get() resolves the dependencies and calls the module method
 * again. The static methods let a caller enter at any step without an instance.
 */
package com.zalvelin.android.home.ringtones.factories;

import com.zalvelin.android.call.fullscreen.FullScreenCallTestPresenter;
import com.zalvelin.android.config.AppConfig;
import com.zalvelin.android.contacts.ContactManager;
import com.zalvelin.android.home.channel.details.a.CommonChannelFetchStrategy;
import com.zalvelin.android.home.channel.model.ChannelDataRepository;
import com.zalvelin.android.home.gallery_updated.ProcessingMediaStore;
import com.zalvelin.android.home.ringtones.askfriend.AskFriendContract;
import com.zalvelin.android.home.ringtones.askfriend.AskFriendMessageHandler;
import com.zalvelin.android.home.ringtones.details.RingtoneDetailsContract;
import com.zalvelin.android.home.ringtones.details.invite.InviteModalContract;
import com.zalvelin.android.home.ringtones.details.shared.SharedRingtoneContract;
import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.android.util.ShareManager;
import com.zalvelin.android.video.VideoController;
import com.zalvelin.android.vyngtone.SharedVyngtoneHelper;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.analytics.FeatureFlags;
import com.zalvelin.core.permissions.PermissionsHelper;
import com.zalvelin.core.util.ActivityNavigator;
import com.zalvelin.core.util.AndroidHelper;
import com.zalvelin.core.util.ConnectionMonitor;
import com.zalvelin.core.util.CustomTabsLauncher;
import com.zalvelin.core.util.TextHighlighter;
import com.zalvelin.core.util.ToastUtils;
import com.zalvelin.core.util.UiUtils;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory that supplies the ringtone details presenter from {@link RingtonesModule}.
 */
public final class RingtoneDetailsPresenterFactory implements Factory<RingtoneDetailsContract.Presenter> {
    /**
     * Module whose provideRingtoneDetailsPresenter method builds the presenter; this class only
     * gathers its arguments. A null module is stored without complaint and fails with a
     * NullPointerException only when get() reaches the module call.
     */
    private final RingtonesModule module;

    /**
     * Resolved afresh on each get(), together with the other providers that are not deferred.
     * Whether the same view comes back each time depends on how this provider was bound.
     */
    private final Provider<RingtoneDetailsContract.View2> detailsView;

    private final Provider<ChannelDataRepository> channelDataRepository;

    private final Provider<AnalyticsHub> analytics;

    private final Provider<ConnectionMonitor> connectionMonitor;

    private final Provider<CustomTabsLauncher> customTabsLauncher;

    private final Provider<TextHighlighter> textHighlighter;

    private final Provider<ActivityNavigator> activityNavigator;

    private final Provider<AskFriendMessageHandler> askFriendMessageHandler;

    /**
     * Passed through untouched to the module, which receives the Provider itself and so controls
     * when, whether and how often get() is called on it. This class never calls get() on it.
     */
    private final Provider<AskFriendContract.AskFriendPresenter> askFriendPresenter;

    /**
     * Deferred like the ask-friend presenter provider: it is forwarded as a Provider, so neither
     * constructing this factory nor calling get() creates the full screen call test presenter
     * here.
     */
    private final Provider<FullScreenCallTestPresenter> fullScreenTestPresenter;

    private final Provider<VideoController> videoController;

    /**
     * Also deferred: the invite modal view is obtained only by whoever ends up calling get() on
     * this provider, and this class does not.
     */
    private final Provider<InviteModalContract.InviteModalView> inviteModalView;

    private final Provider<SharedVyngtoneHelper> sharedVyngtoneHelper;

    private final Provider<FeatureFlags> featureFlags;

    private final Provider<ToastUtils> toastUtils;

    private final Provider<AndroidHelper> androidHelper;

    private final Provider<ContactManager> contactManager;

    /**
     * The last of the four deferred providers. Its type matches the product of
     * SharedRingtoneControllerFactory, whose Factory type is itself a Provider of the shared
     * ringtone view.
     */
    private final Provider<SharedRingtoneContract.SharedRingtoneView> sharedRingtoneView;

    private final Provider<ProcessingMediaStore> galleryStore;

    private final Provider<CommonChannelFetchStrategy> commonChannelFetchStrategy;

    private final Provider<PermissionsHelper> permissionsHelper;

    private final Provider<AppConfig> appConfig;

    private final Provider<SchedulerProvider> schedulerProvider;

    private final Provider<UiUtils> uiUtils;

    private final Provider<ShareManager> shareManager;

    /**
     * Provider entry point. It delegates to presenter() so the instance method and the static
     * resolvePresenter share one code path. Each call runs the whole resolution again rather than
     * returning an earlier result.
     */
    @Override
    public RingtoneDetailsContract.Presenter get() {
        return presenter();
    }

    /**
     * Stores each argument as given, without null checks and without calling get() on any
     * provider, so building the factory resolves nothing. A null provider among the resolved ones
     * throws only when get() calls it; a null deferred provider is passed on to the module
     * unchanged.
     */
    public RingtoneDetailsPresenterFactory(RingtonesModule module,
                                           Provider<RingtoneDetailsContract.View2> detailsView,
                                           Provider<ChannelDataRepository> channelDataRepository,
                                           Provider<AnalyticsHub> analytics,
                                           Provider<ConnectionMonitor> connectionMonitor,
                                           Provider<CustomTabsLauncher> customTabsLauncher,
                                           Provider<TextHighlighter> textHighlighter,
                                           Provider<ActivityNavigator> activityNavigator,
                                           Provider<AskFriendMessageHandler> askFriendMessageHandler,
                                           Provider<AskFriendContract.AskFriendPresenter> askFriendPresenter,
                                           Provider<FullScreenCallTestPresenter> fullScreenTestPresenter,
                                           Provider<VideoController> videoController,
                                           Provider<InviteModalContract.InviteModalView> inviteModalView,
                                           Provider<SharedVyngtoneHelper> sharedVyngtoneHelper,
                                           Provider<FeatureFlags> featureFlags,
                                           Provider<ToastUtils> toastUtils,
                                           Provider<AndroidHelper> androidHelper,
                                           Provider<ContactManager> contactManager,
                                           Provider<SharedRingtoneContract.SharedRingtoneView> sharedRingtoneView,
                                           Provider<ProcessingMediaStore> galleryStore,
                                           Provider<CommonChannelFetchStrategy> commonChannelFetchStrategy,
                                           Provider<PermissionsHelper> permissionsHelper,
                                           Provider<AppConfig> appConfig,
                                           Provider<SchedulerProvider> schedulerProvider,
                                           Provider<UiUtils> uiUtils,
                                           Provider<ShareManager> shareManager) {
        // Assignments are one-to-one with the parameters. The names used by create() and the
        // static methods differ (for example repositoryProvider for channelDataRepository), but
        // the positions line up.
        this.module = module;
        this.detailsView = detailsView;
        this.channelDataRepository = channelDataRepository;
        this.analytics = analytics;
        this.connectionMonitor = connectionMonitor;
        this.customTabsLauncher = customTabsLauncher;
        this.textHighlighter = textHighlighter;
        this.activityNavigator = activityNavigator;
        this.askFriendMessageHandler = askFriendMessageHandler;
        this.askFriendPresenter = askFriendPresenter;
        this.fullScreenTestPresenter = fullScreenTestPresenter;
        this.videoController = videoController;
        this.inviteModalView = inviteModalView;
        this.sharedVyngtoneHelper = sharedVyngtoneHelper;
        this.featureFlags = featureFlags;
        this.toastUtils = toastUtils;
        this.androidHelper = androidHelper;
        this.contactManager = contactManager;
        this.sharedRingtoneView = sharedRingtoneView;
        this.galleryStore = galleryStore;
        this.commonChannelFetchStrategy = commonChannelFetchStrategy;
        this.permissionsHelper = permissionsHelper;
        this.appConfig = appConfig;
        this.schedulerProvider = schedulerProvider;
        this.uiUtils = uiUtils;
        this.shareManager = shareManager;
    }

    /**
     * Instance form of the resolution. It forwards the module and all twenty-five stored
     * providers, in constructor order, to the static resolvePresenter. When a dependency is added
     * or removed, this argument list must stay aligned with resolvePresenter's parameter list.
     */
    public RingtoneDetailsContract.Presenter presenter() {
        return resolvePresenter(module, detailsView, channelDataRepository, analytics, connectionMonitor,
                customTabsLauncher, textHighlighter, activityNavigator, askFriendMessageHandler, askFriendPresenter,
                fullScreenTestPresenter, videoController, inviteModalView, sharedVyngtoneHelper, featureFlags, toastUtils,
                androidHelper, contactManager, sharedRingtoneView, galleryStore, commonChannelFetchStrategy, permissionsHelper,
                appConfig, schedulerProvider, uiUtils, shareManager);
    }

    // The ask-friend presenter, full screen test presenter, invite modal view and shared ringtone view
    // are handed over as providers; everything else is resolved here.
    public static RingtoneDetailsContract.Presenter resolvePresenter(RingtonesModule module,
                                                                     Provider<RingtoneDetailsContract.View2> detailsViewProvider, Provider<ChannelDataRepository> repositoryProvider, Provider<AnalyticsHub> analyticsProvider, Provider<ConnectionMonitor> connectionMonitorProvider, Provider<CustomTabsLauncher> customTabsLauncherProvider, Provider<TextHighlighter> textHighlighterProvider, Provider<ActivityNavigator> activityNavigatorProvider, Provider<AskFriendMessageHandler> askFriendMessageHandlerProvider, Provider<AskFriendContract.AskFriendPresenter> askFriendPresenterProvider, Provider<FullScreenCallTestPresenter> fullScreenTestPresenterProvider, Provider<VideoController> videoControllerProvider, Provider<InviteModalContract.InviteModalView> inviteModalViewProvider, Provider<SharedVyngtoneHelper> sharedVyngtoneHelperProvider, Provider<FeatureFlags> featureFlagsProvider, Provider<ToastUtils> toastUtilsProvider, Provider<AndroidHelper> androidHelperProvider, Provider<ContactManager> contactManagerProvider, Provider<SharedRingtoneContract.SharedRingtoneView> sharedRingtoneViewProvider, Provider<ProcessingMediaStore> galleryStoreProvider, Provider<CommonChannelFetchStrategy> fetchStrategyProvider, Provider<PermissionsHelper> permissionsHelperProvider, Provider<AppConfig> appConfigProvider, Provider<SchedulerProvider> schedulerProviderProvider, Provider<UiUtils> uiUtilsProvider, Provider<ShareManager> shareManagerProvider) {
        // Java evaluates these arguments left to right, so get() is called on the twenty-one
        // resolved providers in parameter order, from the details view to the share manager,
        // before the module is touched. If any of those get() calls throws, the providers after it
        // are not resolved and the module method is not invoked.
        return providePresenterChecked(module, detailsViewProvider.get(), repositoryProvider.get(), analyticsProvider.get(), connectionMonitorProvider.get(), customTabsLauncherProvider.get(), textHighlighterProvider.get(), activityNavigatorProvider.get(), askFriendMessageHandlerProvider.get(), askFriendPresenterProvider, fullScreenTestPresenterProvider, videoControllerProvider.get(), inviteModalViewProvider, sharedVyngtoneHelperProvider.get(), featureFlagsProvider.get(), toastUtilsProvider.get(), androidHelperProvider.get(), contactManagerProvider.get(), sharedRingtoneViewProvider, galleryStoreProvider.get(), fetchStrategyProvider.get(), permissionsHelperProvider.get(), appConfigProvider.get(), schedulerProviderProvider.get(), uiUtilsProvider.get(), shareManagerProvider.get());
    }

    /**
     * Static wrapper around the constructor that takes the same twenty-six arguments in the same
     * order. It does no extra work, so a factory from create() behaves exactly like one from the
     * constructor.
     */
    public static RingtoneDetailsPresenterFactory create(RingtonesModule module,
                                                         Provider<RingtoneDetailsContract.View2> detailsViewProvider, Provider<ChannelDataRepository> repositoryProvider, Provider<AnalyticsHub> analyticsProvider, Provider<ConnectionMonitor> connectionMonitorProvider, Provider<CustomTabsLauncher> customTabsLauncherProvider, Provider<TextHighlighter> textHighlighterProvider, Provider<ActivityNavigator> activityNavigatorProvider, Provider<AskFriendMessageHandler> askFriendMessageHandlerProvider, Provider<AskFriendContract.AskFriendPresenter> askFriendPresenterProvider, Provider<FullScreenCallTestPresenter> fullScreenTestPresenterProvider, Provider<VideoController> videoControllerProvider, Provider<InviteModalContract.InviteModalView> inviteModalViewProvider, Provider<SharedVyngtoneHelper> sharedVyngtoneHelperProvider, Provider<FeatureFlags> featureFlagsProvider, Provider<ToastUtils> toastUtilsProvider, Provider<AndroidHelper> androidHelperProvider, Provider<ContactManager> contactManagerProvider, Provider<SharedRingtoneContract.SharedRingtoneView> sharedRingtoneViewProvider, Provider<ProcessingMediaStore> galleryStoreProvider, Provider<CommonChannelFetchStrategy> fetchStrategyProvider, Provider<PermissionsHelper> permissionsHelperProvider, Provider<AppConfig> appConfigProvider, Provider<SchedulerProvider> schedulerProviderProvider, Provider<UiUtils> uiUtilsProvider, Provider<ShareManager> shareManagerProvider) {
        return new RingtoneDetailsPresenterFactory(module, detailsViewProvider, repositoryProvider, analyticsProvider, connectionMonitorProvider, customTabsLauncherProvider, textHighlighterProvider, activityNavigatorProvider, askFriendMessageHandlerProvider, askFriendPresenterProvider, fullScreenTestPresenterProvider, videoControllerProvider, inviteModalViewProvider, sharedVyngtoneHelperProvider, featureFlagsProvider, toastUtilsProvider, androidHelperProvider, contactManagerProvider, sharedRingtoneViewProvider, galleryStoreProvider, fetchStrategyProvider, permissionsHelperProvider, appConfigProvider, schedulerProviderProvider, uiUtilsProvider, shareManagerProvider);
    }

    /**
     * Last step, working on values that are already resolved: twenty-one concrete dependencies
     * plus the four deferred providers, in the order the module call below uses. It can be called
     * directly, for example in a test, to drive the module method with hand-built objects and skip
     * the provider lookup.
     */
    public static RingtoneDetailsContract.Presenter providePresenterChecked(RingtonesModule module,
                                                                            RingtoneDetailsContract.View2 detailsView, ChannelDataRepository repository, AnalyticsHub analytics, ConnectionMonitor connectionMonitor, CustomTabsLauncher customTabsLauncher, TextHighlighter textHighlighter, ActivityNavigator activityNavigator, AskFriendMessageHandler askFriendMessageHandler, Provider<AskFriendContract.AskFriendPresenter> askFriendPresenterProvider, Provider<FullScreenCallTestPresenter> fullScreenTestPresenterProvider, VideoController videoController, Provider<InviteModalContract.InviteModalView> inviteModalViewProvider, SharedVyngtoneHelper sharedVyngtoneHelper, FeatureFlags featureFlags, ToastUtils toastUtils, AndroidHelper androidHelper, ContactManager contactManager, Provider<SharedRingtoneContract.SharedRingtoneView> sharedRingtoneViewProvider, ProcessingMediaStore galleryStore, CommonChannelFetchStrategy fetchStrategy, PermissionsHelper permissionsHelper, AppConfig appConfig, SchedulerProvider schedulerProvider, UiUtils uiUtils, ShareManager shareManager) {
        // Dagger's Preconditions.checkNotNull throws a NullPointerException carrying the message
        // below when the module returns null, so a caller of get() never receives a null
        // presenter. Otherwise the module's result is returned as is.
        return Preconditions.checkNotNull(module.provideRingtoneDetailsPresenter(detailsView, repository, analytics, connectionMonitor, customTabsLauncher, textHighlighter, activityNavigator, askFriendMessageHandler, askFriendPresenterProvider, fullScreenTestPresenterProvider, videoController, inviteModalViewProvider, sharedVyngtoneHelper, featureFlags, toastUtils, androidHelper, contactManager, sharedRingtoneViewProvider, galleryStore, fetchStrategy, permissionsHelper, appConfig, schedulerProvider, uiUtils, shareManager),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
