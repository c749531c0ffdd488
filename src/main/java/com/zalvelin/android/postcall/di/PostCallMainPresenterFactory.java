/*
 * Builds the PostCallMainPresenter by gathering ten dependencies from Providers and passing them,
 * with PostCallModule, to providePostCallMainPresenter, which chooses the presenter subclass from
 * the variant. The instance path keeps the module and Providers as fields and resolves them anew
 * on each get. provideInstance does the same for callers holding only Providers, and create wraps
 * the constructor. All three routes meet in the static provide, whose null check turns a null
 * presenter into a NullPointerException with a fixed message.
 */
package com.zalvelin.android.postcall.di;

import com.zalvelin.android.contacts.ContactManager;
import com.zalvelin.android.home.channel.model.ChannelDataRepository;
import com.zalvelin.android.model.AppPreferencesModel;
import com.zalvelin.android.postcall.PostCallVariantProvider;
import com.zalvelin.android.postcall.main.PostCallMainController;
import com.zalvelin.android.postcall.main.PostCallMainPresenter;
import com.zalvelin.android.util.CallTimer;
import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.util.ActivityNavigator;
import com.zalvelin.core.util.TextHighlighter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PostCallMainPresenterFactory implements Factory<PostCallMainPresenter> {
  private final PostCallModule module;

  /**
   * Consulted by the module's switch to pick the presenter class; the controller factory runs the
   * same switch, so the two subclasses line up only when both lookups report the same variant.
   */
  private final Provider<PostCallVariantProvider> variantProvider;

  /**
   * Passed to the module as the base PostCallMainController type, whatever subclass the variant
   * chose for it.
   */
  private final Provider<PostCallMainController> controllerProvider;

  private final Provider<AnalyticsHub> analyticsHubProvider;

  private final Provider<ContactManager> contactManagerProvider;

  private final Provider<CallTimer> callTimerProvider;

  private final Provider<AppPreferencesModel> modelProvider;

  private final Provider<TextHighlighter> textHighlighterProvider;

  private final Provider<ActivityNavigator> activityNavigatorProvider;

  /**
   * Used only by the THUMBNAILS_TRENDING and AUTOPLAY_TRENDING presenters in the module, yet
   * resolved on every get for all variants.
   */
  private final Provider<ChannelDataRepository> repositoryProvider;

  /**
   * Like the repository, consumed only by the two trending presenters; the other variants receive
   * it through provide and drop it.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * Stores the module and the ten Providers without calling any of them; nothing is resolved until
   * get runs.
   */
  public PostCallMainPresenterFactory(PostCallModule module,
      Provider<PostCallVariantProvider> variantProvider,
      Provider<PostCallMainController> controllerProvider,
      Provider<AnalyticsHub> analyticsHubProvider,
      Provider<ContactManager> contactManagerProvider, Provider<CallTimer> callTimerProvider,
      Provider<AppPreferencesModel> modelProvider,
      Provider<TextHighlighter> textHighlighterProvider,
      Provider<ActivityNavigator> activityNavigatorProvider,
      Provider<ChannelDataRepository> repositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.variantProvider = variantProvider;
    this.controllerProvider = controllerProvider;
    this.analyticsHubProvider = analyticsHubProvider;
    this.contactManagerProvider = contactManagerProvider;
    this.callTimerProvider = callTimerProvider;
    this.modelProvider = modelProvider;
    this.textHighlighterProvider = textHighlighterProvider;
    this.activityNavigatorProvider = activityNavigatorProvider;
    this.repositoryProvider = repositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public PostCallMainPresenter get() {
    // Resolves the Providers left to right in parameter order, so a Provider that throws stops the
    // build before the module is reached.
    return provide(module, variantProvider.get(), controllerProvider.get(), analyticsHubProvider.get(), contactManagerProvider.get(), callTimerProvider.get(), modelProvider.get(), textHighlighterProvider.get(), activityNavigatorProvider.get(), repositoryProvider.get(), schedulerProvider.get());
  }

  public static PostCallMainPresenter provideInstance(PostCallModule module,
      Provider<PostCallVariantProvider> variantProvider,
      Provider<PostCallMainController> controllerProvider,
      Provider<AnalyticsHub> analyticsHubProvider,
      Provider<ContactManager> contactManagerProvider, Provider<CallTimer> callTimerProvider,
      Provider<AppPreferencesModel> modelProvider,
      Provider<TextHighlighter> textHighlighterProvider,
      Provider<ActivityNavigator> activityNavigatorProvider,
      Provider<ChannelDataRepository> repositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    // Same resolution as get but against the passed Providers, so callers need no factory object.
    return provide(module, variantProvider.get(), controllerProvider.get(), analyticsHubProvider.get(), contactManagerProvider.get(), callTimerProvider.get(), modelProvider.get(), textHighlighterProvider.get(), activityNavigatorProvider.get(), repositoryProvider.get(), schedulerProvider.get());
  }

  public static PostCallMainPresenterFactory create(PostCallModule module,
      Provider<PostCallVariantProvider> variantProvider,
      Provider<PostCallMainController> controllerProvider,
      Provider<AnalyticsHub> analyticsHubProvider,
      Provider<ContactManager> contactManagerProvider, Provider<CallTimer> callTimerProvider,
      Provider<AppPreferencesModel> modelProvider,
      Provider<TextHighlighter> textHighlighterProvider,
      Provider<ActivityNavigator> activityNavigatorProvider,
      Provider<ChannelDataRepository> repositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new PostCallMainPresenterFactory(module, variantProvider, controllerProvider, analyticsHubProvider, contactManagerProvider, callTimerProvider, modelProvider, textHighlighterProvider, activityNavigatorProvider, repositoryProvider, schedulerProvider);
  }

  public static PostCallMainPresenter provide(PostCallModule instance,
      PostCallVariantProvider variantProvider, PostCallMainController controller,
      AnalyticsHub analyticsHub, ContactManager contactManager, CallTimer callTimer,
      AppPreferencesModel model, TextHighlighter textHighlighter,
      ActivityNavigator activityNavigator, ChannelDataRepository repository,
      SchedulerProvider schedulerProvider) {
    // The module switches on variantProvider.getVariant(): for AUTOPLAY_TRENDING it builds a
    // PostCallAutoplayPresenter with all nine remaining values, while for DEFAULT it builds a
    // plain PostCallMainPresenter and leaves repository and schedulerProvider unused.
    return Preconditions.checkNotNull(instance.providePostCallMainPresenter(variantProvider, controller, analyticsHub, contactManager, callTimer, model, textHighlighter, activityNavigator, repository, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
