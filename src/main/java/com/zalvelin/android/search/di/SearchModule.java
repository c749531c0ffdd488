/*
 * Builds the search screen and presenter for a given toolbar and app bar; each call creates a new
 * instance, and the presenter binds itself to the screen it is given.
 */
package com.zalvelin.android.search.di;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;

import com.zalvelin.android.search.SearchContract;
import com.zalvelin.android.search.SearchPresenterImpl;
import com.zalvelin.android.search.ToolbarSearchView;

public class SearchModule {

    private Toolbar toolbar;
    private AppBarLayout appBarLayout;

    public SearchModule(Toolbar toolbar, AppBarLayout appBarLayout) {
        this.toolbar = toolbar;
        this.appBarLayout = appBarLayout;
    }

    /**
     * Package-private; reached through SearchScreenFactory.
     */
    SearchContract.SearchScreen provideView(Context context) {
        return new ToolbarSearchView(context, toolbar, appBarLayout);
    }

    SearchContract.SearchPresenter providePresenter(SearchContract.SearchScreen view) {
        return new SearchPresenterImpl(view);
    }
}
