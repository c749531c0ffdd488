/*
 * Runs the app's background job services under Robolectric against a BackendRule server. It checks
 * their effects through shared preferences, analytics lines, the channel repository and video
 * cache folders on disk. setUp signs in before each test; each test then starts the app with
 * startApp, triggers a job with runJob and polls with await until the effect shows. Phone contacts
 * come from PhoneContacts, a provider registered under the contacts authority whose static rows
 * the sync helper refills before each run. The repository and ringtone helper are reached by
 * reflection through the activity's presenter.
 */
package com.zalvelin.android.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.zalvelin.backend.BackendRule.await;
import static com.zalvelin.backend.BackendRule.runJob;
import static com.zalvelin.backend.BackendRule.startApp;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import com.firebase.jobdispatcher.JobService;
import com.zalvelin.android.MainActivity;
import com.zalvelin.android.VyngApplication;
import com.zalvelin.android.contacts.ContactsSyncJobService;
import com.zalvelin.android.home.channel.model.ChannelDataRepository;
import com.zalvelin.android.model.AppPreferencesModel;
import com.zalvelin.android.model.Channel;
import com.zalvelin.android.start.ChannelStartLoaderJobService;
import com.zalvelin.android.video.cache.MediaCache;
import com.zalvelin.android.video.cache.services.CacheCheckPeriodicJobService;
import com.zalvelin.android.vyngtone.VyngtoneHelper;
import com.zalvelin.backend.BackendRule;
import com.zalvelin.core.analytics.FeatureFlags;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;


/**
 * Job 4: the background work that reaches the server. The contacts sync learns from the server
 * which contacts use the app; the channel loader stores the server's channels and the ringtone's
 * video is cached and checked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = VyngApplication.class)
public class BackgroundJobTest {

    /** The phone's contacts: one number per row. */
    public static class PhoneContacts extends ContentProvider {
        /**
         * Static so the test can fill it before Robolectric creates the provider; each entry is
         * {display name, number}, and since it outlives a test the helper clears it first.
         */
        public static final List<String[]> rows = new ArrayList<>();

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor has exactly the requested columns; selection, arguments and order are
            // ignored, so every query returns every row.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String[] row : rows) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    // Name and lookup key both take the display name; _ID is the 1-based position,
                    // e.g. the second row gets 2. indexOf compares arrays by identity, so only the
                    // same array added twice would share an id. Other columns are null.
                    values[i] = Phone.NUMBER.equals(projection[i]) ? row[1]
                            : Phone.DISPLAY_NAME.equals(projection[i]) ? row[0]
                            : Phone._ID.equals(projection[i]) ? rows.indexOf(row) + 1
                            : Phone.LOOKUP_KEY.equals(projection[i]) ? row[0] : null;
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        /**
         * Only query is used by the tests; writes do nothing.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Rule
    public BackendRule backend = new BackendRule();

    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Created with the test instance, before any job runs, so analytics lines from startApp onward
     * are collected.
     */
    final List<String> analytics = BackendRule.logged(true);

    @Before
    public void setUp() {
        // Every test here relies on a signed-in state being in place before startApp.
        BackendRule.signedIn();
    }

    /** Runs the contacts sync over the given phone contacts and answers whether it found friends who get shared ringtones. */
    boolean syncFindsSharedRingtoneFriends(String[]... contacts) throws InterruptedException {
        // Permission, rows and provider are all set before the app starts, so the sync's first
        // query already sees them.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        PhoneContacts.rows.clear();
        PhoneContacts.rows.addAll(List.of(contacts));
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
        startApp();

        runJob(ContactsSyncJobService.class);

        // The friends_num user property marks the end of the sync; only then are the stored values
        // read.
        await(() -> analytics.stream().anyMatch(e -> e.startsWith("user property friends_num")));
        // Keys are written as the store's name joined to the field name; 0 is the default when
        // absent, so a value above 0 proves the sync recorded its run.
        assertTrue(app.getSharedPreferences("vyng_storage_file", Context.MODE_PRIVATE)
                .getLong("storage_contacts_synclast_sync_time", 0) > 0);
        // false when never written, so a sync that did not set the flag counts as finding no such
        // friends.
        return app.getSharedPreferences("vyng_storage_file", Context.MODE_PRIVATE)
                .getBoolean("storage_contact_sync_managerhas_shared_vyng_contacts", false);
    }

    @Test
    public void contactsSyncLearnsWhichContactsUseTheApp() throws InterruptedException {
        // a friend signed up with the server; alice's app (seeded) plays shared ringtones
        backend.signIn("+16505550177");
        assertTrue(syncFindsSharedRingtoneFriends(new String[]{"Ann", "+16505550177"},
                new String[]{"Bob", "+16505550188"}, new String[]{"Alice", "+15550100001"}));
    }

    @Test
    public void aFriendWhoseAppReportedNoSupportedVersionIsNoSharedRingtoneFriend() throws InterruptedException {
        backend.signIn("+16505550177");
        // The only app user among the contacts is the same friend as above, without the seeded
        // contact, so the flag must stay false.
        assertFalse(syncFindsSharedRingtoneFriends(new String[]{"Ann", "+16505550177"}));
    }

    @Test
    public void theChannelLoaderStoresTheServersChannelsAndTheRingtoneIsCachedAndChecked() throws InterruptedException {
        // startApp returns the activity, whose presenter holds the repository and the ringtone
        // helper used below.
        Object mainPresenter = ReflectionHelpers.getField(startApp(), "mainPresenter");
        ChannelDataRepository channels = ReflectionHelpers.getField(mainPresenter, "channelRepository");
        VyngtoneHelper ringtones = ReflectionHelpers.getField(mainPresenter, "vyngtoneHelper");

        runJob(ChannelStartLoaderJobService.class);
        // The default channel's id showing up in the repository means the loader job has stored
        // the server's list.
        await(() -> channels.getChannel("5b071b2cabcc1f688cf3ebfa") != null);

        // the default channel's most popular video becomes the ringtone, as on the first start
        Channel defaultChannel = channels.getChannel("5b071b2cabcc1f688cf3ebfa");
        ringtones.setMediaAsRingtone(channels.getMostPopularMediaForChannel(defaultChannel));
        // the channel it came from stays the active one, whose cache the periodic check keeps
        channels.setCurrentActiveChannel(defaultChannel, false);
        // The video may land in internal storage or in either external folder, so any non-empty
        // one of the three counts as cached.
        File[] caches = {new File(app.getFilesDir(), "video-cache"),
                new File(Environment.getExternalStorageDirectory(), "VYNG/.video-cache"),
                new File(Environment.getExternalStorageDirectory(), "VYNG/video-cache")};
        BooleanSupplier cached = () -> {
            for (File cache : caches) {
                String[] files = cache.list();
                if (files != null && files.length > 0) {
                    return true;
                }
            }
            return false;
        };
        await(cached);

        runJob(CacheCheckPeriodicJobService.class);
        // After the periodic job's start event, the cache must still be non-empty, meaning the
        // check kept the active channel's video.
        await(() -> analytics.stream().anyMatch(e -> e.startsWith("event cache_periodic_job_started")));
        assertTrue(cached.getAsBoolean());
    }

    @Test
    public void withCachingToExternalStorageOnTheRingtonesVideoIsCachedInTheHiddenFolder() throws InterruptedException {
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity activity = startApp();
        // The feature flag and the preference are the cache's own objects, reached by reflection;
        // both are set, along with the write permission, to turn external caching on.
        MediaCache cache = ReflectionHelpers.getField(ReflectionHelpers.getField(app, "videoCacheCleaner"), "channelCache");
        ((FeatureFlags) ReflectionHelpers.getField(cache, "featureFlags")).putBoolean("cache_to_external_storage", true);
        ((AppPreferencesModel) ReflectionHelpers.getField(cache, "preferences")).setCacheVideosToExternalStorage(true);
        Object mainPresenter = ReflectionHelpers.getField(activity, "mainPresenter");
        ChannelDataRepository channels = ReflectionHelpers.getField(mainPresenter, "channelRepository");
        VyngtoneHelper ringtones = ReflectionHelpers.getField(mainPresenter, "vyngtoneHelper");

        runJob(ChannelStartLoaderJobService.class);
        await(() -> channels.getChannel("5b071b2cabcc1f688cf3ebfa") != null);
        ringtones.setMediaAsRingtone(channels.getMostPopularMediaForChannel(channels.getChannel("5b071b2cabcc1f688cf3ebfa")));

        // The dot keeps the cached videos out of the phone's gallery.
        File hidden = new File(Environment.getExternalStorageDirectory(), "VYNG/.video-cache");
        // list() returns null until the folder exists, so both checks are needed.
        await(() -> hidden.list() != null && hidden.list().length > 0);
    }
}
