package com.zalvelin.android.di.modules;

import com.zalvelin.android.View2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides View2 through ActivityModule.provideActivityBase.
 */
public final class ResourceFactory implements Factory<View2> {
  /**
   * This field is never assigned here, so it stays null unless something else sets it.
   */
  private ActivityModule module;

  /**
   * Instantiate a new Factory.
   */
  public ResourceFactory() {
  }

  @Override
  public View2 get() {
    return provideInstance(module);
  }

  public static View2 provideInstance(ActivityModule module) {
    return proxyProvideResource(module);
  }

  public static View2 proxyProvideResource(ActivityModule instance) {
    // A null instance causes a NullPointerException when the module method is called, before the
    // non-null check on the result is reached.
    return Preconditions.checkNotNull(instance.provideActivityBase(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
