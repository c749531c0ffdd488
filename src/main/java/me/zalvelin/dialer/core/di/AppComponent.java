/*
 * Keeps one lazily created instance that holds the dialer's two injection graphs. initialize
 * builds the DialerComponent from a CoreModule and the context. initializeModels then asks that
 * component for a ServiceInjector built from an AppModule, so it reads dialerComponent and fails
 * with a NullPointerException if initialize has not run. The same CallSuccessObserver is handed to
 * both modules.
 */
package me.zalvelin.dialer.core.di;

import android.content.Context;

import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.analytics.CallSuccessObserver;
import com.zalvelin.core.analytics.FeatureFlags;

import java.util.Objects;

import me.zalvelin.dialer.core.di.CoreModule;
import me.zalvelin.dialer.core.di.DaggerDialerComponent;
import me.zalvelin.dialer.core.di.DialerComponent;
import me.zalvelin.dialer.core.di2.AppModule;
import me.zalvelin.dialer.core.di2.ServiceInjector;
import me.zalvelin.dialer.core.model.AudioRouter;
import me.zalvelin.dialer.core.model.CallManager;
import me.zalvelin.dialer.core.model.PhoneAccountManager;
import me.zalvelin.dialer.core.model.VolumeManager;

/**
 * Process-wide holder. initialize must run before initializeModels and before either getter.
 */
public class AppComponent {

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static AppComponent instance;

    private DialerComponent dialerComponent;
    private ServiceInjector callManagerComponent;

    public static AppComponent getInstance() {
        if (instance == null) {
            instance = new AppComponent();
        }
        return instance;
    }

    public void initialize(Context context, AnalyticsHub analyticsHub, FeatureFlags featureFlags, CallSuccessObserver callSuccessObserver) {
        dialerComponent = DaggerDialerComponent.builder()
                .setModule(new CoreModule(analyticsHub, featureFlags, callSuccessObserver))
                .setContext(context)
                .build();
    }

    public void initializeModels(
            CallManager callManager,
            AudioRouter audioRouter,
            VolumeManager volumeManager,
            PhoneAccountManager phoneAccountManager,
            CallSuccessObserver callSuccessObserver) {
        // If initialize is called again later, dialerComponent is replaced, but this
        // ServiceInjector stays tied to the component that existed when it was made.
        callManagerComponent = dialerComponent.createCallComponent(new AppModule(callManager, audioRouter, volumeManager, phoneAccountManager, callSuccessObserver));
    }

    public DialerComponent getDialerComponent() {
        // Throws a NullPointerException with this message rather than returning null.
        Objects.requireNonNull(dialerComponent, "You must init the dialer component first");
        return dialerComponent;
    }

    public ServiceInjector getCallManagerComponent() {
        Objects.requireNonNull(callManagerComponent, "You must init the call manager component first");
        return callManagerComponent;
    }
}
