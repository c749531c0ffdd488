/*
 * Hands out the channel list's View2 by calling the held module's provideListController() on each
 * get() and null-checking the result. The base ChannelListModule implementation constructs a new
 * ChannelListController per call, so repeated get() calls do not share a controller.
 */
package com.zalvelin.android.home.channel.injection;

import com.zalvelin.android.home.channel.listupdated.ChannelListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChannelListControllerFactory implements Factory<ChannelListContract.View2> {
    private final ChannelListModule module;

    @Override
    public ChannelListContract.View2 get() {
        return provideController();
    }

    public ChannelListControllerFactory(ChannelListModule module) {
        this.module = module;
    }

    public ChannelListContract.View2 provideController() {
        return provideController(module);
    }

    public static ChannelListContract.View2 provideController(ChannelListModule module) {
        return implicitProvideController(module);
    }

    /**
     * Static equivalent of the constructor; no controller is built until get() is called.
     */
    public static ChannelListControllerFactory create(ChannelListModule module) {
        return new ChannelListControllerFactory(module);
    }

    public static ChannelListContract.View2 implicitProvideController(ChannelListModule module) {
        // A null from the module surfaces here as a NullPointerException with this message instead
        // of reaching the caller.
        return Preconditions.checkNotNull(module.provideListController(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
