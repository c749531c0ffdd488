/*
 * Runs the comments flow against the home screen's own database. A repository is built from the
 * objects the home screen's channel repository holds. A blank comment sent through the presenter
 * must not be stored. A comment posted through the repository must then come back first, in a list
 * padded with sample comments up to the count asked for.
 */
package com.zalvelin.android.home.channel.comments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.zalvelin.android.StartJobTest;
import com.zalvelin.android.home.HomeScreen;
import com.zalvelin.android.model.Comment;

import io.objectbox.BoxStore;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * The comments of a video: the stored ones padded with sample comments up to the video's count,
 * newest first; a posted comment is stored under the user's name; a blank one is not posted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartJobTest.ReturningUser.class)
public class CommentsTest {

    @Test
    public void aPostedCommentIsReadBackFirstAmongTheSampleOnesAndABlankOneIsNotPosted() {
        HomeScreen home = new HomeScreen();
        BoxStore store = ReflectionHelpers.getField(home.channels, "boxStore");
        // The store and helpers are read by reflection from the home screen's channel repository,
        // so this repository writes where the assertions read. "Someone" is the user name the
        // posted comment is expected to carry.
        CommentsRepository comments = new CommentsRepository(store.d(Comment.class),
                ReflectionHelpers.getField(home.channels, "mediaUtils"), ReflectionHelpers.getField(home.channels, "userProfile"),
                new Gson(), ReflectionHelpers.getField(home.channels, "storageHelper"), "Someone");

        CommentsPresenter screen = new CommentsPresenter(new CommentsScreenController(), comments, ReflectionHelpers.getField(home.channels, "analytics"),
                ReflectionHelpers.getField(home.channels, "vyngSchedulers"), "media-1", 3);
        // This is whitespace only, so the presenter must drop it before anything reaches the
        // store. The next line compares the store's reading against 0.
        screen.postComment("   ");
        assertEquals(0, store.d(Comment.class).e());

        comments.postComment("media-1", "Nice one").blockingFirst();
        // One stored comment plus two sample ones make up the 3 asked for. The stored one is the
        // newest, so it sits at index 0.
        List<Comment> read = comments.fetchComments(3, "media-1").blockingFirst();
        assertEquals(3, read.size());
        assertEquals("Nice one", read.get(0).getComment());
        assertEquals("Someone", read.get(0).getUserName());
        // The second media has no stored comment, yet asking for one still yields a sample with
        // text.
        assertTrue(comments.fetchComments(1, "media-2").blockingFirst().get(0).getComment().length() > 0);
    }
}
