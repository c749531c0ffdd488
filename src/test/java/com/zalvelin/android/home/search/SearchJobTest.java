/*
 * Drives the home screen through one search session on the channels tab, from the suggested tags
 * to an opened channel, using the HomeScreen helpers to start it, click, find views and wait. Each
 * step waits with waitFor on a condition the screen can show, so the assertions run only after the
 * screen has caught up. The SearchView is reached through the toolbar's menu item, and its query
 * is changed with setQuery, whose second argument decides whether the query is also submitted.
 */
package com.zalvelin.android.home.search;

import static com.zalvelin.android.home.HomeScreen.row;
import static com.zalvelin.android.home.HomeScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.zalvelin.android.R;
import com.zalvelin.android.StartJobTest;
import com.zalvelin.android.home.HomeScreen;
import com.zalvelin.backend.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 3, search: typing in the search bar shows the matching tags, an empty search changes
 * nothing, a submitted one lists channels and videos from the server stand-in, and a channel
 * chosen there opens its details.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartJobTest.ReturningUser.class)
public class SearchJobTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void typingShowsTagsASubmittedSearchListsChannelsAndAChosenChannelOpens() {
        HomeScreen home = new HomeScreen();
        home.start();
        home.click(R.id.action_channels);
        // The search background is waited for before the click, because it is null until the
        // channels tab has been shown.
        waitFor("channel list", () -> home.view(R.id.searchBackground) != null);
        home.click(R.id.searchBackground);
        waitFor("suggested tags", () -> row(home.view(R.id.searchTagsListRv), R.id.tagName, "#funny") != null);

        Toolbar toolbar = home.view(R.id.toolbar);
        SearchView bar = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
        bar.setQuery("ca", false);
        // The filtered list for 'ca' has no '#funny' row, so the test waits for that row to
        // disappear; only then has the list been replaced and the count of one can be checked.
        waitFor("tags for 'ca'", () -> row(home.view(R.id.searchTagsListRv), R.id.tagName, "#funny") == null);
        RecyclerView tags = home.view(R.id.searchTagsListRv);
        assertEquals(1, tags.getAdapter().getItemCount());
        assertEquals("#cats", ((TextView) tags.getChildAt(0).findViewById(R.id.tagName)).getText().toString());

        // An empty search is not sent: the suggestions stay.
        bar.setQuery("  ", true);
        // There is no change to wait for here, so one pass gives any queued work a chance to run
        // before the test checks that nothing moved.
        HomeScreen.pass();
        assertEquals(View.VISIBLE, tags.getVisibility());
        assertEquals(View.GONE, home.view(R.id.searchChannelsListRv).getVisibility());

        // A query that matches nothing says so.
        bar.setQuery("zzz", false);
        waitFor("no results", () -> home.view(R.id.textNoResultFound).isShown());
        assertEquals("No results found", ((TextView) home.view(R.id.textNoResultFound)).getText().toString());

        bar.setQuery("#cats", true);
        RecyclerView results = home.view(R.id.searchChannelsListRv);
        waitFor("results", () -> results.getVisibility() == View.VISIBLE && row(results, R.id.searchTitleText, "Videos") != null);
        // The query was submitted as '#cats' but reads back as 'cats', so the leading hash is gone
        // from the bar once the query is submitted.
        assertEquals("cats", bar.getQuery().toString());
        // Child 1 of the results list is cast to a nested RecyclerView that holds the channel
        // rows; the cast fails if the order of the result rows changes.
        RecyclerView channels = (RecyclerView) results.getChildAt(1);
        View cats = row(channels, R.id.tagName, "#cats");
        cats.performClick();

        waitFor("the channel's details", () -> home.overlay(R.id.pickVideoButton) != null);
        assertEquals("#cats", ((TextView) home.overlay(R.id.title)).getText().toString());
    }
}
