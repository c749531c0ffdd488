/*
 * Wraps one Context and answers each question with a direct platform call. Build fields give the
 * release level and maker. System services give the keyguard, telephony and clipboard. Settings
 * gives ids and special access, and the package manager, content resolver and MimeTypeMap handle
 * packages and Uris. Nothing is cached, so every call reads the current state. Where a service is
 * missing or a lookup fails, the methods that check for it return false, null or an empty value
 * rather than throwing.
 */
package com.zalvelin.core.util;

import android.app.KeyguardManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.zalvelin.core.utils.DeviceInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Hashtable;
import java.util.Locale;

import timber.log.Timber;

/**
 * Answers questions about the device and the platform: release level, maker, permissions and
 * special access, ids, country and language, installed packages, and files behind content Uris.
 */
public class AndroidHelper implements DeviceInfo {

    private final Context context;

    public AndroidHelper(Context context) {
        this.context = context;
    }

    // release checks

    public boolean isAtLeastLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public boolean isAtLeastLollipopMr1() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1;
    }

    @Override
    public boolean isAtLeastMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public boolean isAtLeastNougat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    public boolean isAtLeastOreo() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /**
     * Tinting through DrawableCompat works reliably from Lollipop on.
     */
    public boolean supportsTinting() {
        return isAtLeastLollipop();
    }

    // device

    @Override
    public boolean isXiaomi() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public boolean isOppo() {
        return "oppo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public boolean isTablet() {
        // The mask keeps only the size class. Large (3) and extra large (4) count as a tablet,
        // while small (1) and normal (2) do not.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public boolean isDeviceLocked() {
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        // A missing keyguard service reads as unlocked.
        return keyguardManager != null && keyguardManager.isKeyguardLocked();
    }

    public String getAndroidId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @Override
    public String getDeviceId() {
        // The device id is exactly the Android id from secure settings.
        return getAndroidId();
    }

    /**
     * The upper-case ISO 3166 country of the SIM, else of the network, else of the locale, such
     * as "US".
     */
    public String getCountryIso() {
        String iso = null;
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            iso = telephonyManager.getSimCountryIso();
            if (TextUtils.isEmpty(iso)) {
                iso = telephonyManager.getNetworkCountryIso();
            }
        }
        if (TextUtils.isEmpty(iso)) {
            iso = Locale.getDefault().getCountry();
        }
        // Telephony gives lower-case codes, so "us" becomes "US". If all three sources are empty,
        // the result is "".
        return iso == null ? "" : iso.toUpperCase(Locale.US);
    }

    /**
     * The two-letter language of the device, such as "en".
     */
    public String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    // permissions and special access

    public boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean canDrawOverlays() {
        // Before Marshmallow this access is granted at install, so only M and later ask Settings.
        // The same holds for canWriteSettings.
        return !isAtLeastMarshmallow() || Settings.canDrawOverlays(context);
    }

    public boolean canWriteSettings() {
        return !isAtLeastMarshmallow() || Settings.System.canWrite(context);
    }

    @Override
    public boolean needsNotificationAccess() {
        // True only from API 21 through 25. For example, API 24 gives true and API 26 gives false.
        return isAtLeastLollipop() && !isAtLeastOreo();
    }

    @Override
    public boolean hasNotificationAccess() {
        // Access counts as granted when this app's package is among the enabled notification
        // listeners.
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }

    public boolean isPackageInstalled(String packageName) {
        // getPackageInfo throws NameNotFoundException for an unknown package, and that exception
        // becomes false.
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void copyToClipboard(String label, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Without a clipboard service nothing is copied, and the caller is not told.
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
        }
    }

    /**
     * Copies the text with the string resource labelResId as its label.
     */
    public void copyStringResToClipboard(int labelResId, String text) {
        copyToClipboard(context.getString(labelResId), text);
    }

    @Override
    public Hashtable<String, String> parseQuery(String query) {
        // Splits on '&' and decodes each key and value with URLDecoder, which also turns '+' into
        // a space. For example, "a=1&b&c=x+y" gives a→"1", b→"" and c→"x y". A repeated key keeps
        // its last value.
        Hashtable<String, String> result = new Hashtable<>();
        if (TextUtils.isEmpty(query)) {
            return result;
        }
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            // Only the first '=' splits the pair, so "k=a=b" gives k→"a=b" and "=v" gives an empty
            // key.
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            // A pair with a malformed % escape throws IllegalArgumentException. That pair is
            // logged and skipped, and the rest are still parsed.
            try {
                result.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                Timber.i(e);
            }
        }
        return result;
    }

    // files and media types

    /**
     * The file system path behind a file or content Uri, or null when there is none.
     */
    public String getFilePathFromUri(Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A Uri without a scheme is taken as a plain path. For example, "/sdcard/clip.mp4" is
        // returned as it stands.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            String[] projection = {MediaStore.MediaColumns.DATA};
            // Asks the provider for its DATA column. A null cursor, no rows or a missing column
            // all lead to null. A failing query is logged and also gives null.
            try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    if (index > -1) {
                        return cursor.getString(index);
                    }
                }
            } catch (Exception e) {
                Timber.i(e);
            }
        }
        // Any other scheme, such as http, has no local path.
        return null;
    }

    public String getPathFromUri(Uri uri) {
        return getFilePathFromUri(uri);
    }

    public String getMediaFilePath(Uri uri) {
        return getFilePathFromUri(uri);
    }

    /**
     * The MIME type that the content resolver gives for the Uri, such as "video/mp4".
     */
    public String getMediaType(Uri uri) {
        // The resolver may return null when the provider gives no type.
        return context.getContentResolver().getType(uri);
    }

    /**
     * The MIME type that the file extension of the url stands for, or null if unknown.
     */
    public String getMimeTypeFromUrl(String url) {
        // The extension is taken from the url, and an empty result is treated as unknown.
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (TextUtils.isEmpty(extension)) {
            return null;
        }
        // Lower-casing lets "clip.MP4" resolve the same way as "clip.mp4", giving "video/mp4".
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.US));
    }

    public boolean isMp4(Uri uri) {
        String type = null;
        // The uri must not be null. Only content Uris ask the resolver for a type.
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            type = getMediaType(uri);
        }
        // The extension is consulted only when the resolver gave no type. A content Uri reported
        // as "video/webm" is therefore false even if it ends in .mp4.
        if (type == null) {
            type = getMimeTypeFromUrl(uri.toString());
        }
        return "video/mp4".equals(type);
    }
}
