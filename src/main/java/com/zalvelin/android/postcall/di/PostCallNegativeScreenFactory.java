/*
 * Builds a PostCallNegativeScreen from a negative controller and an AnalyticsHub. get resolves
 * both stored Providers and forwards to provide, while provideInstance takes the Providers as
 * arguments instead, and create wraps the constructor. provide calls providePostCallNegativeScreen
 * and throws a NullPointerException with a fixed message if it returns null.
 */
package com.zalvelin.android.postcall.di;

import com.zalvelin.android.postcall.negative.PostCallNegativeController;
import com.zalvelin.android.postcall.negative.PostCallNegativeScreen;
import com.zalvelin.core.analytics.AnalyticsHub;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PostCallNegativeScreenFactory implements Factory<PostCallNegativeScreen> {
  private final PostCallModule module;

  /**
   * Resolved on each get; the screen is constructed around whichever controller this Provider
   * returns at that moment.
   */
  private final Provider<PostCallNegativeController> controllerProvider;

  private final Provider<AnalyticsHub> analyticsHubProvider;

  public PostCallNegativeScreenFactory(PostCallModule module,
      Provider<PostCallNegativeController> controllerProvider,
      Provider<AnalyticsHub> analyticsHubProvider) {
    this.module = module;
    this.controllerProvider = controllerProvider;
    this.analyticsHubProvider = analyticsHubProvider;
  }

  @Override
  public PostCallNegativeScreen get() {
    // The controller is resolved before analytics, matching the order of provide's parameters.
    return provide(module, controllerProvider.get(), analyticsHubProvider.get());
  }

  public static PostCallNegativeScreen provideInstance(PostCallModule module,
      Provider<PostCallNegativeController> controllerProvider,
      Provider<AnalyticsHub> analyticsHubProvider) {
    return provide(module, controllerProvider.get(), analyticsHubProvider.get());
  }

  public static PostCallNegativeScreenFactory create(PostCallModule module,
      Provider<PostCallNegativeController> controllerProvider,
      Provider<AnalyticsHub> analyticsHubProvider) {
    return new PostCallNegativeScreenFactory(module, controllerProvider, analyticsHubProvider);
  }

  public static PostCallNegativeScreen provide(PostCallModule instance,
      PostCallNegativeController controller, AnalyticsHub analyticsHub) {
    return Preconditions.checkNotNull(instance.providePostCallNegativeScreen(controller, analyticsHub), "Cannot return null from a non-@Nullable @Provides method");
  }
}
