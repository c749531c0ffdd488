/*
 * Supplies RemoteConfigDefaults by calling FirebaseModule.provideFirebaseConfig. With no inputs,
 * the instance get() and both static helpers end in the same module call.
 */
package com.zalvelin.android.firebase.di;

import com.zalvelin.android.firebase.RemoteConfigDefaults;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FirebaseConfigFactory implements Factory<RemoteConfigDefaults> {
  private final FirebaseModule module;

  public FirebaseConfigFactory(FirebaseModule module) {
    this.module = module;
  }

  @Override
  public RemoteConfigDefaults get() {
    return createFirebaseConfig(module);
  }

  public static RemoteConfigDefaults createFirebaseConfig(FirebaseModule module) {
    return provideFirebaseConfig(module);
  }

  public static FirebaseConfigFactory create(FirebaseModule module) {
    return new FirebaseConfigFactory(module);
  }

  /**
   * A null from the module stops here with a NullPointerException instead of reaching the
   * RemoteConfigMerger that FirebaseEventsFactory builds from this value.
   */
  public static RemoteConfigDefaults provideFirebaseConfig(FirebaseModule module) {
    return Preconditions.checkNotNull(
        module.provideFirebaseConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
