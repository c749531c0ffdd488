/*
 * Supplies a PerformanceTraceManager to Dagger by calling AppModule.provideFirebaseHelper() on
 * each get(), and the module is its only input.
 */
package com.zalvelin.android.di.modules;

import com.zalvelin.android.firebase.PerformanceTraceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PerformanceTraceManagerFactory implements Factory<PerformanceTraceManager> {
  private final AppModule module;

  public PerformanceTraceManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public PerformanceTraceManager get() {
    return provideInstance(module);
  }

  public static PerformanceTraceManager provideInstance(AppModule module) {
    return providePerformanceTraceManager(module);
  }

  public static PerformanceTraceManagerFactory create(AppModule module) {
    return new PerformanceTraceManagerFactory(module);
  }

  public static PerformanceTraceManager providePerformanceTraceManager(AppModule instance) {
    // The factory stores no result, so sharing depends on provideFirebaseHelper(). A null return
    // becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideFirebaseHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
