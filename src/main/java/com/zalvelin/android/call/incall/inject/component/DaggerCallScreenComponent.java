/*
 * Wires CallScreenModule into the three injection methods of CallScreenComponent. The Builder
 * requires a module, initialize turns each module factory into a DoubleCheck-cached Provider, and
 * each inject method copies Provider values into its target through the matching members injector.
 * Because every Provider caches per component, the launcher and IcePresenter injected from one
 * component receive the same CallManager, VolumeManager and BooleanStateRelay,
 * ChannelListPresenter gets that same CallManager, and a second component has its own set.
 */
package com.zalvelin.android.call.incall.inject.component;

import com.zalvelin.android.call.incall.IcePresenter;
import com.zalvelin.android.call.incall.IcePresenter_MembersInjector;
import com.zalvelin.android.call.incall.inject.CallScreenLauncher;
import com.zalvelin.android.call.incall.inject.CallScreenMembersInjector;
import com.zalvelin.android.home.channel.listupdated.ChannelListPresenter;
import com.zalvelin.android.home.channel.listupdated.ChannelSelection_MembersInjector;
import com.zalvelin.core.analytics.CallSuccessObserver;
import com.zalvelin.dialer_ui.state.BooleanStateRelay;
import me.zalvelin.dialer.core.framework.notifications.NotificationChannelSetup;
import me.zalvelin.dialer.core.model.AudioRouter;
import me.zalvelin.dialer.core.model.CallManager;
import me.zalvelin.dialer.core.model.PhoneAccountManager;
import me.zalvelin.dialer.core.model.ProximityController;
import me.zalvelin.dialer.core.model.VolumeManager;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class DaggerCallScreenComponent implements CallScreenComponent {
    /**
     * Each Provider is created in initialize and caches its first value, so objects are built
     * lazily on the first get, not when the component is built.
     */
    private Provider<CallManager> callEventsProvider;
    private Provider<AudioRouter> callManagerProvider;
    private Provider<VolumeManager> callLogProvider;
    private Provider<PhoneAccountManager> callSessionProvider;
    private Provider<NotificationChannelSetup> notificationsProvider;
    private Provider<BooleanStateRelay> uiStateProvider;
    private Provider<CallSuccessObserver> eventBusProvider;
    private Provider<ProximityController> callStateProvider;

    /**
     * Private; instances come only from Builder.build, which has already checked the module.
     */
    private DaggerCallScreenComponent(DaggerCallScreenComponent.Builder builder) {
        this.initialize(builder);
    }

    public static DaggerCallScreenComponent.Builder builder() {
        return new DaggerCallScreenComponent.Builder();
    }

    private void initialize(DaggerCallScreenComponent.Builder builder) {
        this.callEventsProvider = DoubleCheck.provider(CallScreenModuleProvideCallEventsFactory.create(builder.module));
        this.callManagerProvider = DoubleCheck.provider(CallScreenModuleProvideCallManagerFactory.create(builder.module));
        this.callLogProvider = DoubleCheck.provider(CallScreenModuleProvideCallLogFactory.create(builder.module));
        // Must follow the callEventsProvider assignment: that field is read here, and reading it
        // earlier would pass null and fail when the session is first requested.
        this.callSessionProvider = DoubleCheck.provider(CallScreenModuleProvideCallSessionFactory.create(builder.module, this.callEventsProvider));
        this.notificationsProvider = DoubleCheck.provider(CallScreenModuleProvideNotificationsFactory.create(builder.module));
        this.uiStateProvider = DoubleCheck.provider(CallScreenModuleProvideUiStateFactory.create(builder.module));
        // The cached value is the module's own observer, so caching changes nothing for it.
        this.eventBusProvider = DoubleCheck.provider(CallScreenModuleProvideEventBusFactory.create(builder.module));
        this.callStateProvider = DoubleCheck.provider(CallScreenModuleProvideCallStateFactory.create(builder.module));
    }

    @Override
    public void injectCallScreenLauncher(CallScreenLauncher callScreenLauncher) {
        this.injectCallScreenLauncherMembers(callScreenLauncher);
    }

    @Override
    public void initialize(IcePresenter presenter) {
        this.injectIceActivityMembers(presenter);
    }

    @Override
    public void injectListUpdated(ChannelListPresenter presenter) {
        injectListUpdatedMembers(presenter);
    }

    private CallScreenLauncher injectCallScreenLauncherMembers(CallScreenLauncher instance) {
        // Each get builds its object on the component's first request and returns the cached one
        // afterwards.
        CallScreenMembersInjector.injectCallEvents(instance, this.callEventsProvider.get());
        CallScreenMembersInjector.injectCallManager(instance, this.callManagerProvider.get());
        CallScreenMembersInjector.injectCallLog(instance, this.callLogProvider.get());
        // Resolving the session calls callEventsProvider.get again, which returns the instance
        // cached just before, so the launcher and the session hold one CallManager.
        CallScreenMembersInjector.injectCallSession(instance, this.callSessionProvider.get());
        CallScreenMembersInjector.injectNotifications(instance, this.notificationsProvider.get());
        CallScreenMembersInjector.injectUiState(instance, this.uiStateProvider.get());
        return instance;
    }

    /**
     * Injects five fields; the first get on each Provider builds its object, and later injections
     * reuse it.
     */
    private IcePresenter injectIceActivityMembers(IcePresenter instance) {
        IcePresenter_MembersInjector.injectCallEvents(instance, this.callEventsProvider.get());
        IcePresenter_MembersInjector.injectEventBus(instance, this.eventBusProvider.get());
        IcePresenter_MembersInjector.injectCallLog(instance, this.callLogProvider.get());
        IcePresenter_MembersInjector.injectUiState(instance, this.uiStateProvider.get());
        IcePresenter_MembersInjector.injectCallState(instance, this.callStateProvider.get());
        return instance;
    }

    private ChannelListPresenter injectListUpdatedMembers(ChannelListPresenter presenter) {
        // Only the CallManager is injected; the channel list presenter receives the same cached
        // instance as the launcher.
        ChannelSelection_MembersInjector.injectCallerModel(presenter, this.callEventsProvider.get());
        return presenter;
    }

    public static final class Builder {
        private CallScreenModule module;

        private Builder() {
        }

        public DaggerCallScreenComponent.Builder module(CallScreenModule module) {
            // Rejects null at once with NullPointerException, so build only sees null when module
            // was never called.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public CallScreenComponent build() {
            // Example: builder().build() without module(...) throws IllegalStateException with the
            // message "com.zalvelin.android.call.incall.inject.component.CallScreenModule must be
            // set".
            if (this.module == null) {
                throw new IllegalStateException(CallScreenModule.class.getCanonicalName() + " must be set");
            } else {
                return new DaggerCallScreenComponent(this);
            }
        }
    }
}
