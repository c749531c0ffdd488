/*
 * SharedRingtonesJobTest exercises shared ringtones with HomeScreen and the BackendRule server.
 * The first test registers a fake phone contacts provider and lets ContactsSyncJobService find
 * that contact with the app. The user then sets the Trending video for that contact through the
 * UI. The test signs in as CHEN and calls the server through FriendsApp to confirm that one shared
 * channel arrived. The second test has three senders post a shared video before the app starts,
 * then expects the two senders that are contacts to get channels and two notifications.
 */
package com.zalvelin.android.vyngtone;

import static com.zalvelin.android.home.HomeScreen.row;
import static com.zalvelin.android.home.HomeScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.provider.ContactsContract;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalvelin.android.R;
import com.zalvelin.android.StartJobTest;
import com.zalvelin.android.contacts.ContactsSyncJobService;
import com.zalvelin.android.home.HomeScreen;
import com.zalvelin.android.notifications.BackgroundJobTest;
import com.zalvelin.backend.BackendRule;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Job 5, shared ringtones: a friend who has the app, found by the contacts sync, gets the video the
 * user sets for her through the server; a video a friend set for the user arrives at start, becomes
 * the friend's ringtone and is announced.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartJobTest.ReturningUser.class)
public class SharedRingtonesJobTest {

    /** Chen, a user of the server whose app has a version that plays shared ringtones. */
    static final String CHEN = "+919810000003";
    /**
     * Ann's number, added as a contact in the second test.
     */
    static final String FRIEND = "+16505550177";
    /**
     * Omar Haddad's number, also added as a contact there.
     */
    static final String OTHER_FRIEND = "+16505550172";

    @Rule
    public BackendRule backend = new BackendRule();

    /** The shared ringtone calls of a friend's own app, under her token. */
    interface FriendsApp {
        /**
         * Retrofit methods that backend.create binds to the test server. Each call sends a
         * sender's token in the Authorization header.
         */
        @GET("shared/channels")
        Observable<JsonObject> sharedChannels(@Header("Authorization") String token);

        @POST("shared/set")
        Observable<JsonObject> set(@Header("Authorization") String token, @Body JsonObject video);
    }

    @Test
    public void aFriendWithTheAppFoundByTheContactsSyncGetsTheVideoThroughTheServer() {
        // PhoneContacts.rows is static, so it is cleared and given a single name/number pair
        // before the provider is registered.
        BackgroundJobTest.PhoneContacts.rows.clear();
        BackgroundJobTest.PhoneContacts.rows.add(new String[]{"Chen", CHEN});
        Robolectric.setupContentProvider(BackgroundJobTest.PhoneContacts.class, ContactsContract.AUTHORITY);
        HomeScreen home = new HomeScreen();
        home.signIn(backend);
        home.start();
        BackendRule.runJob(ContactsSyncJobService.class);
        // The contact must be found and carry the app version code the test expects before the UI
        // steps start.
        waitFor("Chen found with the app", () -> home.contacts.findContact(CHEN) != null
                && home.contacts.findContact(CHEN).getAppVersionCode() == 2019102500);

        home.click(R.id.action_channels);
        // Waits for the channel list to show a row titled Trending, then opens it.
        waitFor("channel list", () -> row(home.view(R.id.homeRecycler), R.id.title, "Trending") != null);
        row(home.view(R.id.homeRecycler), R.id.title, "Trending").performClick();
        waitFor("Trending's details", () -> home.overlay(R.id.pickVideoButton) != null);
        // Set as ringtone: Chen, who never called, is found by the set-video screen's search.
        home.click(R.id.pickVideoButton);
        waitFor("set video screen", () -> home.view(R.id.searchEditText) != null);
        ((EditText) home.view(R.id.searchEditText)).setText("Chen");
        waitFor("Chen found", () -> row(home.view(R.id.contactsListRv), R.id.contactName, "Chen") != null);
        // The setContact button inside the matched row sets the video for that contact.
        row(home.view(R.id.contactsListRv), R.id.contactName, "Chen").findViewById(R.id.setContact).performClick();

        // Signs in as CHEN to get the token for FriendsApp calls.
        String chen = backend.signIn(CHEN).getToken();
        // The setting reaches the server asynchronously, so the test polls until CHEN's shared
        // channels hold exactly one entry.
        waitFor("the video in Chen's shared channels", () -> backend.create(FriendsApp.class).sharedChannels(chen)
                .blockingFirst().getAsJsonArray("channels").size() == 1);
        JsonArray shared = backend.create(FriendsApp.class).sharedChannels(chen).blockingFirst().getAsJsonArray("channels");
        // The shared entry's contact must be the number the test expects.
        assertEquals("+15550100", shared.get(0).getAsJsonObject().get("contact").getAsString());
    }

    @Test
    public void videosFriendsSetForTheUserArriveAtStartAndEachIsAnnouncedUnderTheUsersNameForHer() {
        HomeScreen home = new HomeScreen();
        home.signIn(backend);
        home.contact("Ann", FRIEND, true, 100);
        home.contact("Omar Haddad", OTHER_FRIEND, true, 100);
        JsonObject video = new JsonObject();
        video.addProperty("contact", "+15550100");
        video.addProperty("media", "5c0000000000000000000701");
        // The third sender is not among the user's contacts.
        for (String sender : new String[]{FRIEND, OTHER_FRIEND, "+16505550199"}) {
            // The same body is posted under each sender's token. blockingFirst waits for the
            // server's reply, so all three shares exist before the app starts.
            backend.create(FriendsApp.class).set(backend.signIn(sender).getToken(), video).blockingFirst();
        }

        // The app starts only after all three shares are on the server, so they must arrive
        // through start.
        home.start();

        waitFor("Ann's and Omar's ringtones", () -> home.contacts.findContact(FRIEND).getChannel() != null
                && home.contacts.findContact(OTHER_FRIEND).getChannel() != null);
        NotificationManager notifications = (NotificationManager) home.app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Only the two senders that are contacts get notifications; the third sender adds none.
        waitFor("notifications", () -> shadowOf(notifications).getAllNotifications().size() == 2);
        List<String> texts = new ArrayList<>();
        for (Notification shown : shadowOf(notifications).getAllNotifications()) {
            assertEquals("New video ringtone", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
            texts.add(shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        }
        // Sorted because the order the notifications come back in is not part of the check.
        Collections.sort(texts);
        assertEquals(Arrays.asList("Ann set a video for when they call you", "Omar set a video for when they call you"), texts);
    }
}
