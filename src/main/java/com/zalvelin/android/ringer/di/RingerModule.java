/*
 * Constructs the ringer components: the RingerManager, a RingerController around it, the
 * SubtleRingtoneHelper, a RingtoneBehaviorProvider and a DefaultRingtoneBehavior. The class has no
 * fields and each method builds a new object from its arguments, so the factory classes get a
 * fresh instance on every request. The same RingtoneBehavior and RingtoneBehaviorProvider types
 * feed both the manager and the helper.
 */
package com.zalvelin.android.ringer.di;

import android.os.Handler;

import com.zalvelin.android.model.AppPreferencesModel;
import com.zalvelin.android.ringer.RingerController;
import com.zalvelin.android.ringer.RingerManager;
import com.zalvelin.android.ringer.SubtleRingtoneHelper;
import com.zalvelin.android.ringer.behavior.DefaultRingtoneBehavior;
import com.zalvelin.android.ringer.behavior.RingtoneBehavior;
import com.zalvelin.android.ringer.behavior.RingtoneBehaviorProvider;
import com.zalvelin.android.util.MediaSourceFactory;
import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.analytics.FeatureFlags;
import com.zalvelin.core.storage.LocalStorage;
import com.zalvelin.core.util.AndroidHelper;
import com.zalvelin.core.util.ConnectionMonitor;

public class RingerModule {

    RingerManager provideRingerManager(
            android.content.Context context,
            LocalStorage preferenceStore,
            AndroidHelper callRepository,
            AppPreferencesModel preferencesModel,
            AnalyticsHub callTracker,
            MediaSourceFactory schedulers,
            ConnectionMonitor contactRepository,
            FeatureFlags callEventSource,
            SubtleRingtoneHelper ringtoneSelector,
            RingtoneBehavior behavior,
            RingtoneBehaviorProvider ringtoneBehavior
    ) {
        // Arguments are forwarded in the order received, so the RingerManager constructor's
        // parameter order must match this list.
        return new RingerManager(context, preferenceStore, callRepository, preferencesModel, callTracker, schedulers, contactRepository, callEventSource, ringtoneSelector, behavior, ringtoneBehavior);
    }

    RingerController provideRingerController(
            RingerManager ringerManager) {

        // new Handler() binds to the Looper of the calling thread and throws if that thread has
        // none, so this must run on a thread with a Looper, such as the main thread.
        return new RingerController(new Handler(), ringerManager);
    }

    SubtleRingtoneHelper provideRingtoneSelector(
            android.content.Context context,
            AndroidHelper androidHelper,
            LocalStorage localStorage,
            FeatureFlags featureFlags,
            RingtoneBehavior behavior,
            RingtoneBehaviorProvider behaviorProvider,
            SchedulerProvider logger
    ) {
        // The SchedulerProvider arrives under the name logger and is passed to the helper last.
        return new SubtleRingtoneHelper(context, androidHelper, localStorage, featureFlags, behavior, behaviorProvider, logger);
    }

    RingtoneBehaviorProvider provideBehaviorProvider(
            android.content.Context context
    ) {
        return new RingtoneBehaviorProvider(context);
    }

    RingtoneBehavior provideRingtoneBehavior(
            android.content.Context context
    ) {
        // Returns the main-ringtone behavior whatever the device; the manufacturer-based choice is
        // made separately by RingtoneBehaviorProvider.
        return new DefaultRingtoneBehavior(context);
    }
}
