/*
 * Builds a PostCallSharedRingtoneController by calling
 * PostCallModule.provideSharedRingtoneController, which takes no dependencies. get() goes through
 * two static methods before reaching the module, and every call asks the module again.
 */
package com.zalvelin.android.postcall.di;

import com.zalvelin.android.postcall.sr.PostCallSharedRingtoneController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PostCallSharedRingtoneControllerFactory implements Factory<PostCallSharedRingtoneController> {
  private final PostCallModule module;

  public PostCallSharedRingtoneControllerFactory(PostCallModule module) {
    // The only state; no providers are needed because the module method has no parameters.
    this.module = module;
  }

  @Override
  public PostCallSharedRingtoneController get() {
    return providePresenterController(module);
  }

  public static PostCallSharedRingtoneControllerFactory create(PostCallModule module) {
    return new PostCallSharedRingtoneControllerFactory(module);
  }

  /**
   * Forwards straight to providePostCallSharedRingtoneController, so both static names give the
   * same result.
   */
  public static PostCallSharedRingtoneController providePresenterController(PostCallModule instance) {
    return providePostCallSharedRingtoneController(instance);
  }

  public static PostCallSharedRingtoneController providePostCallSharedRingtoneController(PostCallModule instance) {
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideSharedRingtoneController(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
