/*
 * Builds a ShareManager through PostCallModule.provideShareManager from ten dependencies, ranging
 * from the auth session store and navigator to API endpoints and the media repository. get()
 * passes the stored providers to a static overload, which resolves every one of them and hands the
 * values to a second overload that calls the module and enforces a non-null result. Each get()
 * produces a new resolution pass; nothing is cached in this factory.
 */
package com.zalvelin.android.postcall.di;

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

public final class PostCallSessionFactory implements Factory<ShareManager> {
  /**
   * The module whose provideShareManager does the construction; shared across calls.
   */
  private final PostCallModule module;

  /**
   * Resolved first on each build; its value becomes the module's first argument.
   */
  private final Provider<AuthSessionStore> sessionStoreProvider;

  /**
   * Supplies a UiUtils, which PostCallRepositoryFactory builds when the component wires that
   * factory here.
   */
  private final Provider<UiUtils> uiUtilsProvider;

  private final Provider<ActivityNavigator> navigatorProvider;

  /**
   * The Android Context handed to the module; which context it is depends on how the component
   * binds it.
   */
  private final Provider<Context> contextProvider;

  private final Provider<AndroidHelper> androidHelperProvider;

  private final Provider<AnalyticsHub> analyticsHubProvider;

  private final Provider<UsernameRepository> usernameRepositoryProvider;

  private final Provider<ApiEndpoints> apiEndpointsProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  /**
   * Resolved last; if any earlier provider throws, this one is never queried.
   */
  private final Provider<MediaRepository> mediaRepositoryProvider;

  /**
   * Only stores the ten providers; none is called until get().
   */
  public PostCallSessionFactory(PostCallModule module,
      Provider<AuthSessionStore> sessionStoreProvider,
      Provider<UiUtils> uiUtilsProvider,
      Provider<ActivityNavigator> navigatorProvider,
      Provider<Context> contextProvider,
      Provider<AndroidHelper> androidHelperProvider,
      Provider<AnalyticsHub> analyticsHubProvider,
      Provider<UsernameRepository> usernameRepositoryProvider,
      Provider<ApiEndpoints> apiEndpointsProvider,
      Provider<FeatureFlags> featureFlagsProvider,
      Provider<MediaRepository> mediaRepositoryProvider) {
    this.module = module;
    this.sessionStoreProvider = sessionStoreProvider;
    this.uiUtilsProvider = uiUtilsProvider;
    this.navigatorProvider = navigatorProvider;
    this.contextProvider = contextProvider;
    this.androidHelperProvider = androidHelperProvider;
    this.analyticsHubProvider = analyticsHubProvider;
    this.usernameRepositoryProvider = usernameRepositoryProvider;
    this.apiEndpointsProvider = apiEndpointsProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.mediaRepositoryProvider = mediaRepositoryProvider;
  }

  @Override
  public ShareManager get() {
    // Hands over providers rather than values, so every call re-resolves all ten dependencies.
    return providePostCallSession(
        module,
        sessionStoreProvider,
        uiUtilsProvider,
        navigatorProvider,
        contextProvider,
        androidHelperProvider,
        analyticsHubProvider,
        usernameRepositoryProvider,
        apiEndpointsProvider,
        featureFlagsProvider,
        mediaRepositoryProvider);
  }

  /**
   * Static entry point equivalent to the constructor.
   */
  public static PostCallSessionFactory create(PostCallModule module,
      Provider<AuthSessionStore> sessionStoreProvider,
      Provider<UiUtils> uiUtilsProvider,
      Provider<ActivityNavigator> navigatorProvider,
      Provider<Context> contextProvider,
      Provider<AndroidHelper> androidHelperProvider,
      Provider<AnalyticsHub> analyticsHubProvider,
      Provider<UsernameRepository> usernameRepositoryProvider,
      Provider<ApiEndpoints> apiEndpointsProvider,
      Provider<FeatureFlags> featureFlagsProvider,
      Provider<MediaRepository> mediaRepositoryProvider) {
    return new PostCallSessionFactory(module, sessionStoreProvider, uiUtilsProvider, navigatorProvider, contextProvider, androidHelperProvider, analyticsHubProvider, usernameRepositoryProvider, apiEndpointsProvider, featureFlagsProvider, mediaRepositoryProvider);
  }

  public static ShareManager providePostCallSession(PostCallModule module,
      Provider<AuthSessionStore> sessionStoreProvider,
      Provider<UiUtils> uiUtilsProvider,
      Provider<ActivityNavigator> navigatorProvider,
      Provider<Context> contextProvider,
      Provider<AndroidHelper> androidHelperProvider,
      Provider<AnalyticsHub> analyticsHubProvider,
      Provider<UsernameRepository> usernameRepositoryProvider,
      Provider<ApiEndpoints> apiEndpointsProvider,
      Provider<FeatureFlags> featureFlagsProvider,
      Provider<MediaRepository> mediaRepositoryProvider) {
    // All ten providers are resolved eagerly, left to right in parameter order, before the module
    // is called. A failure in any provider therefore stops the build before provideShareManager
    // runs.
    return providePostCallSession(module, sessionStoreProvider.get(), uiUtilsProvider.get(), navigatorProvider.get(), contextProvider.get(), androidHelperProvider.get(), analyticsHubProvider.get(), usernameRepositoryProvider.get(), apiEndpointsProvider.get(), featureFlagsProvider.get(), mediaRepositoryProvider.get());
  }

  public static ShareManager providePostCallSession(PostCallModule instance,
      AuthSessionStore sessionStore, UiUtils uiUtils, ActivityNavigator navigator, Context context,
      AndroidHelper androidHelper, AnalyticsHub analyticsHub,
      UsernameRepository usernameRepository, ApiEndpoints apiEndpoints, FeatureFlags featureFlags,
      MediaRepository mediaRepository) {
    // Converts a null return from the module into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideShareManager(sessionStore, uiUtils, navigator, context, androidHelper, analyticsHub, usernameRepository, apiEndpoints, featureFlags, mediaRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
