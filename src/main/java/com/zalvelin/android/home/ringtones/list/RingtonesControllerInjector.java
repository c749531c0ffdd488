/*
 * Dagger members injector for RingtonesController. Each injectMembers call takes one AnalyticsHub
 * and one UiUtils from its providers and writes them into the controller's package-visible fields.
 * The static helpers make the same assignments without going through a provider.
 */
package com.zalvelin.android.home.ringtones.list;

import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.util.UiUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RingtonesControllerInjector
    implements MembersInjector<RingtonesController> {
  private final Provider<AnalyticsHub> analyticsProvider;

  private final Provider<UiUtils> dimensProvider;

  public RingtonesControllerInjector(Provider<AnalyticsHub> analyticsProvider,
      Provider<UiUtils> dimensProvider) {
    this.analyticsProvider = analyticsProvider;
    this.dimensProvider = dimensProvider;
  }

  @Override
  public void injectMembers(RingtonesController target) {
    // The providers are asked again on every call, so whether instances are shared depends on how
    // they are bound.
    injectAnalytics(target, analyticsProvider.get());
    injectDimens(target, dimensProvider.get());
  }

  public static void injectAnalytics(RingtonesController instance,
      AnalyticsHub analytics) {
    instance.analytics = analytics;
  }

  public static void injectDimens(RingtonesController instance, UiUtils dimens) {
    instance.dimens = dimens;
  }

}
