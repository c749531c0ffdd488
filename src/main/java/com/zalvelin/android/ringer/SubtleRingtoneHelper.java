/*
 * Installs one of two bundled audio files as the device ringtone and recognises the URIs it has
 * created. applySubtleRingtone checks storage-write and settings-write access. It then copies the
 * chosen raw resource to external storage on the provider's network scheduler and registers it in
 * MediaStore once. The resulting content URI is stored under that variant's key, and both ringtone
 * behaviors are pointed at it. A feature flag picks the audible or the silent file and its key,
 * and isSubtleRingtoneUri checks against the same choice. isUnknownRingtoneUri lets RingerManager
 * tell a user's own ringtone from the app's.
 */
package com.zalvelin.android.ringer;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.zalvelin.android.R;
import com.zalvelin.android.ringer.behavior.RingtoneBehavior;
import com.zalvelin.android.ringer.behavior.RingtoneBehaviorProvider;
import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.core.analytics.FeatureFlags;
import com.zalvelin.core.storage.LocalStorage;
import com.zalvelin.core.util.AndroidHelper;

import io.reactivex.Single;
import timber.log.Timber;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class SubtleRingtoneHelper {
  /**
   * Storage section with one key per variant; each holds the MediaStore URI string, or an empty
   * string when the file is not yet registered or the insert failed.
   */
  private static final String STORAGE_RINGTONE_HELPER = "storage_ringtone_helper";
  private static final String RINGTONE_URI = "ringtone_uri";
  private static final String SILENT_RINGTONE_URI = "silent_ringtone_uri";

  private Context context;
  private LocalStorage preferences;

  private AndroidHelper permissionChecker;
  private FeatureFlags featureFlags;
  private SchedulerProvider schedulers;

  private RingtoneBehavior defaultRingtone;
  private RingtoneBehaviorProvider defaultRingtoneProvider;

  public SubtleRingtoneHelper(Context context, AndroidHelper androidHelper, LocalStorage preferences,
                              FeatureFlags featureFlags,
                              RingtoneBehavior defaultRingtone, RingtoneBehaviorProvider defaultRingtoneProvider,
                              SchedulerProvider schedulers) {
    this.context = context;
    this.permissionChecker = androidHelper;
    this.preferences = preferences;
    this.featureFlags = featureFlags;

    this.defaultRingtone = defaultRingtone;
    this.defaultRingtoneProvider = defaultRingtoneProvider;

    this.schedulers = schedulers;
  }

  /**
   * Without both permissions the chain logs a warning and the filter ends it empty, so nothing is
   * installed. Both variants use the app name as title and 30000 ms as the recorded duration, and
   * install exceptions reach the error callback and are logged.
   */
  public void applySubtleRingtone() {
    boolean hasRingtonePermissions = permissionChecker.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            && permissionChecker.canWriteSettings();

    Single.just(hasRingtonePermissions)
            .doOnSuccess((Boolean ringtonePermission) -> {
              if (!ringtonePermission) {
                Timber.w("Tried to set subtle ringtone as default but didn't get a permission");
              }
            })
            .filter((Boolean filter) -> filter)
            .doOnSuccess((Boolean granted) -> {
              if (featureFlags.isEnabled("is_subtle_ringtone_enabled")) {
                installRawRingtone(R.raw.subtle_vyng_ring, "subtle_acme_ring.mp3",
                        getAppTitle(), 30000L, RINGTONE_URI);
              } else {
                installRawRingtone(R.raw.subtle_vyng_silent, "subtle_acme_silent.mp3",
                        getAppTitle(), 30000L, SILENT_RINGTONE_URI);
              }
            })
            .subscribeOn(schedulers.getNetworkScheduler())
            .subscribe(granted -> { },
                    throwable -> Timber.e(throwable, "SubtleRingtoneHelper::applySubtleRingtone: install failed"));
  }

  /**
   * Matches only the URI of the variant the flag currently selects; with the flag on, a URI saved
   * under the silent key returns false. An empty saved value never matches.
   */
  public boolean isSubtleRingtoneUri(Uri uri) {
    String uriStr;

    if (featureFlags.isEnabled("is_subtle_ringtone_enabled")) {
      uriStr = preferences.getStringOrDefault(STORAGE_RINGTONE_HELPER, RINGTONE_URI, "");
    } else {
      uriStr = preferences.getStringOrDefault(STORAGE_RINGTONE_HELPER, SILENT_RINGTONE_URI, "");
    }

    return (!TextUtils.isEmpty(uriStr) && Uri.parse(uriStr).equals(uri));
  }

  /**
   * Matches either saved variant regardless of the flag.
   */
  public boolean isAnySavedRingtoneUri(Uri uri) {
    String uriStr = preferences.getStringOrDefault(STORAGE_RINGTONE_HELPER, RINGTONE_URI, "");
    if (!TextUtils.isEmpty(uriStr) && Uri.parse(uriStr).equals(uri)) return true;

    uriStr = preferences.getStringOrDefault(STORAGE_RINGTONE_HELPER, SILENT_RINGTONE_URI, "");
    return (!TextUtils.isEmpty(uriStr) && Uri.parse(uriStr).equals(uri));
  }

  /**
   * A URI whose query gives a null cursor or no rows is not unknown, so RingerManager does not
   * save it.
   */
  public boolean isUnknownRingtoneUri(Uri uri) {
    return !isAnySavedRingtoneUri(uri) && isRingtoneMissing(uri);
  }

  /**
   * A file already at the target path is reused, not overwritten. Only a missing file is copied,
   * and a failed copy stops before any registration.
   */
  private void installRawRingtone(int resId, String filename, String title, long duration, String type) {
    String dirPath = getFileStoragePath();
    String filePath = dirPath + "/" + filename;
    File file = new File(filePath);

    if (!file.exists()) {
      boolean result = copyRawResourceToDisk(resId, filePath);

      if (!result) {
        Timber.e("SubtleRingtoneHelper::setResourceAsDefaultRingtone: failed to copy raw resource");
        return;
      }
    }

    registerRingtoneFile(file, title, duration, type);
  }

  /**
   * MediaStore registration happens only when no URI is stored under type; later calls reuse the
   * stored URI without touching MediaStore.
   */
  private void registerRingtoneFile(File file, String title, long duration, String type) {
    Timber.d("SubtleRingtoneHelper::setFileAsRingtone: file %s", file.getAbsolutePath());

    String uriStr = preferences.getStringOrDefault(STORAGE_RINGTONE_HELPER, type, "");

    Timber.d("SubtleRingtoneHelper::setFileAsRingtone: uriString is: %s", uriStr);

    Uri ringtoneUri;

    if (TextUtils.isEmpty(uriStr)) {

      ContentValues values = new ContentValues();
      values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
      values.put(MediaStore.MediaColumns.TITLE, title);
      values.put(MediaStore.MediaColumns.SIZE, file.length());
      values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
      values.put(MediaStore.Audio.Media.ARTIST, title);
      values.put(MediaStore.Audio.Media.DURATION, duration);
      values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
      values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
      values.put(MediaStore.Audio.Media.IS_ALARM, false);
      values.put(MediaStore.Audio.Media.IS_MUSIC, false);

      Uri newUri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());

      Timber.d("SubtleRingtoneHelper::setFileAsRingtone: new Uri is: %s", newUri);

      // Deletes existing entries with the same title on that volume before inserting, so repeated
      // registrations do not pile up rows under the app title.
      int rows = context.getContentResolver().delete(newUri, MediaStore.MediaColumns.TITLE + "=?", new String[]{title});
      Timber.d("SubtleRingtoneHelper::setFileAsRingtone: %d uri rows were deleted", rows);

      ringtoneUri = context.getContentResolver().insert(newUri, values);

      // A failed insert stores an empty string, so the next call attempts registration again.
      preferences.putString(STORAGE_RINGTONE_HELPER, type, ringtoneUri != null ? ringtoneUri.toString() : "");
    } else {
      ringtoneUri = Uri.parse(uriStr);
    }

    if (ringtoneUri == null) {
      Timber.e("SubtleRingtoneHelper::setFileAsRingtone: ringtoneUri is null");
      return;
    }


    Timber.d("SubtleRingtoneHelper::setFileAsRingtone: uri %s", ringtoneUri.toString());

    // The primary behavior and, when the provider selects one, the second behavior both receive
    // the same URI.
    defaultRingtone.setRingtone(ringtoneUri);

    RingtoneBehavior secondDefaultRingtone = defaultRingtoneProvider.selectBehavior();
    if (secondDefaultRingtone != null) {
      secondDefaultRingtone.setRingtone(ringtoneUri);
      Timber.d("SubtleRingtoneHelper::setFileAsRingtone: set the second ringtone");
    }
  }


  /**
   * Returns the Acme folder under external storage, creating it with mkdir when absent. A failed
   * mkdir only logs and still returns the folder path, while an exception falls back to the
   * external storage root.
   */
  private String getFileStoragePath() {
    String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Acme";

    File storePath = new File(dirPath);
    try {
      if (!storePath.exists()) {
        boolean isDirectoryCreated = storePath.mkdir();
        if (!isDirectoryCreated) {
          Timber.e("SubtleRingtoneHelper::getFileStoragePath: can't create acme dir!");
        }
      }
    } catch (Exception e) {
      Timber.d(e, "SubtleRingtoneHelper::getFileStoragePath: dir error");
      return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    return dirPath;
  }

  /**
   * Copies in 4096-byte chunks until read returns a non-positive count. It returns true only when
   * the loop completes, and closes the streams in finally.
   */
  private boolean copyRawResourceToDisk(int resourceId, String destination) {
    InputStream is = null;
    FileOutputStream fos = null;
    boolean result = false;

    try {
      is = context.getResources().openRawResource(resourceId);

      fos = new FileOutputStream(destination);

      byte[] buffer = new byte[4096];
      int len;

      while ((len = is.read(buffer)) > 0) {
        fos.write(buffer, 0, len);
      }

      result = true;

    } catch (Exception e) {
      Timber.d(e, "SubtleRingtoneHelper::copyRawResourceToDisk");
    } finally {
      try {
        if (is != null)
          is.close();

        if (fos != null)
          fos.close();

      } catch (IOException e) {
        Timber.d(e, "SubtleRingtoneHelper::copyRawResourceToDisk: stream close error");
      }
    }

    return result;
  }

  // true when the uri resolves to rows but none of them carries the app's title
  private boolean isRingtoneMissing(Uri uri) {
    Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);

    if (cursor == null) {
      return false;
    }

    if (!cursor.moveToFirst()) {
      cursor.close();
      return false;
    }

    boolean found = false;

    // Stops at the first row titled with the app name. Example: rows titled Song, then the app
    // name, then Other stop at the second row, so found is true and the method returns false.
    while (!cursor.isAfterLast()) {
      String title = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.TITLE));

      if (getAppTitle().equals(title)) {
        found = true;
        break;
      } else {
        cursor.moveToNext();
      }
    }

    cursor.close();

    return !found;
  }

  /**
   * One string resource supplies both the MediaStore title at registration and the name
   * isRingtoneMissing matches, so the two stay in step.
   */
  private String getAppTitle(){
   return context.getString(R.string.vyng);
  }
}
