/*
 * Lists the injection entry points of the call-screen object graph: the launcher, the in-call
 * presenter and the channel list presenter, all served from one component's instances.
 */
package com.zalvelin.android.call.incall.inject.component;

import com.zalvelin.android.call.incall.IcePresenter;
import com.zalvelin.android.call.incall.inject.CallScreenLauncher;
import com.zalvelin.android.home.channel.listupdated.ChannelListPresenter;

/**
 * Component for InCall screen.
 */
public interface CallScreenComponent {

    void injectCallScreenLauncher(CallScreenLauncher launcher);

    void initialize(IcePresenter presenter);

    void injectListUpdated(ChannelListPresenter presenter);
}
