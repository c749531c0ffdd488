/*
 * Sixteen providers feed PostCallModule.providePresenter, but not all in the same form. The view
 * and the ten helpers from analytics through the variant provider are resolved to values when a
 * presenter is built. The main, positive, negative, edit and shared-ringtone screen providers
 * reach the module still wrapped as Providers. The static overloads let generated component code
 * build a presenter without creating this factory.
 */
package com.zalvelin.android.postcall.di;

import com.zalvelin.android.home.channel.model.ChannelDataRepository;
import com.zalvelin.android.model.AppPreferencesModel;
import com.zalvelin.android.postcall.PostCallVariantProvider;
import com.zalvelin.android.postcall.PostCallContract;
import com.zalvelin.android.postcall.edit.PostCallEditPresenter;
import com.zalvelin.android.postcall.main.PostCallMainPresenter;
import com.zalvelin.android.postcall.negative.PostCallNegativeScreen;
import com.zalvelin.android.postcall.positive.PostCallPositiveScreen;
import com.zalvelin.android.postcall.sr.PostCallSrScreen;
import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.android.util.ShareManager;
import com.zalvelin.android.video.cache.MediaCache;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.permissions.PermissionsHelper;
import com.zalvelin.core.util.TextHighlighter;
import com.zalvelin.core.util.UiUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory that builds a PostCallContract.Presenter through PostCallModule.providePresenter. A new
 * presenter is built on every get(); any caching is left to the component that wraps this factory.
 */
public final class PostCallPresenterFactory implements Factory<PostCallContract.Presenter> {
  /**
   * The module that constructs the presenter; shared by every get().
   */
  private final PostCallModule module;

  /**
   * Resolved to a View2 on each build and passed as the first module argument.
   */
  private final Provider<PostCallContract.View2> viewProvider;

  /**
   * First of five providers passed to the module unresolved, so the module or the presenter it
   * returns decides when, and how often, a PostCallMainPresenter is created.
   */
  private final Provider<PostCallMainPresenter> mainPresenterProvider;

  /**
   * Passed through unresolved, like the main presenter provider.
   */
  private final Provider<PostCallPositiveScreen> positiveScreenProvider;

  /**
   * Passed through unresolved, like the main presenter provider.
   */
  private final Provider<PostCallNegativeScreen> negativeScreenProvider;

  /**
   * Passed through unresolved, like the main presenter provider.
   */
  private final Provider<PostCallEditPresenter> editPresenterProvider;

  /**
   * Passed through unresolved; the fifth of the lazily handled providers.
   */
  private final Provider<PostCallSrScreen> srScreenProvider;

  private final Provider<AnalyticsHub> analyticsHubProvider;

  private final Provider<PermissionsHelper> permissionsHelperProvider;

  private final Provider<TextHighlighter> textHighlighterProvider;

  private final Provider<UiUtils> uiUtilsProvider;

  private final Provider<ShareManager> shareManagerProvider;

  private final Provider<MediaCache> mediaCacheProvider;

  private final Provider<AppPreferencesModel> appPreferencesProvider;

  private final Provider<ChannelDataRepository> channelDataRepositoryProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  /**
   * Resolved on each build and passed as the module's last argument, named controller.
   */
  private final Provider<PostCallVariantProvider> controllerProvider;

  /**
   * Stores the providers without calling any, so construction has no side effects on the graph.
   */
  public PostCallPresenterFactory(PostCallModule module,
      Provider<PostCallContract.View2> viewProvider,
      Provider<PostCallMainPresenter> mainPresenterProvider,
      Provider<PostCallPositiveScreen> positiveScreenProvider,
      Provider<PostCallNegativeScreen> negativeScreenProvider,
      Provider<PostCallEditPresenter> editPresenterProvider,
      Provider<PostCallSrScreen> srScreenProvider,
      Provider<AnalyticsHub> analyticsHubProvider,
      Provider<PermissionsHelper> permissionsHelperProvider,
      Provider<TextHighlighter> textHighlighterProvider,
      Provider<UiUtils> uiUtilsProvider,
      Provider<ShareManager> shareManagerProvider,
      Provider<MediaCache> mediaCacheProvider,
      Provider<AppPreferencesModel> appPreferencesProvider,
      Provider<ChannelDataRepository> channelDataRepositoryProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<PostCallVariantProvider> controllerProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.mainPresenterProvider = mainPresenterProvider;
    this.positiveScreenProvider = positiveScreenProvider;
    this.negativeScreenProvider = negativeScreenProvider;
    this.editPresenterProvider = editPresenterProvider;
    this.srScreenProvider = srScreenProvider;
    this.analyticsHubProvider = analyticsHubProvider;
    this.permissionsHelperProvider = permissionsHelperProvider;
    this.textHighlighterProvider = textHighlighterProvider;
    this.uiUtilsProvider = uiUtilsProvider;
    this.shareManagerProvider = shareManagerProvider;
    this.mediaCacheProvider = mediaCacheProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.channelDataRepositoryProvider = channelDataRepositoryProvider;
    this.schedulersProvider = schedulersProvider;
    this.controllerProvider = controllerProvider;
  }

  @Override
  public PostCallContract.Presenter get() {
    // Forwards all sixteen providers unchanged; the static overload decides which ones get
    // resolved.
    return providePresenter(
        module,
        viewProvider,
        mainPresenterProvider,
        positiveScreenProvider,
        negativeScreenProvider,
        editPresenterProvider,
        srScreenProvider,
        analyticsHubProvider,
        permissionsHelperProvider,
        textHighlighterProvider,
        uiUtilsProvider,
        shareManagerProvider,
        mediaCacheProvider,
        appPreferencesProvider,
        channelDataRepositoryProvider,
        schedulersProvider,
        controllerProvider);
  }

  /**
   * Static entry point equivalent to the constructor, used where a Factory instance is needed.
   */
  public static PostCallPresenterFactory create(PostCallModule module,
      Provider<PostCallContract.View2> viewProvider,
      Provider<PostCallMainPresenter> mainPresenterProvider,
      Provider<PostCallPositiveScreen> positiveScreenProvider,
      Provider<PostCallNegativeScreen> negativeScreenProvider,
      Provider<PostCallEditPresenter> editPresenterProvider,
      Provider<PostCallSrScreen> srScreenProvider,
      Provider<AnalyticsHub> analyticsHubProvider,
      Provider<PermissionsHelper> permissionsHelperProvider,
      Provider<TextHighlighter> textHighlighterProvider,
      Provider<UiUtils> uiUtilsProvider,
      Provider<ShareManager> shareManagerProvider,
      Provider<MediaCache> mediaCacheProvider,
      Provider<AppPreferencesModel> appPreferencesProvider,
      Provider<ChannelDataRepository> channelDataRepositoryProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<PostCallVariantProvider> controllerProvider) {
    return new PostCallPresenterFactory(module, viewProvider, mainPresenterProvider, positiveScreenProvider, negativeScreenProvider, editPresenterProvider, srScreenProvider, analyticsHubProvider, permissionsHelperProvider, textHighlighterProvider, uiUtilsProvider, shareManagerProvider, mediaCacheProvider, appPreferencesProvider, channelDataRepositoryProvider, schedulersProvider, controllerProvider);
  }

  /**
   * Resolves only the view and the ten helper providers. The other five go to the module as
   * Providers.
   */
  public static PostCallContract.Presenter providePresenter(PostCallModule module,
      Provider<PostCallContract.View2> viewProvider,
      Provider<PostCallMainPresenter> mainPresenterProvider,
      Provider<PostCallPositiveScreen> positiveScreenProvider,
      Provider<PostCallNegativeScreen> negativeScreenProvider,
      Provider<PostCallEditPresenter> editPresenterProvider,
      Provider<PostCallSrScreen> srScreenProvider,
      Provider<AnalyticsHub> analyticsHubProvider,
      Provider<PermissionsHelper> permissionsHelperProvider,
      Provider<TextHighlighter> textHighlighterProvider,
      Provider<UiUtils> uiUtilsProvider,
      Provider<ShareManager> shareManagerProvider,
      Provider<MediaCache> mediaCacheProvider,
      Provider<AppPreferencesModel> appPreferencesProvider,
      Provider<ChannelDataRepository> channelDataRepositoryProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<PostCallVariantProvider> controllerProvider) {
    // Arguments are evaluated left to right, so viewProvider.get() runs first and
    // controllerProvider.get() last. If, for example, the view provider throws, no helper is
    // resolved and module.providePresenter is never reached.
    return providePresenter(module, viewProvider.get(), mainPresenterProvider, positiveScreenProvider, negativeScreenProvider, editPresenterProvider, srScreenProvider, analyticsHubProvider.get(), permissionsHelperProvider.get(), textHighlighterProvider.get(), uiUtilsProvider.get(), shareManagerProvider.get(), mediaCacheProvider.get(), appPreferencesProvider.get(), channelDataRepositoryProvider.get(), schedulersProvider.get(), controllerProvider.get());
  }

  /**
   * For callers that already hold resolved values. The five screen and presenter parameters remain
   * Providers even here, so their laziness is kept in both overloads.
   */
  public static PostCallContract.Presenter providePresenter(PostCallModule module,
      PostCallContract.View2 view,
      Provider<PostCallMainPresenter> mainPresenter,
      Provider<PostCallPositiveScreen> positiveScreen,
      Provider<PostCallNegativeScreen> negativeScreen,
      Provider<PostCallEditPresenter> editPresenter,
      Provider<PostCallSrScreen> srScreen,
      AnalyticsHub analyticsHub,
      PermissionsHelper permissionsHelper,
      TextHighlighter textHighlighter,
      UiUtils uiUtils,
      ShareManager shareManager,
      MediaCache mediaCache,
      AppPreferencesModel appPreferences,
      ChannelDataRepository channelDataRepository,
      SchedulerProvider schedulers,
      PostCallVariantProvider controller) {
    // A null presenter from the module becomes a NullPointerException carrying this message
    // instead of being injected.
    return Preconditions.checkNotNull(
        module.providePresenter(view, mainPresenter, positiveScreen, negativeScreen, editPresenter, srScreen, analyticsHub, permissionsHelper, textHighlighter, uiUtils, shareManager, mediaCache, appPreferences, channelDataRepository, schedulers, controller), "Cannot return null from a non-@Nullable @Provides method");
  }
}
