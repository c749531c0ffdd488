package com.zalvelin.android.home.channel.listupdated;

import me.zalvelin.dialer.core.model.CallManager;

/**
 * Puts the CallManager into the presenter's callStateRepository field.
 */
public final class ChannelSelection_MembersInjector implements dagger.MembersInjector<ChannelListPresenter> {

    public static void injectCallerModel(ChannelListPresenter instance, CallManager callManager) {
        instance.callStateRepository = callManager;
    }
}
