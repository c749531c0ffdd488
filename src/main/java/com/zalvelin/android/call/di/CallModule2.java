/*
 * Holds the Activity a call screen runs in and builds the objects its screens need: views and
 * presenters for the full-screen, half-screen, outgoing and audio-only layouts, plus navigation,
 * answering, UI and video helpers. The Factory classes in this package call these package-private
 * methods and pass in objects taken from their providers. Each create method constructs a new
 * object with new on every call and keeps no reference to it. The only state is the Activity given
 * to the constructor. getActivity exposes it, and createCallHandler, createCallHelper and
 * createVideoView use it directly instead of taking it as an argument.
 */
package com.zalvelin.android.call.di;

import android.app.Activity;
import android.content.Context;
import android.telecom.TelecomManager;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalvelin.android.call.CallConfig;
import com.zalvelin.android.call.answer.CallAnswerer;
import com.zalvelin.android.call.audioOnly.DefaultRingtoneCallPresenter;
import com.zalvelin.android.call.audioOnly.DefaultRingtoneCallView;
import com.zalvelin.android.call.audioOnly.RingtoneCallContract;
import com.zalvelin.android.call.fullscreen.CallScreenContract;
import com.zalvelin.android.call.fullscreen.FullScreenCallPresenter;
import com.zalvelin.android.call.fullscreen.FullScreenCallView;
import com.zalvelin.android.call.halfscreen.HalfScreenCallContract;
import com.zalvelin.android.call.halfscreen.HalfScreenCallPresenter;
import com.zalvelin.android.call.halfscreen.HalfScreenView;
import com.zalvelin.android.call.halfscreen.model.HalfScreenModel;
import com.zalvelin.android.call.outgoing.OutgoingCallContract;
import com.zalvelin.android.call.outgoing.OutgoingCallPresenter;
import com.zalvelin.android.call.outgoing.OutgoingCallView;
import com.zalvelin.android.ringer.RingerManager;
import com.zalvelin.android.ui.video.VyngVideoView;
import com.zalvelin.android.util.CallTimer;
import com.zalvelin.android.util.MediaSourceFactory;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.analytics.CallSuccessObserver;
import com.zalvelin.core.analytics.FeatureFlags;
import com.zalvelin.core.permissions.PermissionsHelper;
import com.zalvelin.core.storage.LocalStorage;
import com.zalvelin.core.util.ActivityNavigator;
import com.zalvelin.core.util.AndroidHelper;
import com.zalvelin.core.util.LogFileHelper;
import com.zalvelin.core.util.ToastUtils;
import com.zalvelin.core.util.UiUtils;

public class CallModule2 {
    /**
     * The single piece of module state. It is never reassigned after construction and is not
     * null-checked by the constructor.
     */
    private Activity activity;

    public CallModule2(Activity activity) {
        this.activity = activity;
    }

    /**
     * Package-private accessor read by ActivityFactory. Its null check fails there if the module
     * was built with a null Activity.
     */
    Activity getActivity() {
        return activity;
    }


    /**
     * Takes the Activity as an argument rather than reading the field, so the view gets whatever
     * the Activity provider yields.
     */
    CallScreenContract.CallScreenView createFullScreenView(Context context,
                                                           UiUtils uiUtils,
                                                           AndroidHelper handler,
                                                           Activity activity) {
        return new FullScreenCallView(context, uiUtils, handler, activity);
    }

    /**
     * Only assembles the presenter. All twelve arguments pass straight through, in the same order,
     * to the FullScreenCallPresenter constructor.
     */
    CallScreenContract.CallScreenPresenter createFullScreenPresenter(
            CallScreenContract.CallScreenView fullScreenView,
            Context context,
            CallConfig callConfig,
            AnalyticsHub hub,
            PermissionsHelper repository,
            ActivityNavigator helper,
            MediaSourceFactory utils,
            AndroidHelper handler,
            Activity activity,
            FeatureFlags permissions,
            CallAnswerer controller,
            CallSuccessObserver settings) {
        return new FullScreenCallPresenter(fullScreenView, context, callConfig, hub, repository, helper, utils, handler, activity, permissions, controller, settings);
    }

    HalfScreenCallContract.Presenter createHalfScreenPresenter(
            HalfScreenCallContract.View view,
            Activity activity, CallConfig config,
            PermissionsHelper repository,
            AnalyticsHub hub, CallTimer timer,
            MediaSourceFactory utils, CallSuccessObserver settings) {
        return new HalfScreenCallPresenter(view, activity, config, repository, hub, timer, utils, settings);
    }

    HalfScreenCallContract.View createHalfScreenView(Activity activity, HalfScreenModel model,
                                                     VyngVideoView videoView, AndroidHelper handler, UiUtils hand) {
        return new HalfScreenView(activity, model, videoView, handler, hand);
    }

    /**
     * Unlike the other presenters built here, this one receives no Activity. The AndroidHelper
     * goes in as its context argument.
     */
    OutgoingCallContract.Presenter createOutgoingPresenter(
            OutgoingCallContract.View outgoingView, CallConfig callConfig,
            AnalyticsHub hub, PermissionsHelper repository,
            MediaSourceFactory utils, AndroidHelper context,
            CallSuccessObserver settings) {
        return new OutgoingCallPresenter(outgoingView, callConfig, hub, repository, utils, context, settings);
    }

    OutgoingCallContract.View createOutgoingView(Activity activity, UiUtils oHold, AndroidHelper context) {
        return new OutgoingCallView(activity, oHold, context);
    }

    RingtoneCallContract.Presenter createAudioOnlyPresenter(RingtoneCallContract.View2 view, Activity activity) {
        return new DefaultRingtoneCallPresenter(view, activity);
    }

    RingtoneCallContract.View2 createAudioOnlyView(Activity activity, AndroidHelper context, RingerManager ringer) {
        return new DefaultRingtoneCallView(activity, context, ringer);
    }

    /**
     * Builds UiUtils on the stored Activity, so the UiUtils this module creates is bound to the
     * module's Activity.
     */
    UiUtils createCallHandler(AndroidHelper context, ToastUtils toastUtils) {
        return new UiUtils(activity, context, toastUtils);
    }

    /**
     * Places the stored Activity second in the ActivityNavigator constructor, between the context
     * and the LogFileHelper.
     */
    ActivityNavigator createCallHelper(Context context,
                                       LogFileHelper serviceConfig, RxPermissions contextService,
                                       ToastUtils toastUtils) {
        return new ActivityNavigator(context, activity, serviceConfig, contextService, toastUtils);
    }

    /**
     * Takes the FeatureFlags type from core.config, which is a different type from the
     * core.analytics FeatureFlags used by the full-screen presenter. Each type therefore has to be
     * supplied on its own.
     */
    CallAnswerer createCallController(Context context, PermissionsHelper permissions,
                                      TelecomManager manager, ActivityNavigator helper,
                                      AnalyticsHub hub, CallConfig config, com.zalvelin.core.config.FeatureFlags appConfig,
                                      ToastUtils utils) {
        return new CallAnswerer(context, permissions, manager, helper, hub, config, appConfig, utils);
    }


    /**
     * Wraps the given LocalStorage in a new HalfScreenModel on each call.
     */
    HalfScreenModel createHalfScreenModel(LocalStorage localStorage) {
        return new HalfScreenModel(localStorage);
    }

    /**
     * Creates the video view on the stored Activity, with no other inputs.
     */
    VyngVideoView createVideoView() {
        return new VyngVideoView(activity);
    }


}
