/*
 * Supplies a CustomRingtoneMigrator by resolving four providers and passing their objects to
 * ActivityModule.provideRingerController. get, provide and the static provideInstance all funnel
 * into proxyProvideRingerController, which turns a null module result into a NullPointerException.
 * The constructor and create only store the providers; they are fetched each time a result is
 * asked for.
 */
package com.zalvelin.android.di.modules;

import com.zalvelin.android.model.AppPreferencesModel;
import com.zalvelin.android.ringer.CustomRingtoneMigrator;
import com.zalvelin.android.ringer.RingerManager;
import com.zalvelin.core.permissions.PermissionsHelper;
import com.zalvelin.core.util.UiUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RingerManagerFactory implements Factory {
  private final ActivityModule appModule;

  private final Provider<UiUtils> sessionRepository;

  /**
   * Supplies a RingerManager, which is only an input here; this factory's product is the
   * CustomRingtoneMigrator.
   */
  private final Provider<RingerManager> ringerSettings;

  private final Provider<AppPreferencesModel> appPreferences;

  private final Provider<PermissionsHelper> preferencesStore;

  public RingerManagerFactory(
      ActivityModule appModule,
      Provider<UiUtils> sessionRepository,
      Provider<RingerManager> ringerSettings,
      Provider<AppPreferencesModel> appPreferences,
      Provider<PermissionsHelper> preferencesStore) {
    this.appModule = appModule;
    this.sessionRepository = sessionRepository;
    this.ringerSettings = ringerSettings;
    this.appPreferences = appPreferences;
    this.preferencesStore = preferencesStore;
  }

  @Override
  public Object get() {
    return provide();
  }

  public CustomRingtoneMigrator provide() {
    return provideInstance(appModule, sessionRepository, ringerSettings, appPreferences, preferencesStore);
  }

  public static CustomRingtoneMigrator provideInstance(
      ActivityModule appModule,
      Provider<UiUtils> sessionRepository,
      Provider<RingerManager> ringerSettings,
      Provider<AppPreferencesModel> appPreferences,
      Provider<PermissionsHelper> preferencesStore) {
    // Providers are resolved left to right on every call, sessionRepository first and
    // preferencesStore last. If one throws, the later ones are not called.
    return proxyProvideRingerController(
        appModule,
        sessionRepository.get(),
        ringerSettings.get(),
        appPreferences.get(),
        preferencesStore.get());
  }

  public static RingerManagerFactory create(
      ActivityModule appModule,
      Provider<UiUtils> sessionRepository,
      Provider<RingerManager> ringerSettings,
      Provider<AppPreferencesModel> appPreferences,
      Provider<PermissionsHelper> preferencesStore) {
    return new RingerManagerFactory(
        appModule, sessionRepository, ringerSettings, appPreferences, preferencesStore);
  }

  public static CustomRingtoneMigrator proxyProvideRingerController(
      ActivityModule appModule,
      UiUtils sessionRepository,
      RingerManager ringerSettings,
      AppPreferencesModel appPreferences,
      PermissionsHelper preferencesStore) {
    // Arguments are matched to provideRingerController's parameters by position, so this order
    // must follow that method's signature.
    return Preconditions.checkNotNull(
        appModule.provideRingerController(
            sessionRepository,
            ringerSettings,
            appPreferences,
            preferencesStore),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
