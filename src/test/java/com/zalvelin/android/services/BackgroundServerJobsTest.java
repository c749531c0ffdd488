/*
 * BackgroundServerJobsTest runs four background jobs against the server that BackendRule provides:
 * the daily call report, reporting viewed videos, device registration on a new push token, and
 * gallery sync. Each test starts the app with BackendRule.startApp and reaches injected
 * repositories by reflection. It then triggers the work and uses await until a visible result
 * appears. That result is an analytics entry, a log line, a higher view count or a new gallery
 * channel. The analytics and logs lists come from BackendRule.logged, called once with true and
 * once with false.
 */
package com.zalvelin.android.services;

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
import android.provider.MediaStore;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.JobService;
import com.zalvelin.android.MainActivity;
import com.zalvelin.android.VyngApplication;
import com.zalvelin.android.firebase.AppFirebaseInstanceIDService;
import com.zalvelin.android.home.channel.model.ChannelDataRepository;
import com.zalvelin.android.model.CallInfo;
import com.zalvelin.android.model.Channel;
import com.zalvelin.android.model.Media;
import com.zalvelin.android.start.ChannelStartLoaderJobService;
import com.zalvelin.android.util.AppHelper;
import com.zalvelin.android.util.MediaRepository;
import com.zalvelin.android.video.services.SystemGallerySyncJobService;
import com.zalvelin.backend.BackendRule;

import io.objectbox.Box;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;


/** Job 4: call info, video viewed, device registration and gallery sync, run through the app's own services. */
@RunWith(RobolectricTestRunner.class)
@Config(application = VyngApplication.class)
public class BackgroundServerJobsTest {

    /** The phone's video store: one file path a row. */
    public static class VideoStore extends ContentProvider {
        /**
         * Static, so a test can fill it before setupContentProvider creates the provider instance.
         * It keeps its contents between tests until cleared.
         */
        static final List<String> paths = new ArrayList<>();

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // query ignores the uri, the selection and the order. It returns one row per stored
            // path, each holding the path as its only value, under the projection's column names.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String path : paths) {
                cursor.addRow(new Object[]{path});
            }
            return cursor;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Rule
    public BackendRule backend = new BackendRule();

    final Application app = RuntimeEnvironment.getApplication();
    final List<String> analytics = BackendRule.logged(true);
    final List<String> logs = BackendRule.logged(false);

    @Before
    public void setUp() {
        // Runs before each test, ahead of any startApp call.
        BackendRule.signedIn();
    }

    @Test
    public void callInfoJobReportsTheCallsOfTheDayBefore() throws InterruptedException {
        startApp();
        // Two calls logged yesterday and one today, in the store where the app logs its calls.
        CallInfoJobService service = new CallInfoJobService();
        ((VyngApplication) app).getAppComponent().getAppComponent().injectCallInfoJobService(service);
        // Reaches the ObjectBox Box held by the service's injected callInfoRepository by
        // reflection, so the rows below go into the same box that repository uses.
        Box<CallInfo> calls = ReflectionHelpers.getField(ReflectionHelpers.getField(service, "callInfoRepository"), "callInfoBox");
        // Yesterday at noon is getYesterdayMillis plus 12 hours. The second call is one minute
        // later and the third is now. Only the first two fall on the day before, hence quantity=2
        // below.
        long yesterdayNoon = new AppHelper().getYesterdayMillis() + TimeUnit.HOURS.toMillis(12);
        for (long date : new long[]{yesterdayNoon, yesterdayNoon + 60_000, System.currentTimeMillis()}) {
            CallInfo call = new CallInfo();
            call.setDate(date);
            call.setLookupKey("");
            calls.a(call);
        }

        runJob(CallInfoJobService.class);

        // The current-time call must not be counted, so the analytics entry has to name
        // daily_call_count together with quantity=2.
        await(() -> analytics.stream().anyMatch(e -> e.contains("daily_call_count") && e.contains("quantity=2")));
    }

    @Test
    public void videoViewedJobReachesTheServerAndRaisesTheLocalViewCount() throws InterruptedException {
        // startApp's result holds mainPresenter. The channel and media repositories are read from
        // it so the test can observe the app's own data.
        Object mainPresenter = ReflectionHelpers.getField(startApp(), "mainPresenter");
        ChannelDataRepository channels = ReflectionHelpers.getField(mainPresenter, "channelRepository");
        MediaRepository media = ReflectionHelpers.getField(mainPresenter, "mediaLookup");
        // The start loader job fills the channel repository, so the test waits for the channel to
        // appear before picking its most popular media.
        runJob(ChannelStartLoaderJobService.class);
        await(() -> channels.getChannel("5b071b2cabcc1f688cf3ebfa") != null);
        Channel channel = channels.getChannel("5b071b2cabcc1f688cf3ebfa");
        Media viewed = channels.getMostPopularMediaForChannel(channel);
        // The count is taken before the job is enqueued, so the wait below checks for exactly one
        // more view.
        long views = viewed.getViewsCounter();

        // as the video view schedules it once a video has been watched
        SendVideoViewedJobService.enqueue(new FirebaseJobDispatcher(new GooglePlayDriver(app)),
                new ArrayList<>(Collections.singletonList(viewed.getServerUid())), channel.getServerUid());
        // Idling the main looper dispatches the enqueued job.
        shadowOf(Looper.getMainLooper()).idle();

        // the local count rises only after the server accepted the views
        await(() -> media.findById(viewed.getId()).getViewsCounter() == views + 1);
    }

    @Test
    public void deviceRegistrationOnANewPushTokenReachesTheServerAndJoinsItsRegion() throws InterruptedException {
        // The disclaimer acceptance is stored as true before the app starts.
        app.getSharedPreferences("vyng_storage_file", Context.MODE_PRIVATE).edit()
                .putBoolean("APP_PREFERENCES_STORAGEpersonalInformationDisclamerAccepted", true).commit();
        startApp();

        // Calls onTokenRefresh directly on a freshly created service, as the platform does when a
        // new token is issued.
        Robolectric.buildService(AppFirebaseInstanceIDService.class).create().get().onTokenRefresh();

        // the server's answer names the region whose push topic the app then joins
        await(() -> logs.stream().anyMatch(e -> e.contains("subscribeToTopic global successful")));
    }

    @Test
    public void gallerySyncMakesAChannelOfEachVideoFolder() throws Exception {
        // The clip sits in a Trip folder under external storage. The sync is expected to name the
        // channel after that folder.
        File clip = new File(Environment.getExternalStorageDirectory(), "Movies/Trip/clip.mp4");
        clip.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(clip)) {
            // Writes a small, non-empty file at the path the store reports.
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        // paths is static, so it is cleared first, leaving the store with this clip only.
        VideoStore.paths.clear();
        VideoStore.paths.add(clip.getAbsolutePath());
        // Registered under MediaStore.AUTHORITY, so the sync's media queries reach VideoStore.
        Robolectric.setupContentProvider(VideoStore.class, MediaStore.AUTHORITY);
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        Object mainPresenter = ReflectionHelpers.getField(startApp(), "mainPresenter");
        ChannelDataRepository channels = ReflectionHelpers.getField(mainPresenter, "channelRepository");

        runJob(SystemGallerySyncJobService.class);

        // A gallery channel must be titled after the folder and use the folder's absolute path as
        // its server uid.
        await(() -> channels.getMyGalleryChannels().stream().anyMatch(c -> "Trip".equals(c.getTitle())
                && c.getServerUid().equals(clip.getParent())));
    }
}
