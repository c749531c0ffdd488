/*
 * Keeps the device ringtone pointed at the app's own installed ringtone and plays a ringtone for
 * incoming calls. setDefaultRingtone first saves a user's unknown default URI in RINGER_STORAGE,
 * then asks SubtleRingtoneHelper to install and apply the app's ringtone.
 * checkSavedDefaultRingtone later forgets that URI once it no longer counts as unknown.
 * playRingtone prefers a contact's custom ringtone, then the saved user default, and otherwise
 * falls back to a bundled asset played through the player from preparePlayer. stopRingtone
 * releases whichever of the two players is set. Contact ringtone queries and clears go through the
 * contacts provider after checking the matching contacts permission.
 */
package com.zalvelin.android.ringer;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.google.android.exoplayer2.g_2;
import com.google.android.exoplayer2.i;
import com.google.android.exoplayer2.s;
import com.google.android.exoplayer2.source.n;
import com.google.android.exoplayer2.source.w;
import com.google.android.exoplayer2.t;
import com.google.android.exoplayer2.y;
import com.google.android.exoplayer2.z;
import com.zalvelin.android.model.AppPreferencesModel;
import com.zalvelin.android.model.Contact;
import com.zalvelin.android.ringer.behavior.RingtoneBehavior;
import com.zalvelin.android.ringer.behavior.RingtoneBehaviorProvider;
import com.zalvelin.android.util.MediaSourceFactory;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.analytics.FeatureFlags;
import com.zalvelin.core.storage.LocalStorage;
import com.zalvelin.core.util.AndroidHelper;
import com.zalvelin.core.util.ConnectionMonitor;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.disposables.Disposable;
import timber.log.Timber;

public class RingerManager {
  /**
   * Storage section and key for the user's own default ringtone URI, kept so it can still be
   * played; an empty string means none is saved.
   */
  private static final String RINGER_STORAGE = "RINGER_STORAGE";
  private static final String USER_DEFAULT_RINGTONE_URI = "userDefaultRingtoneUri";

  /**
   * System ringtone last started by playRingtone; it stays null when the bundled-asset player is
   * used, and stopRingtone resets it.
   */
  private Ringtone ringtone;

  private Context context;
  /**
   * Non-null while the bundled-asset player exists; playRingtone returns early while it is set, so
   * a second call cannot start another player.
   */
  private y exoPlayer;
  private MediaSourceFactory mediaSourceFactory;
  private ConnectionMonitor bandwidthMeter;
  private AnalyticsHub analytics;
  private FeatureFlags featureFlags;
  private AppPreferencesModel appPreferencesModel;
  private AndroidHelper permissionChecker;

  private LocalStorage preferences;

  private SubtleRingtoneHelper subtleRingtoneHelper;
  private RingtoneBehavior defaultRingtone;
  private RingtoneBehaviorProvider defaultRingtoneProvider;

  public RingerManager(Context context, LocalStorage preferences,
                       AndroidHelper androidHelper, AppPreferencesModel appPreferencesModel,
                       AnalyticsHub analytics, MediaSourceFactory mediaSourceFactory, ConnectionMonitor connectionMonitor, FeatureFlags featureFlags,
                       SubtleRingtoneHelper subtleRingtoneHelper, RingtoneBehavior defaultRingtone, RingtoneBehaviorProvider defaultRingtoneProvider) {
    this.context = context;
    this.preferences = preferences;
    this.permissionChecker = androidHelper;
    this.appPreferencesModel = appPreferencesModel;
    this.analytics = analytics;
    this.mediaSourceFactory = mediaSourceFactory;
    this.featureFlags = featureFlags;
    this.bandwidthMeter = connectionMonitor;
    this.subtleRingtoneHelper = subtleRingtoneHelper;
    this.defaultRingtone = defaultRingtone;
    this.defaultRingtoneProvider = defaultRingtoneProvider;
  }

  /**
   * Applies the primary behavior first, then the provider's second behavior if one is selected. A
   * SecurityException from either is logged and swallowed here, so the second is skipped when the
   * first fails.
   */
  public void applyDefaultRingtone() throws SecurityException {
    try {
      setDefaultRingtone(defaultRingtone);
      RingtoneBehavior ringtoneBehavior = defaultRingtoneProvider.selectBehavior();
      if (ringtoneBehavior != null) {
        setDefaultRingtone(ringtoneBehavior);
      }
    } catch (SecurityException ex) {
      Timber.v(ex, "Should remove this check after new dialer migration");
    }
  }

  /**
   * Does nothing when the current ringtone is already the app's active ringtone. Otherwise an
   * unknown current URI is saved before being overwritten, so the user's own choice is not lost.
   * For example, a song URI that matches neither app URI and resolves to rows none titled with the
   * app name is stored, and then the app ringtone is installed.
   */
  public void setDefaultRingtone(RingtoneBehavior defaultRingtone) throws SecurityException {
    Uri defaultRingtoneUri = defaultRingtone.getRingtone();
    Timber.d("defaultRingtoneUri: %s", defaultRingtoneUri);

    if (!subtleRingtoneHelper.isSubtleRingtoneUri(defaultRingtoneUri)) {
      if (defaultRingtoneUri != null && subtleRingtoneHelper.isUnknownRingtoneUri(defaultRingtoneUri)) {
        preferences.putString(RINGER_STORAGE, USER_DEFAULT_RINGTONE_URI, defaultRingtoneUri.toString());
      }

      subtleRingtoneHelper.applySubtleRingtone();
    }
  }

  /**
   * Clears the saved URI by writing an empty string once it is no longer unknown, for example when
   * it now equals an app ringtone URI or its query returns no rows; an empty saved value is left
   * alone.
   */
  public void checkSavedDefaultRingtone() {
    String savedUriStr = preferences.getString(RINGER_STORAGE, USER_DEFAULT_RINGTONE_URI);

    if (!TextUtils.isEmpty(savedUriStr)) {
      Uri savedUri = Uri.parse(savedUriStr);

      if (!subtleRingtoneHelper.isUnknownRingtoneUri(savedUri)) {
        Timber.d("RingerManager::checkIfSavedDefaultRingtoneFine: clear saved default ringtone");
        preferences.putString(RINGER_STORAGE, USER_DEFAULT_RINGTONE_URI, "");
      }
    }
  }

  /**
   * Without contact-write access it logs an analytics event and returns. Otherwise it nulls
   * CUSTOM_RINGTONE on the contact whose _ID equals contactId.
   */
  public void clearContactRingtone(String contactId) {
    if (!permissionChecker.hasPermission(Manifest.permission.WRITE_CONTACTS)) {
      Timber.e("ContactManager.getRecentCallLogs: NO WRITE_CONTACTS PERMISSIONS");

      analytics.logEvent("user_set_contact_channel");

      return;
    }

    ContentValues values = new ContentValues();
    values.putNull(ContactsContract.Contacts.CUSTOM_RINGTONE);

    context.getContentResolver()
            .update(ContactsContract.Contacts.CONTENT_URI, values,
                    ContactsContract.Data._ID + " = ?", new String[]{contactId});
  }

  public void clearAllCustomRingtones() {
    if (!permissionChecker.hasPermission(Manifest.permission.WRITE_CONTACTS)) {
      Timber.e("ContactManager.getRecentCallLogs: NO WRITE_CONTACTS PERMISSIONS");
      return;
    }

    // Honors the preference that CustomRingtoneMigrator sets to true only after the user grants
    // contact-write access; when it is false this call changes nothing.
    if (!appPreferencesModel.getNeedsOverrideCustomRingtones()) {
      return;
    }

    ContentValues values = new ContentValues();
    values.putNull(ContactsContract.Contacts.CUSTOM_RINGTONE);

    // Bulk update over all contacts. Rows are picked by comparing the trimmed ringtone, with null
    // read as empty, against the bound argument.
    context.getContentResolver().update(ContactsContract.Contacts.CONTENT_URI,
            values,
            "TRIM(IFNULL(" + ContactsContract.Contacts.CUSTOM_RINGTONE + ", '')) <> ?",
            new String[]{"''"});
  }

  /**
   * Emits false at once without contact-read access. Otherwise the query runs at subscription
   * time, on the subscribing thread unless a subscribeOn is added.
   */
  Single<Boolean> hasCustomRingtones() {
    if (!permissionChecker.hasPermission(Manifest.permission.READ_CONTACTS)) {
      Timber.e("ContactManager.getRecentCallLogs: NO READ_CONTACTS PERMISSIONS");
      return Single.just(false);
    }

    return Single.create(this::queryCustomRingtones);
  }

  /**
   * Emits true when at least one contact has a non-blank custom ringtone (IFNULL and TRIM turn
   * null or spaces into an empty string); a null cursor counts as none.
   */
  private void queryCustomRingtones(SingleEmitter<Boolean> emitter) throws Exception {
    Cursor cursor = context.getContentResolver()
            .query(ContactsContract.Contacts.CONTENT_URI,
                    new String[]{ContactsContract.Contacts.CUSTOM_RINGTONE},
                    "TRIM(IFNULL(" + ContactsContract.Contacts.CUSTOM_RINGTONE + ", '')) <> ?",
                    new String[]{""}, null);

    // Ties the cursor to the emitter so disposing it closes the cursor; isDisposed reports a null
    // or already closed cursor as disposed.
    emitter.setDisposable(new Disposable() {
      @Override
      public void dispose() {
        if (cursor != null) {
          cursor.close();
        }
      }

      @Override
      public boolean isDisposed() {
        return cursor == null || cursor.isClosed();
      }
    });

    emitter.onSuccess(cursor != null && cursor.getCount() > 0);
  }

  /**
   * Reads only the first matching row. Returns null when the query yields no cursor, no contact
   * matches, or the contact has no custom ringtone; try-with-resources closes the cursor.
   */
  private Uri getContactRingtoneUri(String contactId) {
    try (Cursor cursor = context.getContentResolver().query(
            ContactsContract.Contacts.CONTENT_URI,
            new String[]{ContactsContract.Contacts.CUSTOM_RINGTONE},
            ContactsContract.Contacts._ID + " = ?",
            new String[]{contactId},
            null
    )) {
      if (cursor == null) return null;

      String ringtoneUri = null;

      if (cursor.getCount() > 0) {
        cursor.moveToFirst();
        ringtoneUri = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.CUSTOM_RINGTONE));
      }

      return ringtoneUri != null
              ? Uri.parse(ringtoneUri)
              : null;
    }
  }

  /**
   * Returns the saved user default when present, else the same bundled asset that playRingtone
   * falls back to.
   */
  public Uri getDefaultRingtoneUri() {
    String savedUriStr = preferences.getString(RINGER_STORAGE, USER_DEFAULT_RINGTONE_URI);

    if (TextUtils.isEmpty(savedUriStr)) {
      return Uri.parse("file:///android_asset/default_audio_ringtone.mp3");
    } else {
      return Uri.parse(savedUriStr);
    }
  }

  public Uri getCallScreenRingtoneUri() {
    return Uri.parse("file:///android_asset/call_screen_gradient_ringtone.mp3");
  }

  /**
   * Returns early while the asset player exists or a system ringtone is still playing. Example: a
   * contact with no custom ringtone and a saved default URI plays that URI through
   * RingtoneManager; if the platform returns no Ringtone for it, the ringtone field stays null and
   * the asset player is built.
   */
  public void playRingtone(Contact contact) {
    if (exoPlayer != null) {
      return;
    }

    if ((ringtone != null) && ringtone.isPlaying()) {
      return;
    }

    Uri ringtoneUri = null;

    if (contact != null) {
      ringtoneUri = getContactRingtoneUri(contact.getContactId());
    }

    String savedUriStr = preferences.getString(RINGER_STORAGE, USER_DEFAULT_RINGTONE_URI);


    if (ringtoneUri != null) {
      ringtone = playSystemRingtone(ringtoneUri);
    } else if (!TextUtils.isEmpty(savedUriStr)) {
      ringtone = playSystemRingtone(Uri.parse(savedUriStr));
    }

    // fall back to the bundled ringtone when no system ringtone could be played
    if (ringtone == null) {
      exoPlayer = preparePlayer(Uri.parse("file:///android_asset/default_audio_ringtone.mp3"));
    }
  }

  /**
   * Builds a new player with a track selector fed by the connection monitor's active network
   * monitor and wraps the URI through MediaSourceFactory. It assigns the exoPlayer field itself
   * before returning, so the caller's assignment stores the same object.
   */
  private y preparePlayer(Uri ringtoneUri) {
    com.google.android.exoplayer2.f.c_2 trackSelector = new com.google.android.exoplayer2.f.c_2(
            new com.google.android.exoplayer2.f.a_2.a_3(bandwidthMeter.getActiveNetworkMonitor()));

    exoPlayer = i.a(context, trackSelector);

    exoPlayer.a(new t.b_2() {
      @Override
      public void a(z timeline, Object manifest) {
      }

      @Override
      public void b_(int reason) {
        // NOP
      }

      @Override
      public void a(boolean isLoading) {
      }

      @Override
      public void a(boolean playWhenReady, int playbackState) {
        switch (playbackState) {
          case 4: // playback ended: rewind so the ringtone loops
            exoPlayer.a(0L);
            break;
          default:
            break;
        }
      }

      @Override
      public void h_() {
      }

      @Override
      public void a(w trackGroups, com.google.android.exoplayer2.f.g trackSelections) {
      }

      @Override
      public void a(g_2 playbackParameters) {
      }

      @Override
      public void b(int repeatMode) {
      }

      @Override
      public void b(boolean shuffleModeEnabled) {
      }

      @Override
      public void a(s error) {
      }
    });

    n mediaSource = mediaSourceFactory.createMediaSource(ringtoneUri,
            new Handler(),
            null);

    exoPlayer.a(new com.google.android.exoplayer2.a.b_2.a_2()
            .b(6)
            .a());

    exoPlayer.a(0L);
    exoPlayer.a(true);
    exoPlayer.a(mediaSource);

    return exoPlayer;
  }

  /**
   * Starts playback right away and returns the Ringtone. It returns null when the URI is null or
   * the platform cannot create a Ringtone for it, which makes playRingtone fall back to the asset.
   */
  private Ringtone playSystemRingtone(Uri ringtoneUri) {
    if (ringtoneUri == null) return null;

    Ringtone ringtone = RingtoneManager.getRingtone(context, ringtoneUri);
    if (ringtone != null) ringtone.play();

    return ringtone;
  }

  /**
   * Tears down whichever player is set and nulls its field, so a later playRingtone starts afresh;
   * with nothing playing it does nothing.
   */
  public void stopRingtone() {
    if (exoPlayer != null) {
      exoPlayer.a(false);
      exoPlayer.g();
      exoPlayer.h();
      exoPlayer = null;
    }

    if (ringtone != null) {
      ringtone.stop();
      ringtone = null;
    }
  }
}
