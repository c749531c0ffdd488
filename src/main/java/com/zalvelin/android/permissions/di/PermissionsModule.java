/*
 * Holds the construction logic for the permissions feature: each method builds a new object with
 * new and returns it, and the factory classes in this package call these package-private methods
 * after gathering arguments. Nothing is stored between calls, so the module keeps no state and
 * each call yields a separate instance.
 */
package com.zalvelin.android.permissions.di;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.zalvelin.android.firebase.AutostartPermissionHelper;
import com.zalvelin.android.model.AppPreferencesModel;
import com.zalvelin.android.permissions.PermissionsContract;
import com.zalvelin.android.permissions.PermissionsController;
import com.zalvelin.android.permissions.PermissionsDialerController;
import com.zalvelin.android.permissions.PermissionsDialerPresenter;
import com.zalvelin.android.permissions.PermissionsPresenter;
import com.zalvelin.android.ringer.RingerManager;
import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.analytics.FeatureFlags;
import com.zalvelin.core.permissions.PermissionsHelper;
import com.zalvelin.core.permissions.autostart.AutoStartHelper;
import com.zalvelin.core.storage.LocalStorage;
import com.zalvelin.core.util.ActivityNavigator;
import com.zalvelin.core.util.AndroidHelper;
import com.zalvelin.core.util.ConnectionMonitor;
import com.zalvelin.core.util.UiUtils;

public class PermissionsModule {

  /**
   * Builds an AutostartPermissionHelper exposed under its concrete type; provideCoreHelper builds
   * the same class from the same arguments, so the two do not share an object.
   */
  AutostartPermissionHelper provideFirebaseHelper(Context context, AndroidHelper permissions, ActivityNavigator activityHelper, Activity activity, AutoStartHelper coreHelper, LocalStorage preferences, UiUtils main) {
    return new AutostartPermissionHelper(context, permissions, activityHelper, activity, coreHelper, preferences, main);
  }

  /**
   * Returns an AutostartPermissionHelper as a PermissionsHelper, which compiles only because that
   * class is assignable to PermissionsHelper.
   */
  PermissionsHelper provideCoreHelper(Context context, AndroidHelper permissions, ActivityNavigator activityHelper, Activity activity, AutoStartHelper coreHelper, LocalStorage preferences, UiUtils main) {
    return new AutostartPermissionHelper(context, permissions, activityHelper, activity, coreHelper, preferences, main);
  }

  /**
   * Wraps the given Activity in an RxPermissions instance from the rxpermissions2 library.
   */
  com.tbruyelle.rxpermissions2.RxPermissions provideRxPermissions(Activity activity) {
    return new com.tbruyelle.rxpermissions2.RxPermissions(activity);
  }

  AutoStartHelper provideContextHelper(Context context) {
    return new AutoStartHelper(context);
  }

  /**
   * The constructor receives state before ringerHelper, the reverse of this method's parameter
   * order; keep both in step with the PermissionsPresenter constructor when either changes.
   */
  PermissionsContract.Presenter providePermissionsHandler(PermissionsContract.View2 view, AutostartPermissionHelper firebaseHelper, AndroidHelper coreHelper, AnalyticsHub permissionsHelper, AppPreferencesModel preferences, FeatureFlags ringerHelper, ConnectionMonitor state, SchedulerProvider util, RingerManager ringer) {
    return new PermissionsPresenter(view,
        firebaseHelper,
        coreHelper,
        permissionsHelper,
        preferences,
        state,
        ringerHelper,
        util,
        ringer);
  }

  PermissionsContract.View2 providePermissionsController() {
    return new PermissionsController();
  }

  @TargetApi(Build.VERSION_CODES.M)
  PermissionsDialerController provideDialerController() {
    return new PermissionsDialerController();
  }

  @TargetApi(Build.VERSION_CODES.M)
  PermissionsDialerPresenter provideDialerHelper(PermissionsDialerController controller, AppPreferencesModel preferences, PermissionsHelper coreHelper, FeatureFlags permissionsHelper, ConnectionMonitor state, AnalyticsHub ringer, SchedulerProvider util) {
    return new PermissionsDialerPresenter(controller,
        preferences,
        coreHelper,
        permissionsHelper,
        state,
        ringer,
        util);
  }
}
