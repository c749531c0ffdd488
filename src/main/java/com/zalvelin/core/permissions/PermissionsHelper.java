package com.zalvelin.core.permissions;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.telecom.TelecomManager;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalvelin.core.util.ActivityNavigator;
import com.zalvelin.core.util.AndroidHelper;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import timber.log.Timber;

/**
 * Responsible for permissions but also requesting non-permissions necessary to the working of the app that
 * may require the user to intervene like granting default dialer status.
 */
@SuppressWarnings("WeakerAccess")
public class PermissionsHelper {
    /**
     * Used for package-name lookups, the notification-listener check and the default-dialer
     * lookup; the Activity below is used for intent resolution and runtime permission requests.
     */
    private final Context context;
    protected final AndroidHelper permissionChecker;
    protected final ActivityNavigator activityLauncher;
    private final Activity activity;
    /**
     * Created lazily on first request so that merely checking permissions never builds it.
     */
    private RxPermissions rxPermissions;
    /**
     * At most one watcher exists; startWatching creates it and stopWatching drops it.
     */
    private PermissionWatcher watcher;

    public PermissionsHelper(Context context, AndroidHelper permissionChecker, ActivityNavigator activityLauncher, Activity activity) {
        this.context = context;
        this.permissionChecker = permissionChecker;
        this.activityLauncher = activityLauncher;
        this.activity = activity;
    }

    /**
     * Checks for the permissions needed to successfully read and respond to incoming SMS text messages.
     * @return a boolean indicating whether permissions are obtained for full SMS functionality.
     */
    public boolean hasSmsPermissions() {
        // Below Marshmallow runtime permissions do not exist, so install-time grants count as
        // granted and this returns true without checking.
        return !permissionChecker.isAtLeastMarshmallow() || (
                hasPermission(Manifest.permission.READ_CONTACTS) &&
                        hasPermission(Manifest.permission.RECEIVE_SMS) &&
                        hasPermission(Manifest.permission.SEND_SMS));
    }

    public boolean hasContactsPermission() {
        // Same pre-Marshmallow short-circuit as the SMS check: true on older releases.
        return !permissionChecker.isAtLeastMarshmallow() ||
                hasPermission(Manifest.permission.READ_CONTACTS);
    }

    /**
     * Checks for the contacts permission together with WRITE_EXTERNAL_STORAGE.
     *
     * @return a boolean determining if both permissions are present.
     */
    public boolean hasContactsAndStoragePermission() {
        // Storage is checked on every release, unlike contacts, which is skipped below
        // Marshmallow.
        return hasContactsPermission() && hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Gets all the permissions needed for the app to full work.
     * @return a boolean determining whether all permissions have been granted.
     */
    public boolean hasAllPermissions() {
        // No Marshmallow short-circuit here, so every listed permission is checked on every
        // release.
        return hasPermission(Manifest.permission.READ_CONTACTS) &&
                hasPermission(Manifest.permission.WRITE_CONTACTS) &&
                hasPermission(Manifest.permission.READ_CALL_LOG) &&
                hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE) &&
                hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Gets the permissions in the supplied permission groups.
     * @param groups a bitmask with permission group ids set to the permissions required to be checked.
     * @return a boolean determining whether all the permissions in the supplied groups have been granted.
     */
    public boolean hasPermissionGroups(int groups) {
        // Each bit selects one group: 1 SMS, 2 overlay, 4 write settings, 8 notification access,
        // 0x10 phone, 0x20 storage, 0x40 contacts. A zero mask returns true. For example 0x41
        // requires both SMS and contacts.
        return ((groups & 1) == 0 || hasSmsPermissions()) &&
                ((groups & 0x40) == 0 || hasContactsPermission()) &&
                ((groups & 0x10) == 0 || hasPhonePermissions()) &&
                ((groups & 2) == 0 || hasOverlayPermission()) &&
                ((groups & 4) == 0 || hasWriteSettingsPermission()) &&
                ((groups & 8) == 0 || hasNotificationAccess()) &&
                ((groups & 0x20) == 0 || hasStoragePermission());
    }

    /**
     * Checks for the permissions needed to perform all phone operations (including in-call service).
     *
     * @return a boolean indicating whether all call-related permissions are present.
     */
    public boolean hasPhonePermissions() {
        // ANSWER_PHONE_CALLS is only required from Oreo on; on Marshmallow through Nougat, phone
        // state and call permissions are enough.
        return !permissionChecker.isAtLeastMarshmallow() || (
                hasPermission(Manifest.permission.READ_PHONE_STATE) &&
                        hasPermission(Manifest.permission.CALL_PHONE) &&
                        (!permissionChecker.isAtLeastOreo()
                                || hasPermission(Manifest.permission.ANSWER_PHONE_CALLS))
        );
    }

    /**
     * Checks that permission to draw a view over other apps is granted.
     * @return a boolean determining whether overlay permission is allowed.
     */
    public boolean hasOverlayPermission() {
        return permissionChecker.canDrawOverlays();
    }

    /**
     * Checks that permission to write to external storage is granted.
     * @return a boolean determining whether storage permission is allowed.
     */
    public boolean hasStoragePermission() {
        return hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Retrieves state of the system settings modification permission (WRITE_SETTINGS).
     * @return a boolean determining whether system settings modification is allowed.
     */
    public boolean hasWriteSettingsPermission() {
        return permissionChecker.canWriteSettings();
    }

    /**
     * @return true if the app is an enabled notification listener
     */
    public boolean hasNotificationAccess() {
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }

    /**
     * Retrieves the status of a single permission from Android.
     * @param permission the full Manifest.permission object in String form, used to retrieve status.
     * @return a boolean determining if the permission is granted.
     */
    public boolean hasPermission(String permission) {
        return permissionChecker.hasPermission(permission);
    }

    /**
     * Launches the screen in Android's settings to grant the MANAGE_OVERLAY_PERMISSION.
     */
    public void openOverlaySettings() {
        launchOverlaySettings(false);
    }

    /**
     * Launches the vendor-specific screen from which the overlay permission can be allowed by the user.
     * Some vendors have custom layers on top of the stock Android ROM which requires that we redirect
     * to different settings screens.
     */
    public void launchOverlaySettings(boolean isVendorPermission) {
        Intent intent;
        // On Xiaomi devices the MIUI editor is tried first unless the caller explicitly asks for
        // the vendor path. If no MIUI screen resolves, this falls back to the stock overlay
        // screen.
        if (permissionChecker.isXiaomi() && !isVendorPermission) {
            intent = xiaomiPermissionsIntent();
            if (intent == null) {
                Timber.w("PermissionsHelper::launchOverlayPermissionsSettings: intent is null!");
                intent = overlaySettingsIntent();
            }
        } else {
            intent = overlaySettingsIntent();
        }
        // The intent is never null here because both branches end in a non-null intent.
        activityLauncher.startInNewTask(intent);
    }


    private Intent overlaySettingsIntent() {
        @SuppressLint("InlinedApi")
        String action = Settings.ACTION_MANAGE_OVERLAY_PERMISSION;
        // The package URI opens the settings page for this app rather than the general list.
        return new Intent(action, Uri.parse("package:" + context.getPackageName()));
    }

    @SuppressWarnings("JavadocReference")
    private Intent xiaomiPermissionsIntent () {
        // Two MIUI activity names are tried in order, and the first one that resolves wins. Any
        // exception, or no match at all, returns null, so callers must handle null.
        try {
            Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            intent.putExtra("extra_pkgname", context.getPackageName());
            intent.setClassName("com.miui.securitycenter"
                    ,"com." + "miui.permcenter.permissions." + "AppPermissionsEditorActivity");
            if (activityLauncher.hasMatchingActivities(intent)) {
                return intent;
            }
            intent.setClassName("com.miui.securitycenter"
                    ,"com." + "miui.permcenter.permissions." + "PermissionsEditorActivity");
            if (activityLauncher.hasMatchingActivities(intent)) {
                return intent;
            }
        } catch (Exception e) {
            Timber.d(e,"PermissionsHelper::getXiaomiPermissionsSettingsActivityIntent: error!");
        }
        Timber.e("PermissionsHelper::getXiaomiPermissionsSettingsActivityIntent: no activity found!");
        return null;
    }

    /**
     * Launches the screen in Android's settings to grant the WRITE_SETTINGS permission.
     */
    public void openAudioSettings() {
        launchAudioSettings(false);
    }

    /**
     * Launches the vendor-specific screen from which the WRITE_SETTINGS permission can be allowed
     * by the user. Some vendors have custom layers on top of the stock Android ROM which requires that
     * we redirect to different settings screens.
     */
    public void launchAudioSettings(boolean isVendorPermission) {
        Intent intent;
        // Unlike the overlay path, a null Xiaomi result is handled by the shared null check below.
        if (permissionChecker.isXiaomi() && !isVendorPermission) {
            intent = xiaomiPermissionsIntent();
        } else {
            intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                    Uri.parse("package:" + context.getPackageName()));
        }
        // Reached only when the Xiaomi lookup found nothing; this falls back to the stock
        // WRITE_SETTINGS screen for this package.
        if (intent == null) {
            Timber.e("PermissionsHelper::launchAudioPermissionsSettings: no activity found!");
            intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                    Uri.parse("package:" + context.getPackageName()));
        }
        activityLauncher.startInNewTask(intent);
    }

    /**
     * Launches the screen in Android's settings to grant the Notification access permission.
     */
    public void openNotificationSettings() {
        permissionChecker.isAtLeastLollipopMr1();
        String action = Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS;
        Intent intent = new Intent(action);
        activityLauncher.startInNewTask(intent);
    }


    /**
     * Asks the system to change the default dialer application by starting its activity for a result.
     * @return a stream that completes when the started activity finishes successfully and emits an
     * error when no activity can handle the request.
     */
    public io.reactivex.Completable requestDefaultDialer(String packageName) {
        // A null packageName leaves out the extra, so the system chooses how to present the
        // request.
        Intent intent = new Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER);
        if (packageName != null) {
            intent.putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, packageName);
        }
        // The intent is resolved first so that an unhandled action becomes an error on the stream
        // instead of failing at launch.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            return activityLauncher.startForResult(intent).ignoreElement();
        }
        return io.reactivex.Completable.error(new RuntimeException("No Intent available to handle action"));
    }



    /**
     * Starts to watch for the specified permission change
     * @param type permission type to watch for
     */
    public PublishSubject<PermissionType> startWatching(PermissionType type) {
        // The watcher is reused across calls, and its startWatching cancels any earlier watch
        // before starting a new one.
        if (watcher == null)
            watcher = new PermissionWatcher(this, activityLauncher, permissionChecker);
        return watcher.startWatching(type);
    }

    /**
     * Cancels the current permission watch, if any.
     */
    public void stopWatching() {
        // The watcher is cleared so that the next startWatching builds a fresh one.
        if (watcher != null) {
            watcher.cancel();
            watcher = null;
        }
    }

    /**
     * Get RxPermissions instance
     */
    private RxPermissions getRxPermissions() {
        if (rxPermissions == null)
            rxPermissions = new RxPermissions(activity);
        return rxPermissions;
    }

    /**
     * Requests a permission. Groups the result into a single boolean stream.
     * @param permission the permission to request.
     * @return an observable whose value will be a {@code boolean} equal to whether the request
     * was successful or not.
     */
    public Observable<Boolean> requestPermission(String permission) {
        return getRxPermissions().request(permission);
    }

    /**
     * Requests a list of permissions.
     * @param permissions the permission to request.
     * @return an observable whose value will be a {@code boolean} equal to whether the request
     * was successful or not. This boolean is abstracted away and marked as successful if all
     * parameter permissions are granted. Otherwise if any permission is denied, the observable
     * is marked as unsuccessful and returns false.
     */
    public Observable<Boolean> requestPermissions(String... permissions) {
        return getRxPermissions().request(permissions);
    }

    /**
     * Checks if the app is the default dialer app.
     * @return true when app is the default dialer app.
     */
    @SuppressLint("NewApi")
    public boolean isDefaultDialer() {
        // Returns false below M even if the app is the default dialer, because the lookup below
        // needs M.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            Timber.w("This block is only for Android M+");
            return false;
        }
        String defaultDialer = getDefaultDialerPackage();
        // An empty package means no default dialer could be resolved, and that never counts as a
        // match.
        return !defaultDialer.isEmpty() && context.getPackageName().equals(defaultDialer);
    }

    /**
     * Gets the default dialer package.
     *
     * @return The default dialer package or "" if the default dialer can't be resolved because
     * there isn't any.
     */
    private String getDefaultDialerPackage() {
        TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
        // Without a telecom service this reports an empty string, which isDefaultDialer reads as
        // not the default.
        if (telecomManager == null) return "";

        String packageName = telecomManager.getDefaultDialerPackage();
        return packageName == null ? "" : packageName;
    }

    /**
     * These are the settings-screen grants that can be polled by PermissionWatcher.
     */
    public enum PermissionType {
        OVERLAY,
        AUDIO,
        NOTIFICATIONS
    }
}
