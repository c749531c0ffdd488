/*
 * Supplies the ObjectBox BoxStore to Dagger by calling AppModule.provideBoxStore() on each get(),
 * with the module as its only input.
 */
package com.zalvelin.android.di.modules;

import io.objectbox.BoxStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BoxStoreFactory implements Factory<BoxStore> {
  private final AppModule module;

  public BoxStoreFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public BoxStore get() {
    return provideInstance(module);
  }

  public static BoxStore provideInstance(AppModule module) {
    return provideBoxStore(module);
  }

  public static BoxStoreFactory create(AppModule module) {
    return new BoxStoreFactory(module);
  }

  public static BoxStore provideBoxStore(AppModule instance) {
    // The module method is called on every get(), so whether one BoxStore is shared depends on
    // what provideBoxStore() returns, not on this factory.
    return Preconditions.checkNotNull(instance.provideBoxStore(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
