/*
 * Produces an outgoing-call view on each get by resolving an Activity, a UiUtils and an
 * AndroidHelper and passing them, in that order, to CallModule2.createOutgoingView, rejecting a
 * null result. create builds the factory, provideView resolves the providers, and
 * proxyProvideOutgoingView makes the module call.
 */
package com.zalvelin.android.call.di;

import android.app.Activity;

import com.zalvelin.android.call.outgoing.OutgoingCallContract;
import com.zalvelin.core.util.AndroidHelper;
import com.zalvelin.core.util.UiUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the outgoing-call view through CallModule2.createOutgoingView. Provider field names do not
 * describe their types.
 */
public final class OutgoingViewFactory implements Factory<OutgoingCallContract.View> {
    private final CallModule2 module;

    private final Provider<Activity> activityProvider;

    /**
     * Supplies the UiUtils, the second argument of createOutgoingView.
     */
    private final Provider<UiUtils> viewStateProvider;

    /**
     * Supplies the AndroidHelper, the last argument.
     */
    private final Provider<AndroidHelper> settingsProvider;

    public OutgoingViewFactory(CallModule2 module, Provider<Activity> activityProvider, Provider<UiUtils> viewStateProvider, Provider<AndroidHelper> settingsProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
        this.viewStateProvider = viewStateProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public OutgoingCallContract.View get() {
        return provideView(module, activityProvider, viewStateProvider, settingsProvider);
    }

    public static OutgoingViewFactory create(
            CallModule2 module, Provider<Activity> activityProvider, Provider<UiUtils> viewStateProvider, Provider<AndroidHelper> settingsProvider) {
        return new OutgoingViewFactory(module, activityProvider, viewStateProvider, settingsProvider);
    }

    public static OutgoingCallContract.View provideView(
            CallModule2 instance, Provider<Activity> activityProvider, Provider<UiUtils> viewStateProvider, Provider<AndroidHelper> settingsProvider) {
        // The Activity provider is resolved on every get, so each view receives whatever Activity
        // that provider returns at that moment.
        return proxyProvideOutgoingView(instance, activityProvider.get(), viewStateProvider.get(), settingsProvider.get());
    }

    public static OutgoingCallContract.View proxyProvideOutgoingView(
            CallModule2 instance, Activity activity, UiUtils viewState, AndroidHelper settings) {
        OutgoingCallContract.View result = instance.createOutgoingView(activity, viewState, settings);
        // A null view makes checkNotNull throw a NullPointerException with this message.
        return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    }
}
