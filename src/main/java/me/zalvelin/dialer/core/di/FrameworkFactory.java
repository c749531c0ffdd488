/*
 * Supplies a ScreenController to Dagger, built by CoreModule from a Context. The Context is read
 * from its provider only inside provideFramework, at request time, not when the factory is
 * created.
 */
package me.zalvelin.dialer.core.di;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.zalvelin.dialer.core.framework.ScreenController;

public final class FrameworkFactory implements Factory<ScreenController> {
  private final CoreModule module;
  private final Provider<Context> contextProvider;

  public FrameworkFactory(CoreModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ScreenController get() {
    return provideFramework(module, contextProvider);
  }

  public static ScreenController provideFramework(CoreModule module,
      Provider<Context> contextProvider) {
    return proxyProvideFramework(module, contextProvider.get());
  }

  public static FrameworkFactory create(CoreModule module,
      Provider<Context> contextProvider) {
    // The provider is stored unresolved, so creating the factory does not call it.
    return new FrameworkFactory(module, contextProvider);
  }

  public static ScreenController proxyProvideFramework(CoreModule instance, Context context) {
    // A null ScreenController fails here with a NullPointerException.
    return Preconditions.checkNotNull(instance.provideFramework(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
