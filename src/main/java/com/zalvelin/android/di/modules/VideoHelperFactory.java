/*
 * Supplies a VideoController by resolving six providers and passing their objects, with the
 * ActivityModule instance, to ActivityModule.provideVideoController. The constructor and create
 * only store the providers. They are fetched in argument order each time get, provide or the
 * static provideInstance runs. proxyProvideVideoController turns a null module result into a
 * NullPointerException.
 */
package com.zalvelin.android.di.modules;

import android.content.Context;

import com.zalvelin.android.video.VideoController;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.permissions.PermissionsHelper;
import com.zalvelin.core.util.ActivityNavigator;
import com.zalvelin.core.util.AndroidHelper;
import com.zalvelin.core.util.UiUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Raw Factory, so get returns Object; provide gives the typed VideoController.
 */
public final class VideoHelperFactory implements Factory {
  private final ActivityModule appModule;

  private final Provider<AndroidHelper> userRepository;

  private final Provider<UiUtils> sessionRepository;

  private final Provider<ActivityNavigator> sessionHelper;

  private final Provider<PermissionsHelper> preferencesStore;

  private final Provider<AnalyticsHub> networkService;

  /**
   * The Android Context comes last in this factory's argument lists, while AuthHelperFactory takes
   * it as its fifth argument. Each list here must keep this factory's own order.
   */
  private final Provider<Context> appContext;

  public VideoHelperFactory(
      ActivityModule appModule,
      Provider<AndroidHelper> userRepository,
      Provider<UiUtils> sessionRepository,
      Provider<ActivityNavigator> sessionHelper,
      Provider<PermissionsHelper> preferencesStore,
      Provider<AnalyticsHub> networkService,
      Provider<Context> appContext) {
    this.appModule = appModule;
    this.userRepository = userRepository;
    this.sessionRepository = sessionRepository;
    this.sessionHelper = sessionHelper;
    this.preferencesStore = preferencesStore;
    this.networkService = networkService;
    this.appContext = appContext;
  }

  @Override
  public Object get() {
    return provide();
  }

  /**
   * Re-resolves every provider on each call, so whether the VideoController receives fresh
   * dependencies depends on the providers.
   */
  public VideoController provide() {
    return provideInstance(
        appModule,
        userRepository,
        sessionRepository,
        sessionHelper,
        preferencesStore,
        networkService,
        appContext);
  }

  public static VideoController provideInstance(
      ActivityModule appModule,
      Provider<AndroidHelper> userRepository,
      Provider<UiUtils> sessionRepository,
      Provider<ActivityNavigator> sessionHelper,
      Provider<PermissionsHelper> preferencesStore,
      Provider<AnalyticsHub> networkService,
      Provider<Context> appContext) {
    // Providers are resolved left to right, userRepository first. If one throws, the rest are
    // skipped; for example, a failure in sessionHelper.get() means preferencesStore,
    // networkService and appContext are never fetched and the module is not reached.
    return proxyProvideVideoController(
        appModule,
        userRepository.get(),
        sessionRepository.get(),
        sessionHelper.get(),
        preferencesStore.get(),
        networkService.get(),
        appContext.get());
  }

  public static VideoHelperFactory create(
      ActivityModule appModule,
      Provider<AndroidHelper> userRepository,
      Provider<UiUtils> sessionRepository,
      Provider<ActivityNavigator> sessionHelper,
      Provider<PermissionsHelper> preferencesStore,
      Provider<AnalyticsHub> networkService,
      Provider<Context> appContext) {
    return new VideoHelperFactory(
        appModule,
        userRepository,
        sessionRepository,
        sessionHelper,
        preferencesStore,
        networkService,
        appContext);
  }

  /**
   * Lets callers with resolved instances build a VideoController without any providers.
   */
  public static VideoController proxyProvideVideoController(
      ActivityModule appModule,
      AndroidHelper userRepository,
      UiUtils sessionRepository,
      ActivityNavigator sessionHelper,
      PermissionsHelper preferencesStore,
      AnalyticsHub networkService,
      Context appContext) {
    // Arguments are matched to provideVideoController's parameters by position. A null from the
    // module becomes a NullPointerException with this message, so no caller receives a null
    // VideoController.
    return Preconditions.checkNotNull(
        appModule.provideVideoController(
            userRepository,
            sessionRepository,
            sessionHelper,
            preferencesStore,
            networkService,
            appContext),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
