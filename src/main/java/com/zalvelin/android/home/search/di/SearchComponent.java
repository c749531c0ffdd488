/*
 * Declares a method that supplies the dependencies of a given SearchPresenter instance.
 */
package com.zalvelin.android.home.search.di;

import com.zalvelin.android.home.search.SearchPresenter;

public interface SearchComponent {
    void inject(SearchPresenter presenter);
}
