/*
 * Creates the search presenter from a new SearchTagsController as its view and the given
 * FabNavigator; each providePresenter call builds a new view through provideView.
 */
package com.zalvelin.android.home.search.di;

import com.zalvelin.android.fab.FabNavigator;
import com.zalvelin.android.home.search.SearchContract;
import com.zalvelin.android.home.search.SearchPresenter;
import com.zalvelin.android.home.search.SearchTagsController;

public class SearchModule {

    SearchContract.SearchView2 provideView() {
        return new SearchTagsController();
    }

    SearchContract.Presenter providePresenter(FabNavigator navigator) {
        return new SearchPresenter(provideView(), navigator);
    }
}
