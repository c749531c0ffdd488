/*
 * Wraps the module's provideView method as a Dagger Factory for the bottom-nav view. Every get()
 * calls the module again, so each call yields a new view bound to the same navigation bar and
 * container.
 */
package com.zalvelin.android.bottomnav.di;

import com.zalvelin.android.bottomnav.mvp.BottomNavContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BottomNavModule_ProvideViewFactory implements Factory<BottomNavContract.View> {
  private final BottomNavModule module;

  public BottomNavModule_ProvideViewFactory(BottomNavModule module) {
    this.module = module;
  }

  @Override
  public BottomNavContract.View get() {
    return provideInstance(module);
  }

  public static BottomNavContract.View provideInstance(BottomNavModule instance) {
    return provideView(instance);
  }

  public static BottomNavModule_ProvideViewFactory create(BottomNavModule module) {
    return new BottomNavModule_ProvideViewFactory(module);
  }

  public static BottomNavContract.View provideView(BottomNavModule instance) {
    // A null view from the module fails here with this message instead of reaching callers.
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
