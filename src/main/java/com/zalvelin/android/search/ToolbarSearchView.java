/*
 * Drives a toolbar search item and settings item for the presenter. bindMenu wires the search
 * view's text and expand/collapse listeners, which report back to the presenter, and app bar
 * offset changes are forwarded as well. Commands from the presenter expand the search with a
 * query, collapse it, or show and hide items. Collapses the user starts are refused and only
 * reported; collapseSearch is the way to close it.
 */
package com.zalvelin.android.search;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.zalvelin.android.R;
import com.zalvelin.core.base.mvp.BasePresenter;

public class ToolbarSearchView
        implements MenuItemCompat.OnActionExpandListener, android.support.v7.widget.SearchView.OnQueryTextListener,
        SearchContract.SearchScreen {

    private SearchContract.SearchPresenter presenter;
    private Toolbar toolbar;
    private AppBarLayout appBarLayout;
    private TextView titleView;
    private MenuItem searchItem;
    private MenuItem settingsItem;
    private Context context;
    /**
     * Set by collapseSearch() and cleared on expand. onMenuItemActionCollapse() returns it, so only programmatic
     * collapses are allowed to proceed.
     */
    private boolean collapsingProgrammatically = false;
    /**
     * Set only while applyQuery sets a non-submitted query, so that text change does not echo back
     * to the presenter as a SEARCH event.
     */
    private boolean ignoreQueryChange = false;

    @Override
    public BasePresenter getPresenter() {
        return getBoundPresenter();
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        attachPresenter((SearchContract.SearchPresenter) presenter);
    }

    public ToolbarSearchView(Context context, Toolbar toolbar, AppBarLayout appBarLayout) {
        this.context = context;
        this.toolbar = toolbar;
        this.appBarLayout = appBarLayout;
        titleView = (TextView) toolbar.findViewById(R.id.toolbarTitle);
        // A presenter must be attached before the app bar first reports an offset.
        appBarLayout.addOnOffsetChangedListener(this::onOffsetChanged);
    }

    private void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        presenter.onOffsetChanged(appBarLayout.getTotalScrollRange(), verticalOffset);
    }

    public SearchContract.SearchPresenter getBoundPresenter() {
        return presenter;
    }

    public void attachPresenter(SearchContract.SearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void hideSettings() {
        if (settingsItem != null)
            settingsItem.setVisible(false);
    }

    @Override
    public void showSettings() {
        if (settingsItem != null)
            settingsItem.setVisible(true);
    }

    @Override
    public void clearSearchFocus() {
        // Requires bindMenu to have run; the search view also stays non-focusable afterwards.
        searchItem.getActionView().setFocusable(false);
        searchItem.getActionView().clearFocus();
    }

    @Override
    public void expandWithQuery(String query, boolean isSubmit) {
        // Expands the app bar with animation so the search item is on screen, then expands the
        // search view; the query is applied in a posted task that runs on a later pass of the UI
        // thread.
        appBarLayout.setExpanded(true, true);
        android.support.v7.widget.SearchView searchView = (android.support.v7.widget.SearchView) searchItem.getActionView();
        MenuItemCompat.expandActionView(searchItem);
        searchView.post(() -> applyQuery(isSubmit, searchView, query));
    }

    private void applyQuery(boolean isSubmit, android.support.v7.widget.SearchView searchView, String query) {
        MenuItemCompat.expandActionView(searchItem);
        // setQuery reports the text change synchronously, so the flag must be set before it and
        // cleared right after; with isSubmit true the change is reported and onQueryTextSubmit
        // also fires.
        if (!isSubmit)
            ignoreQueryChange = true;
        searchView.setQuery(query, isSubmit);
        ignoreQueryChange = false;
    }

    @Override
    public void collapseSearch() {
        // Set even when the item is missing, and left true until the next expand.
        collapsingProgrammatically = true;
        if (searchItem != null)
            searchItem.collapseActionView();
    }

    @Override
    public void showSearchItem() {
        if (searchItem != null)
            searchItem.setVisible(true);
    }

    @Override
    public void bindMenu() {
        // The toolbar menu must already hold action_search, whose action view must be a support
        // SearchView, and action_settings, or these lookups and casts fail.
        searchItem = toolbar.getMenu().findItem(R.id.action_search);
        searchItem.setOnMenuItemClickListener(this::onSearchItemClicked);
        android.support.v7.widget.SearchView searchView = (android.support.v7.widget.SearchView) searchItem.getActionView();
        searchView.setOnQueryTextListener(this);
        MenuItemCompat.setOnActionExpandListener(searchItem, this);
        settingsItem = toolbar.getMenu().findItem(R.id.action_settings);
        settingsItem.setOnMenuItemClickListener(this::onSettingsItemClicked);
    }

    private boolean onSearchItemClicked(MenuItem menuItem) {
        presenter.onSearchClicked();
        return true;
    }

    private boolean onSettingsItemClicked(MenuItem menuItem) {
        presenter.openSettings();
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String keyword) {
        // Returning true marks the submit as handled, so SearchView does not run its default
        // search action.
        presenter.onQuerySubmitted(keyword);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String keyword) {
        if (!ignoreQueryChange)
            presenter.onQueryChanged(keyword);
        return true;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem menuItem) {
        // A fresh expansion resets the flag, so later user collapses are refused again.
        collapsingProgrammatically = false;
        presenter.onSearchExpanded();
        return true;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem menuItem) {
        // The presenter hears about every collapse attempt, even one that is refused and leaves
        // the search open.
        presenter.onSearchCollapsed();
        return collapsingProgrammatically;
    }
}
