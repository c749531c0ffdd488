/*
 * Builds the PermissionsContract.Presenter from the View2, an AutostartPermissionHelper and seven
 * further services, reading each of its nine providers once per get() and handing the values to
 * PermissionsModule.providePermissionsHandler. A null presenter is rejected with
 * NullPointerException. The View2 and AutostartPermissionHelper inputs are the types
 * PermissionsControllerFactory and FirebaseHelperFactory yield, so this factory sits at the end of
 * that chain. The module reorders two of the values when it calls the PermissionsPresenter
 * constructor, so the order seen here is not the constructor's order.
 */
package com.zalvelin.android.permissions.di;

import com.zalvelin.android.firebase.AutostartPermissionHelper;
import com.zalvelin.android.model.AppPreferencesModel;
import com.zalvelin.android.permissions.PermissionsContract;
import com.zalvelin.android.ringer.RingerManager;
import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.analytics.FeatureFlags;
import com.zalvelin.core.util.AndroidHelper;
import com.zalvelin.core.util.ConnectionMonitor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PermissionsHandlerFactory implements Factory<PermissionsContract.Presenter> {
  /**
   * Module holding the package-private providePermissionsHandler.
   */
  private final PermissionsModule module;

  /**
   * Supplies the View2, passed first.
   */
  private final Provider<PermissionsContract.View2> permissionsControllerProvider;

  /**
   * Supplies the AutostartPermissionHelper, passed second.
   */
  private final Provider<AutostartPermissionHelper> firebaseHelperProvider;

  /**
   * Supplies the AndroidHelper, passed third.
   */
  private final Provider<AndroidHelper> coreHelperProvider;

  /**
   * Supplies the AnalyticsHub, passed fourth.
   */
  private final Provider<AnalyticsHub> permissionsHelperProvider;

  /**
   * Supplies the AppPreferencesModel, passed fifth.
   */
  private final Provider<AppPreferencesModel> preferencesProvider;

  /**
   * Supplies the FeatureFlags, passed sixth here but seventh to the PermissionsPresenter
   * constructor.
   */
  private final Provider<FeatureFlags> ringerHelperProvider;

  /**
   * Supplies the ConnectionMonitor, passed seventh here but sixth to the PermissionsPresenter
   * constructor.
   */
  private final Provider<ConnectionMonitor> stateProvider;

  /**
   * Supplies the SchedulerProvider, passed eighth.
   */
  private final Provider<SchedulerProvider> utilProvider;

  /**
   * Supplies the RingerManager, passed last.
   */
  private final Provider<RingerManager> ringerProvider;

  public PermissionsHandlerFactory(
      PermissionsModule module,
      Provider<PermissionsContract.View2> permissionsControllerProvider,
      Provider<AutostartPermissionHelper> firebaseHelperProvider,
      Provider<AndroidHelper> coreHelperProvider,
      Provider<AnalyticsHub> permissionsHelperProvider,
      Provider<AppPreferencesModel> preferencesProvider,
      Provider<FeatureFlags> ringerHelperProvider,
      Provider<ConnectionMonitor> stateProvider,
      Provider<SchedulerProvider> utilProvider,
      Provider<RingerManager> ringerProvider) {
    this.module = module;
    this.permissionsControllerProvider = permissionsControllerProvider;
    this.firebaseHelperProvider = firebaseHelperProvider;
    this.coreHelperProvider = coreHelperProvider;
    this.permissionsHelperProvider = permissionsHelperProvider;
    this.preferencesProvider = preferencesProvider;
    this.ringerHelperProvider = ringerHelperProvider;
    this.stateProvider = stateProvider;
    this.utilProvider = utilProvider;
    this.ringerProvider = ringerProvider;
  }

  @Override
  public PermissionsContract.Presenter get() {
    // All nine providers are read on every call in field order; one that throws stops the rest and
    // no presenter is built.
    return provideNonNull(
        module,
        permissionsControllerProvider.get(),
        firebaseHelperProvider.get(),
        coreHelperProvider.get(),
        permissionsHelperProvider.get(),
        preferencesProvider.get(),
        ringerHelperProvider.get(),
        stateProvider.get(),
        utilProvider.get(),
            ringerProvider.get());
  }

  /**
   * Static equivalent of get() taking the providers directly.
   */
  public static PermissionsContract.Presenter provideInstance(
    PermissionsModule module,
      Provider<PermissionsContract.View2> permissionsControllerProvider,
      Provider<AutostartPermissionHelper> firebaseHelperProvider,
      Provider<AndroidHelper> coreHelperProvider,
      Provider<AnalyticsHub> permissionsHelperProvider,
      Provider<AppPreferencesModel> preferencesProvider,
      Provider<FeatureFlags> ringerHelperProvider,
      Provider<ConnectionMonitor> stateProvider,
      Provider<SchedulerProvider> utilProvider,
      Provider<RingerManager> ringerProvider) {
    return provideNonNull(
        module,
        permissionsControllerProvider.get(),
        firebaseHelperProvider.get(),
        coreHelperProvider.get(),
        permissionsHelperProvider.get(),
        preferencesProvider.get(),
        ringerHelperProvider.get(),
        stateProvider.get(),
        utilProvider.get(),
        ringerProvider.get());
  }

  /**
   * Stores the providers unread; reading is deferred to get().
   */
  public static PermissionsHandlerFactory create(
    PermissionsModule module,
      Provider<PermissionsContract.View2> permissionsControllerProvider,
      Provider<AutostartPermissionHelper> firebaseHelperProvider,
      Provider<AndroidHelper> coreHelperProvider,
      Provider<AnalyticsHub> permissionsHelperProvider,
      Provider<AppPreferencesModel> preferencesProvider,
      Provider<FeatureFlags> ringerHelperProvider,
      Provider<ConnectionMonitor> stateProvider,
      Provider<SchedulerProvider> utilProvider,
      Provider<RingerManager> ringerProvider) {
    return new PermissionsHandlerFactory(
        module,
        permissionsControllerProvider,
        firebaseHelperProvider,
        coreHelperProvider,
        permissionsHelperProvider,
        preferencesProvider,
        ringerHelperProvider,
        stateProvider,
        utilProvider,
        ringerProvider);
  }

  /** Proxies {@link PermissionsModule#providePermissionsHandler(PermissionsContract.View2, AutostartPermissionHelper, AndroidHelper, AnalyticsHub, AppPreferencesModel, FeatureFlags, ConnectionMonitor, SchedulerProvider, RingerManager)}. */
  public static PermissionsContract.Presenter provideNonNull(
    PermissionsModule instance,
      PermissionsContract.View2 controller,
      AutostartPermissionHelper firebaseHelper,
      AndroidHelper coreHelper,
      AnalyticsHub permissionsHelper,
      AppPreferencesModel preferences,
      FeatureFlags ringerHelper,
      ConnectionMonitor state,
      SchedulerProvider util,
      RingerManager ringerManager) {
    // Because every parameter has a distinct type, swapping two here would fail to compile; only
    // the result is null-checked.
    return Preconditions.checkNotNull(
        instance.providePermissionsHandler(
            controller, firebaseHelper, coreHelper, permissionsHelper, preferences, ringerHelper, state, util, ringerManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
