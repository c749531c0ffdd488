/*
 * Constructs the post-call screen's objects for injection: each method takes its collaborators as
 * parameters and returns a new instance, except provideActivity, which hands back the
 * PostCallActivity given to the constructor. The variant from PostCallVariantProvider selects
 * concrete classes here. provideMainController and providePostCallMainPresenter each switch on
 * getVariant and return matching subclasses for DEFAULT, THUMBNAILS_TRENDING, AUTOPLAY_TRENDING
 * and PINK_BUTTON. providePresenter wires the top-level presenter with Providers for the main,
 * positive, negative, edit and Sr screens, so those screens can be built when the presenter asks
 * for them.
 */
package com.zalvelin.android.postcall.di;

import android.app.Activity;
import android.content.Context;

import com.zalvelin.android.auth.AuthSessionStore;
import com.zalvelin.android.auth.UsernameRepository;
import com.zalvelin.android.contacts.ContactManager;
import com.zalvelin.android.debugpanel.DebugPanelManager;
import com.zalvelin.android.home.channel.listupdated.ChannelMediaCache;
import com.zalvelin.android.home.channel.model.ChannelDataRepository;
import com.zalvelin.android.model.AppPreferencesModel;
import com.zalvelin.android.postcall.PostCallActivity;
import com.zalvelin.android.postcall.PostCallContract;
import com.zalvelin.android.postcall.PostCallPresenter;
import com.zalvelin.android.postcall.PostCallVariantProvider;
import com.zalvelin.android.postcall.PostCallView;
import com.zalvelin.android.postcall.edit.PostCallEditController;
import com.zalvelin.android.postcall.edit.PostCallEditPresenter;
import com.zalvelin.android.postcall.main.PostCallMainController;
import com.zalvelin.android.postcall.main.PostCallMainPresenter;
import com.zalvelin.android.postcall.main.autoplay.PostCallAutoplayMainController;
import com.zalvelin.android.postcall.main.autoplay.PostCallAutoplayPresenter;
import com.zalvelin.android.postcall.main.pinkbutton.PostCallPinkButtonMainController;
import com.zalvelin.android.postcall.main.pinkbutton.PostCallPinkButtonPresenter;
import com.zalvelin.android.postcall.main.thumbnails.PostCallThumbnailsMainController;
import com.zalvelin.android.postcall.main.thumbnails.PostCallThumbnailsPresenter;
import com.zalvelin.android.postcall.negative.PostCallNegativeController;
import com.zalvelin.android.postcall.negative.PostCallNegativeScreen;
import com.zalvelin.android.postcall.positive.PostCallPositiveController;
import com.zalvelin.android.postcall.positive.PostCallPositiveScreen;
import com.zalvelin.android.postcall.sr.PostCallSharedRingtoneController;
import com.zalvelin.android.postcall.sr.PostCallSrScreen;
import com.zalvelin.android.util.CallTimer;
import com.zalvelin.android.util.MediaRepository;
import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.android.util.ShareManager;
import com.zalvelin.android.video.cache.MediaCache;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.analytics.FeatureFlags;
import com.zalvelin.core.network.ApiEndpoints;
import com.zalvelin.core.permissions.PermissionsHelper;
import com.zalvelin.core.storage.LocalStorage;
import com.zalvelin.core.util.ActivityNavigator;
import com.zalvelin.core.util.AndroidHelper;
import com.zalvelin.core.util.LogFileHelper;
import com.zalvelin.core.util.TextHighlighter;
import com.zalvelin.core.util.ToastUtils;
import com.zalvelin.core.util.UiUtils;

import javax.inject.Provider;

public class PostCallModule {

    /**
     * Held for the module's lifetime and read directly by provideActivity and provideUiUtils;
     * nothing in the module reassigns it after the constructor.
     */
    private PostCallActivity activity;

    public PostCallModule(PostCallActivity activity) {
        this.activity = activity;
    }

    /**
     * Exposes the stored PostCallActivity under the Activity type, so collaborators depend only on
     * the platform class.
     */
    Activity provideActivity() {
        return activity;
    }

    /**
     * Builds the navigator from the injected Activity parameter, not the stored field;
     * RxPermissions is named in full because no import covers it.
     */
    ActivityNavigator provideActivityNavigator(Context context, Activity activity, LogFileHelper logFileHelper, com.tbruyelle.rxpermissions2.RxPermissions permissionHelper, ToastUtils toastUtils) {
        return new ActivityNavigator(context, activity, logFileHelper, permissionHelper, toastUtils);
    }

    /**
     * Passes the ten collaborators to the ShareManager constructor in the same order as this
     * method's parameters.
     */
    ShareManager provideShareManager(AuthSessionStore authSessionStore, UiUtils uiUtils, ActivityNavigator activityNavigator,
                                     Context context, AndroidHelper androidHelper, AnalyticsHub analyticsHub,
                                     UsernameRepository usernameRepository, ApiEndpoints apiEndpoints,
                                     FeatureFlags featureFlags, MediaRepository mediaRepository) {
        return new ShareManager(authSessionStore, uiUtils, activityNavigator, context, androidHelper,
                analyticsHub, usernameRepository, apiEndpoints, featureFlags, mediaRepository);
    }

    /**
     * Uses the stored activity field instead of an injected Activity, so UiUtils is tied to this
     * module's PostCallActivity.
     */
    UiUtils provideUiUtils(AndroidHelper androidHelper, ToastUtils toastUtils) {
        return new UiUtils(activity, androidHelper, toastUtils);
    }

    /**
     * The DebugPanelManager constructor takes preferencesModel second, ahead of localStorage,
     * which differs from this method's parameter order; keep that in mind when adding parameters.
     */
    DebugPanelManager provideDebugPanelManager(FeatureFlags featureFlags, LocalStorage localStorage,
                                               ApiEndpoints apiEndpoints, ToastUtils toastUtils, Context context,
                                               PermissionsHelper permissionsHelper, AppPreferencesModel preferencesModel) {
        return new DebugPanelManager(featureFlags, preferencesModel, localStorage, apiEndpoints, toastUtils, context, permissionsHelper);
    }

    /**
     * Wraps FeatureFlags; the resulting getVariant value drives both variant switches below.
     */
    PostCallVariantProvider providePostCallVariantProvider(FeatureFlags featureFlags) {
        return new PostCallVariantProvider(featureFlags);
    }

    /**
     * Returns the concrete PostCallView typed as the PostCallContract.View2 interface.
     */
    PostCallContract.View2 provideView(Activity activity, ActivityNavigator activityNavigator, ToastUtils toastUtils, UiUtils uiUtils) {
        return new PostCallView(activity, activityNavigator, toastUtils, uiUtils);
    }

    /**
     * Takes the sub-screens as Providers rather than instances, so creating this presenter needs
     * none of those screens to exist yet; each Provider.get can build one later.
     */
    PostCallContract.Presenter providePresenter(PostCallContract.View2 view, Provider<PostCallMainPresenter> mainPresenterProvider,
                                       Provider<PostCallPositiveScreen> positivePresenterProvider,
                                       Provider<PostCallNegativeScreen> negativePresenterProvider,
                                       Provider<PostCallEditPresenter> editPresenterProvider,
                                       Provider<PostCallSrScreen> srPresenterProvider,
                                       AnalyticsHub analyticsHub, PermissionsHelper permissionsHelper,
                                       TextHighlighter textHighlighter, UiUtils uiUtils, ShareManager shareManager,
                                       MediaCache mediaCache, AppPreferencesModel preferencesModel,
                                       ChannelDataRepository channelDataRepository, SchedulerProvider schedulerProvider,
                                       PostCallVariantProvider postCallVariantProvider) {
        return new PostCallPresenter(view, mainPresenterProvider, positivePresenterProvider,
                negativePresenterProvider, editPresenterProvider, srPresenterProvider, analyticsHub,
                permissionsHelper, textHighlighter, uiUtils, shareManager, mediaCache, preferencesModel,
                channelDataRepository, schedulerProvider, postCallVariantProvider);
    }

    /**
     * Unlike the main screen, the Sr screen has one controller class for all variants.
     */
    PostCallSrScreen provideSrScreen(PostCallSharedRingtoneController controller) {
        return new PostCallSrScreen(controller);
    }

    /**
     * Built with no arguments, so it carries no state from the module.
     */
    PostCallSharedRingtoneController provideSharedRingtoneController() {
        return new PostCallSharedRingtoneController();
    }

    /**
     * Maps the variant to a controller class; a null variant makes the enum switch throw a
     * NullPointerException before any branch runs.
     */
    PostCallMainController provideMainController(PostCallVariantProvider postCallVariantProvider) {
        PostCallMainController controller;
        // For example THUMBNAILS_TRENDING yields a PostCallThumbnailsMainController, which the
        // caller sees only as PostCallMainController.
        switch (postCallVariantProvider.getVariant()) {
            case DEFAULT:
                controller = new PostCallMainController();
                break;
            case THUMBNAILS_TRENDING:
                controller = new PostCallThumbnailsMainController();
                break;
            case AUTOPLAY_TRENDING:
                controller = new PostCallAutoplayMainController();
                break;
            case PINK_BUTTON:
                controller = new PostCallPinkButtonMainController();
                break;
            // Any enum constant not listed falls back to the plain controller, the same as
            // DEFAULT.
            default:
                controller = new PostCallMainController();
        }
        return controller;
    }

    /**
     * Repeats the variant switch of provideMainController with the same four cases, pairing each
     * presenter subclass with the controller subclass chosen there, provided getVariant reports
     * the same value both times.
     */
    PostCallMainPresenter providePostCallMainPresenter(PostCallVariantProvider variantProvider, PostCallMainController controller,
                                                   AnalyticsHub analyticsHub, ContactManager contactManager,
                                                   CallTimer callTimer, AppPreferencesModel preferencesModel,
                                                   TextHighlighter textHighlighter, ActivityNavigator activityNavigator,
                                                   ChannelDataRepository channelDataRepository, SchedulerProvider schedulerProvider) {
        PostCallMainPresenter presenter;
        switch (variantProvider.getVariant()) {
            // DEFAULT and PINK_BUTTON use the seven-argument constructors, so
            // channelDataRepository and schedulerProvider go unused in those branches.
            case DEFAULT:
                presenter = new PostCallMainPresenter(controller, analyticsHub,
                        contactManager, callTimer, preferencesModel, textHighlighter, activityNavigator);
                break;
            // The two trending variants also receive the channel repository and scheduler
            // provider, nine arguments in all.
            case THUMBNAILS_TRENDING:
                presenter = new PostCallThumbnailsPresenter(controller, analyticsHub, contactManager,
                        callTimer, preferencesModel, textHighlighter, activityNavigator,
                        channelDataRepository, schedulerProvider);
                break;
            case AUTOPLAY_TRENDING:
                presenter = new PostCallAutoplayPresenter(controller, analyticsHub, contactManager,
                        callTimer, preferencesModel, textHighlighter, activityNavigator,
                        channelDataRepository, schedulerProvider);
                break;
            case PINK_BUTTON:
                presenter = new PostCallPinkButtonPresenter(controller, analyticsHub,
                        contactManager, callTimer, preferencesModel, textHighlighter, activityNavigator);
                break;
            // Matches the DEFAULT branch for any unlisted constant.
            default:
                presenter = new PostCallMainPresenter(controller, analyticsHub,
                        contactManager, callTimer, preferencesModel, textHighlighter, activityNavigator);
        }
        return presenter;
    }

    /**
     * Positive, negative and edit controllers take no arguments; each call creates a new one.
     */
    PostCallPositiveController providePositiveController() {
        return new PostCallPositiveController();
    }

    /**
     * Combines the positive controller with channel data, the channel media cache and schedulers;
     * no variant switch applies here.
     */
    PostCallPositiveScreen providePostCallPositiveScreen(PostCallPositiveController controller,
                                                         ChannelDataRepository repository,
                                                         ChannelMediaCache channelMediaCache,
                                                         SchedulerProvider schedulerProvider) {
        return new PostCallPositiveScreen(controller, repository, channelMediaCache, schedulerProvider);
    }

    PostCallNegativeController provideNegativeController() {
        return new PostCallNegativeController();
    }

    /**
     * Receives AnalyticsHub directly, unlike the positive screen, which gets none.
     */
    PostCallNegativeScreen providePostCallNegativeScreen(PostCallNegativeController controller, AnalyticsHub analyticsHub) {
        return new PostCallNegativeScreen(controller, analyticsHub);
    }

    PostCallEditController provideEditController() {
        return new PostCallEditController();
    }

    PostCallEditPresenter providePostCallEditPresenter(PostCallEditController controller,
                                                       TextHighlighter textHighlighter) {
        return new PostCallEditPresenter(controller, textHighlighter);
    }
}
