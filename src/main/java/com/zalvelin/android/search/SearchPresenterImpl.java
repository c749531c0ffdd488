/*
 * Turns screen callbacks into SearchEvent values on one shared PublishSubject and forwards screen
 * commands straight to the view. Events come from query changes, submits, search expand and
 * collapse, the search and settings items, and app bar offsets; subscribers get only what is
 * published after they subscribe.
 */
package com.zalvelin.android.search;

import com.zalvelin.core.base.mvp.BaseView;

public class SearchPresenterImpl implements SearchContract.SearchPresenter {

    private SearchContract.SearchScreen view;
    private io.reactivex.subjects.PublishSubject<SearchEvent> events;

    @Override
    public BaseView getView() {
        return getScreen();
    }

    public SearchPresenterImpl(SearchContract.SearchScreen view) {
        this.view = view;
        // Binding here lets the screen's listeners call back into this presenter.
        view.setPresenter(this);
    }

    @Override
    public void show() {
        getEvents().onNext(new SearchEvent(SearchEvent.SearchEventType.SHOW));
    }

    @Override
    public void hide() {
        getEvents().onNext(new SearchEvent(SearchEvent.SearchEventType.HIDE));
    }

    @Override
    public void hideSettings() {
        view.hideSettings();
    }

    @Override
    public void showSettings() {
        view.showSettings();
    }

    @Override
    public void onSearchClicked() {
        getEvents().onNext(new SearchEvent(SearchEvent.SearchEventType.SEARCH_CLICKED));
    }

    @Override
    public void clearSearchFocus() {
        view.clearSearchFocus();
    }

    @Override
    public void setQuery(String query, boolean submit) {
        // The screen expands the search view and applies the query; with submit true the search
        // view's submit callback also leads to a SEARCH_SUBMIT through onQuerySubmitted.
        view.expandWithQuery(query, submit);
    }

    @Override
    public void stop() {
    }

    @Override
    public void collapseSearch() {
        view.collapseSearch();
    }

    @Override
    public void showSearchItem() {
        view.showSearchItem();
    }

    public SearchContract.SearchScreen getScreen() {
        return view;
    }

    @Override
    public io.reactivex.subjects.PublishSubject<SearchEvent> getEvents() {
        // Created on first use so every caller, whichever comes first, shares one subject; it
        // replays nothing, so subscribe before events fire.
        if (events == null) {
            events = io.reactivex.subjects.PublishSubject.create();
        }
        return events;
    }

    @Override
    public void start() {
        // The toolbar menu must already be inflated, since bindMenu looks up its items.
        view.bindMenu();
    }

    @Override
    public void onQueryChanged(String query) {
        getEvents().onNext(new SearchEvent(query, SearchEvent.SearchEventType.SEARCH));
    }

    @Override
    public void onQuerySubmitted(String query) {
        getEvents().onNext(new SearchEvent(query, SearchEvent.SearchEventType.SEARCH_SUBMIT));
    }

    @Override
    public void onOffsetChanged(int scrollRange, int verticalOffset) {
        // With range 200: offset -200 emits TOOLBAR_HIDDEN, 0 emits TOOLBAR_SHOWN, and -100 emits
        // nothing. With range 0 and offset 0 the first test matches, so TOOLBAR_HIDDEN wins.
        if (scrollRange == -verticalOffset) {
            // toolbar is collapsed here
            getEvents().onNext(new SearchEvent(SearchEvent.SearchEventType.TOOLBAR_HIDDEN));
        } else if (verticalOffset == 0) {
            // toolbar is expanded here
            getEvents().onNext(new SearchEvent(SearchEvent.SearchEventType.TOOLBAR_SHOWN));
        }
    }

    @Override
    public void openSettings() {
        getEvents().onNext(new SearchEvent(SearchEvent.SearchEventType.SETTINGS));
    }

    @Override
    public void onSearchExpanded() {
        getEvents().onNext(new SearchEvent(SearchEvent.SearchEventType.SEARCH_EXPANDED));
    }

    @Override
    public void onSearchCollapsed() {
        getEvents().onNext(new SearchEvent(SearchEvent.SearchEventType.SEARCH_COLLAPSED));
    }
}
