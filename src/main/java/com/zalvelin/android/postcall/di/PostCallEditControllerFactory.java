/*
 * Builds a PostCallEditController through PostCallModule: get and the static provideInstance both
 * delegate to provide, which calls provideEditController and rejects a null result with a
 * NullPointerException.
 */
package com.zalvelin.android.postcall.di;

import com.zalvelin.android.postcall.edit.PostCallEditController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PostCallEditControllerFactory implements Factory<PostCallEditController> {
  private final PostCallModule module;

  public PostCallEditControllerFactory(PostCallModule module) {
    this.module = module;
  }

  @Override
  public PostCallEditController get() {
    return provide(module);
  }

  public static PostCallEditController provideInstance(PostCallModule module) {
    return provide(module);
  }

  public static PostCallEditControllerFactory create(PostCallModule module) {
    return new PostCallEditControllerFactory(module);
  }

  public static PostCallEditController provide(PostCallModule instance) {
    // provideEditController constructs the controller with new, so each call here yields a fresh
    // controller.
    return Preconditions.checkNotNull(instance.provideEditController(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
