/*
 * Creates the call-screen model objects, each with a plain constructor, and carries the Context
 * and CallSuccessObserver given at construction; only PhoneAccountManager depends on another
 * value, the CallManager passed in.
 */
package com.zalvelin.android.call.incall.inject.component;

import android.content.Context;

import com.zalvelin.core.analytics.CallSuccessObserver;
import com.zalvelin.dialer_ui.state.BooleanStateRelay;
import me.zalvelin.dialer.core.framework.notifications.NotificationChannelSetup;
import me.zalvelin.dialer.core.model.AudioRouter;
import me.zalvelin.dialer.core.model.CallManager;
import me.zalvelin.dialer.core.model.PhoneAccountManager;
import me.zalvelin.dialer.core.model.ProximityController;
import me.zalvelin.dialer.core.model.VolumeManager;

public class CallScreenModule{
    private final Context context;
    private final CallSuccessObserver eventBus;

    public CallScreenModule(Context context, CallSuccessObserver eventBus) {
        this.context = context;
        this.eventBus = eventBus;
    }

    NotificationChannelSetup provideNotifications(){
        return new NotificationChannelSetup();
    }

    CallManager provideCallEvents(){
        return new CallManager();
    }

    AudioRouter provideCallManager(){
        return new AudioRouter();
    }

    VolumeManager provideCallLog(){ return new VolumeManager();}

    /**
     * DaggerCallScreenComponent passes its cached CallManager here, so the session shares the
     * launcher's event source.
     */
    PhoneAccountManager provideCallSession(CallManager callEvents){
        return new PhoneAccountManager(callEvents);
    }

    BooleanStateRelay provideUiState(){ return new BooleanStateRelay();}

    /**
     * Returns the observer given to the constructor unchanged; a null one fails later in the
     * factory's null check.
     */
    public CallSuccessObserver getEventBus() {return eventBus;}

    public ProximityController provideCallState() {return new ProximityController();}
}
