/*
 * Writes the two dependencies of AppFirebaseInstanceIDService into its package-visible fields,
 * taking each from its own Provider. injectMembers sets deviceHelper before preferencesModel, and
 * the static setters let a component assign one field from a value it has already resolved.
 */
package com.zalvelin.android.firebase;

import com.zalvelin.android.device.DeviceInstallManager;
import com.zalvelin.android.model.AppPreferencesModel;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AppFirebaseInstanceIDService_MembersInjector implements MembersInjector<AppFirebaseInstanceIDService> {

    private final Provider<DeviceInstallManager> deviceHelperProvider;
    private final Provider<AppPreferencesModel> preferencesModelProvider;

    public AppFirebaseInstanceIDService_MembersInjector(Provider<DeviceInstallManager> deviceHelperProvider,
            Provider<AppPreferencesModel> preferencesModelProvider) {
        this.deviceHelperProvider = deviceHelperProvider;
        this.preferencesModelProvider = preferencesModelProvider;
    }

    @Override
    public void injectMembers(AppFirebaseInstanceIDService instance) {
        // Each call fetches values from the providers again, so injecting twice may replace both
        // fields.
        injectDeviceHelper(instance, deviceHelperProvider.get());
        injectPreferencesModel(instance, preferencesModelProvider.get());
    }

    public static void injectDeviceHelper(AppFirebaseInstanceIDService instance, DeviceInstallManager deviceHelper) {
        // Plain field assignment; a null value is stored as is.
        instance.deviceHelper = deviceHelper;
    }

    public static void injectPreferencesModel(AppFirebaseInstanceIDService instance, AppPreferencesModel preferencesModel) {
        instance.preferencesModel = preferencesModel;
    }
}
