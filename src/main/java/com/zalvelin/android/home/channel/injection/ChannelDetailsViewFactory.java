/*
 * Supplies the channel-details view on request: get() and the instance provideView() forward to
 * the static provideView, which delegates to implicitProvideView. There the held module's
 * createChannelDetailsController() result is null-checked and returned.
 */
package com.zalvelin.android.home.channel.injection;

import com.zalvelin.android.home.channel.details.ChannelDetailsContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChannelDetailsViewFactory implements Factory<ChannelDetailsContract.View2> {
    /**
     * Set once at construction and read on every get(), so each request goes back to the module
     * instead of reusing an earlier result.
     */
    private final ChannelDetailsModule detailsView;

    @Override
    public ChannelDetailsContract.View2 get() {
        return provideView();
    }

    public ChannelDetailsContract.View2 provideView() {
        return provideView(detailsView);
    }

    public static ChannelDetailsContract.View2 provideView(ChannelDetailsModule module) {
        return implicitProvideView(module);
    }

    public static ChannelDetailsViewFactory create(ChannelDetailsModule module) {
        return new ChannelDetailsViewFactory(module);
    }

    public ChannelDetailsViewFactory(ChannelDetailsModule detailsView) {
        this.detailsView = detailsView;
    }

    public static ChannelDetailsContract.View2 implicitProvideView(ChannelDetailsModule detailsView) {
        // checkNotNull returns a non-null controller unchanged and throws NullPointerException
        // with this message when the module returns null.
        return Preconditions.checkNotNull(detailsView.createChannelDetailsController(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
