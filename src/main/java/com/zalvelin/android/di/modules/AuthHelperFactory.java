/*
 * Supplies a ShareManager by resolving ten dependencies from their providers and passing them,
 * with the ActivityModule instance, to ActivityModule.provideUtilController. Callers can build the
 * factory with create and call get or provide. They can also skip the factory and call the static
 * provideInstance or proxyProvideUtilController directly. Every path ends in
 * proxyProvideUtilController, which turns a null module result into a NullPointerException
 * carrying the message shown.
 */
package com.zalvelin.android.di.modules;

import android.content.Context;

import com.zalvelin.android.auth.AuthSessionStore;
import com.zalvelin.android.auth.UsernameRepository;
import com.zalvelin.android.util.MediaRepository;
import com.zalvelin.android.util.ShareManager;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.analytics.FeatureFlags;
import com.zalvelin.core.network.ApiEndpoints;
import com.zalvelin.core.util.ActivityNavigator;
import com.zalvelin.core.util.AndroidHelper;
import com.zalvelin.core.util.UiUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Implements the raw Factory type, so get returns Object; callers that want a ShareManager without
 * a cast use provide.
 */
public final class AuthHelperFactory implements Factory {
  /**
   * The module instance whose provideUtilController builds the result. It is stored without a null
   * check and used on every provide call, so a null module fails only when provide runs.
   */
  private final ActivityModule appModule;

  /**
   * The provider fields hold their providers unresolved; nothing is fetched until provide runs.
   */
  private final Provider<AuthSessionStore> authManager;

  private final Provider<UiUtils> sessionRepository;

  private final Provider<ActivityNavigator> sessionHelper;

  private final Provider<Context> appContext;

  private final Provider<AndroidHelper> userRepository;

  private final Provider<AnalyticsHub> networkService;

  private final Provider<UsernameRepository> authSession;

  private final Provider<ApiEndpoints> syncManager;

  private final Provider<FeatureFlags> storageService;

  private final Provider<MediaRepository> dataHelper;

  /**
   * Only stores the eleven arguments and calls no provider, so building the factory triggers no
   * dependency creation.
   */
  public AuthHelperFactory(
      ActivityModule appModule,
      Provider<AuthSessionStore> authManager,
      Provider<UiUtils> sessionRepository,
      Provider<ActivityNavigator> sessionHelper,
      Provider<Context> appContext,
      Provider<AndroidHelper> userRepository,
      Provider<AnalyticsHub> networkService,
      Provider<UsernameRepository> authSession,
      Provider<ApiEndpoints> syncManager,
      Provider<FeatureFlags> storageService,
      Provider<MediaRepository> dataHelper) {
    this.appModule = appModule;
    this.authManager = authManager;
    this.sessionRepository = sessionRepository;
    this.sessionHelper = sessionHelper;
    this.appContext = appContext;
    this.userRepository = userRepository;
    this.networkService = networkService;
    this.authSession = authSession;
    this.syncManager = syncManager;
    this.storageService = storageService;
    this.dataHelper = dataHelper;
  }

  /**
   * Delegates to provide, so the untyped Factory entry point and the typed one build the result
   * the same way.
   */
  @Override
  public Object get() {
    return provide();
  }

  /**
   * Each call runs provideInstance again, so every provider's get is called once more per call;
   * whether that yields fresh objects depends on those providers.
   */
  public ShareManager provide() {
    return provideInstance(
        appModule,
        authManager,
        sessionRepository,
        sessionHelper,
        appContext,
        userRepository,
        networkService,
        authSession,
        syncManager,
        storageService,
        dataHelper);
  }

  /**
   * Resolves the providers left to right, as Java evaluates arguments, so authManager is fetched
   * first and dataHelper last. A provider that throws stops the chain: later providers are never
   * called and the module is never reached.
   */
  public static ShareManager provideInstance(
      ActivityModule appModule,
      Provider<AuthSessionStore> authManager,
      Provider<UiUtils> sessionRepository,
      Provider<ActivityNavigator> sessionHelper,
      Provider<Context> appContext,
      Provider<AndroidHelper> userRepository,
      Provider<AnalyticsHub> networkService,
      Provider<UsernameRepository> authSession,
      Provider<ApiEndpoints> syncManager,
      Provider<FeatureFlags> storageService,
      Provider<MediaRepository> dataHelper) {
    return proxyProvideUtilController(
        appModule,
        authManager.get(),
        sessionRepository.get(),
        sessionHelper.get(),
        appContext.get(),
        userRepository.get(),
        networkService.get(),
        authSession.get(),
        syncManager.get(),
        storageService.get(),
        dataHelper.get());
  }

  /**
   * Static shortcut to the constructor, taking the same arguments in the same order.
   */
  public static AuthHelperFactory create(
      ActivityModule appModule,
      Provider<AuthSessionStore> authManager,
      Provider<UiUtils> sessionRepository,
      Provider<ActivityNavigator> sessionHelper,
      Provider<Context> appContext,
      Provider<AndroidHelper> userRepository,
      Provider<AnalyticsHub> networkService,
      Provider<UsernameRepository> authSession,
      Provider<ApiEndpoints> syncManager,
      Provider<FeatureFlags> storageService,
      Provider<MediaRepository> dataHelper) {
    return new AuthHelperFactory(
        appModule,
        authManager,
        sessionRepository,
        sessionHelper,
        appContext,
        userRepository,
        networkService,
        authSession,
        syncManager,
        storageService,
        dataHelper);
  }

  /**
   * Takes already-resolved objects, so code holding instances rather than providers can build a
   * ShareManager directly. Arguments are matched to provideUtilController's parameters by
   * position, not by name.
   */
  public static ShareManager proxyProvideUtilController(
      ActivityModule appModule,
      AuthSessionStore authManager,
      UiUtils sessionRepository,
      ActivityNavigator sessionHelper,
      Context appContext,
      AndroidHelper userRepository,
      AnalyticsHub networkService,
      UsernameRepository authSession,
      ApiEndpoints syncManager,
      FeatureFlags storageService,
      MediaRepository dataHelper) {
    // checkNotNull throws NullPointerException with this message if the module returns null, so
    // callers of get and provide never receive a null ShareManager.
    return Preconditions.checkNotNull(
        appModule.provideUtilController(
            authManager,
            sessionRepository,
            sessionHelper,
            appContext,
            userRepository,
            networkService,
            authSession,
            syncManager,
            storageService,
            dataHelper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
