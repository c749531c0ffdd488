/*
 * Hands out a PermissionsDialerController by calling PermissionsModule.provideDialerController,
 * which builds a new one each time, and throws NullPointerException if that call returns null. The
 * controller it yields is the first argument DialerHelperFactory passes on.
 */
package com.zalvelin.android.permissions.di;

import com.zalvelin.android.permissions.PermissionsDialerController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DialerControllerFactory implements Factory<PermissionsDialerController> {
  private final PermissionsModule module;

  public DialerControllerFactory(PermissionsModule module) {
    this.module = module;
  }

  @Override
  public PermissionsDialerController get() {
    // No providers are needed because the module method takes no arguments.
    return provideNonNull(module);
  }

  public static PermissionsDialerController provideInstance(PermissionsModule module) {
    return provideNonNull(module);
  }

  public static DialerControllerFactory create(PermissionsModule module) {
    return new DialerControllerFactory(module);
  }

  /**
   * Proxies {@link PermissionsModule#provideDialerController()}.
   */
  public static PermissionsDialerController provideNonNull(PermissionsModule instance) {
    return Preconditions.checkNotNull(
        instance.provideDialerController(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
