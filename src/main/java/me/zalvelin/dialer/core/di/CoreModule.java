/*
 * Supplies the objects the DialerComponent hands out. The three analytics objects given to the
 * constructor are returned unchanged, Android system services are looked up from the Context
 * passed in, and dialer classes are constructed fresh on every call. Some providers take other
 * provided values as parameters, such as the PhoneNumberFormatter used by CallList and CallEvents,
 * so the component can pass one shared instance to each.
 */
package me.zalvelin.dialer.core.di;

import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioManager;
import android.os.Vibrator;
import android.support.v4.app.NotificationManagerCompat;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;

import com.zalvelin.android.util.AppUtils;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.analytics.CallEvents;
import com.zalvelin.core.analytics.CallSuccessObserver;
import com.zalvelin.core.analytics.FeatureFlags;
import com.zalvelin.core.util.AndroidHelper;
import com.zalvelin.core.util.PhoneNumberFormatter;

import me.zalvelin.dialer.core.framework.ScreenController;
import me.zalvelin.dialer.core.framework.database.CallInfoDatabaseHelper;
import me.zalvelin.dialer.core.framework.notifications.CallNotifier;
import me.zalvelin.dialer.core.model.ContactNameResolver;
import me.zalvelin.dialer.core.model.ProximitySensor;
import me.zalvelin.dialer.core.model.call.CallList;
import me.zalvelin.dialer.core.model.calllog.CallLogRepository;

public class CoreModule {

    /**
     * Set once in the constructor; returned as-is by provideCoreRepository and also handed to
     * CallEvents by the component.
     */
    private AnalyticsHub coreConfig;
    private FeatureFlags coreSettings;
    private CallSuccessObserver coreRegistry;

    public CoreModule(AnalyticsHub coreConfig, FeatureFlags coreSettings, CallSuccessObserver coreRegistry) {
        this.coreConfig = coreConfig;
        this.coreSettings = coreSettings;
        this.coreRegistry = coreRegistry;
    }

    AnalyticsHub provideCoreRepository() {
        return coreConfig;
    }

    FeatureFlags provideCoreService() {
        return coreSettings;
    }

    /**
     * Uses the class-based getSystemService, which returns the service registered for that class
     * on this context.
     */
    Vibrator provideVibrator(Context context) {
        return context.getSystemService(Vibrator.class);
    }

    AudioManager provideAudioManager(Context context) {
        return context.getSystemService(AudioManager.class);
    }


    /**
     * Each call builds a new CallList; DaggerDialerComponent wraps this in a caching provider so
     * one instance is shared per component.
     */
    CallList provideCallModel(PhoneNumberFormatter phoneNumberFormatter) {
        return new CallList(phoneNumberFormatter);
    }

    NotificationManager provideNotificationManager(Context context) {
        return context.getSystemService(NotificationManager.class);
    }

    NotificationManagerCompat provideFragmentManager(Context context) {
        return NotificationManagerCompat.from(context);
    }

    ScreenController provideFramework(Context context) {
        return new ScreenController(context);
    }

    ProximitySensor provideDeviceModel(Context context) {
        return new ProximitySensor(context);
    }

    ContactNameResolver provideConfigModel(Context context) {
        return new ContactNameResolver(context);
    }


    /**
     * Looked up by service name and cast, unlike the class-based lookups above.
     */
    TelecomManager provideTelecomManager(Context context) {
        return (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
    }


    public PhoneNumberFormatter provideHelper(Context context) {
        // Builds its own AndroidHelper, which is a different object from the one created in
        // provideUtil.
        return new PhoneNumberFormatter(new AndroidHelper(context), (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
    }

    CallSuccessObserver provideCoreStore() {
        return coreRegistry;
    }

    /**
     * Takes its inputs as parameters rather than from the fields, so the component supplies the
     * same cached formatter and analytics objects it gives to other consumers; the coreConfig
     * parameter shadows the field.
     */
    CallEvents provideCompositeService(AnalyticsHub coreConfig, CallSuccessObserver coreStore, FeatureFlags coreSettings, Context context, PhoneNumberFormatter phoneNumberFormatter) {
        return new CallEvents(coreConfig, coreStore, coreSettings, context, phoneNumberFormatter);
    }

    CallNotifier provideNotificationHelper(
            Context context,
            NotificationManagerCompat notificationCompat) {
        return new CallNotifier(context, notificationCompat);
    }


    public AppUtils provideUtil(Context context) {
        // Returns a CallLogRepository backed by a new CallInfoDatabaseHelper, typed as AppUtils.
        return new CallLogRepository(new CallInfoDatabaseHelper(context), new AndroidHelper(context), context);
    }

}
