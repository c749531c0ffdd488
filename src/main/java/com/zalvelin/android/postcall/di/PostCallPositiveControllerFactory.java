/*
 * Supplies a PostCallPositiveController from PostCallModule.providePositiveController; get and
 * provideInstance differ only in being instance or static, and both pass through provide's null
 * check.
 */
package com.zalvelin.android.postcall.di;

import com.zalvelin.android.postcall.positive.PostCallPositiveController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PostCallPositiveControllerFactory implements Factory<PostCallPositiveController> {
  private final PostCallModule module;

  public PostCallPositiveControllerFactory(PostCallModule module) {
    this.module = module;
  }

  @Override
  public PostCallPositiveController get() {
    return provide(module);
  }

  public static PostCallPositiveController provideInstance(PostCallModule module) {
    return provide(module);
  }

  public static PostCallPositiveControllerFactory create(PostCallModule module) {
    return new PostCallPositiveControllerFactory(module);
  }

  public static PostCallPositiveController provide(PostCallModule instance) {
    // The module method takes no arguments and uses new, so this factory needs no Providers and
    // each call returns a fresh controller.
    return Preconditions.checkNotNull(instance.providePositiveController(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
