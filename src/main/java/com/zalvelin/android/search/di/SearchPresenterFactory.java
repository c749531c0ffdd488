/*
 * Dagger factory for the search presenter: each get or provide asks the screen provider for a
 * screen and passes it to SearchModule.providePresenter, so each call builds a new presenter.
 */
package com.zalvelin.android.search.di;

import com.zalvelin.android.search.SearchContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchPresenterFactory implements Factory {
  private final SearchModule module;

  private final Provider<SearchContract.SearchScreen> viewProvider;

  public SearchPresenterFactory(SearchModule module, Provider<SearchContract.SearchScreen> viewProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
  }

  @Override
  public Object get() {
    // Raw Factory type, so the presenter is returned as Object and callers must cast.
    return provide();
  }

  public SearchContract.SearchPresenter provide() {
    return presenterFromProvider(module, viewProvider);
  }

  public static SearchContract.SearchPresenter presenterFromProvider(
      SearchModule module, Provider<SearchContract.SearchScreen> viewProvider) {
    return proxyPresenter(module, viewProvider.get());
  }

  public static SearchPresenterFactory create(
      SearchModule module, Provider<SearchContract.SearchScreen> viewProvider) {
    return new SearchPresenterFactory(module, viewProvider);
  }

  public static SearchContract.SearchPresenter proxyPresenter(SearchModule instance, SearchContract.SearchScreen view) {
    // A null from the module throws a NullPointerException with this message instead of handing
    // null on.
    return Preconditions.checkNotNull(
        instance.providePresenter(view),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
