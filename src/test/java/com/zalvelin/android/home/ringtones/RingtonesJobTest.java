/*
 * Drives the ringtones tab against the server that BackendRule runs. Before each test, three
 * contacts are stored, two of them with a channel fetched from the server, and the main activity
 * is started. Each test then works through the UI or a built push-message service and waits for
 * the stored contacts, views or notifications to change. Contacts added inside a test go through
 * the same helper, so their channels and call dates follow the same rules.
 */
package com.zalvelin.android.home.ringtones;

import static com.zalvelin.android.home.HomeScreen.pass;
import static com.zalvelin.android.home.HomeScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.bluelinelabs.conductor.Controller;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.zalvelin.android.MainActivity;
import com.zalvelin.android.R;
import com.zalvelin.android.home.HomeScreen;
import com.zalvelin.android.StartJobTest;
import com.zalvelin.android.VyngApplication;
import com.zalvelin.android.contacts.ContactManager;
import com.zalvelin.android.firebase.AppFirebaseMessagingService;
import com.zalvelin.android.home.channel.model.ChannelDataRepository;
import com.zalvelin.android.home.channel.model.ChannelApiResponse;
import com.zalvelin.android.home.ringtones.details.shared.SharedRingtoneContract;
import com.zalvelin.android.home.ringtones.factories.RingtonesModule;
import com.zalvelin.android.home.ringtones.factories.SharedRingtoneControllerFactory;
import com.zalvelin.android.home.ringtones.list.RingtonesController;
import com.zalvelin.android.home.ringtones.list.recyclers.model.RingtonesItem;
import com.zalvelin.android.model.Channel;
import com.zalvelin.android.model.Contact;
import com.zalvelin.android.notifications.BackgroundJobTest;
import com.zalvelin.backend.BackendRule;
import com.zalvelin.core.analytics.FeatureFlags;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Job 5, ringtones: the ringtones tab lists the contacts whose ringtone the user set, a tile opens
 * that contact's ringtone details, the details of a contact without the app invite them by SMS, a
 * friend's video that arrives by push becomes their ringtone and is announced, the shared ringtone modal closes on its button, and the invite tile opens the contacts list. Against the server stand-in, whose
 * address the debug panel's setting gives.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartJobTest.ReturningUser.class)
public class RingtonesJobTest {

    /**
     * Phone numbers of the test contacts; findContact and the push messages look contacts up by
     * these.
     */
    static final String ANN = "+14155550101";
    static final String BOB = "+14155550102";
    static final String CARL = "+14155550103";
    /**
     * Channel ids the server must know; contact fetches each one before assigning it.
     */
    static final String TRENDING = "59235e1bf36d285f678a4aad";
    static final String MUSIC = "592326bdf36d285f678a29b7";
    static final String CATS = "591f7df8f36d283b70a7add3";
    static final String DANCE = "59235d90f36d285f678a49b1";
    /**
     * App version code given to contacts who have the app; those without it get -1.
     */
    static final int SUPPORTED_VERSION = 2019100100;

    @Rule
    public BackendRule backend = new BackendRule();

    /** The server's channels, as the app's ChannelsApi reads them. */
    interface Channels {
        @GET("media/channel/{channelId}")
        Observable<ChannelApiResponse> get(@Path("channelId") String channelId);
    }

    /**
     * Set anew in the setup before each test from a fresh HomeScreen.
     */
    VyngApplication app;
    ContactManager contacts;
    ChannelDataRepository channels;
    MainActivity activity;

    @Before
    public void contactsAreStoredAndTheAppStarts() {
        HomeScreen home = new HomeScreen();
        app = home.app;
        contacts = home.contacts;
        channels = home.channels;

        // The user set videos for Ann, who has the app, and for Bob, who has not; the last one is
        // the user's own number.
        contact("Ann", ANN, SUPPORTED_VERSION, true, 200, TRENDING);
        contact("Bob", BOB, -1, false, 100, CATS);
        contact("Me", "+15550100", SUPPORTED_VERSION, true, 300, DANCE);

        activity = home.start();
    }

    /**
     * With a channel id, the channel is fetched from the server, saved to the channel repository,
     * then assigned to the contact. The channel must be saved before it is assigned. With a null
     * id, the contact is saved without a channel.
     */
    void contact(String name, String phone, int version, boolean hasApp, long lastCall, String channelId) {
        Contact contact = new Contact();
        contact.setDisplayName(name);
        contact.setFormattedPhone(phone);
        contact.setDisplayPhone(phone);
        contact.setVyngLookupKey(null, phone);
        contact.setAppVersionCode(version);
        contact.setHasVyngApp(hasApp);
        contact.setLastCallDate(lastCall);
        if (channelId == null) {
            contacts.saveContact(contact);
        } else {
            Channel channel = backend.create(Channels.class).get(channelId).blockingFirst().getChannel();
            channels.saveChannels(channel);
            contacts.assignChannel(channel, contact);
        }
    }

    /**
     * Opens the tab from its menu item and waits until two named tiles are shown, matching the two
     * contacts that carry a ringtone.
     */
    RecyclerView openRingtones() {
        activity.findViewById(R.id.action_ringtones).performClick();
        waitFor("ringtones list", () -> tileNames().size() == 2);
        assertTrue(activity.getTopController() instanceof RingtonesController);
        return activity.findViewById(R.id.ringtonesMainRv);
    }

    /**
     * Rows with no contactName view are skipped. A missing list gives an empty result, so waitFor
     * can poll before the tab is shown.
     */
    List<String> tileNames() {
        List<String> names = new ArrayList<>();
        RecyclerView list = activity.findViewById(R.id.ringtonesMainRv);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.contactName);
            if (name != null) names.add(name.getText().toString());
        }
        return names;
    }

    /**
     * Clicks every tile whose name matches, then waits until the details header shows that name.
     * The trailing pass lets the details screen finish binding.
     */
    void openDetails(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView tileName = list.getChildAt(i).findViewById(R.id.contactName);
            if (tileName != null && name.equals(tileName.getText().toString())) tileName.performClick();
        }
        waitFor(name + "'s ringtone details", () -> {
            TextView header = activity.findViewById(R.id.ringtoneDetailsHeader);
            return header != null && name.contentEquals(header.getText());
        });
        pass();
    }

    @Test
    public void theTabListsTheContactsRingtonesLatestCallFirstAndATileOpensOne() {
        RecyclerView list = openRingtones();

        // The user's own number stays out; the invite tile comes last.
        assertEquals(Arrays.asList("Ann", "Bob"), tileNames());
        // Two contact tiles plus the invite tile at position 2.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(RingtonesItem.ItemType.INVITE_TILE.ordinal(), list.getAdapter().getItemViewType(2));

        openDetails(list, "Ann");
        // The details title shows the contact's phone number.
        assertEquals(ANN, ((TextView) activity.findViewById(R.id.ringtoneTitle)).getText().toString());
    }

    @Test
    public void aSharedRingtoneSyncStartedForTheOpenContactShowsItsCancelButton() {
        openDetails(openRingtones(), "Ann");
        View cancel = activity.findViewById(R.id.ringtoneDetailsCancelSyncBtn);
        // Hidden before any sync, so becoming visible later is caused by the flag set below.
        assertTrue(cancel.getVisibility() != View.VISIBLE);

        // A video sent to Ann starts the sync as the app's SharedVyngtoneHelper does: her stored contact is flagged.
        Contact ann = contacts.findContact(ANN);
        ann.setSharedVyngtoneSyncStarted(true);
        contacts.saveContact(ann);

        // The open details screen must pick up the stored change without being reopened.
        waitFor("the cancel-sync button", () -> cancel.getVisibility() == View.VISIBLE);
    }

    @Test
    public void theRingtoneOfAContactWithoutTheAppOffersAnInviteThatGoesOutBySms() {
        openDetails(openRingtones(), "Bob");
        View invite = activity.findViewById(R.id.ringtoneDetailsInviteContactBtn);
        assertEquals(View.VISIBLE, invite.getVisibility());

        invite.performClick();

        List<Intent> started = new ArrayList<>();
        waitFor("invite", () -> {
            // All started activities are drained into the list on each poll, since more than one
            // may start and the SMS share may not come first.
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) started.add(next);
            for (Intent intent : started) if (Intent.ACTION_SEND.equals(intent.getAction())) return true;
            return false;
        });
        for (Intent intent : started) {
            if (Intent.ACTION_SEND.equals(intent.getAction())) {
                assertTrue(intent.getStringExtra("sms_body").contains("invites you"));
                // The SMS body and the shared text must be the same invitation.
                assertEquals(intent.getStringExtra(Intent.EXTRA_TEXT), intent.getStringExtra("sms_body"));
            }
        }
    }

    @Test
    public void theInviteTileOpensTheContactsListAndAContactWithoutAVideoGetsTheChannelList() {
        RecyclerView list = openRingtones();
        // Carl is added after the tab is open, with the oldest call date and no channel.
        contact("Carl", CARL, -1, false, 50, null);
        // Position 2 is the invite tile.
        list.getChildAt(2).performClick();

        // The list ends with every contact by name: Carl last, the user's own number left out.
        waitFor("contacts list", () -> {
            RecyclerView contactsList = activity.findViewById(R.id.contactListRecycler);
            if (contactsList == null || contactsList.getAdapter().getItemCount() == 0) return false;
            // Scrolls to the end so the last row is laid out before it is looked up.
            contactsList.scrollToPosition(contactsList.getAdapter().getItemCount() - 1);
            return HomeScreen.row(contactsList, R.id.contactName, "Carl") != null;
        });
        RecyclerView contactsList = activity.findViewById(R.id.contactListRecycler);
        assertNull(HomeScreen.row(contactsList, R.id.contactName, "Me"));
        // A search that matches no contact of the phone says so.
        BackgroundJobTest.PhoneContacts.rows.clear();
        Robolectric.setupContentProvider(BackgroundJobTest.PhoneContacts.class, ContactsContract.AUTHORITY);
        activity.findViewById(R.id.contactListSearchBackground).performClick();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView()).setQuery("zzz", false);
        TextView none = activity.findViewById(R.id.contactsListNoResultFoundTitle);
        waitFor("no contacts found", none::isShown);
        assertEquals("No contacts found", none.getText().toString());
        // A contact with no video opens the channel list instead of ringtone details.
        HomeScreen.row(contactsList, R.id.contactName, "Carl").performClick();

        waitFor("the channel list for Carl", () -> activity.findViewById(R.id.homeRecycler) != null);
    }

    /** A push message: the friend with this number set the channel's video for the user. */
    ServiceController<AppFirebaseMessagingService> push(String publisherPhone, String channelId) {
        Intent message = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT);
        message.putExtra("notificationAction", "subscription_update");
        message.putExtra("publisherPhone", publisherPhone);
        message.putExtra("channelId", channelId);
        message.putExtra("title", "New ringtone");
        message.putExtra("body", "%s set a video for you");
        return Robolectric.buildService(AppFirebaseMessagingService.class, message);
    }

    @Test
    public void aVideoAFriendSetForTheUserArrivesByPushAndBecomesTheirRingtone() {
        // A message from a number that is no contact is dropped.
        AppFirebaseMessagingService stranger = push("+14155550199", MUSIC).create().startCommand(0, 1).get();
        // Stopping itself marks that the service finished with the message, so the missing contact
        // can then be checked.
        waitFor("stranger's message handled", () -> shadowOf(stranger).isStoppedBySelf());
        assertNull(contacts.findContact("+14155550199"));

        // Carl has the app and no channel, so any channel on him afterwards comes from the push.
        contact("Carl", CARL, SUPPORTED_VERSION, true, 400, null);
        push(CARL, MUSIC).create().startCommand(0, 1);

        waitFor("Carl's ringtone", () -> contacts.findContact(CARL).getChannel() != null);
        assertEquals(MUSIC, contacts.findContact(CARL).getChannel().getServerUid());
        // The title comes from the server's channel, showing that the channel was fetched and not
        // just named.
        assertEquals("Music videos", contacts.findContact(CARL).getChannel().getTitle());
        // With the default flags (shared ringtones on) the user is told too.
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor("notification", () -> !shadowOf(notifications).getAllNotifications().isEmpty());
        assertEquals("Carl set a video for you", shadowOf(notifications).getAllNotifications().get(0)
                .extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void withoutSharedRingtonesTheFriendsVideoIsAnnouncedAndTheAskMessageCopied() {
        contact("Carl", CARL, SUPPORTED_VERSION, true, 400, null);
        ServiceController<AppFirebaseMessagingService> message = push(CARL, MUSIC);
        // The service's feature flags are reached by reflection through its askFriendHandler and
        // changed before create runs the message.
        FeatureFlags flags = ReflectionHelpers.getField(ReflectionHelpers.getField(message.get(), "askFriendHandler"), "featureFlags");
        flags.putBoolean("is_shared_ringtones_enabled", false);

        message.create().startCommand(0, 1);

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor("notification", () -> !shadowOf(notifications).getAllNotifications().isEmpty());
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Carl set a video for you", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(MUSIC, contacts.findContact(CARL).getChannel().getServerUid());
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // With shared ringtones off, the ask-a-friend text is expected on the clipboard as well as
        // the notification.
        assertEquals(app.getString(R.string.saved_for_ask_a_friend), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void theSharedRingtoneModalClosesOnItsButton() {
        // Resolves the modal view from a fresh module; its view is a Conductor controller pushed
        // onto the running activity.
        SharedRingtoneContract.SharedRingtoneView modal =
                SharedRingtoneControllerFactory.resolveSharedRingtoneView(new RingtonesModule());
        Controller screen = (Controller) modal.getView();
        activity.pushController(screen);
        waitFor("shared ringtone modal", () -> activity.findViewById(R.id.sharedRingtoneChooseButton) != null);

        activity.findViewById(R.id.sharedRingtoneChooseButton).performClick();

        // Closing is judged by the modal no longer being the top controller.
        waitFor("modal closed", () -> activity.getTopController() != screen);
    }
}
