/*
 * Produces an outgoing-call presenter on each get. providePresenter resolves seven providers,
 * starting with the outgoing view, and proxyProvideOutgoingPresenter passes the values to
 * CallModule2.createOutgoingPresenter and rejects a null result. The view itself comes from a
 * provider here, so each get also asks for a view. Whether the presenter's view and the one shown
 * to the user are the same object depends on how that provider is bound.
 */
package com.zalvelin.android.call.di;

import com.zalvelin.android.call.CallConfig;
import com.zalvelin.android.call.outgoing.OutgoingCallContract;
import com.zalvelin.android.util.MediaSourceFactory;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.analytics.CallSuccessObserver;
import com.zalvelin.core.permissions.PermissionsHelper;
import com.zalvelin.core.util.AndroidHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the outgoing-call presenter by delegating to CallModule2.createOutgoingPresenter. Field
 * names do not match their types, so match providers by type and constructor position, not by
 * name.
 */
public final class OutgoingPresenterFactory implements Factory<OutgoingCallContract.Presenter> {
    private final CallModule2 module;

    /**
     * Resolved first; its value becomes the presenter's view argument.
     */
    private final Provider<OutgoingCallContract.View> outgoingViewProvider;

    private final Provider<CallConfig> callProvider;

    /**
     * Supplies the AnalyticsHub, passed third.
     */
    private final Provider<AnalyticsHub> callSettingsProvider;

    /**
     * Supplies the PermissionsHelper, passed fourth.
     */
    private final Provider<PermissionsHelper> contactProvider;

    /**
     * Supplies the MediaSourceFactory, passed fifth.
     */
    private final Provider<MediaSourceFactory> utilProvider;

    /**
     * Supplies the AndroidHelper, passed sixth.
     */
    private final Provider<AndroidHelper> repositoryProvider;

    /**
     * Supplies the CallSuccessObserver, passed last.
     */
    private final Provider<CallSuccessObserver> eventProvider;

    public OutgoingPresenterFactory(CallModule2 module, Provider<OutgoingCallContract.View> outgoingViewProvider, Provider<CallConfig> callProvider, Provider<AnalyticsHub> callSettingsProvider, Provider<PermissionsHelper> contactProvider, Provider<MediaSourceFactory> utilProvider, Provider<AndroidHelper> repositoryProvider, Provider<CallSuccessObserver> eventProvider) {
        this.module = module;
        this.outgoingViewProvider = outgoingViewProvider;
        this.callProvider = callProvider;
        this.callSettingsProvider = callSettingsProvider;
        this.contactProvider = contactProvider;
        this.utilProvider = utilProvider;
        this.repositoryProvider = repositoryProvider;
        this.eventProvider = eventProvider;
    }

    @Override
    public OutgoingCallContract.Presenter get() {
        return providePresenter(module, outgoingViewProvider, callProvider, callSettingsProvider, contactProvider, utilProvider, repositoryProvider, eventProvider);
    }

    public static OutgoingPresenterFactory create(
            CallModule2 module, Provider<OutgoingCallContract.View> outgoingViewProvider, Provider<CallConfig> callProvider, Provider<AnalyticsHub> callSettingsProvider, Provider<PermissionsHelper> contactProvider, Provider<MediaSourceFactory> utilProvider, Provider<AndroidHelper> repositoryProvider, Provider<CallSuccessObserver> eventProvider) {
        return new OutgoingPresenterFactory(module, outgoingViewProvider, callProvider, callSettingsProvider, contactProvider, utilProvider, repositoryProvider, eventProvider);
    }

    public static OutgoingCallContract.Presenter providePresenter(
            CallModule2 instance, Provider<OutgoingCallContract.View> outgoingViewProvider, Provider<CallConfig> callProvider, Provider<AnalyticsHub> callSettingsProvider, Provider<PermissionsHelper> contactProvider, Provider<MediaSourceFactory> utilProvider, Provider<AndroidHelper> repositoryProvider, Provider<CallSuccessObserver> eventProvider) {
        // Values are fetched left to right, so if a provider throws, later ones are not called and
        // no presenter is built. The distinct parameter types make any reordering a compile error.
        return proxyProvideOutgoingPresenter(instance, outgoingViewProvider.get(), callProvider.get(), callSettingsProvider.get(), contactProvider.get(), utilProvider.get(), repositoryProvider.get(), eventProvider.get());
    }

    public static OutgoingCallContract.Presenter proxyProvideOutgoingPresenter(
            CallModule2 instance, OutgoingCallContract.View outgoingView, CallConfig call, AnalyticsHub callSettings, PermissionsHelper contact, MediaSourceFactory util, AndroidHelper repository, CallSuccessObserver event) {
        OutgoingCallContract.Presenter result = instance.createOutgoingPresenter(outgoingView, call, callSettings, contact, util, repository, event);
        // checkNotNull throws a NullPointerException with this message when the module returns
        // null.
        return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    }
}
