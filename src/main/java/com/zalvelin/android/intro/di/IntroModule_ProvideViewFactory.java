/*
 * Exposes IntroModule.provideIntroView as a Dagger Factory: get and the static helpers all end in
 * proxyProvideView, which calls the module and rejects a null result.
 */
package com.zalvelin.android.intro.di;

import com.zalvelin.android.intro.IntroContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IntroModule_ProvideViewFactory implements Factory<IntroContract.View2> {
  private final IntroModule module;

  public IntroModule_ProvideViewFactory(IntroModule module) {
    this.module = module;
  }

  @Override
  public IntroContract.View2 get() {
    return provideInstance(module);
  }

  public static IntroContract.View2 provideInstance(IntroModule module) {
    return proxyProvideView(module);
  }

  public static IntroModule_ProvideViewFactory create(IntroModule module) {
    return new IntroModule_ProvideViewFactory(module);
  }

  public static IntroContract.View2 proxyProvideView(IntroModule instance) {
    // checkNotNull throws a NullPointerException with this message if the module method returns
    // null.
    return Preconditions.checkNotNull(
        instance.provideIntroView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
