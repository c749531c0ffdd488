/*
 * Supplies the onboarding manager. get() resolves the scheduler, contact sync manager and local
 * storage providers at once but forwards the two presenter providers unresolved, so building the
 * manager creates no presenter; the manager fetches presenters itself when it shows a screen.
 * proxyProvideOnboardingManager checks that the module's result is not null.
 */
package com.zalvelin.android.onboarding.di;

import com.zalvelin.android.contacts.ContactSyncManager;
import com.zalvelin.android.onboarding.OnboardingManager;
import com.zalvelin.android.onboarding.instructions.OnboardingInstructionsPresenter;
import com.zalvelin.android.onboarding.shared.FriendsCheckPresenter;
import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.core.storage.LocalStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The constructor takes the module and the providers that get() reads.
 */
public final class OnboardingModule_ProvideOnboardingManagerFactory implements Factory<OnboardingManager> {
  private OnboardingModule module;

  private Provider<SchedulerProvider> schedulersProvider2;

  /**
   * Passed to the manager as is; the manager calls get() on it each time it shows the
   * friends-check screen.
   */
  private Provider<FriendsCheckPresenter> sharedProvider2;

  private Provider<ContactSyncManager> contactSyncManagerProvider;

  private Provider<LocalStorage> preferencesProvider;

  /**
   * Also passed as is; the manager calls get() on it each time it shows the instructions.
   */
  private Provider<OnboardingInstructionsPresenter> instructionsProvider2;

  public OnboardingModule_ProvideOnboardingManagerFactory(
      OnboardingModule module,
      Provider<SchedulerProvider> schedulersProvider2,
      Provider<FriendsCheckPresenter> sharedProvider2,
      Provider<ContactSyncManager> contactSyncManagerProvider,
      Provider<LocalStorage> preferencesProvider,
      Provider<OnboardingInstructionsPresenter> instructionsProvider2) {
    this.module = module;
    this.schedulersProvider2 = schedulersProvider2;
    this.sharedProvider2 = sharedProvider2;
    this.contactSyncManagerProvider = contactSyncManagerProvider;
    this.preferencesProvider = preferencesProvider;
    this.instructionsProvider2 = instructionsProvider2;
  }

  @Override
  public OnboardingManager get() {
    // Each call builds a new manager, and no instance is kept here.
    return provideInstance(module, schedulersProvider2, sharedProvider2, contactSyncManagerProvider, preferencesProvider, instructionsProvider2);
  }

  public static OnboardingManager provideInstance(
      OnboardingModule module,
      Provider<SchedulerProvider> schedulersProvider2,
      Provider<FriendsCheckPresenter> sharedProvider2,
      Provider<ContactSyncManager> contactSyncManagerProvider,
      Provider<LocalStorage> preferencesProvider,
      Provider<OnboardingInstructionsPresenter> instructionsProvider2) {
    // Argument order must match provideOnboardingManager: schedulers, friends-check provider, sync
    // manager, storage, instructions provider.
    return proxyProvideOnboardingManager(
        module,
        schedulersProvider2.get(),
        sharedProvider2,
        contactSyncManagerProvider.get(),
        preferencesProvider.get(),
        instructionsProvider2);
  }

  /**
   * Takes two Provider parameters alongside plain values, so direct callers must supply providers
   * for the presenters rather than presenters.
   */
  public static OnboardingManager proxyProvideOnboardingManager(
      OnboardingModule instance,
      SchedulerProvider schedulers,
      Provider<FriendsCheckPresenter> sharedProvider,
      ContactSyncManager contactSyncManager,
      LocalStorage preferences,
      Provider<OnboardingInstructionsPresenter> instructions) {
    // A null manager from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideOnboardingManager(
            schedulers,
            sharedProvider,
            contactSyncManager,
            preferences,
            instructions),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
