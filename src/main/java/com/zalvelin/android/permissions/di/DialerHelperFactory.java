/*
 * Assembles a PermissionsDialerPresenter from seven dependencies: the dialer controller, app
 * preferences, a PermissionsHelper, feature flags, a connection monitor, an analytics hub and a
 * scheduler provider. Each get() reads every provider once, in that order, forwards the values to
 * PermissionsModule.provideDialerHelper and rejects a null result with NullPointerException.
 * Instances are not cached, so each call yields a new presenter. The module method carries
 * @TargetApi for Android M, which only affects lint; nothing in this path checks the running API
 * level.
 */
package com.zalvelin.android.permissions.di;

import com.zalvelin.android.model.AppPreferencesModel;
import com.zalvelin.android.permissions.PermissionsDialerController;
import com.zalvelin.android.permissions.PermissionsDialerPresenter;
import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.analytics.FeatureFlags;
import com.zalvelin.core.permissions.PermissionsHelper;
import com.zalvelin.core.util.ConnectionMonitor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DialerHelperFactory
    implements Factory<PermissionsDialerPresenter> {

  private final PermissionsModule module;

  /**
   * Supplies the controller, the type DialerControllerFactory yields.
   */
  private final Provider<PermissionsDialerController> dialerControllerProvider;

  private final Provider<AppPreferencesModel> preferencesProvider;

  /**
   * Supplies the PermissionsHelper, the type CoreHelperFactory yields.
   */
  private final Provider<PermissionsHelper> coreHelperProvider;

  /**
   * Supplies the FeatureFlags value, the fourth module argument.
   */
  private final Provider<FeatureFlags> permissionsHelperProvider;

  private final Provider<ConnectionMonitor> stateProvider;

  /**
   * Supplies the AnalyticsHub value, passed sixth.
   */
  private final Provider<AnalyticsHub> ringerProvider;

  /**
   * Supplies the SchedulerProvider, passed last.
   */
  private final Provider<SchedulerProvider> utilProvider;

  public DialerHelperFactory(
      PermissionsModule module,
      Provider<PermissionsDialerController> dialerControllerProvider,
      Provider<AppPreferencesModel> preferencesProvider,
      Provider<PermissionsHelper> coreHelperProvider,
      Provider<FeatureFlags> permissionsHelperProvider,
      Provider<ConnectionMonitor> stateProvider,
      Provider<AnalyticsHub> ringerProvider,
      Provider<SchedulerProvider> utilProvider) {
    this.module = module;
    this.dialerControllerProvider = dialerControllerProvider;
    this.preferencesProvider = preferencesProvider;
    this.coreHelperProvider = coreHelperProvider;
    this.permissionsHelperProvider = permissionsHelperProvider;
    this.stateProvider = stateProvider;
    this.ringerProvider = ringerProvider;
    this.utilProvider = utilProvider;
  }

  @Override
  public PermissionsDialerPresenter get() {
    // Arguments must stay in the module's parameter order; since all seven types differ, a
    // mismatch fails to compile rather than silently swapping values.
    return provideNonNull(
        module,
        dialerControllerProvider.get(),
        preferencesProvider.get(),
        coreHelperProvider.get(),
        permissionsHelperProvider.get(),
        stateProvider.get(),
        ringerProvider.get(),
        utilProvider.get());
  }

  /**
   * Same as get() but static, taking the providers directly; each call reads all seven providers.
   */
  public static PermissionsDialerPresenter provideInstance(
    PermissionsModule module,
      Provider<PermissionsDialerController> dialerControllerProvider,
      Provider<AppPreferencesModel> preferencesProvider,
      Provider<PermissionsHelper> coreHelperProvider,
      Provider<FeatureFlags> permissionsHelperProvider,
      Provider<ConnectionMonitor> stateProvider,
      Provider<AnalyticsHub> ringerProvider,
      Provider<SchedulerProvider> utilProvider) {
    return provideNonNull(
        module,
        dialerControllerProvider.get(),
        preferencesProvider.get(),
        coreHelperProvider.get(),
        permissionsHelperProvider.get(),
        stateProvider.get(),
        ringerProvider.get(),
        utilProvider.get());
  }

  /**
   * Stores the providers without reading any, so building the factory triggers no dependency
   * creation.
   */
  public static DialerHelperFactory create(
    PermissionsModule module,
      Provider<PermissionsDialerController> dialerControllerProvider,
      Provider<AppPreferencesModel> preferencesProvider,
      Provider<PermissionsHelper> coreHelperProvider,
      Provider<FeatureFlags> permissionsHelperProvider,
      Provider<ConnectionMonitor> stateProvider,
      Provider<AnalyticsHub> ringerProvider,
      Provider<SchedulerProvider> utilProvider) {
    return new DialerHelperFactory(
        module,
        dialerControllerProvider,
        preferencesProvider,
        coreHelperProvider,
        permissionsHelperProvider,
        stateProvider,
        ringerProvider,
        utilProvider);
  }

  /** Proxies {@link PermissionsModule#provideDialerHelper(PermissionsDialerController, AppPreferencesModel, PermissionsHelper, FeatureFlags, ConnectionMonitor, AnalyticsHub, SchedulerProvider)}. */
  public static PermissionsDialerPresenter provideNonNull(
    PermissionsModule instance,
      PermissionsDialerController controller,
      AppPreferencesModel preferences,
      PermissionsHelper coreHelper,
      FeatureFlags permissionsHelper,
      ConnectionMonitor state,
      AnalyticsHub ringer,
      SchedulerProvider util) {
    // The check covers only the returned presenter; any argument may still be null if its provider
    // returned null.
    return Preconditions.checkNotNull(
        instance.provideDialerHelper(
            controller, preferences, coreHelper, permissionsHelper, state, ringer, util),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
