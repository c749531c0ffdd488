/*
 * Reports this app installation to the backend and applies the reply.
 * registerInstallationWithToken sets device user properties, builds a payload of device, app,
 * token, referrer, country, phone and OS data, and posts it through ApiClient with retry.
 * registerInstallationWithVersion posts a smaller payload. Both send a successful reply to
 * onInstallationRecorded, which stores the returned ID as the user ID, logs an event for one
 * region and subscribes to that region's Firebase topic. Errors are only logged.
 */
package com.zalvelin.android.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;

import com.google.firebase.iid.FirebaseInstanceId;
import com.zalvelin.android.R;
import com.zalvelin.android.auth.AuthSessionStore;
import com.zalvelin.android.device.model.DeviceDataApi;
import com.zalvelin.android.device.model.dto.RecordInstallResponseDto;
import com.zalvelin.android.firebase.FirebaseTopicsManager;
import com.zalvelin.android.model.AppPreferencesModel;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.analytics.EventTracker;
import com.zalvelin.core.network.ApiClient;
import com.zalvelin.core.util.AndroidHelper;
import com.zalvelin.core.util.PhoneNumberFormatter;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import timber.log.Timber;

/**
 * Records this app installation on the backend.
 */
public class DeviceInstallManager {

    private Context context;
    private AnalyticsHub preferences;
    private AndroidHelper regionProvider;
    private PhoneNumberFormatter phoneFormatter;
    private AuthSessionStore authManager;
    private ApiClient apiFactory;
    private AppPreferencesModel appPreferences;
    private EventTracker analytics;
    private final FirebaseTopicsManager messaging;

    public DeviceInstallManager(Context context,
                                AnalyticsHub preferences,
                                AndroidHelper regionProvider,
                                PhoneNumberFormatter phoneFormatter,
                                AuthSessionStore authManager,
                                ApiClient apiFactory,
                                AppPreferencesModel appPreferences,
                                EventTracker analytics,
                                FirebaseTopicsManager messaging) {

        this.context = context;
        this.preferences = preferences;
        this.regionProvider = regionProvider;
        this.phoneFormatter = phoneFormatter;
        this.authManager = authManager;
        this.apiFactory = apiFactory;
        this.appPreferences = appPreferences;
        this.analytics = analytics;
        this.messaging = messaging;
    }

    /**
     * Registers an installation of this app on the backend.
     */
    public void registerInstallation() {
        // A null token makes registerInstallationWithToken fetch the current Firebase instance
        // token itself.
        registerInstallationWithToken(null);
    }

    @SuppressLint("RxLeakedSubscription")
    public void registerInstallationWithToken(String token) {
        preferences.setUserProperty("device_manufacturer", Build.MANUFACTURER);
        preferences.setUserProperty("device_model", Build.MODEL);
        preferences.setUserProperty("sdk_int", Integer.toString(Build.VERSION.SDK_INT));

        Map<String, Object> payloads = new HashMap<>();
        payloads.put("deviceName", Build.MANUFACTURER + " - " + Build.MODEL);
        payloads.put("appVersion", 2019102500);
        payloads.put("appName", context.getString(R.string.app_name));
        payloads.put("deviceId", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        // Null and empty tokens both fall back to the Firebase instance token, which may itself be
        // null if none has been issued yet.
        if (TextUtils.isEmpty(token)) {
            token = FirebaseInstanceId.getInstance().getToken();
        }
        Timber.d("firebaseInstanceToken present: %s", !TextUtils.isEmpty(token));
        payloads.put("vyngDeviceToken", token);
        // Install referrer data
        payloads.put("installReferrerData",appPreferences.getInstallReferrerData());
        // The country and phone lookups share one try block. A RuntimeException from any of them
        // is logged and skips the remaining steps, so "country", the Country property or
        // "phoneNumber" may be missing while the post still goes out.
        try {
            String countryIso = regionProvider.getCountryIso();
            if (!TextUtils.isEmpty(countryIso)) {
                payloads.put("country", countryIso);
            }
            Locale locale;
            if (!TextUtils.isEmpty(countryIso)) {
                // A Locale with an empty language and the ISO code gives the country name in the
                // device's default locale; for example, "DE" shows as "Germany" in an English
                // locale. Without a code, the default locale's country is used.
                locale = new Locale("", countryIso);
            } else {
                locale = Locale.getDefault();
            }
            Timber.i("User's country is " + locale.getDisplayCountry());
            preferences.setUserProperty("Country", locale.getDisplayCountry());
            String phone = authManager.getPhoneNumber();
            if (!TextUtils.isEmpty(phone)){
                // The number is first formatted to E.164, then stripSeparators removes
                // non-dialable characters such as spaces and dashes.
                payloads.put("phoneNumber", PhoneNumberUtils.stripSeparators(phoneFormatter.formatNumberToE164Fuzzy(phone)));
            }
        } catch (RuntimeException e) {
            Timber.e("Something went wrong. We should have appropriate permissions here!");
        }
        // OS version
        String version = Build.VERSION.RELEASE;
        payloads.put("osVersion", !TextUtils.isEmpty(version) ? version : "unknown");

        // A successful reply goes to onInstallationRecorded, and an error is logged at info level.
        apiFactory.withRetry(apiFactory.createService(DeviceDataApi.class)
                .postInstallation(payloads))
                .subscribe(this::onInstallationRecorded, Timber::i);
    }

    public void registerInstallationWithVersion(int appVersion) {
        // Sends only the app name, device ID and the caller's version, leaving out token, country,
        // phone and OS data. The reply is handled the same way as for the full payload.
        Map<String, Object> payloads = new HashMap<>();
        payloads.put("appName", context.getString(R.string.app_name));
        payloads.put("deviceId", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        payloads.put("appVersion", appVersion);

        apiFactory.withRetry(apiFactory.createService(DeviceDataApi.class)
                .postInstallation(payloads))
                .subscribe(this::onInstallationRecorded, Timber::i);
    }

    private void onInstallationRecorded(RecordInstallResponseDto responseDto) {

        Timber.i(responseDto.toString());
        // Save the installation ID as the user ID
        if (!TextUtils.isEmpty(responseDto.getId())) {
            // Only a non-empty ID replaces the user ID. The region event and topic subscription
            // below still run when the ID is empty.
            preferences.setUserId(responseDto.getId());
        } else {
            Timber.e("Something went wrong while installation recording to the server");
        }
        trackRegionEvent(responseDto);
        // Subscribe to the region's Firebase topic
        messaging.subscribeToTopic(responseDto.getRegion());

    }

    private void trackRegionEvent(RecordInstallResponseDto responseDto) {
        // Lowercasing the region makes the match case-insensitive, so "DL" and "dl" both log the
        // event.
        if (TextUtils.equals(responseDto.getRegion().toLowerCase(), "dl")) {
            analytics.logEvent("event3");
        }
    }

}
