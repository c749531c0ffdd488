/*
 * Supplies the call feature's objects: each method builds a new instance straight from its
 * parameters, with no caching or other logic. The matching factory classes in this package call
 * these methods after resolving the parameters from providers. Several results feed others;
 * CallDataProvider, CallEvents, VibrationHelper, CallFallbackNotifier and CallContext are all
 * parameters of provideCallManager. The methods are package-private, so only code in this package
 * can call them.
 */
package com.zalvelin.android.call.di;

import android.content.Context;
import android.os.Vibrator;

import com.zalvelin.android.call.CallConfig;
import com.zalvelin.android.call.CallContext;
import com.zalvelin.android.call.CallDataProvider;
import com.zalvelin.android.call.CallFallbackNotifier;
import com.zalvelin.android.call.CallManager;
import com.zalvelin.android.config.AppConfig;
import com.zalvelin.android.contacts.ContactManager;
import com.zalvelin.android.device.VibrationHelper;
import com.zalvelin.android.home.channel.model.ChannelDataRepository;
import com.zalvelin.android.model.AppPreferencesModel;
import com.zalvelin.android.notifications.NotificationHelper;
import com.zalvelin.android.ringer.RingerManager;
import com.zalvelin.android.util.AppUtils;
import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.android.video.cache.CacheUtils;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.analytics.CallEvents;
import com.zalvelin.core.analytics.CallSuccessObserver;
import com.zalvelin.core.analytics.FeatureFlags;
import com.zalvelin.core.util.AndroidHelper;
import com.zalvelin.core.util.PhoneNumberFormatter;

import io.objectbox.BoxStore;

public class CallAppModule {

    CallDataProvider provideChannelCache(ChannelDataRepository repository, BoxStore store, AnalyticsHub config, CacheUtils videoCache){
        return new CallDataProvider(repository,store, config,videoCache);
    }

    /**
     * com.zalvelin.core.config.FeatureFlags is written out in full because the FeatureFlags from
     * core.analytics is already imported for dataStore.
     */
    CallManager provideCallManager(CallConfig call, ContactManager contacts, CallDataProvider channelCache, AppPreferencesModel preferences, VibrationHelper device, ChannelDataRepository repository,
                                   CallEvents videoCache, RingerManager ringer, AndroidHelper settings, CallFallbackNotifier notifier, AppUtils util, FeatureFlags dataStore,
                                   com.zalvelin.core.config.FeatureFlags scheduler, CallContext context, AppConfig analytics, SchedulerProvider logger, PhoneNumberFormatter handler){
        // The constructor takes the arguments in a different order from this method's parameters:
        // repository before device, videoCache after notifier, and scheduler and context before
        // dataStore. Keep this call in line with the CallManager constructor when either side
        // changes.
        return new CallManager(call, contacts,channelCache,preferences,repository, device,ringer,settings,notifier, videoCache, util,
                scheduler, context, dataStore, analytics, logger, handler);
    }

    /**
     * Passes its arguments to the CallEvents constructor in the same order; CacheFactory reaches
     * it through provideVideoCache.
     */
    CallEvents provideVideoCache(AnalyticsHub config, CallSuccessObserver cacheConfig, FeatureFlags dataStore, Context context, PhoneNumberFormatter handler){
        return new CallEvents(config,cacheConfig, dataStore, context, handler);
    }

    CallFallbackNotifier provideCallNotifier(NotificationHelper notifier, Context context, AnalyticsHub config){
        return new CallFallbackNotifier(notifier,context,config);
    }

    VibrationHelper provideDeviceVibrator(Vibrator vibrator, CallConfig call){
        return new VibrationHelper(vibrator, call);
    }

    CallContext provideCallContext(Context context){
        return new CallContext( context);
    }

    CallSuccessObserver provideCacheConfig(){
        return new CallSuccessObserver();
    }

}
