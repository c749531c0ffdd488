/*
 * Dagger member injector for CallScreenActivity. Each static method assigns one dependency
 * straight into a field of the activity, so those fields must be reachable from this package.
 * injectMembers does nothing, so the activity is populated only when the component calls the
 * static methods itself. Several fields hold values under other names: the AndroidHelper goes into
 * deviceProfile, the AnalyticsHub into experimentConfig and the AppConfig into versionChecker.
 */
package com.zalvelin.android.call;

import com.zalvelin.android.call.audioOnly.RingtoneCallContract;
import com.zalvelin.android.call.fullscreen.CallScreenContract;
import com.zalvelin.android.call.halfscreen.HalfScreenCallContract;
import com.zalvelin.android.call.outgoing.OutgoingCallContract;
import com.zalvelin.android.config.AppConfig;
import com.zalvelin.android.home.channel.model.ChannelDataRepository;
import com.zalvelin.android.model.AppPreferencesModel;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.analytics.FeatureFlags;
import com.zalvelin.core.util.AndroidHelper;

import javax.inject.Provider;

public final class CallScreenActivityMembersInjector implements dagger.MembersInjector<CallScreenActivity> {

    /**
     * Calling only this method leaves every field of the activity unset.
     */
    @Override
    public void injectMembers(CallScreenActivity instance) {
        // The component calls the static inject methods below directly.
    }

    public static void injectAndroidHelper(CallScreenActivity instance, AndroidHelper androidHelper) {
        instance.deviceProfile = androidHelper;
    }

    public static void injectPreferences(CallScreenActivity instance, AppPreferencesModel preferences) {
        instance.preferences = preferences;
    }

    /**
     * Stores the Provider, not a presenter; the activity gets a presenter by calling get() on it
     * when needed. The three presenter setters below work the same way.
     */
    public static void injectFullScreenPresenter(CallScreenActivity instance, Provider<CallScreenContract.CallScreenPresenter> fullScreenPresenter) {
        instance.fullScreenViewProvider = fullScreenPresenter;
    }

    public static void injectHalfScreenPresenter(CallScreenActivity instance, Provider<HalfScreenCallContract.Presenter> halfScreenPresenter) {
        instance.halfScreenPresenterProvider = halfScreenPresenter;
    }

    public static void injectAudioOnlyPresenter(CallScreenActivity instance, Provider<RingtoneCallContract.Presenter> audioOnlyPresenter) {
        instance.audioOnlyViewProvider = audioOnlyPresenter;
    }

    public static void injectOutgoingPresenter(CallScreenActivity instance, Provider<OutgoingCallContract.Presenter> outgoingPresenter) {
        instance.outgoingViewProvider = outgoingPresenter;
    }

    public static void injectChannelRepository(CallScreenActivity instance, ChannelDataRepository channelRepository) {
        instance.channelRepository = channelRepository;
    }

    /**
     * The value stored is a CallConfig, not a CallManager, despite the parameter name.
     */
    public static void injectCallManager(CallScreenActivity instance, CallConfig callManager) {
        instance.callStateManager = callManager;
    }

    public static void injectAnalytics(CallScreenActivity instance, AnalyticsHub analytics) {
        instance.experimentConfig = analytics;
    }

    public static void injectAppConfig(CallScreenActivity instance, AppConfig appConfig) {
        instance.versionChecker = appConfig;
    }

    public static void injectFeatureFlags(CallScreenActivity instance, FeatureFlags featureFlags) {
        instance.featureFlags = featureFlags;
    }

}
