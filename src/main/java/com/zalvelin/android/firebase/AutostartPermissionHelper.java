/*
 * Extends the base permission checks with an autostart step. A permission-group query that
 * includes bit 0x80 also requires hasAutostartPermission(), which passes when local storage
 * records the autostart screen as shown or when the device reports no autostart support.
 * getRxPermissions opens the device's autostart settings in a new task and records that it did so.
 * If the launch is refused, it shows a help dialog instead.
 */
package com.zalvelin.android.firebase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.zalvelin.android.R;
import com.zalvelin.core.permissions.PermissionsHelper;
import com.zalvelin.core.permissions.autostart.AutoStartHelper;
import com.zalvelin.core.storage.LocalStorage;
import com.zalvelin.core.util.ActivityNavigator;
import com.zalvelin.core.util.AndroidHelper;
import com.zalvelin.core.util.UiUtils;

import timber.log.Timber;

/**
 * Permission class which performs needed checks especially for
 * handling Autostart Permissions.
 */
public class AutostartPermissionHelper extends PermissionsHelper {
    // Support for Autostart Permissions
    private final AutoStartHelper autostartSupport;
    /**
     * Holds the AUTOSTART_SHOWN flag in the PERMISSIONS_STORAGE group.
     */
    private final LocalStorage storagePrefs;
    /**
     * Used only for the fallback help dialog.
     */
    private final UiUtils helpDialogs;

    public AutostartPermissionHelper(Context context, AndroidHelper androidHelper,
                                     ActivityNavigator activityNavigator, Activity activity,
                                     AutoStartHelper autostartSupport, LocalStorage storagePrefs,
                                     UiUtils helpDialogs) {
        super(context, androidHelper, activityNavigator, activity);
        this.autostartSupport = autostartSupport;
        this.storagePrefs = storagePrefs;
        this.helpDialogs = helpDialogs;
    }

    /**
     * For example, groups 0x81 must also pass hasAutostartPermission(), while 0x01 needs only the
     * base check.
     */
    @Override
    public boolean hasPermissionGroups(int groups) {
        // group 0x80 additionally requires the autostart screen to have been handled
        return super.hasPermissionGroups(groups) && (((groups & 0x80) == 0) || hasAutostartPermission());
    }

    /**
     * Example: a device with autostart support and no stored flag returns false. After one
     * getRxPermissions call that found an intent, the stored flag makes it return true.
     */
    public boolean hasAutostartPermission() {
        // to check if Xiaomi permissions are needed for overlay screen to be shown and proceed
        return (storagePrefs.getBooleanOrDefault("PERMISSIONS_STORAGE", "AUTOSTART_SHOWN", false) ||
                !xiaomiPermissionsIntent());
    }

    private void setAutostartShown(boolean status) {
        storagePrefs.putBoolean("PERMISSIONS_STORAGE", "AUTOSTART_SHOWN", status);
    }

    public boolean xiaomiPermissionsIntent() {
        return autostartSupport.isAutoStartSupported();
    }

    public void getRxPermissions() {
        // A null intent returns early without setting the flag, so hasAutostartPermission keeps
        // its previous answer.
        Intent autoStartIntent = autostartSupport.findAutoStartIntent();
        if (autoStartIntent == null) {
            Timber.e("Someone tried to start Autostart intent on a phone which doesn't support it: %s : %s", Build.MANUFACTURER, Build.DEVICE);
            return;
        }

        // The flag is written before the launch, so a launch that throws SecurityException still
        // makes the 0x80 check pass afterwards.
        setAutostartShown(true);
        try {
            activityLauncher.startInNewTask(autoStartIntent);
        } catch (SecurityException e) {
            Timber.v(e, "VyngPermissionHelper::showAutostartScreen: tried to open Intent with no luck");
            int helpDescriptionResId = R.string.autostart_help_description_default;
            // The manufacturer name is lower-cased and matched by substring in a fixed order. The
            // first match picks the description; if nothing matches, the default text stays.
            String mLower = Build.MANUFACTURER.toLowerCase();
            if (mLower.contains("oppo")) {
                helpDescriptionResId = R.string.autostart_help_description_oppo;
            } else if (mLower.contains("xiaomi")) {
                helpDescriptionResId = R.string.autostart_help_description_xiaomi;
            } else if (mLower.contains("vivo")) {
                helpDescriptionResId = R.string.autostart_help_description_vivo;
            }
            // subscribe() with no callbacks only triggers the dialog, and its result is ignored.
            helpDialogs.showDialogSingle(R.string.autostart_help_title, helpDescriptionResId, R.string.autostart_help_ok)
                    .subscribe();
        }
    }
}
