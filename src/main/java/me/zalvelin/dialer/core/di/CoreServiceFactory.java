/*
 * Supplies FeatureFlags to Dagger from CoreModule alone. get() runs through provideCoreService to
 * proxyProvideCoreService, which calls the module each time.
 */
package me.zalvelin.dialer.core.di;

import com.zalvelin.core.analytics.FeatureFlags;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreServiceFactory implements Factory<FeatureFlags> {
  private final CoreModule module;

  public CoreServiceFactory(CoreModule module) {
    this.module = module;
  }

  @Override
  public FeatureFlags get() {
    return provideCoreService(module);
  }

  public static FeatureFlags provideCoreService(CoreModule module) {
    return proxyProvideCoreService(module);
  }

  public static CoreServiceFactory create(CoreModule module) {
    return new CoreServiceFactory(module);
  }

  public static FeatureFlags proxyProvideCoreService(CoreModule instance) {
    // A null from provideCoreService is turned into a NullPointerException with this message, so
    // injection sites never receive null.
    return Preconditions.checkNotNull(instance.provideCoreService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
