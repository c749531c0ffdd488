/*
 * Supplies a PhoneNumberFormatter to Dagger. get() delegates to provideHelper, which resolves the
 * Context provider and passes the Context to proxyProvideHelper, where CoreModule builds the
 * formatter.
 */
package me.zalvelin.dialer.core.di;

import android.content.Context;
import com.zalvelin.core.util.PhoneNumberFormatter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class HelperFactory implements Factory<PhoneNumberFormatter> {
  private final CoreModule module;
  private final Provider<Context> contextProvider;

  public HelperFactory(CoreModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PhoneNumberFormatter get() {
    // Every call reaches the module anew, because this class keeps no instance.
    return provideHelper(module, contextProvider);
  }

  public static PhoneNumberFormatter provideHelper(CoreModule module,
      Provider<Context> contextProvider) {
    return proxyProvideHelper(module, contextProvider.get());
  }

  public static HelperFactory create(CoreModule module, Provider<Context> contextProvider) {
    return new HelperFactory(module, contextProvider);
  }

  public static PhoneNumberFormatter proxyProvideHelper(CoreModule instance, Context context) {
    // A null formatter from the module triggers a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideHelper(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
