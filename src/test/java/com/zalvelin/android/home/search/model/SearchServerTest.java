/*
 * Calls the search API built by the BackendRule directly and blocks on the first emission of each
 * observable. It checks that a content search returns only matching videos and channels, and that
 * a suggestion search answers a user with a public channel through that channel.
 */
package com.zalvelin.android.home.search.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalvelin.android.model.Media;
import com.zalvelin.backend.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchServerTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void searchFindsOnlyWhatMatchesTheQuery() {
        SearchTagsApi api = backend.create(SearchTagsApi.class);
        ContentResponse cats = api.getContent("#cats", 20, 1).blockingFirst();
        assertTrue(cats.getResult());
        assertFalse(cats.getVideos().isEmpty());
        // The query carries a hash, but every returned video must list the tag without it.
        for (Media media : cats.getVideos()) assertTrue(media.getTags().contains("cats"));
        assertEquals("Cats", cats.getChannels().get(0).getTitle());
        // A query that matches nothing still answers, with an empty video list; blockingFirst
        // would throw if it failed instead.
        assertTrue(api.getContent("snowboard", 20, 1).blockingFirst().getVideos().isEmpty());

        // A user with a public channel is answered once, as that channel, under the bare name.
        SearchTagsApiResponse users = api.getSuggestions("ali", 20).blockingFirst();
        assertTrue(users.getSuggestions().isEmpty());
        assertEquals(1, users.getPublicUserChannels().size());
        assertEquals("alice", users.getPublicUserChannels().get(0).getTitle());
    }
}
