/*
 * Supplies SearchContentAdapter instances through the Factory interface: get calls provide, which
 * reads a MediaRepository from the provider and passes it to
 * SearchAdapterModule.provideContentAdapter. The static methods do the same steps without an
 * instance, and the last step throws NullPointerException with the given message if the module
 * returns null.
 */
package com.zalvelin.android.home.search.di;

import com.zalvelin.android.home.search.adapter.content.SearchContentAdapter;
import com.zalvelin.android.util.MediaRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The constructor takes the module and the provider that get() reads.
 */
public final class SearchContentAdapterFactory implements Factory {
  private SearchAdapterModule module;

  private Provider<MediaRepository> utilProvider;

  public SearchContentAdapterFactory(
      SearchAdapterModule module,
      Provider<MediaRepository> utilProvider) {
    this.module = module;
    this.utilProvider = utilProvider;
  }

  @Override
  public SearchContentAdapter get() {
    return provide();
  }

  public SearchContentAdapter provide() {
    return provideFromProvider(module, utilProvider);
  }

  public static SearchContentAdapter provideFromProvider(SearchAdapterModule module, Provider<MediaRepository> utilProvider) {
    // The provider is read on every call, and the module builds a new adapter each time; nothing
    // is cached here.
    return provideContentAdapterFor(module, utilProvider.get());
  }

  public static SearchContentAdapter provideContentAdapterFor(SearchAdapterModule instance, MediaRepository util) {
    return Preconditions.checkNotNull(instance.provideContentAdapter(util), "Cannot return null from a non-@Nullable @Provides method");
  }
}
