/*
 * Re-applies the app's default ringtone, then offers to remove contacts' own ringtones if any
 * exist. checkCustomRingtones first calls applyDefaultRingtone. If that throws, it asks for
 * external-storage read access and tries once more after access is granted. It then asks
 * RingerManager whether any contact has a custom ringtone and handles the answer on the main
 * thread. On a true answer it sets the override preference to false and shows a two-button dialog
 * whose callback asks for contact-write access. Only when that access is granted does it set the
 * preference to true and clear every contact ringtone, which clearAllCustomRingtones requires.
 */
package com.zalvelin.android.ringer;

import android.Manifest;

import com.zalvelin.android.R;
import com.zalvelin.android.model.AppPreferencesModel;
import com.zalvelin.core.permissions.PermissionsHelper;
import com.zalvelin.core.util.UiUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import timber.log.Timber;

public class CustomRingtoneMigrator {

    private UiUtils dialogHelper;
    private RingerManager ringerManager;
    private AppPreferencesModel appPreferencesModel;
    private PermissionsHelper permissionHelper;

    public CustomRingtoneMigrator(UiUtils dialogHelper,
                                  RingerManager ringerManager,
                                  AppPreferencesModel appPreferencesModel,
                                  PermissionsHelper permissionHelper) {
        this.dialogHelper = dialogHelper;
        this.ringerManager = ringerManager;
        this.appPreferencesModel = appPreferencesModel;
        this.permissionHelper = permissionHelper;
    }

    public void checkCustomRingtones() {
        try {
            ringerManager.applyDefaultRingtone();
        } catch (Exception securityException) {
            // The retry happens only inside the permission callback, so a refusal leaves the
            // default ringtone unapplied, and a second failure is only logged at info level.
            permissionHelper.requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe((Boolean granted) -> {
                        if (granted) {
                            try {
                                ringerManager.applyDefaultRingtone();
                            } catch (Exception ex) {
                                Timber.i(ex);
                            }
                        }
                    });
        }

        ringerManager.hasCustomRingtones()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Boolean granted) -> {
                    if (granted) {
                        // Resetting the flag here keeps clearAllCustomRingtones a no-op unless the
                        // user later grants contact-write access in the dialog callback below.
                        appPreferencesModel.setNeedsOverrideCustomRingtones(false);

                        dialogHelper.createDialog(R.string.app_name,
                                R.string.custom_ringtones_silent_dialog_message,
                                R.string.remove_and_use_vyng_audio,
                                R.string.play_along_with_vyng_audio,
                                (dialog, which) ->
                                        permissionHelper.requestPermission(Manifest.permission.WRITE_CONTACTS)
                                                .subscribe((Boolean writeGranted) -> {
                                                    if (writeGranted) {
                                                        appPreferencesModel.setNeedsOverrideCustomRingtones(true);
                                                        ringerManager.clearAllCustomRingtones();
                                                    }
                                                }));
                    }
                });
    }
}
