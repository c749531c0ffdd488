/*
 * Supplies RxPermissions from OtpModule.provideRxPermissions and needs no other inputs. Each get
 * builds a new instance for the module's activity and rejects a null result.
 */
package com.zalvelin.android.auth.otp.di;

import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideRxPermissionsFactory implements Factory {
  private final OtpModule module;

  public ProvideRxPermissionsFactory(OtpModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    // Returned as Object, so callers cast it to RxPermissions.
    return provideRxPermissions();
  }

  public RxPermissions provideRxPermissions() {
    return provideInstance(module);
  }

  public static RxPermissions provideInstance(OtpModule module) {
    return proxyProvideRxPermissions(module);
  }

  public static ProvideRxPermissionsFactory create(OtpModule module) {
    return new ProvideRxPermissionsFactory(module);
  }

  public static RxPermissions proxyProvideRxPermissions(OtpModule instance) {
    // Throws a NullPointerException with this message if the module yields null.
    return Preconditions.checkNotNull(instance.provideRxPermissions(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
