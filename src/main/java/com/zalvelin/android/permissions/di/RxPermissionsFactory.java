/*
 * Supplies an RxPermissions instance for the Activity read from the injected provider, via
 * PermissionsModule.provideRxPermissions, and throws NullPointerException if the module returns
 * null.
 */
package com.zalvelin.android.permissions.di;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RxPermissionsFactory implements Factory<com.tbruyelle.rxpermissions2.RxPermissions> {
  private final PermissionsModule module;

  private final Provider<Activity> activityProvider;

  public RxPermissionsFactory(PermissionsModule module, Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public com.tbruyelle.rxpermissions2.RxPermissions get() {
    // Each call reads the Activity again and builds a new RxPermissions around it; nothing is
    // cached.
    return provideNonNull(module, activityProvider.get());
  }

  public static com.tbruyelle.rxpermissions2.RxPermissions provideInstance(
    PermissionsModule module, Provider<Activity> activityProvider) {
    return provideNonNull(module, activityProvider.get());
  }

  /**
   * Keeps the provider unread, so no Activity is needed until get() runs.
   */
  public static RxPermissionsFactory create(
    PermissionsModule module, Provider<Activity> activityProvider) {
    return new RxPermissionsFactory(module, activityProvider);
  }

  /** Proxies {@link PermissionsModule#provideRxPermissions(Activity)}. */
  public static com.tbruyelle.rxpermissions2.RxPermissions provideNonNull(PermissionsModule instance, Activity activity) {
    // Only the returned object is checked; a null Activity is passed straight to the RxPermissions
    // constructor.
    return Preconditions.checkNotNull(
        instance.provideRxPermissions(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
