/*
 * Sets the callStateRepository field of a ChannelListPresenter to a CallManager taken from the
 * provider once per injectMembers call. The static injectCallerModel assigns that field directly,
 * so this class must sit in the presenter's package.
 */
package com.zalvelin.android.home.channel.listupdated;

import me.zalvelin.dialer.core.model.CallManager;

public final class ChannelSelection_MembersInjector implements dagger.MembersInjector<ChannelListPresenter> {
    private final javax.inject.Provider<CallManager> callManagerProvider;

    public ChannelSelection_MembersInjector(javax.inject.Provider<CallManager> callManagerProvider) {
        this.callManagerProvider = callManagerProvider;
    }

    @Override
    public void injectMembers(ChannelListPresenter instance) {
        injectCallerModel(instance, callManagerProvider.get());
    }


    public static void injectCallerModel(ChannelListPresenter instance, CallManager callManager) {
        instance.callStateRepository = callManager;
    }
}
