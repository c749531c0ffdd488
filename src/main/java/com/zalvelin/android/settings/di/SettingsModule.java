/*
 * Holds the Activity given at construction and builds the settings screen's activity-bound objects
 * from it: the presenter, with that Activity cast to the view, plus the navigator, UiUtils, share
 * manager and video view. Each provide method creates a new object per call, so sharing depends on
 * how the caller wraps these methods. provideShareService takes the UiUtils and ActivityNavigator
 * from this graph, which ties sharing to the same Activity.
 */
package com.zalvelin.android.settings.di;

import android.app.Activity;
import android.content.Context;

import com.zalvelin.android.auth.AuthSessionStore;
import com.zalvelin.android.auth.UsernameRepository;
import com.zalvelin.android.home.tellfriend.TellFriendPresenter;
import com.zalvelin.android.model.AppPreferencesModel;
import com.zalvelin.android.ringer.RingerManager;
import com.zalvelin.android.settings.SettingsContract;
import com.zalvelin.android.settings.SettingsPresenter;
import com.zalvelin.android.ui.video.VyngVideoView;
import com.zalvelin.android.util.AppRouter;
import com.zalvelin.android.util.MediaRepository;
import com.zalvelin.android.util.ShareManager;
import com.zalvelin.android.video.cache.CacheUtils;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.analytics.FeatureFlags;
import com.zalvelin.core.network.ApiEndpoints;
import com.zalvelin.core.permissions.PermissionsHelper;
import com.zalvelin.core.util.ActivityNavigator;
import com.zalvelin.core.util.AndroidHelper;
import com.zalvelin.core.util.CustomTabsLauncher;
import com.zalvelin.core.util.LogFileHelper;
import com.zalvelin.core.util.ToastUtils;
import com.zalvelin.core.util.UiUtils;

public class SettingsModule {
    
    /**
     * Every provider that needs a UI host uses this object, except provideUrlOpener, which uses
     * its parameter.
     */
    private Activity activity;

    public SettingsModule(Activity activity) {
        this.activity = activity;
    }

    /**
     * Assembles the presenter with the Activity as its view.
     */
    SettingsContract.SettingsPresenter providePresenter(AppPreferencesModel preferences,
                                           ActivityNavigator intentLauncher,
                                           Context context,
                                           UiUtils messenger,
                                           AnalyticsHub analytics,
                                           LogFileHelper ringtoneManager,
                                           ShareManager shareService,
                                           CustomTabsLauncher urlOpener,
                                           RingerManager ringer,
                                           PermissionsHelper permissions,
                                           AndroidHelper permissionChecker,
                                           FeatureFlags featureFlags,
                                           javax.inject.Provider<TellFriendPresenter> tellFriendProvider,
                                           CacheUtils videoCache,
                                           AppRouter networkState
    ) {
        // The cast throws ClassCastException if the Activity does not implement SettingsView, so
        // this module only works with activities that do.
        return new SettingsPresenter((SettingsContract.SettingsView) activity, preferences,
                intentLauncher, context, messenger, analytics, ringtoneManager, shareService, urlOpener, ringer,
                permissions, permissionChecker, featureFlags, tellFriendProvider, videoCache, networkState);
    }

    Activity provideActivity() {
        return activity;
    }

    /**
     * Uses the Activity passed in, not the field.
     */
    CustomTabsLauncher provideUrlOpener(Activity activity) {
        return new CustomTabsLauncher(activity);
    }

    /**
     * Passes both the injected Context and the module's Activity to the navigator.
     */
    ActivityNavigator provideIntentLauncher(Context context, LogFileHelper logFileHelper, com.tbruyelle.rxpermissions2.RxPermissions permissionHelper, ToastUtils toastUtils) {
        return new ActivityNavigator(context, activity, logFileHelper, permissionHelper, toastUtils);
    }

    /**
     * The UiUtils is bound to the module's Activity.
     */
    UiUtils provideRemoteConfig(AndroidHelper permissionChecker, ToastUtils toastUtils) {
        return new UiUtils(activity, permissionChecker, toastUtils);
    }

    /**
     * Forwards all ten dependencies unchanged in the constructor's order.
     */
    ShareManager provideShareService(AuthSessionStore account, UiUtils remoteConfig, ActivityNavigator intentLauncher, Context context, AndroidHelper permissionChecker, AnalyticsHub analytics, UsernameRepository auth, ApiEndpoints dataStore, FeatureFlags featureFlags, MediaRepository videoRepository) {
        return new ShareManager(account, remoteConfig, intentLauncher, context, permissionChecker, analytics, auth, dataStore, featureFlags, videoRepository);
    }

    /**
     * A new view, bound to the module's Activity, on every call.
     */
    VyngVideoView provideVideoView() {
        return new VyngVideoView(activity);
    }
}
