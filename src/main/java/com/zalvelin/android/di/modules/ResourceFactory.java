/*
 * Hands out the MainContract.View that provideActivityBase returns, with no other dependencies;
 * get and the static methods all end in the same null-checked module call.
 */
package com.zalvelin.android.di.modules;

import com.zalvelin.android.MainContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides MainContract.View through ActivityModule.provideActivityBase.
 */
public final class ResourceFactory implements Factory<MainContract.View> {
  /**
   * Set only by the constructor and read on each get; it is the sole input to the module call.
   */
  private ActivityModule module;

  /**
   * Instantiate a new Factory.
   */
  public ResourceFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public MainContract.View get() {
    return provideInstance(module);
  }

  public static MainContract.View provideInstance(ActivityModule module) {
    return proxyProvideResource(module);
  }

  public static MainContract.View proxyProvideResource(ActivityModule instance) {
    return Preconditions.checkNotNull(instance.provideActivityBase(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
