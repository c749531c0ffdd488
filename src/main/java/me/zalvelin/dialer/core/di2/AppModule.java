/*
 * Holds call-related model objects passed in at construction and hands three of them to the Dagger
 * factories in this package, which wrap each getter in a null check. The phone account manager and
 * call success observer are stored but get no getter here.
 */
package me.zalvelin.dialer.core.di2;

import com.zalvelin.core.analytics.CallSuccessObserver;

import me.zalvelin.dialer.core.framework.notifications.CallNotifier;
import me.zalvelin.dialer.core.model.AudioRouter;
import me.zalvelin.dialer.core.model.CallManager;
import me.zalvelin.dialer.core.model.CallerNameNotifier;
import me.zalvelin.dialer.core.model.ContactNameResolver;
import me.zalvelin.dialer.core.model.PhoneAccountManager;
import me.zalvelin.dialer.core.model.VolumeManager;

public class AppModule {
    private final CallManager callManager;
    private final AudioRouter audioRouter;
    private final VolumeManager ringer;
    private final PhoneAccountManager phoneAccountManager;
    private final CallSuccessObserver callSuccessObserver;

    public AppModule(CallManager callManager, AudioRouter audioRouter, VolumeManager ringer, PhoneAccountManager phoneAccountManager, CallSuccessObserver callSuccessObserver) {
        this.callManager = callManager;
        this.audioRouter = audioRouter;
        this.ringer = ringer;
        this.phoneAccountManager = phoneAccountManager;
        this.callSuccessObserver = callSuccessObserver;

    }

    public CallManager getCallManager() {
        return callManager;
    }

    public AudioRouter getAudioRouter() {
        return audioRouter;
    }

    public VolumeManager getRinger() {
        return ringer;
    }


    /**
     * Builds a fresh CallerNameNotifier on every call instead of reusing one; it is
     * package-private so the factory in this package can call it.
     */
    CallerNameNotifier provideCallNotifier(CallManager callManager, CallNotifier notificationFactory, ContactNameResolver config) {
        return new CallerNameNotifier(callManager, notificationFactory, config);
    }

}
