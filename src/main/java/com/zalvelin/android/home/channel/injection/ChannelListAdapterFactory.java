/*
 * Builds a ChannelListAdapter each time get() is called. The held ViewHolderFactory Provider is
 * resolved first, then the module's provideListAdapter receives that factory, and the result is
 * null-checked.
 */
package com.zalvelin.android.home.channel.injection;

import com.zalvelin.android.home.channel.listupdated.adapter.ChannelListAdapter;
import com.zalvelin.android.home.channel.listupdated.adapter.ViewHolderFactory;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for the list adapter; the constructor takes the module and the view holder factory.
 */
public final class ChannelListAdapterFactory implements Factory<ChannelListAdapter> {
    private ChannelListModule adapterFactory;

    /**
     * Held as a Provider rather than an instance, so a ViewHolderFactory is fetched from it on
     * each adapter request, not at construction.
     */
    private Provider<ViewHolderFactory> viewHolderFactory;

    public ChannelListAdapterFactory(
        ChannelListModule adapterFactory,
        Provider<ViewHolderFactory> viewHolderFactory) {
        this.adapterFactory = adapterFactory;
        this.viewHolderFactory = viewHolderFactory;
    }

    @Override
    public ChannelListAdapter get() {
        return provideAdapter();
    }

    public ChannelListAdapter provideAdapter() {
        return provideAdapter(adapterFactory, viewHolderFactory);
    }

    public static ChannelListAdapter provideAdapter(ChannelListModule module, Provider<ViewHolderFactory> factory) {
        // factory.get() yields a ViewHolderFactory, so this call selects the instance overload
        // below rather than recursing into this one.
        return provideAdapter(module, factory.get());
    }

    public static ChannelListAdapter provideAdapter(ChannelListModule adapterFactory, ViewHolderFactory viewHolderFactory) {
        // A null adapter from the module ends here as a NullPointerException with this message.
        return Preconditions.checkNotNull(adapterFactory.provideListAdapter(viewHolderFactory), "Cannot return null from a non-@Nullable @Provides method");
    }
}
