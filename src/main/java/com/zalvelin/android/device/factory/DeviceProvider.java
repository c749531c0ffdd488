/*
 * Builds a DeviceInstallManager by passing nine collaborators straight into its constructor;
 * DeviceProviderFactory holds an instance of this class and calls createDevice whenever it needs a
 * manager.
 */
package com.zalvelin.android.device.factory;

import android.content.Context;

import com.zalvelin.android.auth.AuthSessionStore;
import com.zalvelin.android.device.DeviceInstallManager;
import com.zalvelin.android.firebase.FirebaseTopicsManager;
import com.zalvelin.android.model.AppPreferencesModel;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.analytics.EventTracker;
import com.zalvelin.core.network.ApiClient;
import com.zalvelin.core.util.AndroidHelper;
import com.zalvelin.core.util.PhoneNumberFormatter;

public class DeviceProvider {

    /**
     * Package-private, so only code in this package, such as
     * DeviceProviderFactory.proxyProvideDevice, can call it. Each call makes a new manager and
     * passes every argument through unchanged, in declared order. It never returns null, so the
     * factory's null check always passes.
     */
    DeviceInstallManager createDevice(Context context,
                                      AnalyticsHub analyticsHub,
                                      AndroidHelper androidHelper,
                                      PhoneNumberFormatter phoneFormatter,
                                      AuthSessionStore authSessionStore,
                                      ApiClient apiClient,
                                      AppPreferencesModel appPreferencesModel,
                                      EventTracker eventTracker,
                                      FirebaseTopicsManager firebaseTopicsManager) {
        return new DeviceInstallManager(context,
            analyticsHub,
            androidHelper,
            phoneFormatter,
            authSessionStore,
            apiClient,
            appPreferencesModel,
            eventTracker,
            firebaseTopicsManager);
    }
}
