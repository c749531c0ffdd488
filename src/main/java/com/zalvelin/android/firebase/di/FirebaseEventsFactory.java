/*
 * Produces the RemoteConfigMerger that combines DefaultFlags with RemoteConfigDefaults. get()
 * resolves both providers, passes the two values to FirebaseModule.provideFirebaseEvents and
 * null-checks the result. The output in turn feeds CoreRepositoryFactory, which builds
 * FeatureFlags from the merger's merged defaults, so this factory sits in the middle of the flag
 * chain.
 */
package com.zalvelin.android.firebase.di;

import com.zalvelin.android.debugpanel.DefaultFlags;
import com.zalvelin.android.firebase.RemoteConfigDefaults;
import com.zalvelin.android.firebase.RemoteConfigMerger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FirebaseEventsFactory implements Factory<RemoteConfigMerger> {
  private final FirebaseModule module;

  private final Provider<DefaultFlags> defaultFlagsProvider;

  private final Provider<RemoteConfigDefaults> configProvider;

  public FirebaseEventsFactory(
      FirebaseModule module,
      Provider<DefaultFlags> defaultFlagsProvider,
      Provider<RemoteConfigDefaults> configProvider) {
    this.module = module;
    this.defaultFlagsProvider = defaultFlagsProvider;
    this.configProvider = configProvider;
  }

  @Override
  public RemoteConfigMerger get() {
    return createFirebaseEvents(module, defaultFlagsProvider, configProvider);
  }

  public static RemoteConfigMerger createFirebaseEvents(
      FirebaseModule module,
      Provider<DefaultFlags> defaultFlagsProvider,
      Provider<RemoteConfigDefaults> configProvider) {
    // Java evaluates arguments left to right, so DefaultFlags is obtained before
    // RemoteConfigDefaults. Both are requested from their providers on every call, and this
    // factory keeps neither value.
    return provideFirebaseEvents(module, defaultFlagsProvider.get(), configProvider.get());
  }

  public static FirebaseEventsFactory create(
      FirebaseModule module,
      Provider<DefaultFlags> defaultFlagsProvider,
      Provider<RemoteConfigDefaults> configProvider) {
    return new FirebaseEventsFactory(module, defaultFlagsProvider, configProvider);
  }

  public static RemoteConfigMerger provideFirebaseEvents(
      FirebaseModule module, DefaultFlags defaultFlags, RemoteConfigDefaults configDefaults) {
    return Preconditions.checkNotNull(
        module.provideFirebaseEvents(defaultFlags, configDefaults),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
