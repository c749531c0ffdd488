/*
 * Defines the toolbar search screen and its presenter. The presenter turns screen callbacks into a
 * stream of SearchEvent values and passes show, hide, focus and settings commands back to the
 * screen.
 */
package com.zalvelin.android.search;

import com.zalvelin.core.base.mvp.BaseView;
import com.zalvelin.core.base.mvp.PresenterView;

public class SearchContract {

    public interface SearchScreen extends BaseView<SearchPresenter> {

        void expandWithQuery(String query, boolean isSubmit);

        void collapseSearch();

        void showSearchItem();

        void bindMenu();

        void hideSettings();

        void showSettings();

        void clearSearchFocus();
    }

    public interface SearchPresenter extends PresenterView<SearchScreen, SearchEvent> {

        /**
         * Takes the app bar's total scroll range and its current vertical offset, which runs from
         * 0 down to minus that range.
         */
        void onOffsetChanged(int scrollRange, int verticalOffset);

        void onQueryChanged(String s);

        void onQuerySubmitted(String s);

        /**
         * isSubmit chooses whether applying the query also submits it.
         */
        void setQuery(String query, boolean isSubmit);

        void openSettings();

        void onSearchExpanded();

        void onSearchCollapsed();

        void show();

        void hide();

        void showSearchItem();

        void collapseSearch();

        void hideSettings();

        void showSettings();

        void onSearchClicked();

        void clearSearchFocus();
    }
}
