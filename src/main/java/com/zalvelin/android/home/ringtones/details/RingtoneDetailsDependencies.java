/*
 * Bundles the permissions helper, the app preferences model and the analytics hub into one value,
 * which can be injected into RingtoneDetailsController as a single field and read back through
 * getters.
 */
package com.zalvelin.android.home.ringtones.details;

import com.zalvelin.android.model.AppPreferencesModel;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.permissions.PermissionsHelper;

public class RingtoneDetailsDependencies {
    /**
     * Fields are final and set only in the constructor, so each getter returns the same object for
     * the holder's whole life, including null if null was passed in.
     */
    private final PermissionsHelper permissions;
    private final AppPreferencesModel appPreferences;
    private final AnalyticsHub analytics;

    public RingtoneDetailsDependencies(
            PermissionsHelper permissions,
            AppPreferencesModel appPreferences,
            AnalyticsHub analytics) {
        this.permissions = permissions;
        this.appPreferences = appPreferences;
        this.analytics = analytics;
    }

    public PermissionsHelper getPermissions() {
        return permissions;
    }

    public AppPreferencesModel getAppPreferences() {
        return appPreferences;
    }

    public AnalyticsHub getAnalytics() {
        return analytics;
    }
}
