/*
 * Supplies DeviceInstallManager instances on request from a held DeviceProvider and one Provider
 * per constructor dependency. A get call goes through provideInstance to the static provideDevice,
 * which pulls a value from each Provider in turn. It then reaches proxyProvideDevice, which asks
 * the DeviceProvider to build the manager and rejects a null result. The static create method is
 * an alternative to the constructor. proxyProvideDevice can also be called directly with
 * ready-made dependencies, which skips the Providers.
 */
package com.zalvelin.android.device.factory;

import android.content.Context;

import com.zalvelin.android.auth.AuthSessionStore;
import com.zalvelin.android.device.DeviceInstallManager;
import com.zalvelin.android.firebase.FirebaseTopicsManager;
import com.zalvelin.android.model.AppPreferencesModel;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.analytics.EventTracker;
import com.zalvelin.core.network.ApiClient;
import com.zalvelin.core.util.AndroidHelper;
import com.zalvelin.core.util.PhoneNumberFormatter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeviceProviderFactory implements Factory<DeviceInstallManager> {
  private final DeviceProvider module;

  private final Provider<Context> contextProvider;

  /**
   * Field names do not match their types: coreConfigProvider yields the AnalyticsHub,
   * deviceInfoProvider the AndroidHelper, serviceProvider the PhoneNumberFormatter,
   * storageProvider the ApiClient and settingsProvider the EventTracker, so go by the type
   * parameter when wiring.
   */
  private final Provider<AnalyticsHub> coreConfigProvider;

  private final Provider<AndroidHelper> deviceInfoProvider;

  private final Provider<PhoneNumberFormatter> serviceProvider;

  private final Provider<AuthSessionStore> authProvider;

  private final Provider<ApiClient> storageProvider;

  private final Provider<AppPreferencesModel> preferencesProvider;

  private final Provider<EventTracker> settingsProvider;

  private final Provider<FirebaseTopicsManager> firebaseProvider;

  /**
   * Only stores references; no Provider is called here, so no dependency is created until get
   * runs. Nulls are not checked, and a null module or Provider surfaces as a NullPointerException
   * on the first get.
   */
  public DeviceProviderFactory(DeviceProvider module,
      Provider<Context> contextProvider,
      Provider<AnalyticsHub> coreConfigProvider,
      Provider<AndroidHelper> deviceInfoProvider,
      Provider<PhoneNumberFormatter> serviceProvider,
      Provider<AuthSessionStore> authProvider, Provider<ApiClient> storageProvider,
      Provider<AppPreferencesModel> preferencesProvider,
      Provider<EventTracker> settingsProvider,
      Provider<FirebaseTopicsManager> firebaseProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.coreConfigProvider = coreConfigProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.serviceProvider = serviceProvider;
    this.authProvider = authProvider;
    this.storageProvider = storageProvider;
    this.preferencesProvider = preferencesProvider;
    this.settingsProvider = settingsProvider;
    this.firebaseProvider = firebaseProvider;
  }

  @Override
  public DeviceInstallManager get() {
    // The factory caches nothing, so every call repeats the whole chain and yields a freshly
    // constructed DeviceInstallManager.
    return provideInstance();
  }

  public DeviceInstallManager provideInstance() {
    return provideDevice(
        module,
        contextProvider,
        coreConfigProvider,
        deviceInfoProvider,
        serviceProvider,
        authProvider,
        storageProvider,
        preferencesProvider,
        settingsProvider,
        firebaseProvider);
  }

  public static DeviceInstallManager provideDevice(
      DeviceProvider module,
      Provider<Context> contextProvider,
      Provider<AnalyticsHub> coreConfigProvider,
      Provider<AndroidHelper> deviceInfoProvider,
      Provider<PhoneNumberFormatter> serviceProvider,
      Provider<AuthSessionStore> authProvider,
      Provider<ApiClient> storageProvider,
      Provider<AppPreferencesModel> preferencesProvider,
      Provider<EventTracker> settingsProvider,
      Provider<FirebaseTopicsManager> firebaseProvider) {
    // Calls get once on each Provider, in argument order from context to firebase, before anything
    // is constructed, so an exception from any one of them stops the manager from being built.
    return proxyProvideDevice(
        module,
        contextProvider.get(),
        coreConfigProvider.get(),
        deviceInfoProvider.get(),
        serviceProvider.get(),
        authProvider.get(),
        storageProvider.get(),
        preferencesProvider.get(),
        settingsProvider.get(),
        firebaseProvider.get());
  }

  public static DeviceProviderFactory create(DeviceProvider module,
      Provider<Context> contextProvider,
      Provider<AnalyticsHub> coreConfigProvider,
      Provider<AndroidHelper> deviceInfoProvider,
      Provider<PhoneNumberFormatter> serviceProvider,
      Provider<AuthSessionStore> authProvider,
      Provider<ApiClient> storageProvider,
      Provider<AppPreferencesModel> preferencesProvider,
      Provider<EventTracker> settingsProvider,
      Provider<FirebaseTopicsManager> firebaseProvider) {
    return new DeviceProviderFactory(
        module,
        contextProvider,
        coreConfigProvider,
        deviceInfoProvider,
        serviceProvider,
        authProvider,
        storageProvider,
        preferencesProvider,
        settingsProvider,
        firebaseProvider);
  }

  public static DeviceInstallManager proxyProvideDevice(
      DeviceProvider instance,
      Context context,
      AnalyticsHub analyticsHub,
      AndroidHelper androidHelper,
      PhoneNumberFormatter phoneFormatter,
      AuthSessionStore authSessionStore,
      ApiClient apiClient,
      AppPreferencesModel appPreferencesModel,
      EventTracker eventTracker,
      FirebaseTopicsManager firebaseTopicsManager) {
    // checkNotNull throws a NullPointerException with this message if createDevice returns null;
    // with DeviceProvider as written that cannot happen, because it returns a newly constructed
    // object.
    return Preconditions.checkNotNull(
        instance.createDevice(
            context,
            analyticsHub,
            androidHelper,
            phoneFormatter,
            authSessionStore,
            apiClient,
            appPreferencesModel,
            eventTracker,
            firebaseTopicsManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
