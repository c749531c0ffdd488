/*
 * Supplies SearchTagsListAdapter instances: get and provide take a Context from contextProvider on
 * each call and pass it to SearchAdapterModule.provideTagsAdapter, so every call builds a new
 * adapter. provideTagsAdapterFor turns a null result into a NullPointerException with the given
 * message.
 */
package com.zalvelin.android.home.search.di;

import android.content.Context;

import com.zalvelin.android.home.search.adapter.SearchTagsListAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Same pattern as the content adapter factory; the constructor sets both fields.
 */
public final class SearchTagsAdapterFactory implements Factory {
  private SearchAdapterModule module;

  private Provider<Context> contextProvider;

  public SearchTagsAdapterFactory(
      SearchAdapterModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SearchTagsListAdapter get() {
    return provide();
  }

  public SearchTagsListAdapter provide() {
    return provideFromProvider(module, contextProvider);
  }

  public static SearchTagsListAdapter provideFromProvider(SearchAdapterModule module, Provider<Context> contextProvider) {
    // The Context comes from the provider at call time, so the adapter holds the Context the
    // provider returns then.
    return provideTagsAdapterFor(module, contextProvider.get());
  }

  public static SearchTagsListAdapter provideTagsAdapterFor(SearchAdapterModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideTagsAdapter(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
