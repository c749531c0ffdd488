/*
 * Supplies the ViewHolderFactory to the dependency graph. get and provide pull a Context and a
 * UiUtils from their providers on each call and pass them to
 * ChannelListModule.provideListAdapterFactory. The static methods run the same build without a
 * factory instance, either from providers or from ready values.
 */
package com.zalvelin.android.home.channel.injection;

import android.content.Context;

import com.zalvelin.android.home.channel.listupdated.adapter.ViewHolderFactory;
import com.zalvelin.core.util.UiUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the ViewHolderFactory by delegating to ChannelListModule, with the fields that the
 * constructor sets.
 */
public final class ListUpdatedAdapterFactory implements Factory<ViewHolderFactory> {
  private ChannelListModule module;

  private Provider<Context> contextProvider;

  private Provider<UiUtils> managerProvider;

  public ListUpdatedAdapterFactory(
      ChannelListModule module,
      Provider<Context> contextProvider,
      Provider<UiUtils> managerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.managerProvider = managerProvider;
  }

  @Override
  public ViewHolderFactory get() {
    return provide();
  }

  public ViewHolderFactory provide() {
    return provideFromProviders(module, contextProvider, managerProvider);
  }

  public static ViewHolderFactory provideFromProviders(
      ChannelListModule module,
      Provider<Context> contextProvider,
      Provider<UiUtils> managerProvider) {
    // The providers are read at call time, not at construction.
    return provideListUpdatedAdapter(module, contextProvider.get(), managerProvider.get());
  }


  public static ViewHolderFactory provideListUpdatedAdapter(ChannelListModule instance, Context context, UiUtils uiUtils) {
    // A null result from the module throws NullPointerException with this message instead of
    // reaching the graph.
    return Preconditions.checkNotNull(instance.provideListAdapterFactory(context, uiUtils), "Cannot return null from a non-@Nullable @Provides method");
  }
}
