/*
 * Builds the presenters, views and dependency holder for the channel details and full-screen call
 * screens by calling their constructors with arguments handed in by its callers. The module holds
 * no fields, so each method is a plain constructor call that returns a new object every time it
 * runs. Three of its methods are called by the factory classes in this package, which resolve each
 * argument from a Provider and turn a null result into an exception. The parameter order of each
 * method must match the order those factories pass values in.
 */
package com.zalvelin.android.home.channel.injection;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;

import com.zalvelin.android.auth.AuthSessionStore;
import com.zalvelin.android.auth.UsernameRepository;
import com.zalvelin.android.config.AppConfig;
import com.zalvelin.android.call.CallConfig;
import com.zalvelin.android.call.CallDataProvider;
import com.zalvelin.android.call.fullscreen.CallScreenContract;
import com.zalvelin.android.call.fullscreen.FullScreenCallTestPresenter;
import com.zalvelin.android.call.fullscreen.FullScreenCallView;
import com.zalvelin.android.contacts.ContactManager;
import com.zalvelin.android.fab.FabNavigator;
import com.zalvelin.android.home.channel.details.ChannelDetailsContract;
import com.zalvelin.android.home.channel.details.ChannelDetailsController;
import com.zalvelin.android.home.channel.details.ChannelDetailsPresenterImpl;
import com.zalvelin.android.home.channel.details.DownloadTracker;
import com.zalvelin.android.home.channel.details.a.CommonChannelFetchStrategy;
import com.zalvelin.android.home.channel.model.ChannelDataRepository;
import com.zalvelin.android.home.channel.setvideo.SetVideoContract;
import com.zalvelin.android.home.gallery_updated.ProcessingMediaStore;
import com.zalvelin.android.home.ringtones.details.RingtoneDetailsDependencies;
import com.zalvelin.android.model.AppPreferencesModel;
import com.zalvelin.android.ringer.CustomRingtoneMigrator;
import com.zalvelin.android.util.MediaRepository;
import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.android.video.cache.CacheUtils;
import com.zalvelin.android.vyngtone.SharedVyngtoneHelper;
import com.zalvelin.android.vyngtone.VyngtoneHelper;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.analytics.FeatureFlags;
import com.zalvelin.core.permissions.PermissionsHelper;
import com.zalvelin.core.util.AndroidHelper;
import com.zalvelin.core.util.ConnectionMonitor;
import com.zalvelin.core.util.UiUtils;

import javax.inject.Provider;

/**
 * With no fields, one instance can serve any number of factories and calls without state carrying
 * over between them.
 */
public class ChannelDetailsModule {
    /**
     * Wires all twenty-two collaborators straight into ChannelDetailsPresenterImpl in the order
     * received. The set-video presenter arrives as a Provider rather than an instance, so the
     * details presenter can ask for one when it needs it instead of having one built alongside
     * itself.
     */
    ChannelDetailsContract.ChannelDetailsPresenter createChannelDetails(ChannelDetailsContract.View2 channelDetailsView_, ChannelDataRepository repository_, MediaRepository cache_, ConnectionMonitor connectionMonitor_,
                                                                        AndroidHelper coreHelper_, FeatureFlags configurationController_, VyngtoneHelper ringtoneController_, Provider<SetVideoContract.SetVideoPresenter> setVideoContractSetVideoPresenterProvider,
                                                                        AuthSessionStore authService_, CacheUtils videoCacheUtils_, CustomRingtoneMigrator ringerController_, FabNavigator fabNavigator_, UsernameRepository authRepository_,
                                                                        DownloadTracker downloadService_, CommonChannelFetchStrategy channelFetch_, AppConfig appConfigController_, ContactManager contactsController_,
                                                                        AppPreferencesModel preferencesModel_, SchedulerProvider appUtilSchedulerProvider_, ProcessingMediaStore processingMediaRepository_, AnalyticsHub callAnalyticsProvider_, SharedVyngtoneHelper sharedVyngtoneHelper_) {
        // Arguments are positional and must track the ChannelDetailsPresenterImpl constructor, so
        // adding a dependency means changing this signature, this call and whatever supplies the
        // new value.
        return new ChannelDetailsPresenterImpl(channelDetailsView_, repository_, cache_, connectionMonitor_, coreHelper_, configurationController_, ringtoneController_,
                setVideoContractSetVideoPresenterProvider, authService_, videoCacheUtils_, ringerController_, fabNavigator_, authRepository_,
                downloadService_, channelFetch_, appConfigController_, contactsController_, preferencesModel_, appUtilSchedulerProvider_, processingMediaRepository_, callAnalyticsProvider_, sharedVyngtoneHelper_);
    }

    /**
     * Takes no arguments and returns a fresh ChannelDetailsController on each call, typed as the
     * View2 that createChannelDetails accepts.
     */
    ChannelDetailsContract.View2 createChannelDetailsController() {
        return new ChannelDetailsController();
    }

    /**
     * Passes both a Context and an Activity through to FullScreenCallView.
     * ChannelDetailsModule_ProvideFullScreenCallViewFactory calls this and turns a null return
     * into a NullPointerException.
     */
    CallScreenContract.CallScreenView createFullScreenCallView(Context context_, UiUtils deviceUtils_,
                                                                       AndroidHelper coreHelper_,
                                                                       Activity coreHelperActivity_) {
        return new FullScreenCallView(context_, deviceUtils_, coreHelper_, coreHelperActivity_);
    }

    /**
     * The view argument is whatever the caller's CallScreenView provider supplies, so the pairing
     * of presenter and view is decided by the injection graph, not here.
     */
    FullScreenCallTestPresenter createCallScreen(CallScreenContract.CallScreenView callScreenView_, CallDataProvider callDataProvider_, AnalyticsHub callAnalyticsProvider_, AppPreferencesModel preferencesModel_, Context context_, Vibrator vibrator_, CallConfig callConfig_, FeatureFlags featureFlags_) {
        return new FullScreenCallTestPresenter(callScreenView_, callDataProvider_, callAnalyticsProvider_, preferencesModel_, context_, vibrator_, callConfig_, featureFlags_);
    }

    /**
     * Bundles permissions, preferences and analytics into one RingtoneDetailsDependencies object;
     * ChannelDetailsModule_ProvideRingtoneDetailsFactory is the caller.
     */
    RingtoneDetailsDependencies createRingtoneDetails(PermissionsHelper coreHelper_, AppPreferencesModel preferencesModel_, AnalyticsHub callAnalyticsProvider_) {
        return new RingtoneDetailsDependencies(coreHelper_, preferencesModel_, callAnalyticsProvider_);
    }
}
