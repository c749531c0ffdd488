/*
 * Boots the call feature and opens the in-call screen when calls start. start initializes the
 * app-wide component, builds a CallScreenComponent from a CallScreenModule, lets it fill this
 * object's package-private fields, shares those same instances with the app component and the
 * dialer UI, and then subscribes to call events. STARTED events open IceActivity for the event's
 * call, SHOW events open it through a launch intent without passing a call, and a local broadcast
 * receiver listens for foreground requests.
 */
package com.zalvelin.android.call.incall.inject;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.zalvelin.android.call.incall.CallBroadcastReceiver;
import com.zalvelin.android.call.incall.IceActivity;
import com.zalvelin.android.call.incall.inject.component.CallScreenComponent;
import com.zalvelin.android.call.incall.inject.component.CallScreenModule;
import com.zalvelin.android.call.incall.inject.component.DaggerCallScreenComponent;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.analytics.CallSuccessObserver;
import com.zalvelin.core.analytics.FeatureFlags;
import com.zalvelin.dialer_ui.di.DialerUiComponentManager;
import com.zalvelin.dialer_ui.state.BooleanStateRelay;
import me.zalvelin.dialer.core.di.AppComponent;
import me.zalvelin.dialer.core.framework.notifications.NotificationChannelSetup;
import me.zalvelin.dialer.core.model.AudioRouter;
import me.zalvelin.dialer.core.model.CallManager;
import me.zalvelin.dialer.core.model.PhoneAccountManager;
import me.zalvelin.dialer.core.model.VolumeManager;
import timber.log.Timber;

public class CallScreenLauncher {
    /**
     * Filled by CallScreenMembersInjector and null until start has run the injection, so nothing
     * may read them earlier.
     */
    CallManager callEvents;
    AudioRouter callManager;
    VolumeManager callLog;
    PhoneAccountManager callSession;
    NotificationChannelSetup notifications;
    BooleanStateRelay uiState;
    private CallScreenComponent component;

    /**
     * Calling start again builds a fresh component with new instances and adds further
     * subscriptions and another receiver beside the earlier ones.
     */
    public void start(Context context, AnalyticsHub analyticsHub, FeatureFlags featureFlags, CallSuccessObserver callSuccessObserver) {
        //initialize component for app
        AppComponent.getInstance().initialize(context, analyticsHub, featureFlags, callSuccessObserver);

        //initialize component for module
        component = DaggerCallScreenComponent.builder()
                .module(new CallScreenModule(context, callSuccessObserver))
                .build();
        // Must precede the following calls: initializeModels, DialerUiComponentManager.initialize
        // and subscribeToCallEvents all read the fields this fills, which are null before it.
        component.injectCallScreenLauncher(this);

        //hand the injected models to the app component
        AppComponent.getInstance().initializeModels(callEvents, callManager, callLog, callSession, callSuccessObserver);
         //initialize component for ui

        DialerUiComponentManager.initialize(context, callEvents, callManager, callLog, callSession, featureFlags, analyticsHub, uiState);

        subscribeToCallEvents(context);
    }

    /**
     * Returns null until start has built the component.
     */
    public CallScreenComponent getComponent() {
        return component;
    }

    @SuppressLint("CheckResult")
    private void subscribeToCallEvents(Context context) {
        // Only events equal to STARTED pass the filter; the second handler sends stream errors to
        // Timber.i.
        callEvents.getEventSubject()
                .filter(CallManager.CallEvent.STARTED::equals)
                .subscribe(callEvent -> startIceActivityForCall(context, callEvent),
                        Timber::i);

        callEvents.getEventSubject()
                .filter(CallManager.CallEvent.SHOW::equals)
                .subscribe(callEvent -> showIceActivity(context, callEvent),
                        Timber::i);

        //listen for requests to bring the call screen to the foreground
        IntentFilter intentFilter = new IntentFilter("ACTION_TO_FOREGROUND");

        // Only broadcasts sent through LocalBroadcastManager in this process with action
        // ACTION_TO_FOREGROUND reach this receiver.
        LocalBroadcastManager.getInstance(context)
                .registerReceiver(new CallBroadcastReceiver(), intentFilter);
    }



    private static void startIceActivityForCall(Context context, CallManager.CallEvent callEvent) throws Exception {
        Timber.d("CALL_STARTED event caught. Opening: %s", callEvent.call);
        context.startActivity(IceActivity.createCallIntent(context, callEvent.call));
    }

    private static void showIceActivity(Context context, CallManager.CallEvent callEvent) throws Exception {
        context.startActivity(IceActivity.createLaunchIntent(context));
    }
}
