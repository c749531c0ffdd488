/*
 * Supplies the half-screen model. It resolves a LocalStorage and passes it to
 * CallModule2.createHalfScreenModel, which wraps it in a new HalfScreenModel each time get() runs.
 * A null result becomes a NullPointerException.
 */
package com.zalvelin.android.call.di;

import com.zalvelin.android.call.halfscreen.model.HalfScreenModel;
import com.zalvelin.core.storage.LocalStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HalfScreenModelFactory implements Factory<HalfScreenModel> {
  private final CallModule2 module;

  /**
   * Supplies the LocalStorage the model is built on.
   */
  private final Provider<LocalStorage> eventSourceProvider;

  public HalfScreenModelFactory(CallModule2 module,
      Provider<LocalStorage> eventSourceProvider) {
    this.module = module;
    this.eventSourceProvider = eventSourceProvider;
  }

  @Override
  public HalfScreenModel get() {
    return provideInstance(module, eventSourceProvider);
  }

  /**
   * Static counterpart of get(), usable without a factory instance. The storage provider is called
   * exactly once per model.
   */
  public static HalfScreenModel provideInstance(CallModule2 module,
      Provider<LocalStorage> eventSourceProvider) {
    return provideModel(module, eventSourceProvider.get());
  }

  public static HalfScreenModelFactory create(CallModule2 module,
      Provider<LocalStorage> eventSourceProvider) {
    return new HalfScreenModelFactory(module, eventSourceProvider);
  }

  public static HalfScreenModel provideModel(CallModule2 instance, LocalStorage localStorage) {
    return Preconditions.checkNotNull(instance.createHalfScreenModel(localStorage), "Cannot return null from a non-@Nullable @Provides method");
  }
}
