/*
 * Dagger Factory supplying the screen's view, which SetVideoModule.provideView creates as a new
 * SetVideoController. get(), provideView and provideNonNullView form one chain that ends in a null
 * check, throwing NullPointerException if the module returns null.
 */
package com.zalvelin.android.home.channel.setvideo.di;

import com.zalvelin.android.home.channel.setvideo.SetVideoContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewFactory implements Factory<SetVideoContract.SetVideoView> {
  private final SetVideoModule module;

  public ViewFactory(SetVideoModule module) {
    this.module = module;
  }

  @Override
  public SetVideoContract.SetVideoView get() {
    return provideView(module);
  }

  public static SetVideoContract.SetVideoView provideView(SetVideoModule instance) {
    return provideNonNullView(instance);
  }

  /**
   * Same as calling the constructor.
   */
  public static ViewFactory create(SetVideoModule module) {
    return new ViewFactory(module);
  }

  public static SetVideoContract.SetVideoView provideNonNullView(SetVideoModule instance) {
    return Preconditions.checkNotNull(instance.provideView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
