/*
 * Supplies SearchContract.Presenter instances: get calls provide, which reads a FabNavigator from
 * fabProvider and passes it to SearchModule.providePresenter. create is a static shortcut for the
 * constructor, and providePresenterFor throws NullPointerException with the given message if the
 * module returns null. Nothing is cached, so every get builds a new presenter with a new view.
 */
package com.zalvelin.android.home.search.di;

import com.zalvelin.android.fab.FabNavigator;
import com.zalvelin.android.home.search.SearchContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchPresenterFactory implements Factory {
    private final SearchModule module;
    private final Provider<FabNavigator> fabProvider;

    public SearchPresenterFactory(SearchModule module, Provider<FabNavigator> fabProvider) {
        this.module = module;
        this.fabProvider = fabProvider;
    }

    @Override
    public SearchContract.Presenter get() {
        return provide();
    }

    public SearchContract.Presenter provide() {
        return provideFromProvider(module, fabProvider);
    }

    public static SearchContract.Presenter provideFromProvider(SearchModule module, Provider<FabNavigator> fabProvider) {
        // The navigator is read from the provider on each call, so each presenter gets whatever
        // the provider returns at that time.
        return providePresenterFor(module, fabProvider.get());
    }

    public static SearchPresenterFactory create(SearchModule module, Provider<FabNavigator> fabProvider) {
        return new SearchPresenterFactory(module, fabProvider);
    }

    public static SearchContract.Presenter providePresenterFor(SearchModule instance, FabNavigator navigator) {
        return Preconditions.checkNotNull(instance.providePresenter(navigator), "Cannot return null from a non-@Nullable @Provides method");
    }
}
