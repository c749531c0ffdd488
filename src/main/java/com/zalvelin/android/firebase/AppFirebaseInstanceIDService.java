/*
 * Handles push-token refreshes by reading the new token, injecting its own dependencies on first
 * use, and registering the installation with that token. Registration happens only after the
 * personal-information disclaimer is accepted, and a null token ends the callback early.
 */
package com.zalvelin.android.firebase;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.zalvelin.android.VyngApplication;
import com.zalvelin.android.device.DeviceInstallManager;
import com.zalvelin.android.model.AppPreferencesModel;

import timber.log.Timber;

public class AppFirebaseInstanceIDService extends FirebaseInstanceIdService {

    DeviceInstallManager deviceHelper;
    AppPreferencesModel preferencesModel;

    @Override
    public void onTokenRefresh() {
        String refreshedToken = FirebaseInstanceId.a().d();
        Timber.d("FCM Refreshed token received");

        if (refreshedToken == null) {
            Timber.e("AppFirebaseInstanceIDService::onTokenRefresh: refreshed token is null!");
            return;
        }

        // Injection is lazy and depends on deviceHelper alone. preferencesModel is read next
        // without its own check, so the same injection must set it.
        if (deviceHelper == null) {
            VyngApplication.getInstance().getAppComponent().getAppComponent().injectFirebaseInstanceIDService(this);
        }

        if (preferencesModel.getPersonalInformationDisclaimerAccepted()) {
            deviceHelper.registerInstallationWithToken(refreshedToken);
        }
    }

}
