/*
 * Returns the module's stored AnalyticsHub to Dagger via get, provide and provideCoreHelper. These
 * end in proxyGetCoreHelper, which throws NullPointerException if the module holds null.
 */
package com.zalvelin.dialer_ui.component;

import com.zalvelin.core.analytics.AnalyticsHub;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DialerUiModule_ProvideCoreHelperFactory implements Factory<AnalyticsHub> {
  public DialerUiModule_ProvideCoreHelperFactory(DialerUiModule module) {
    this.module = module;
  }

  @Override
  public AnalyticsHub get() {
    return provide();
  }

  public AnalyticsHub provide() {
    return provideCoreHelper(module);
  }

  public static AnalyticsHub provideCoreHelper(DialerUiModule module) {
    return proxyGetCoreHelper(module);
  }

  /**
   * Can call getCoreHelper only because it shares the module's package, since that getter is
   * package-private.
   */
  public static AnalyticsHub proxyGetCoreHelper(DialerUiModule module) {
    return Preconditions.checkNotNull(module.getCoreHelper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  private DialerUiModule module;
}
