/*
 * Supplies a PostCallNegativeController by calling PostCallModule.provideNegativeController from
 * get, provideInstance or the static provide, all of which end in the same null check.
 */
package com.zalvelin.android.postcall.di;

import com.zalvelin.android.postcall.negative.PostCallNegativeController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PostCallNegativeControllerFactory implements Factory<PostCallNegativeController> {
  private final PostCallModule module;

  public PostCallNegativeControllerFactory(PostCallModule module) {
    this.module = module;
  }

  @Override
  public PostCallNegativeController get() {
    return provide(module);
  }

  public static PostCallNegativeController provideInstance(PostCallModule module) {
    return provide(module);
  }

  public static PostCallNegativeControllerFactory create(PostCallModule module) {
    return new PostCallNegativeControllerFactory(module);
  }

  public static PostCallNegativeController provide(PostCallModule instance) {
    // provideNegativeController constructs a new controller on each call, so every get yields a
    // separate object.
    return Preconditions.checkNotNull(instance.provideNegativeController(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
