/*
 * Provides the PermissionsContract.View2 by calling
 * PermissionsModule.providePermissionsController, which returns a new PermissionsController each
 * time, and throws NullPointerException if the result is null. PermissionsHandlerFactory takes
 * this View2 as the first argument of the presenter it builds.
 */
package com.zalvelin.android.permissions.di;

import com.zalvelin.android.permissions.PermissionsContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PermissionsControllerFactory implements Factory<PermissionsContract.View2> {
  private final PermissionsModule module;

  public PermissionsControllerFactory(PermissionsModule module) {
    this.module = module;
  }

  @Override
  public PermissionsContract.View2 get() {
    // Nothing is read from providers, as the module method has no parameters.
    return provideNonNull(module);
  }

  public static PermissionsContract.View2 provideInstance(PermissionsModule module) {
    return provideNonNull(module);
  }

  public static PermissionsControllerFactory create(PermissionsModule module) {
    return new PermissionsControllerFactory(module);
  }

  /** Proxies {@link PermissionsModule#providePermissionsController()}. */
  public static PermissionsContract.View2 provideNonNull(PermissionsModule instance) {
    return Preconditions.checkNotNull(
        instance.providePermissionsController(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
