/*
 * Dagger factory producing the ringtones list presenter. It holds a RingtonesModule and seventeen
 * Providers, and each get() runs presenter(), then the static resolvePresenter, which resolves the
 * providers. It then calls providePresenterChecked, which calls provideRingtonesPresenter and
 * refuses a null result. One dependency is handled differently: the ringtone details presenter
 * Provider is passed through unresolved, so the list presenter receives a Provider it can call
 * itself. The other sixteen are resolved to instances before the module runs. Nothing is cached,
 * so each get() builds a new presenter, which also gets a new controller from the module.
 */
package com.zalvelin.android.home.ringtones.factories;

import com.zalvelin.android.auth.AuthSessionStore;
import com.zalvelin.android.config.AppConfig;
import com.zalvelin.android.contacts.ContactManager;
import com.zalvelin.android.home.channel.model.ChannelDataRepository;
import com.zalvelin.android.home.ringtones.details.RingtoneDetailsContract;
import com.zalvelin.android.home.ringtones.list.RingtonesContract;
import com.zalvelin.android.home.ringtones.list.RingtonesRepository;
import com.zalvelin.android.home.ringtones.list.recyclers.adapter.RingtonesAdapter;
import com.zalvelin.android.bottomnav.mvp.BottomNavContract;
import com.zalvelin.android.util.MediaRepository;
import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.android.vyngtone.SharedVyngtoneHelper;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.analytics.FeatureFlags;
import com.zalvelin.core.network.ApiClient;
import com.zalvelin.core.permissions.PermissionsHelper;
import com.zalvelin.core.util.ActivityNavigator;
import com.zalvelin.core.util.UiUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RingtonesPresenterFactory implements Factory<RingtonesContract.RingtonesPresenter> {
  /**
   * Module that performs the construction; the same reference is used for every get(), which is
   * harmless because RingtonesModule has no fields.
   */
  private final RingtonesModule module;

  private final Provider<ChannelDataRepository> repositoryProvider;

  private final Provider<RingtonesAdapter> adapterProvider;

  private final Provider<RingtonesRepository> ringtonesRepositoryProvider;

  /**
   * Unlike every other field here, this is kept as a Provider all the way into the presenter.
   * Calling get() on it in resolvePresenter would build a details presenter whenever a list
   * presenter is built.
   */
  private final Provider<RingtoneDetailsContract.Presenter> ringtoneDetailsPresenterProvider;

  private final Provider<UiUtils> uiUtilsProvider;

  private final Provider<BottomNavContract.Presenter> bottomNavPresenterProvider;

  private final Provider<ActivityNavigator> activityNavigatorProvider;

  private final Provider<ContactManager> contactManagerProvider;

  private final Provider<AuthSessionStore> authSessionStoreProvider;

  private final Provider<AnalyticsHub> analyticsHubProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  private final Provider<AppConfig> appConfigProvider;

  private final Provider<SharedVyngtoneHelper> sharedVyngtoneHelperProvider;

  /**
   * The field is a Provider of the app's own SchedulerProvider class, so schedulerProvider.get()
   * yields that helper, not another Provider.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<PermissionsHelper> permissionsHelperProvider;

  private final Provider<ApiClient> apiClientProvider;

  private final Provider<MediaRepository> mediaRepositoryProvider;

  /**
   * Only stores references; no Provider is invoked until get(), so building the factory creates
   * nothing.
   */
  public RingtonesPresenterFactory(
      RingtonesModule module,
      Provider<ChannelDataRepository> repositoryProvider,
      Provider<RingtonesAdapter> adapterProvider,
      Provider<RingtonesRepository> ringtonesRepositoryProvider,
      Provider<RingtoneDetailsContract.Presenter> ringtoneDetailsPresenterProvider,
      Provider<UiUtils> uiUtilsProvider,
      Provider<BottomNavContract.Presenter> bottomNavPresenterProvider,
      Provider<ActivityNavigator> activityNavigatorProvider,
      Provider<ContactManager> contactManagerProvider,
      Provider<AuthSessionStore> authSessionStoreProvider,
      Provider<AnalyticsHub> analyticsHubProvider,
      Provider<FeatureFlags> featureFlagsProvider,
      Provider<AppConfig> appConfigProvider,
      Provider<SharedVyngtoneHelper> sharedVyngtoneHelperProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<PermissionsHelper> permissionsHelperProvider,
      Provider<ApiClient> apiClientProvider,
      Provider<MediaRepository> mediaRepositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.adapterProvider = adapterProvider;
    this.ringtonesRepositoryProvider = ringtonesRepositoryProvider;
    this.ringtoneDetailsPresenterProvider = ringtoneDetailsPresenterProvider;
    this.uiUtilsProvider = uiUtilsProvider;
    this.bottomNavPresenterProvider = bottomNavPresenterProvider;
    this.activityNavigatorProvider = activityNavigatorProvider;
    this.contactManagerProvider = contactManagerProvider;
    this.authSessionStoreProvider = authSessionStoreProvider;
    this.analyticsHubProvider = analyticsHubProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.appConfigProvider = appConfigProvider;
    this.sharedVyngtoneHelperProvider = sharedVyngtoneHelperProvider;
    this.schedulerProvider = schedulerProvider;
    this.permissionsHelperProvider = permissionsHelperProvider;
    this.apiClientProvider = apiClientProvider;
    this.mediaRepositoryProvider = mediaRepositoryProvider;
  }

  /**
   * Entry point Dagger uses; returns a new presenter on every call, through presenter().
   */
  @Override
  public RingtonesContract.RingtonesPresenter get() {
    return presenter();
  }

  public RingtonesContract.RingtonesPresenter presenter() {
    return resolvePresenter(
        module,
        repositoryProvider,
        adapterProvider,
        ringtonesRepositoryProvider,
        ringtoneDetailsPresenterProvider,
        uiUtilsProvider,
        bottomNavPresenterProvider,
        activityNavigatorProvider,
        contactManagerProvider,
        authSessionStoreProvider,
        analyticsHubProvider,
        featureFlagsProvider,
        appConfigProvider,
        sharedVyngtoneHelperProvider,
        schedulerProvider,
        permissionsHelperProvider,
        apiClientProvider,
        mediaRepositoryProvider);
  }

  /**
   * Resolves the providers left to right in the listed order, skipping
   * ringtoneDetailsPresenterProvider. If one get() throws, the ones before it have already
   * produced values and the module is never called. For example, a failure in
   * authSessionStoreProvider.get() comes after the repository, adapter, ringtones repository, UI
   * utils, bottom nav presenter, activity navigator and contact manager have been resolved.
   */
  public static RingtonesContract.RingtonesPresenter resolvePresenter(
      RingtonesModule module,
      Provider<ChannelDataRepository> repositoryProvider,
      Provider<RingtonesAdapter> adapterProvider,
      Provider<RingtonesRepository> ringtonesRepositoryProvider,
      Provider<RingtoneDetailsContract.Presenter> ringtoneDetailsPresenterProvider,
      Provider<UiUtils> uiUtilsProvider,
      Provider<BottomNavContract.Presenter> bottomNavPresenterProvider,
      Provider<ActivityNavigator> activityNavigatorProvider,
      Provider<ContactManager> contactManagerProvider,
      Provider<AuthSessionStore> authSessionStoreProvider,
      Provider<AnalyticsHub> analyticsHubProvider,
      Provider<FeatureFlags> featureFlagsProvider,
      Provider<AppConfig> appConfigProvider,
      Provider<SharedVyngtoneHelper> sharedVyngtoneHelperProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<PermissionsHelper> permissionsHelperProvider,
      Provider<ApiClient> apiClientProvider,
      Provider<MediaRepository> mediaRepositoryProvider) {
    // The fourth argument is the Provider itself, which matches the fourth parameter type of
    // providePresenterChecked. Adding get() here would not compile against that signature.
    return providePresenterChecked(
        module,
        repositoryProvider.get(),
        adapterProvider.get(),
        ringtonesRepositoryProvider.get(),
        ringtoneDetailsPresenterProvider,
        uiUtilsProvider.get(),
        bottomNavPresenterProvider.get(),
        activityNavigatorProvider.get(),
        contactManagerProvider.get(),
        authSessionStoreProvider.get(),
        analyticsHubProvider.get(),
        featureFlagsProvider.get(),
        appConfigProvider.get(),
        sharedVyngtoneHelperProvider.get(),
        schedulerProvider.get(),
        permissionsHelperProvider.get(),
        apiClientProvider.get(),
        mediaRepositoryProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same eighteen arguments in the same order.
   */
  public static RingtonesPresenterFactory create(
      RingtonesModule module,
      Provider<ChannelDataRepository> repositoryProvider,
      Provider<RingtonesAdapter> adapterProvider,
      Provider<RingtonesRepository> ringtonesRepositoryProvider,
      Provider<RingtoneDetailsContract.Presenter> ringtoneDetailsPresenterProvider,
      Provider<UiUtils> uiUtilsProvider,
      Provider<BottomNavContract.Presenter> bottomNavPresenterProvider,
      Provider<ActivityNavigator> activityNavigatorProvider,
      Provider<ContactManager> contactManagerProvider,
      Provider<AuthSessionStore> authSessionStoreProvider,
      Provider<AnalyticsHub> analyticsHubProvider,
      Provider<FeatureFlags> featureFlagsProvider,
      Provider<AppConfig> appConfigProvider,
      Provider<SharedVyngtoneHelper> sharedVyngtoneHelperProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<PermissionsHelper> permissionsHelperProvider,
      Provider<ApiClient> apiClientProvider,
      Provider<MediaRepository> mediaRepositoryProvider) {
    return new RingtonesPresenterFactory(
        module,
        repositoryProvider,
        adapterProvider,
        ringtonesRepositoryProvider,
        ringtoneDetailsPresenterProvider,
        uiUtilsProvider,
        bottomNavPresenterProvider,
        activityNavigatorProvider,
        contactManagerProvider,
        authSessionStoreProvider,
        analyticsHubProvider,
        featureFlagsProvider,
        appConfigProvider,
        sharedVyngtoneHelperProvider,
        schedulerProvider,
        permissionsHelperProvider,
        apiClientProvider,
        mediaRepositoryProvider);
  }

  /**
   * Accepts already-resolved values, except for the details presenter Provider, so a caller can
   * build a presenter from plain objects without creating a factory.
   */
  public static RingtonesContract.RingtonesPresenter providePresenterChecked(
      RingtonesModule module,
      ChannelDataRepository repository,
      RingtonesAdapter adapter,
      RingtonesRepository ringtonesRepository,
      Provider<RingtoneDetailsContract.Presenter> ringtoneDetailsPresenterProvider,
      UiUtils uiUtils,
      BottomNavContract.Presenter bottomNavPresenter,
      ActivityNavigator activityNavigator,
      ContactManager contactManager,
      AuthSessionStore authSessionStore,
      AnalyticsHub analyticsHub,
      FeatureFlags featureFlags,
      AppConfig appConfig,
      SharedVyngtoneHelper sharedVyngtoneHelper,
      SchedulerProvider schedulerProvider,
      PermissionsHelper permissionsHelper,
      ApiClient apiClient,
      MediaRepository mediaRepository) {
    // checkNotNull throws NullPointerException with this message if provideRingtonesPresenter
    // returns null, which keeps null out of injection sites; the module builds a new
    // RingtonesPresenter on every call.
    return Preconditions.checkNotNull(module.provideRingtonesPresenter(
        repository,
        adapter,
        ringtonesRepository,
        ringtoneDetailsPresenterProvider,
        uiUtils,
        bottomNavPresenter,
        activityNavigator,
        contactManager,
        authSessionStore,
        analyticsHub,
        featureFlags,
        appConfig,
        sharedVyngtoneHelper,
        schedulerProvider,
        permissionsHelper,
        apiClient,
        mediaRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
