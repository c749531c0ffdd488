/*
 * Declares how the Firebase-related objects are built, and each method constructs a new instance.
 * The factories in this package call these methods and null-check the results. Data flows from
 * DefaultFlags and RemoteConfigDefaults into RemoteConfigMerger, then into FeatureFlags.
 */
package com.zalvelin.android.firebase.di;

import android.content.Context;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.zalvelin.android.debugpanel.DefaultFlags;
import com.zalvelin.android.firebase.RemoteConfigDefaults;
import com.zalvelin.android.firebase.RemoteConfigMerger;
import com.zalvelin.core.config.FeatureFlags;

public class FirebaseModule {

    FirebaseJobDispatcher provideJobDispatcher(Context context) {
        return new FirebaseJobDispatcher(new GooglePlayDriver(context));
    }

    DefaultFlags provideDefaultFlags() {
        return new DefaultFlags();
    }

    RemoteConfigDefaults provideFirebaseConfig() {
        final RemoteConfigDefaults defaults = new RemoteConfigDefaults();
        return defaults;
    }

    RemoteConfigMerger provideFirebaseEvents(DefaultFlags defaultFlags, RemoteConfigDefaults configDefaults) {
        final RemoteConfigMerger merger = new RemoteConfigMerger(defaultFlags, configDefaults);
        return merger;
    }

    FeatureFlags provideCoreRepository(RemoteConfigMerger remoteConfigMerger) {
        // FeatureFlags is built from whatever getMergedDefaults returns at this moment; the merger
        // itself is not passed along.
        return new FeatureFlags(remoteConfigMerger.getMergedDefaults());
    }
}
