/*
 * Builds the app's shared helpers, repositories and system services from the dependencies passed
 * in, for the factory classes in this package to call. Most methods construct a new object with
 * new on every call. The two system-service methods cast what Context.getSystemService returns.
 * provideContentManager picks one of two AppUtils implementations based on a preference. The
 * module keeps no state of its own, so its methods can be called in any order.
 */
package com.zalvelin.android.util.providers;

import android.content.Context;
import android.os.Vibrator;
import android.telephony.TelephonyManager;

import com.zalvelin.android.home.channel.details.DownloadTracker;
import com.zalvelin.android.home.channel.model.ChannelDataRepository;
import com.zalvelin.android.model.AppPreferencesModel;
import com.zalvelin.android.util.AppHelper;
import com.zalvelin.android.util.AppRouter;
import com.zalvelin.android.util.AppUtils;
import com.zalvelin.android.util.CallTimer;
import com.zalvelin.android.util.ContentManagerImpl;
import com.zalvelin.android.util.MediaRepository;
import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.android.util.routing.UriRouter;
import com.zalvelin.android.util.watch.FileWatcher;
import com.zalvelin.android.video.cache.MediaCache;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.config.FeatureFlags;
import com.zalvelin.core.network.ApiClient;
import com.zalvelin.core.storage.LocalStorage;
import com.zalvelin.core.util.AndroidHelper;
import com.zalvelin.core.util.BitmapSizeCalculator;
import com.zalvelin.core.util.ConnectionMonitor;
import com.zalvelin.core.util.LogFileHelper;
import com.zalvelin.core.util.PhoneNumberFormatter;
import com.zalvelin.core.util.RandomHelper;
import com.zalvelin.core.util.TextHighlighter;
import com.zalvelin.core.util.TimeAgoFormatter;
import com.zalvelin.core.util.ToastUtils;
import me.zalvelin.dialer.core.framework.database.CallInfoDatabaseHelper;
import me.zalvelin.dialer.core.model.calllog.CallLogRepository;

import io.objectbox.BoxStore;

public class AppModule {
    AndroidHelper provideCoreHelper(Context context) {
        return new AndroidHelper(context);
    }

    LocalStorage provideCoreGateway(Context context) {
        return new LocalStorage(context);
    }

    LogFileHelper provideCoreService(Context context) {
        return new LogFileHelper(context);
    }

    ConnectionMonitor provideCoreProvider(Context context, AnalyticsHub analyticsHub) {
        return new ConnectionMonitor(context, analyticsHub);
    }

    PhoneNumberFormatter provideCallStateMonitor(AndroidHelper androidHelper, TelephonyManager telephonyManager) {
        return new PhoneNumberFormatter(androidHelper, telephonyManager);
    }

    TelephonyManager provideTelephonyManager(Context context) {
        // getSystemService returns null when the service is not available, and the cast passes
        // that null through unchanged.
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    Vibrator provideVibrator(Context context) {
        // Like the telephony lookup, this yields null when the Vibrator service is not available
        // on the device.
        return (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    /**
     * Needs all three collaborators together. No argument is checked for null before the
     * repository is constructed.
     */
    MediaRepository provideChannelBoxRepository(BoxStore boxStore, ApiClient apiClient, SchedulerProvider schedulerProvider) {
        return new MediaRepository(boxStore, apiClient, schedulerProvider);
    }

    RandomHelper provideCoreCache() {
        return new RandomHelper();
    }
    /**
     * Takes no inputs, so every call returns a new AppHelper that is independent of any earlier
     * one.
     */
    AppHelper provideAppHelper() {
        return new AppHelper();
    }

    ToastUtils provideCoreLoader(Context context) {
        return new ToastUtils(context);
    }

    BitmapSizeCalculator provideCoreUtils() {
        return new BitmapSizeCalculator();
    }

    CallTimer provideChannelManager(AnalyticsHub analyticsHub, AndroidHelper androidHelper, ChannelDataRepository dataRepository) {
        return new CallTimer(analyticsHub, androidHelper, dataRepository);
    }

    FileWatcher provideMediaCache() {
        return new FileWatcher();
    }

    UriRouter provideUriRouter() {
        return new UriRouter();
    }

    TimeAgoFormatter provideCoreFormatter() {
        return new TimeAgoFormatter();
    }

    TextHighlighter provideCoreStoreProvider(Context context) {
        return new TextHighlighter(context);
    }

    DownloadTracker provideChannelDetails(MediaRepository mediaRepository,
                                          MediaCache mediaCache, Context context, AndroidHelper androidHelper) {
        return new DownloadTracker(mediaRepository, mediaCache, context, androidHelper);
    }

    AppUtils provideContentManager(Context context, BoxStore boxStore, AndroidHelper androidHelper, AppPreferencesModel appPreferencesModel) {
        // When getShouldUseFreshIce is true, a CallLogRepository backed by a new
        // CallInfoDatabaseHelper is returned and boxStore goes unused. Otherwise
        // ContentManagerImpl is built on the BoxStore. The flag is read on each call, so a change
        // affects only objects built after it.
        if(appPreferencesModel.getShouldUseFreshIce())
            return new CallLogRepository(new CallInfoDatabaseHelper(context), androidHelper, context);
        return new ContentManagerImpl(context, boxStore, androidHelper);
    }

    AppRouter provideAppRouter(FeatureFlags featureFlags) {
        // The FeatureFlags instance is passed straight to the new AppRouter.
        return new AppRouter(featureFlags);
    }
}
