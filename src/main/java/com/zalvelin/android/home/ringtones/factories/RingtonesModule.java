/*
 * Builds the objects of the ringtones list and ringtone details screens: controllers and modal
 * views with no inputs, the list adapter and repository, and the list and details presenters that
 * take their collaborators as arguments. Every method constructs a new object per call and the
 * module has no fields, so it keeps no state between calls. Only provideRingtonesPresenter calls
 * back into the module, creating its controller through provideRingtonesController. The modal-view
 * methods each pair a new view implementation with a new controller. Several presenter inputs are
 * passed as javax.inject Providers rather than instances, which leaves it to the presenter when,
 * and how often, to obtain them.
 */
package com.zalvelin.android.home.ringtones.factories;

import com.zalvelin.android.auth.AuthSessionStore;
import com.zalvelin.android.call.fullscreen.FullScreenCallTestPresenter;
import com.zalvelin.android.config.AppConfig;
import com.zalvelin.android.contacts.ContactManager;
import com.zalvelin.android.home.channel.details.a.CommonChannelFetchStrategy;
import com.zalvelin.android.home.channel.model.ChannelDataRepository;
import com.zalvelin.android.home.gallery_updated.ProcessingMediaStore;
import com.zalvelin.android.home.ringtones.askfriend.AskFriendContract;
import com.zalvelin.android.home.ringtones.askfriend.AskFriendMessageHandler;
import com.zalvelin.android.home.ringtones.details.RingtoneDetailsContract;
import com.zalvelin.android.home.ringtones.details.RingtoneDetailsController;
import com.zalvelin.android.home.ringtones.details.RingtoneDetailsPresenter;
import com.zalvelin.android.home.ringtones.details.invite.InviteModalContract;
import com.zalvelin.android.home.ringtones.details.invite.InviteModalController;
import com.zalvelin.android.home.ringtones.details.invite.InviteModalViewImpl;
import com.zalvelin.android.home.ringtones.details.shared.SharedRingtoneContract;
import com.zalvelin.android.home.ringtones.details.shared.SharedRingtoneModalController;
import com.zalvelin.android.home.ringtones.details.shared.SharedRingtoneViewImpl;
import com.zalvelin.android.home.ringtones.list.RingtonesContract;
import com.zalvelin.android.home.ringtones.list.RingtonesController;
import com.zalvelin.android.home.ringtones.list.RingtonesPresenter;
import com.zalvelin.android.home.ringtones.list.RingtonesRepository;
import com.zalvelin.android.home.ringtones.list.recyclers.adapter.RingtonesAdapter;
import com.zalvelin.android.model.Contact;
import com.zalvelin.android.bottomnav.mvp.BottomNavContract;
import com.zalvelin.android.util.AppRouter;
import com.zalvelin.android.util.MediaRepository;
import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.android.util.ShareManager;
import com.zalvelin.android.video.VideoController;
import com.zalvelin.android.vyngtone.SharedVyngtoneHelper;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.analytics.FeatureFlags;
import com.zalvelin.core.network.ApiClient;
import com.zalvelin.core.permissions.PermissionsHelper;
import com.zalvelin.core.util.ActivityNavigator;
import com.zalvelin.core.util.AndroidHelper;
import com.zalvelin.core.util.ConnectionMonitor;
import com.zalvelin.core.util.CustomTabsLauncher;
import com.zalvelin.core.util.TextHighlighter;
import com.zalvelin.core.util.ToastUtils;
import com.zalvelin.core.util.UiUtils;

import io.objectbox.BoxStore;
import javax.inject.Provider;

/**
 * Has no fields and no constructor logic, and every method is package-private, so only code in
 * this package, such as the factories, can call them.
 */
public class RingtonesModule {

    /**
     * Returns a new RingtonesController typed as the list view. provideRingtonesPresenter calls
     * this directly, so the list presenter's controller never comes from injection.
     */
    com.zalvelin.android.home.ringtones.list.RingtonesContract.RingtonesView provideRingtonesController() {
        return new RingtonesController();
    }

    /**
     * Each call pairs a new InviteModalViewImpl with its own new InviteModalController;
     * InviteModalViewFactory reaches it through provideViewChecked.
     */
    InviteModalContract.InviteModalView provideInviteModalController() {
        return new InviteModalViewImpl(new InviteModalController());
    }

    /**
     * Provide ringtones presenter.
     *
     * @return the ringtones presenter
     */
    RingtonesContract.RingtonesPresenter provideRingtonesPresenter(ChannelDataRepository repository,
                                                 RingtonesAdapter adapter,
                                                 RingtonesRepository ringtonesRepository,
                                                 Provider<RingtoneDetailsContract.Presenter> ringtoneDetailsPresenterProvider,
                                                 UiUtils uiUtils,
                                                 BottomNavContract.Presenter bottomNavPresenter,
                                                 ActivityNavigator activityNavigator,
                                                 ContactManager contactManager,
                                                 AuthSessionStore authSessionStore,
                                                 AnalyticsHub analyticsHub,
                                                 FeatureFlags featureFlags,
                                                 AppConfig appConfig,
                                                 SharedVyngtoneHelper sharedVyngtoneHelper,
                                                 SchedulerProvider schedulerProvider,
                                                 PermissionsHelper permissionsHelper,
                                                 ApiClient apiClient,
                                                 MediaRepository mediaRepository) {
        // The first argument is a fresh controller from provideRingtonesController rather than a
        // parameter, so each presenter built here owns a new RingtonesController.
        // ringtoneDetailsPresenterProvider is forwarded unresolved, so no details presenter is
        // built at this point. The remaining arguments keep the parameter order.
        return new RingtonesPresenter(provideRingtonesController(),
                repository,
                adapter,
                ringtonesRepository,
                ringtoneDetailsPresenterProvider,
                uiUtils,
                bottomNavPresenter,
                activityNavigator,
                contactManager,
                authSessionStore,
                analyticsHub,
                featureFlags,
                appConfig,
                sharedVyngtoneHelper,
                schedulerProvider,
                permissionsHelper,
                apiClient,
                mediaRepository);
    }

    /**
     * Builds the list adapter from six helpers. The adapter is also a separate parameter of
     * provideRingtonesPresenter, so which adapter instance the presenter receives depends on what
     * its caller passes, not on this method.
     */
    RingtonesAdapter provideRingtonesAdapter(UiUtils uiUtils,
                                             ContactManager contactManager,
                                             TextHighlighter textHighlighter,
                                             FeatureFlags featureFlags,
                                             AppRouter appRouter,
                                             AppConfig appConfig) {
        return new RingtonesAdapter(uiUtils, contactManager, textHighlighter, featureFlags, appRouter, appConfig);
    }

    /**
     * The repository receives the result of store.d for the Contact class together with the
     * ContactManager; only that result, not the BoxStore itself, reaches the repository.
     */
    RingtonesRepository provideRingtonesRepository(BoxStore store, ContactManager contactManager) {
        return new RingtonesRepository(store.d(Contact.class), contactManager);
    }

    /**
     * Follows the same pattern as the invite modal: a new SharedRingtoneViewImpl around a new
     * SharedRingtoneModalController on every call. provideRingtoneDetailsPresenter takes this type
     * through a Provider rather than as an instance.
     */
    SharedRingtoneContract.SharedRingtoneView provideSharedRingtoneController() {
        return new SharedRingtoneViewImpl(new SharedRingtoneModalController());
    }

    /**
     * Takes twenty-five arguments. Four of them arrive as Providers: the ask-friend presenter, the
     * full-screen call test presenter, the invite modal view and the shared ringtone view. The
     * AskFriendMessageHandler and the View2 arrive as ready instances.
     */
    RingtoneDetailsContract.Presenter provideRingtoneDetailsPresenter(RingtoneDetailsContract.View2 view,
                                                                      ChannelDataRepository repository,
                                                                      AnalyticsHub analyticsHub,
                                                                      ConnectionMonitor connectionMonitor,
                                                                      CustomTabsLauncher customTabsLauncher,
                                                                      TextHighlighter textHighlighter,
                                                                      ActivityNavigator activityNavigator,
                                                                      AskFriendMessageHandler askFriendMessageHandler,
                                                                      Provider<AskFriendContract.AskFriendPresenter> askFriendPresenterProvider,
                                                                      Provider<FullScreenCallTestPresenter> fullscreenPresenterProvider,
                                                                      VideoController videoController,
                                                                      Provider<InviteModalContract.InviteModalView> inviteViewProvider,
                                                                      SharedVyngtoneHelper sharedVyngtoneHelper,
                                                                      FeatureFlags featureFlags,
                                                                      ToastUtils toastUtils,
                                                                      AndroidHelper androidHelper,
                                                                      ContactManager contactManager,
                                                                      Provider<SharedRingtoneContract.SharedRingtoneView> sharedViewProvider,
                                                                      ProcessingMediaStore processingMediaStore,
                                                                      CommonChannelFetchStrategy commonChannelFetchStrategy,
                                                                      PermissionsHelper permissionsHelper,
                                                                      AppConfig appConfig,
                                                                      SchedulerProvider schedulerProvider,
                                                                      UiUtils uiUtils,
                                                                      ShareManager shareManager) {
        // Arguments are handed on in the exact order of the parameter list. Adding a dependency
        // therefore means changing both lists and the RingtoneDetailsPresenter constructor
        // together.
        return new RingtoneDetailsPresenter(
                view,
                repository,
                analyticsHub,
                connectionMonitor,
                customTabsLauncher,
                textHighlighter,
                activityNavigator,
                askFriendMessageHandler,
                askFriendPresenterProvider,
                fullscreenPresenterProvider,
                videoController,
                inviteViewProvider,
                sharedVyngtoneHelper,
                featureFlags,
                toastUtils,
                androidHelper,
                contactManager,
                sharedViewProvider,
                processingMediaStore,
                commonChannelFetchStrategy,
                permissionsHelper,
                appConfig,
                schedulerProvider,
                uiUtils,
                shareManager
        );
    }

    /**
     * Returns a new RingtoneDetailsController as the details View2.
     * RingtoneDetailsControllerFactory is the caller here, and its result has the type
     * provideRingtoneDetailsPresenter expects as its view.
     */
    RingtoneDetailsContract.View2 provideRingtoneDetailsController() {
        return new RingtoneDetailsController();
    }

}
