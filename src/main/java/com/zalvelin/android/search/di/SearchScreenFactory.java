/*
 * Dagger factory for the search screen: each get or provide takes a Context from its provider and
 * has SearchModule build a new ToolbarSearchView around the module's toolbar and app bar.
 */
package com.zalvelin.android.search.di;

import android.content.Context;

import com.zalvelin.android.search.SearchContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchScreenFactory implements Factory {
  private final SearchModule module;

  private final Provider<Context> contextProvider;

  public SearchScreenFactory(SearchModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    // Delegates to provide; the raw Factory type means callers get an Object and must cast.
    return provide();
  }

  public SearchContract.SearchScreen provide() {
    return viewFromProvider(module, contextProvider);
  }

  public static SearchContract.SearchScreen viewFromProvider(
      SearchModule module, Provider<Context> contextProvider) {
    return proxyView(module, contextProvider.get());
  }

  public static SearchScreenFactory create(
      SearchModule module, Provider<Context> contextProvider) {
    return new SearchScreenFactory(module, contextProvider);
  }

  public static SearchContract.SearchScreen proxyView(SearchModule instance, Context context) {
    // Fails with a NullPointerException if the module returns null, rather than passing null on.
    return Preconditions.checkNotNull(
        instance.provideView(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
