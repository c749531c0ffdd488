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

/**
 * Assigns dependencies straight into CallScreenActivity fields; each method sets exactly one field
 * and does nothing else.
 */
public final class CallScreenActivityMembersInjector implements dagger.MembersInjector<CallScreenActivity> {

    public static void injectAndroidHelper(CallScreenActivity instance, AndroidHelper androidHelper) {
        instance.androidHelper = androidHelper;
    }

    public static void injectPreferences(CallScreenActivity instance, AppPreferencesModel preferences) {
        instance.preferences = preferences;
    }

    /**
     * The presenters are passed as providers, so the activity creates a presenter only for the
     * screen variant it actually shows.
     */
    public static void injectFullScreenPresenter(CallScreenActivity instance, Provider<CallScreenContract.CallScreenPresenter> fullScreenPresenter) {
        instance.fullScreenPresenter = fullScreenPresenter;
    }

    public static void injectHalfScreenPresenter(CallScreenActivity instance, Provider<HalfScreenCallContract.Presenter> halfScreenPresenter) {
        instance.halfScreenPresenter = halfScreenPresenter;
    }

    public static void injectAudioOnlyPresenter(CallScreenActivity instance, Provider<RingtoneCallContract.Presenter> audioOnlyPresenter) {
        instance.audioOnlyPresenter = audioOnlyPresenter;
    }

    public static void injectOutgoingPresenter(CallScreenActivity instance, Provider<OutgoingCallContract.Presenter> outgoingPresenter) {
        instance.outgoingPresenter = outgoingPresenter;
    }

    public static void injectChannelRepository(CallScreenActivity instance, ChannelDataRepository channelRepository) {
        instance.channelRepository = channelRepository;
    }

    /**
     * The field is named callManager but receives a CallConfig, not a CallManager.
     */
    public static void injectCallManager(CallScreenActivity instance, CallConfig callManager) {
        instance.callManager = callManager;
    }

    public static void injectAnalytics(CallScreenActivity instance, AnalyticsHub analytics) {
        instance.analytics = analytics;
    }

    public static void injectAppConfig(CallScreenActivity instance, AppConfig appConfig) {
        instance.appConfig = appConfig;
    }

    /**
     * Feature flags are injected separately from analytics, so the activity can read flags without
     * the analytics hub.
     */
    public static void injectFeatureFlags(CallScreenActivity instance, FeatureFlags featureFlags) {
        instance.featureFlags = featureFlags;
    }

}
