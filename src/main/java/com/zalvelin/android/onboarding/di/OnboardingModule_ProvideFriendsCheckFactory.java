/*
 * Supplies the friends-check presenter. It holds the module and six providers; get() resolves
 * every provider at call time and passes the values to the module's provideFriendsCheck, so each
 * call yields a presenter built from freshly resolved dependencies. The static provideInstance
 * does the resolving, proxyProvideFriendsCheck takes already-resolved values and rejects a null
 * result, and create mirrors the constructor.
 */
package com.zalvelin.android.onboarding.di;

import com.zalvelin.android.config.AppConfig;
import com.zalvelin.android.contacts.ContactManager;
import com.zalvelin.android.contacts.ContactSyncManager;
import com.zalvelin.android.onboarding.shared.FriendsCheckPresenter;
import com.zalvelin.android.util.ShareManager;
import com.zalvelin.core.util.ToastUtils;
import com.zalvelin.core.util.UiUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OnboardingModule_ProvideFriendsCheckFactory implements Factory<FriendsCheckPresenter> {
  private final OnboardingModule module;

  /**
   * Provider order matters: the constructor, create and provideInstance all take them as sync
   * manager, contact manager, config, share manager, toast utils and ui utils, matching the module
   * method.
   */
  private final Provider<ContactSyncManager> contactSyncManagerProvider;

  private final Provider<ContactManager> contactManagerProvider;

  private final Provider<AppConfig> appConfigProvider;

  private final Provider<ShareManager> shareManagerProvider;

  private final Provider<ToastUtils> toastUtilsProvider;

  private final Provider<UiUtils> uiUtilsProvider;

  public OnboardingModule_ProvideFriendsCheckFactory(
      OnboardingModule module,
      Provider<ContactSyncManager> contactSyncManagerProvider,
      Provider<ContactManager> contactManagerProvider,
      Provider<AppConfig> appConfigProvider,
      Provider<ShareManager> shareManagerProvider,
      Provider<ToastUtils> toastUtilsProvider,
      Provider<UiUtils> uiUtilsProvider) {
    this.module = module;
    this.contactSyncManagerProvider = contactSyncManagerProvider;
    this.contactManagerProvider = contactManagerProvider;
    this.appConfigProvider = appConfigProvider;
    this.shareManagerProvider = shareManagerProvider;
    this.toastUtilsProvider = toastUtilsProvider;
    this.uiUtilsProvider = uiUtilsProvider;
  }

  @Override
  public FriendsCheckPresenter get() {
    // No instance is cached, so every call builds a new presenter with its own controller.
    return provideInstance(
        module,
        contactSyncManagerProvider,
        contactManagerProvider,
        appConfigProvider,
        shareManagerProvider,
        toastUtilsProvider,
        uiUtilsProvider);
  }

  public static FriendsCheckPresenter provideInstance(
      OnboardingModule module,
      Provider<ContactSyncManager> contactSyncManagerProvider,
      Provider<ContactManager> contactManagerProvider,
      Provider<AppConfig> appConfigProvider,
      Provider<ShareManager> shareManagerProvider,
      Provider<ToastUtils> toastUtilsProvider,
      Provider<UiUtils> uiUtilsProvider) {
    // Providers are read in argument order; if one throws, the rest are not read and no presenter
    // is built.
    return proxyProvideFriendsCheck(
        module,
        contactSyncManagerProvider.get(),
        contactManagerProvider.get(),
        appConfigProvider.get(),
        shareManagerProvider.get(),
        toastUtilsProvider.get(),
        uiUtilsProvider.get());
  }

  public static OnboardingModule_ProvideFriendsCheckFactory create(
      OnboardingModule module,
      Provider<ContactSyncManager> contactSyncManagerProvider,
      Provider<ContactManager> contactManagerProvider,
      Provider<AppConfig> appConfigProvider,
      Provider<ShareManager> shareManagerProvider,
      Provider<ToastUtils> toastUtilsProvider,
      Provider<UiUtils> uiUtilsProvider) {
    // Only stores the providers; nothing is resolved until get() runs.
    return new OnboardingModule_ProvideFriendsCheckFactory(
        module,
        contactSyncManagerProvider,
        contactManagerProvider,
        appConfigProvider,
        shareManagerProvider,
        toastUtilsProvider,
        uiUtilsProvider);
  }

  /**
   * Can be called directly when the dependencies are already at hand, bypassing the providers.
   */
  public static FriendsCheckPresenter proxyProvideFriendsCheck(
      OnboardingModule instance,
      ContactSyncManager contactSyncManager,
      ContactManager contactManager,
      AppConfig appConfig,
      ShareManager shareManager,
      ToastUtils toastUtils,
      UiUtils uiUtils) {
    // The module's result is checked before it is returned, and a null becomes a
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        instance.provideFriendsCheck(
            contactSyncManager,
            contactManager,
            appConfig,
            shareManager,
            toastUtils,
            uiUtils),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
