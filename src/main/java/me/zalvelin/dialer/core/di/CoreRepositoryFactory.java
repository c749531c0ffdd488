/*
 * Supplies an AnalyticsHub to Dagger with no input besides CoreModule. get() and
 * provideCoreRepository both lead to proxyProvideCoreRepository, which calls the module and
 * rejects a null.
 */
package me.zalvelin.dialer.core.di;

import com.zalvelin.core.analytics.AnalyticsHub;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreRepositoryFactory implements Factory<AnalyticsHub> {
  private final CoreModule module;

  public CoreRepositoryFactory(CoreModule module) {
    this.module = module;
  }

  @Override
  public AnalyticsHub get() {
    return provideCoreRepository(module);
  }

  public static AnalyticsHub provideCoreRepository(CoreModule module) {
    return proxyProvideCoreRepository(module);
  }

  public static CoreRepositoryFactory create(CoreModule module) {
    return new CoreRepositoryFactory(module);
  }

  public static AnalyticsHub proxyProvideCoreRepository(CoreModule instance) {
    // Runs the module method on every request, so nothing is cached here. A null return throws a
    // NullPointerException.
    return Preconditions.checkNotNull(instance.provideCoreRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
