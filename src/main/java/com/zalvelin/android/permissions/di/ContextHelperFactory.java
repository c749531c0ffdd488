/*
 * Supplies an AutoStartHelper on request by pulling a Context from the injected provider and
 * handing it to PermissionsModule.provideContextHelper, rejecting a null result with
 * NullPointerException. The AutoStartHelper type it yields is what CoreHelperFactory and
 * FirebaseHelperFactory take through their contentHelperProvider.
 */
package com.zalvelin.android.permissions.di;

import android.content.Context;

import com.zalvelin.core.permissions.autostart.AutoStartHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ContextHelperFactory implements Factory<AutoStartHelper> {
  private final PermissionsModule contextModule;

  private final Provider<Context> contextProvider;

  public ContextHelperFactory(PermissionsModule contextModule, Provider<Context> contextProvider) {
    this.contextModule = contextModule;
    this.contextProvider = contextProvider;
  }

  @Override
  public AutoStartHelper get() {
    // Each call asks the provider for a Context again and, because the module method uses new,
    // builds a fresh helper; nothing is cached here.
    return provideNonNull(contextModule, contextProvider.get());
  }

  public static AutoStartHelper provideInstance(
      PermissionsModule contextModule, Provider<Context> contextProvider) {
    return provideNonNull(contextModule, contextProvider.get());
  }

  public static ContextHelperFactory create(
      PermissionsModule contextModule, Provider<Context> contextProvider) {
    return new ContextHelperFactory(contextModule, contextProvider);
  }

  /** Proxies {@link PermissionsModule#provideContextHelper(Context)}. */
  public static AutoStartHelper provideNonNull(PermissionsModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideContextHelper(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
