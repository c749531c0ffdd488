/*
 * Drives the app's home screen under Robolectric through HomeScreen helpers, with a BackendRule
 * server per test. Each test builds a fresh HomeScreen, may sign it in against that backend, and
 * starts the activity, sometimes with a link Intent. It then clicks views by id and polls with
 * waitFor until the screen or the server reaches an expected state. Likes, flags and shares are
 * read back from the server through a Retrofit interface built by backend.create, so they are
 * checked where they land rather than in the app's memory. choose and ids are shared helpers: one
 * picks an entry on the set-video screen, the other reduces media lists to server ids for
 * containment checks.
 */
package com.zalvelin.android.home.channel;

import static com.zalvelin.android.home.HomeScreen.row;
import static com.zalvelin.android.home.HomeScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalvelin.android.MainActivity;
import com.zalvelin.android.R;
import com.zalvelin.android.StartJobTest;
import com.zalvelin.android.firebase.FirebaseTopicsManager;
import com.zalvelin.android.home.HomeScreen;
import com.zalvelin.android.home.channel.model.MediaLikeHelper;
import com.zalvelin.android.model.Contact;
import com.zalvelin.android.model.Media;
import com.zalvelin.android.ui.video.VyngVideoView;
import com.zalvelin.backend.BackendRule;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Job 1, channels: the channel list loads from the server stand-in, a channel's details play its
 * videos, one is liked and flagged, and it is set as the user's ringtone and a chosen contact's;
 * a shared video's link opens the share prompt; the TikTok tab lists channels and searches; tell a
 * friend sends the invite with the user's share link.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartJobTest.ReturningUser.class)
public class ChannelsJobTest {

    /**
     * The same number saves Bob as a contact and later looks him up with findContact, so both uses
     * must stay equal for the ringtone check to find his channel.
     */
    static final String BOB = "+14155550102";

    /**
     * JUnit applies a new rule instance around each test; tests pass it to signIn and build the
     * Videos client from it.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    /** A video as the server keeps it, with its counters. */
    interface Videos {
        @GET("media/media/{id}")
        Observable<JsonObject> get(@Path("id") String id);
    }

    /**
     * Fetches the server copy of a media item by its server uid and unwraps the "media" object;
     * blockingFirst makes it synchronous, so it can sit inside a waitFor condition and be polled
     * again until a counter changes.
     */
    JsonObject onServer(Media media) {
        return backend.create(Videos.class).get(media.getServerUid()).blockingFirst().getAsJsonObject("media");
    }

    @Test
    public void aChannelFromTheListPlaysItsVideosOneIsLikedFlaggedAndSetForTheUserAndAContact() {
        HomeScreen home = new HomeScreen();
        // Bob, a favourite contact without the app.
        Contact bob = home.contact("Bob", BOB, false, 100);
        // Saved before signIn and start, so the set-video screen later has a row named Bob for
        // choose to click.
        bob.setContactType(Contact.ContactType.FAVORITE.name());
        home.contacts.saveContact(bob);
        home.signIn(backend);
        home.start();

        home.click(R.id.action_channels);
        // The list loads asynchronously, so the test polls for the Trending row; Popular and
        // Featured are then checked without waiting, which assumes they are present once Trending
        // is.
        waitFor("channel list", () -> row(home.view(R.id.homeRecycler), R.id.title, "Trending") != null);
        RecyclerView list = home.view(R.id.homeRecycler);
        assertNotNull(row(list, R.id.sectionTitle, "Popular"));
        assertNotNull(row(list, R.id.title, "Featured"));

        row(list, R.id.title, "Trending").performClick();
        // Waiting for both the overlay's video view and its current media avoids reading a null
        // media before playback begins.
        waitFor("Trending's details", () -> home.overlay(R.id.videoView) != null
                && ((VyngVideoView) home.overlay(R.id.videoView)).getCurrentMedia() != null);
        assertEquals("Trending", ((TextView) home.overlay(R.id.title)).getText().toString());
        assertFalse(home.overlay(R.id.placeholderText).isShown());
        Media playing = ((VyngVideoView) home.overlay(R.id.videoView)).getCurrentMedia();
        assertEquals("Trending", playing.getChannel().getTitle());

        // MediaLikeHelper is built by hand from the channels object's private fields, read by
        // reflection under their names, so renaming any of those fields breaks this test at run
        // time rather than at compile time.
        MediaLikeHelper likes = new MediaLikeHelper(home.channels, ReflectionHelpers.getField(home.channels, "mediaUtils"),
                ReflectionHelpers.getField(home.channels, "server"), ReflectionHelpers.getField(home.channels, "analytics"),
                ReflectionHelpers.getField(home.channels, "vyngSchedulers"), new FirebaseTopicsManager());
        // blockingGet waits for the local result; the server counter is then polled separately and
        // must reach exactly 1, this like being the only one counted.
        assertTrue(likes.setMediaLiked(playing, true).blockingGet());
        waitFor("like on the server", () -> onServer(playing).get("likesCounter").getAsInt() == 1);
        // The flag call returns nothing to wait on, so success shows only as the server status
        // turning to "pending".
        home.channels.flagVideo(playing, "user_flag", null);
        waitFor("flag on the server", () -> "pending".equals(onServer(playing).get("status").getAsString()));

        // Set as ringtone: the set-video screen offers the user's own ringtone and the contacts;
        // each choice closes it.
        choose(home, home.app.getString(R.string.my_ringtone));
        // Compared by server uid through ids, because the ringtone channel's list may hold other
        // Media objects for the same video.
        waitFor("my ringtone", () -> ids(home.channels.getMyRingtoneChannel().getMediaList()).contains(playing.getServerUid()));
        choose(home, "Bob");
        // findContact runs again on each poll because the app sets the contact's channel after
        // choose returns; the null check covers the polls before that.
        waitFor("Bob's ringtone", () -> home.contacts.findContact(BOB).getChannel() != null
                && ids(home.contacts.findContact(BOB).getChannel().getMediaList()).contains(playing.getServerUid()));
    }

    @Test
    public void tellAFriendSendsTheInviteWithTheShareLink() {
        HomeScreen home = new HomeScreen();
        home.start();
        home.click(R.id.action_share);
        waitFor("tell a friend", () -> home.view(R.id.tellFriendShareBtn) != null);
        String link = ((TextView) home.view(R.id.tellFriendShareBtn)).getText().toString();

        home.click(R.id.tellFriendShareBtn);

        // getNextStartedActivity pops the intent the click started; EXTRA_TEXT must equal
        // tell_a_friend_message formatted with the escaped character pair and the https link, in
        // that order.
        Intent invite = shadowOf(home.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, invite.getAction());
        assertEquals(home.app.getString(R.string.tell_a_friend_message, "\ud83d\ude1c", "https://" + link),
                invite.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aSharedVideosLinkOpensTheSharePromptAndItsShareReachesTheServer() {
        HomeScreen home = new HomeScreen();
        home.signIn(backend);
        // The link of a "video approved" push: share/<video id>.
        String video = "5c0000000000000000000101";
        // Setting the data on the launch Intent sends the start through MainActivity's link
        // handling, as a tapped push would.
        home.start(new Intent(home.app, MainActivity.class).setData(Uri.parse("share/" + video)));
        waitFor("share prompt", () -> home.overlay(R.id.shareButton) != null);

        home.overlay(R.id.shareButton).performClick();

        // The counter is read with the literal id, since no Media object exists in this test.
        waitFor("share on the server", () -> backend.create(Videos.class).get(video).blockingFirst()
                .getAsJsonObject("media").get("sharesCounter").getAsInt() == 1);
        Intent share = shadowOf(home.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("/" + video));
        // Checked after the share intent, so a prompt that stays open fails only here.
        waitFor("prompt closed", () -> home.overlay(R.id.shareButton) == null);
    }

    @Test
    public void aLinkToAChannelTheAppDoesNotKnowLeavesTheChannelListShownWithoutACrash() {
        // Lines are collected from before the app starts, so a crash during either link delivery
        // is caught.
        List<String> logs = BackendRule.logged(false);
        HomeScreen home = new HomeScreen();
        home.signIn(backend);
        // The link opens the app, and comes again while the list is shown (the app runs as a single task).
        Intent link = new Intent(home.app, MainActivity.class).setData(Uri.parse("channel/5cffffffffffffffffffffff"));
        home.start(link);
        home.click(R.id.action_channels);
        waitFor("channel list", () -> row(home.view(R.id.homeRecycler), R.id.title, "Trending") != null);

        // onNewIntent is not public on the activity, so it is called by reflection with an
        // explicit Intent parameter type to match its signature.
        ReflectionHelpers.callInstanceMethod(home.activity, "onNewIntent", ReflectionHelpers.ClassParameter.from(Intent.class, link));
        // pass lets queued work run, so anything the second link triggers happens before the
        // checks.
        HomeScreen.pass();

        assertNotNull(row(home.view(R.id.homeRecycler), R.id.title, "Trending"));
        // The app's crash handler logs this line.
        assertFalse("the app crashed", logs.contains("UncaughtExceptionHandle"));
    }

    @Test
    public void theSetVideoScreenStillSearchesAfterThePhoneIsTurned() {
        HomeScreen home = new HomeScreen();
        home.start();
        home.click(R.id.action_channels);
        waitFor("channel list", () -> row(home.view(R.id.homeRecycler), R.id.title, "Trending") != null);
        row(home.view(R.id.homeRecycler), R.id.title, "Trending").performClick();
        waitFor("Trending's details", () -> home.overlay(R.id.pickVideoButton) != null);
        home.click(R.id.pickVideoButton);
        waitFor("set video screen", () -> home.view(R.id.searchButton) != null);

        // The debug panel restarts the app a second after the screen is made anew; that restart is held back.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> new TestScheduler());
        try {
            home.recreate();
            home.click(R.id.searchButton);
            TextView search = home.view(R.id.searchEditText);
            // Any non-empty query switches the field into its typing state, shown by the close
            // button.
            search.setText("Bo");
            assertTrue(home.view(R.id.searchCloseButton).isShown());
            // Clearing the text brings the search button back.
            search.setText("");
            // Gives the text-change handling a turn before the search button is checked.
            HomeScreen.pass();
            assertTrue(home.view(R.id.searchButton).isShown());
        } finally {
            // Restores RxJava's default schedulers even when an assertion fails, so later tests in
            // the same JVM do not inherit the frozen scheduler.
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void theTikTokTabListsTheChannelsAndItsSearchFindsOne() {
        HomeScreen home = new HomeScreen();
        home.start();
        home.click(R.id.action_tiktok_channel);
        waitFor("TikTok screen", () -> home.view(R.id.searchVideosTitleView) != null
                && row(home.view(R.id.homeRecycler), R.id.title, "Trending") != null);

        home.click(R.id.searchBackground);
        waitFor("search", () -> home.view(R.id.toolbar) != null);
        Toolbar toolbar = home.view(R.id.toolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView()).setQuery("#cats", true);
        // Results sit in a nested list: the outer list's child at index 1 is itself a
        // RecyclerView, searched for the "#cats" tag row; the cast fails if that child is not a
        // list.
        waitFor("results", () -> row((RecyclerView) ((RecyclerView) home.view(R.id.searchChannelsListRv)).getChildAt(1), R.id.tagName, "#cats") != null);
    }

    /**
     * Opens the set-video screen from the current details and clicks setContact on the row whose
     * contactName equals name; waiting for the list to vanish keeps a following call from clicking
     * a stale screen.
     */
    static void choose(HomeScreen home, String name) {
        home.click(R.id.pickVideoButton);
        waitFor("set video screen", () -> row(home.view(R.id.contactsListCallLogRv), R.id.contactName, name) != null);
        row(home.view(R.id.contactsListCallLogRv), R.id.contactName, name).findViewById(R.id.setContact).performClick();
        waitFor("set video screen closed", () -> home.view(R.id.contactsListCallLogRv) == null);
    }

    /**
     * Keeps list order and duplicates; an empty input gives an empty list.
     */
    static List<String> ids(List<Media> media) {
        List<String> ids = new ArrayList<>();
        for (Media m : media) ids.add(m.getServerUid());
        return ids;
    }
}
