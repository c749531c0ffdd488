/*
 * Supplies an AppUtils to Dagger. get() passes the Context provider to provideUtil, which resolves
 * it and calls proxyProvideUtil, where CoreModule builds the instance and a null result is
 * rejected.
 */
package me.zalvelin.dialer.core.di;

import android.content.Context;
import com.zalvelin.android.util.AppUtils;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UtilFactory implements Factory<AppUtils> {
  private final CoreModule module;
  private final Provider<Context> contextProvider;

  public UtilFactory(CoreModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppUtils get() {
    // Each request resolves the Context again and calls the module, so nothing is reused here.
    return provideUtil(module, contextProvider);
  }

  public static AppUtils provideUtil(CoreModule module, Provider<Context> contextProvider) {
    return proxyProvideUtil(module, contextProvider.get());
  }

  public static UtilFactory create(CoreModule module,
      Provider<Context> contextProvider) {
    return new UtilFactory(module, contextProvider);
  }

  public static AppUtils proxyProvideUtil(CoreModule instance, Context context) {
    // A null from the module throws a NullPointerException.
    return Preconditions.checkNotNull(instance.provideUtil(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
