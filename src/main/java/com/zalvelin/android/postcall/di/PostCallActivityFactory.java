/*
 * Hands out the module's Activity: get, provideInstance and provide all call provideActivity, and
 * a null result ends in a NullPointerException.
 */
package com.zalvelin.android.postcall.di;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PostCallActivityFactory implements Factory<Activity> {
  private final PostCallModule module;

  public PostCallActivityFactory(PostCallModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return provide(module);
  }

  public static Activity provideInstance(PostCallModule module) {
    return provide(module);
  }

  public static PostCallActivityFactory create(PostCallModule module) {
    return new PostCallActivityFactory(module);
  }

  public static Activity provide(PostCallModule instance) {
    // provideActivity returns the stored PostCallActivity field, so every call yields the object
    // given to the module's constructor.
    return Preconditions.checkNotNull(instance.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
