/*
 * RingerJobTest runs the ringer jobs and the monitoring service against FakeMediaStore, registered
 * under MediaStore.AUTHORITY, and checks which ringtone ends up as the device default. It also
 * checks what is kept in the vyng_storage_file preferences. runJob schedules a job through the
 * dispatcher. Because the ringtone work finishes off the test thread, await polls for the outcome
 * instead of checking once. Results are read back through stored and appRingtone, from the system
 * ringtone settings, and from FakeMediaStore.lastPath. lastPath shows which audio file the app
 * inserted last.
 */
package com.zalvelin.android.ringer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.JobService;
import com.firebase.jobdispatcher.Trigger;
import com.zalvelin.android.VyngApplication;
import com.zalvelin.core.analytics.FeatureFlags;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

/**
 * Job 2: the ringer jobs keep the app's own ringtone as the device's default, remember what the
 * user picked instead, and forget a remembered choice that is the app's own ringtone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = VyngApplication.class)
public class RingerJobTest {
    Application app;
    FakeMediaStore mediaStore;
    Uri userRingtone;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Both external storage permissions are granted before any job or service runs.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // After this, content resolver calls on MediaStore URIs made anywhere in the app reach
        // this one FakeMediaStore instance.
        mediaStore = Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
        // This is the first insert, so the row gets id 1 and the URI is the external audio table
        // with /1 appended. It also sets lastPath to the ocean path, so a later endsWith check
        // only passes once the app has inserted its own file.
        userRingtone = mediaStore.add(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "Ocean", "/sdcard/Ringtones/ocean.mp3");
    }

    /**
     * The job is tagged with the service's simple name and triggered NOW. Idling the main looper
     * afterwards runs whatever the scheduling posted there before the test continues.
     */
    void runJob(Class<? extends JobService> service) {
        FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(app));
        dispatcher.b(dispatcher.newJobBuilder().setService(service).setTag(service.getSimpleName())
                .setTrigger(Trigger.NOW).build());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The ringtone work runs on the app's own thread pools. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 100 times, 50 ms apart, so roughly five seconds. Each round idles the main
        // looper so callbacks posted by background work can run. The assertTrue after the loop
        // fails the test if the condition never held.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    String stored(String key) {
        // A missing key reads as "", so callers test for emptiness, never for null.
        return app.getSharedPreferences("vyng_storage_file", Context.MODE_PRIVATE).getString(key, "");
    }

    String appRingtone() {
        // Prefers the audible ringtone URI and falls back to the silent one when the audible key
        // is empty. Returns "" when neither is stored.
        String audible = stored("storage_ringtone_helperringtone_uri");
        return TextUtils.isEmpty(audible) ? stored("storage_ringtone_helpersilent_ringtone_uri") : audible;
    }

    @Test
    public void monitoringJobRemembersTheUsersRingtoneAndPutsTheAppsSilentOneBack() throws InterruptedException {
        // The user's own file is made the default first, so the job starts from a default that is
        // not the app's.
        RingtoneManager.setActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE, userRingtone);

        runJob(RingerMonitoringJobService.class);

        // Waits until the app has stored a ringtone URI and the device default ringtone, compared
        // as a string, equals it.
        await(() -> !TextUtils.isEmpty(appRingtone())
                && appRingtone().equals(String.valueOf(RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE))));
        // The default that was in place before the job is expected under this key.
        assertEquals(userRingtone.toString(), stored("RINGER_STORAGEuserDefaultRingtoneUri"));
        // the flag for the audible ringtone is off by default, so the silent one is installed
        assertTrue(mediaStore.lastPath.endsWith("subtle_acme_silent.mp3"));
    }

    @Test
    public void withTheFlagOnTheAudibleRingtoneIsSetAlsoForTheSecondSimOfVivoPhones() throws InterruptedException {
        ShadowBuild.setManufacturer("vivo");
        RingerMonitoringService monitoring = Robolectric.buildService(RingerMonitoringService.class).create().get();
        // Reaches the FeatureFlags held by the service's subtleRingtoneHelper by reflection. The
        // flag is turned on before onStartCommand, so the service sees it when it runs.
        FeatureFlags flags = ReflectionHelpers.getField(monitoring.subtleRingtoneHelper, "featureFlags");
        flags.putBoolean("is_subtle_ringtone_enabled", true);

        // onStartCommand is called directly with a null intent, flags 0 and startId 1.
        monitoring.onStartCommand(null, 0, 1);

        // Waits until the audible URI is stored and the ringtone_sim2 entry in Settings.System
        // holds the same string.
        await(() -> !TextUtils.isEmpty(stored("storage_ringtone_helperringtone_uri"))
                && stored("storage_ringtone_helperringtone_uri").equals(Settings.System.getString(app.getContentResolver(), "ringtone_sim2")));
        assertTrue(mediaStore.lastPath.endsWith("subtle_acme_ring.mp3"));
    }

    @Test
    public void checkerForgetsARememberedRingtoneThatIsTheAppsOwn() throws InterruptedException {
        // Adds the app's silent file as a second row, then stores its URI both as the app's silent
        // ringtone and as the remembered user default.
        Uri own = mediaStore.add(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "app", "/sdcard/Acme/subtle_acme_silent.mp3");
        app.getSharedPreferences("vyng_storage_file", Context.MODE_PRIVATE).edit()
                .putString("storage_ringtone_helpersilent_ringtone_uri", own.toString())
                .putString("RINGER_STORAGEuserDefaultRingtoneUri", own.toString())
                .commit();

        runJob(SavedDefaultRingtoneCheckerJobService.class);

        // stored maps a missing key to "", so the check passes whether the key was removed or set
        // to empty.
        await(() -> stored("RINGER_STORAGEuserDefaultRingtoneUri").isEmpty());
    }

    /** MediaStore's audio table: rows with a title and a file path. */
    public static class FakeMediaStore extends ContentProvider {
        /**
         * Keyed by id. LinkedHashMap keeps insertion order.
         */
        final Map<Long, ContentValues> rows = new LinkedHashMap<>();
        /**
         * Written in the synchronized insert on whichever thread the app uses. Read without a lock
         * by await's condition on the test thread, so volatile makes the latest write visible
         * there.
         */
        volatile String lastPath = "";
        /**
         * Starts at 1 and only increases, so an id is never reused, even after delete.
         */
        long nextId = 1;

        synchronized Uri add(Uri table, String title, String path) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.TITLE, title);
            values.put(MediaStore.MediaColumns.DATA, path);
            return insert(table, values);
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Returns only the _ID and TITLE columns, whatever projection is asked for. A URI
            // ending in a known id gives that one row, so .../1 gives ("1", "Ocean"). A table URI
            // gives an empty cursor because its last segment is not all digits.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.TITLE});
            String last = uri.getLastPathSegment();
            ContentValues row = last != null && TextUtils.isDigitsOnly(last) ? rows.get(Long.parseLong(last)) : null;
            if (row != null) {
                cursor.addRow(new Object[]{last, row.getAsString(MediaStore.MediaColumns.TITLE)});
            }
            return cursor;
        }

        @Override
        public synchronized Uri insert(Uri uri, ContentValues values) {
            long id = nextId++;
            rows.put(id, values);
            // String.valueOf turns a missing DATA value into the text "null" rather than null, so
            // endsWith on lastPath cannot throw.
            lastPath = String.valueOf(values.getAsString(MediaStore.MediaColumns.DATA));
            return ContentUris.withAppendedId(uri, id);
        }

        @Override
        public synchronized int delete(Uri uri, String selection, String[] args) {
            int before = rows.size();
            // The uri and the selection text are ignored. Every row whose title equals args[0] is
            // removed; with no args nothing is removed and 0 is returned.
            rows.values().removeIf(row -> args != null && args.length > 0
                    && args[0].equals(row.getAsString(MediaStore.MediaColumns.TITLE)));
            return before - rows.size();
        }

        @Override
        public String getType(Uri uri) {
            return "audio/mpeg";
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Changes nothing and reports zero rows updated.
            return 0;
        }
    }
}
