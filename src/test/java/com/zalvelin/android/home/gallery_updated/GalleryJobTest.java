/*
 * Drives the gallery screens end to end against the server that BackendRule runs. A video file is
 * written to external storage, and fake metadata is registered for it with Robolectric's
 * MediaMetadataRetriever shadow. The clip is then shared to the app. Robolectric records
 * activities started for a result without running them, so each test builds the gallery activity
 * itself from the captured intent. Each test finishes the flow and hands the result back to the
 * home activity by hand. Completion is judged by polling the server or the app's stored data
 * through waitFor.
 */
package com.zalvelin.android.home.gallery_updated;

import static com.zalvelin.android.home.HomeScreen.pass;
import static com.zalvelin.android.home.HomeScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalvelin.android.MainActivity;
import com.zalvelin.android.R;
import com.zalvelin.android.StartJobTest;
import com.zalvelin.android.home.HomeScreen;
import com.zalvelin.android.home.gallery_updated.camera.select_track.tracks.Track;
import com.zalvelin.android.home.gallery_updated.camera.select_track.tracks.TrackRepository;
import com.zalvelin.android.home.gallery_updated.target.SetRingtoneTarget;
import com.zalvelin.android.model.Contact;
import com.zalvelin.android.model.Media;
import com.zalvelin.backend.BackendRule;
import com.zalvelin.core.storage.LocalStorage;
import com.zalvelin.core.util.LogFileHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Job 4, gallery: a clip shared into the app goes through the gallery screens (trim, tags, the
 * new public channel's name), is processed and uploaded to the server stand-in, and is listed in
 * the user's public channel there and in the app; a clip shared to the app's "set as ringtone"
 * target goes to the friend chosen for it; on the camera a track is selected for the clip.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartJobTest.ReturningUser.class)
public class GalleryJobTest {

    /**
     * Starts the test server for each test; create builds Retrofit clients aimed at its API base
     * address.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    /** A user's public channel as the server lists it. */
    interface PublicChannels {
        /**
         * The path is relative to the API base address, so this reads the same server the app
         * talks to.
         */
        @GET("user/channel/{user}")
        Observable<JsonObject> get(@Path("user") String user);
    }

    /** A clip in the phone's storage: the stand-in's placeholder video, 8 s long. */
    File clip(HomeScreen home) throws Exception {
        // This sits under external storage, where a shared clip would live; mkdirs creates the
        // DCIM folder if it is missing.
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/clip.mp4");
        file.getParentFile().mkdirs();
        // Stripping "/api/v2/" leaves the bare server origin with no trailing slash, so the file
        // path below starts with "/".
        String origin = backend.server().apiBaseUrl().replace("/api/v2/", "");
        try (InputStream in = new URL(origin + "/files/video/5c0000000000000000000101.mp4").openStream();
             OutputStream out = new FileOutputStream(file)) {
            // Copies the server's video byte for byte, so the file is a real MP4 the upload can
            // send.
            in.transferTo(out);
        }
        // Robolectric's retriever has no decoder. Without these entries, code reading this file's
        // duration or title through MediaMetadataRetriever would get nothing, so they supply 8000
        // ms and the title "clip".
        DataSource source = DataSource.toDataSource(home.app, Uri.fromFile(file));
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "8000");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_TITLE, "clip");
        return file;
    }

    /** surf-club's videos on the server; none while surf-club has no channel yet. */
    JsonArray surfClubVideos() {
        // Before the channel exists the call fails, for example with an HTTP error, or with a null
        // where "channel" is absent. Any RuntimeException is turned into an empty array, so the
        // polling in the upload wait keeps trying instead of failing.
        try {
            return backend.create(PublicChannels.class).get("surf-club").blockingFirst().getAsJsonObject("channel").getAsJsonArray("media");
        } catch (RuntimeException noUserYet) {
            return new JsonArray();
        }
    }

    /**
     * Depth-first search that returns the view itself if it is an EditText, otherwise the first
     * EditText among its descendants, or null when there is none. The loop condition stops at once
     * for views that are not groups.
     */
    static EditText editText(View view) {
        if (view instanceof EditText) return (EditText) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void aSharedClipIsTaggedGetsAPublicChannelAndIsUploadedAndListed() throws Exception {
        HomeScreen home = new HomeScreen();
        home.signIn(backend);
        Intent share = new Intent(Intent.ACTION_SEND).setType("video/mp4")
                .setComponent(new ComponentName(home.app, MainActivity.class))
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(clip(home)));
        home.start(share);
        // A one-slot array lets the waitFor lambda store the intent it found while staying
        // effectively final.
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        // Robolectric only records activities started for a result. The loop waits until the home
        // activity has started the gallery screen, then keeps that intent for building the screen
        // and for returning its result.
        waitFor("gallery screen", () -> (started[0] = shadowOf(home.activity).getNextStartedActivityForResult()) != null);
        Activity gallery = Robolectric.buildActivity(GalleryUpdatedActivity.class, started[0].intent).setup().get();

        // Trim: the whole clip.
        waitFor("trim", () -> gallery.findViewById(R.id.rangeSeekBar) != null);
        // The range is left untouched, so the whole 8 s clip is kept.
        gallery.findViewById(R.id.nextFab).performClick();

        // Tags: a lone "#" is no tag.
        waitFor("tags", () -> gallery.findViewById(R.id.addTagButton) != null);
        assertEquals("Add at least 1 tag", ((TextView) gallery.findViewById(R.id.minimumTagsCountText)).getText().toString());
        EditText tagInput = editText(gallery.findViewById(R.id.tagsChipsContainer));
        // " # " is entered first and must be refused; the server check later expects exactly the
        // three real tags. pass runs the looper between typing and clicking, so the add button
        // sees the new text.
        for (String tag : new String[]{" # ", "cats", "party", "summer"}) {
            tagInput.setText(tag);
            pass();
            gallery.findViewById(R.id.addTagButton).performClick();
            pass();
        }
        gallery.findViewById(R.id.nextFab).performClick();
        pass();
        // The latest dialog after Next is the upload guidelines; accepting it moves on to the
        // channel name step.
        MaterialDialog guidelines = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("By uploading, you agree to the Terms of Use",
                ((TextView) guidelines.getCustomView().findViewById(R.id.uploadGuidelinesTosText)).getText().toString());
        guidelines.getActionButton(DialogAction.POSITIVE).performClick();

        // The public channel's name: a taken one is refused, a free one is saved.
        waitFor("channel name", () -> gallery.findViewById(R.id.usernameEditText) != null);
        TextView name = gallery.findViewById(R.id.usernameEditText);
        // "alice" must come back taken, shown by the status icon and the not-available text. Until
        // a free name is entered, Next stays unclickable.
        name.setText("alice");
        waitFor("taken name", () -> gallery.findViewById(R.id.usernameStatusImage).getVisibility() == View.VISIBLE);
        assertEquals(home.app.getString(R.string.username_is_not_available),
                ((TextView) gallery.findViewById(R.id.usernameInfoText)).getText().toString());
        assertFalse(gallery.findViewById(R.id.nextFab).isClickable());
        name.setText("surf-club");
        waitFor("free name", () -> gallery.findViewById(R.id.nextFab).isClickable());
        gallery.findViewById(R.id.nextFab).performClick();
        waitFor("gallery closed", gallery::isFinishing);
        // Robolectric does not deliver results between activities. The gallery's result code and
        // intent are handed to the home activity explicitly, which lets the processing and upload
        // go on.
        shadowOf(home.activity).receiveResult(started[0].intent, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());

        // The processing job uploads it; the server lists it in surf-club's channel, the app in the user's.
        JsonArray[] listed = new JsonArray[1];
        // Polls the server until exactly one video is listed in the new channel.
        waitFor("upload", () -> (listed[0] = surfClubVideos()).size() == 1);
        JsonObject uploaded = listed[0].get(0).getAsJsonObject();
        // The tags keep their entry order, and the lone "#" left no entry.
        assertEquals("[\"cats\",\"party\",\"summer\"]", uploaded.get("tags").toString());
        String id = uploaded.get("videoId").getAsString();
        // The same server id must also show up in the app's stored public channel, which confirms
        // the app synced its own upload.
        waitFor("the upload in the user's channel", () -> {
            for (Media media : home.channels.getMyPublicVideosChannel().getMediaList()) {
                if (id.equals(media.getServerUid())) return true;
            }
            return false;
        });
    }

    @Test
    public void aClipSharedAsARingtoneGoesToTheChosenFriendThroughTheServer() throws Exception {
        // Sets up a favorite contact with a phone number; its stored channel is what the final
        // wait inspects.
        HomeScreen home = new HomeScreen();
        Contact favorite = home.contact("Bob", "+14155550102", true, 100);
        favorite.setContactType(Contact.ContactType.FAVORITE.name());
        home.contacts.saveContact(favorite);
        home.signIn(backend);
        // A stored flag is set in the app's local storage before the app starts.
        new LocalStorage(home.app).putBoolean("storage_contact_sync_manager", "has_shared_vyng_contacts", true);
        home.start();
        waitFor("ringtones", () -> home.view(R.id.ringtonesMainRv) != null);
        // The clip is shared into the running app, to the second of its two share targets.
        Intent share = new Intent(Intent.ACTION_SEND).setType("video/mp4").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(clip(home)));
        // The package manager must resolve exactly two activities for a video share. The index
        // picks whichever of the two is not MainActivity: 1 when MainActivity comes first, else 0.
        List<ResolveInfo> targets = home.app.getPackageManager().queryIntentActivities(share, 0);
        assertEquals(2, targets.size());
        int other = MainActivity.class.getName().equals(targets.get(0).activityInfo.name) ? 1 : 0;
        share.setComponent(new ComponentName(home.app, targets.get(other).activityInfo.name));
        // onNewIntent is protected, so it is called by reflection, as if the share reached the
        // already running activity.
        ReflectionHelpers.callInstanceMethod(home.activity, "onNewIntent", ReflectionHelpers.ClassParameter.from(Intent.class, share));
        waitFor("set video screen", () -> HomeScreen.row(home.view(R.id.contactsListCallLogRv), R.id.contactName, "Bob") != null);
        // Tapping the set button in the chosen contact's row starts the gallery screen for that
        // contact.
        HomeScreen.row(home.view(R.id.contactsListCallLogRv), R.id.contactName, "Bob").findViewById(R.id.setContact).performClick();

        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        waitFor("gallery screen", () -> (started[0] = shadowOf(home.activity).getNextStartedActivityForResult()) != null);
        Activity gallery = Robolectric.buildActivity(GalleryUpdatedActivity.class, started[0].intent).setup().get();
        waitFor("trim", () -> gallery.findViewById(R.id.rangeSeekBar) != null);
        // Only the trim step is shown for a ringtone, so one Next click closes the gallery.
        gallery.findViewById(R.id.nextFab).performClick();
        waitFor("gallery closed", gallery::isFinishing);
        shadowOf(home.activity).receiveResult(started[0].intent, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());

        // Bob's ringtone is the uploaded clip, in the channel the server made for him.
        waitFor("Bob's ringtone on the server", () -> {
            Contact bob = home.contacts.findContact("+14155550102");
            return bob.getChannel() != null && bob.getChannel().getServerUid() != null
                    && !bob.getChannel().getMediaList().isEmpty()
                    && bob.getChannel().getMediaList().get(0).getMedialUrl().endsWith("/clip.mp4");
        });
    }

    @Test
    public void aRingtoneShareWithoutItsClipOpensThePickerAndCancellingItShowsNoError() {
        HomeScreen home = new HomeScreen();
        home.signIn(backend);
        home.start();
        // Shared to "set as ringtone" without a clip, the app has the user pick one from the gallery.
        Intent share = new Intent(Intent.ACTION_SEND).setType("video/mp4").putExtra(Intent.EXTRA_STREAM, (Uri) null)
                .setComponent(new ComponentName(home.app, "com.zalvelin.android.PersonalRingtoneStarter"));
        ReflectionHelpers.callInstanceMethod(home.activity, "onNewIntent", ReflectionHelpers.ClassParameter.from(Intent.class, share));
        waitFor("set video screen", () -> HomeScreen.row(home.view(R.id.contactsListCallLogRv), R.id.contactName, "My ringtone") != null);
        HomeScreen.row(home.view(R.id.contactsListCallLogRv), R.id.contactName, "My ringtone").findViewById(R.id.setContact).performClick();

        ShadowActivity.IntentForResult[] picker = new ShadowActivity.IntentForResult[1];
        waitFor("video picker", () -> (picker[0] = shadowOf(home.activity).getNextStartedActivityForResult()) != null);
        // With no clip, the set action must open the system picker for a video rather than the
        // gallery screen.
        assertEquals(Intent.ACTION_PICK, picker[0].intent.getAction());
        // A cancelled pick with no data intent is the input under test; pass lets the app react
        // before the toast check.
        shadowOf(home.activity).receiveResult(picker[0].intent, Activity.RESULT_CANCELED, null);
        pass();

        // No toast at all, in particular not MainPresenter.showGalleryErrorDialog's "try again".
        Toast shown = ShadowToast.getLatestToast();
        // The toast's text, if any, is put into the assertion, so a failure message shows what was
        // displayed, while no toast passes as null.
        assertNull(shown == null ? null : ((TextView) shown.getView()).getText().toString());
    }

    @Test
    public void onTheCameraATrackIsChosenAfterAFailedDownload() {
        HomeScreen home = new HomeScreen();
        // Grants the camera and microphone permissions up front, so the camera screen can open
        // without a prompt.
        shadowOf(home.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // The tracks come from the stand-in: the first from an address it lacks, the second a file it has.
        List<Track> tracks = new TrackRepository().loadTracks().blockingGet();
        String files = backend.server().apiBaseUrl().replace("/api/v2/", "/files/");
        ReflectionHelpers.setField(tracks.get(0), "audioUrl", files + "missing.aac");
        ReflectionHelpers.setField(tracks.get(1), "audioUrl", files + "video/5c0000000000000000000101.mp4");
        // A gallery screen with no clip opens the camera.
        Activity gallery = Robolectric.buildActivity(GalleryUpdatedActivity.class,
                GalleryUpdatedActivity.createIntent(home.app, null, new SetRingtoneTarget())).setup().get();
        waitFor("camera", () -> gallery.findViewById(R.id.musicText) != null);
        gallery.findViewById(R.id.musicText).performClick();
        // Waiting for one known title ensures the track list has loaded before rows are looked up.
        waitFor("tracks", () -> HomeScreen.row(gallery.findViewById(R.id.tracksRecyclerView), R.id.trackTitle, "Patola Video") != null);

        // This track's URL is the missing one, so its failed download must end in the
        // turn-on-internet toast.
        HomeScreen.row(gallery.findViewById(R.id.tracksRecyclerView), R.id.trackTitle, "High Rated Gabru")
                .findViewById(R.id.trackRecordButton).performClick();
        waitFor("no internet message", () -> ShadowToast.getLatestToast() != null && home.app.getString(R.string.turn_on_internet)
                .equals(((TextView) ShadowToast.getLatestToast().getView()).getText().toString()));

        // This track points at a file the server has, so its download succeeds.
        HomeScreen.row(gallery.findViewById(R.id.tracksRecyclerView), R.id.trackTitle, "Patola Video")
                .findViewById(R.id.trackRecordButton).performClick();
        // The camera reads the downloaded song's length once the selector closes: the main looper
        // waits until the song is in the app's files folder and has one.
        File song = awaitSong(home);
        // The downloaded file needs a duration registered on the retriever shadow before the
        // camera reads it, since the shadow cannot decode it.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(gallery, Uri.fromFile(song)),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "8000");
        // The music label shows the chosen track's artists and title joined by " - ".
        waitFor("song on the camera", () -> gallery.findViewById(R.id.musicText) != null && "Irrfan Khan, Guru Randhawa - Patola Video"
                .equals(((TextView) gallery.findViewById(R.id.musicText)).getText().toString()));
    }

    /**
     * Polls the app's files folder in real time every 10 ms for up to 15 s. It returns only when
     * exactly one ".aac" file is present; listFiles returning null, for a missing folder, counts
     * as not yet. Running out of time or being interrupted fails the test with an AssertionError.
     */
    static File awaitSong(HomeScreen home) {
        for (long end = System.currentTimeMillis() + 15_000; System.currentTimeMillis() < end; ) {
            File[] songs = new LogFileHelper(home.app).getFilesDirectory().listFiles((dir, name) -> name.endsWith(".aac"));
            if (songs != null && songs.length == 1) return songs[0];
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no song downloaded");
    }
}
