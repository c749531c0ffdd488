/*
 * Supplies a Vibrator to Dagger from CoreModule and a Context. get() delegates to provideVibrator,
 * which reads the Context provider, and then proxyProvideVibrator calls the module and checks for
 * null.
 */
package me.zalvelin.dialer.core.di;

import android.content.Context;
import android.os.Vibrator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class VibratorFactory implements Factory<Vibrator> {
  private final CoreModule module;
  private final Provider<Context> contextProvider;

  public VibratorFactory(CoreModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Vibrator get() {
    // No Vibrator is stored, so each get() goes to the module again.
    return provideVibrator(module, contextProvider);
  }

  public static Vibrator provideVibrator(CoreModule module, Provider<Context> contextProvider) {
    return proxyProvideVibrator(module, contextProvider.get());
  }

  public static VibratorFactory create(CoreModule module, Provider<Context> contextProvider) {
    return new VibratorFactory(module, contextProvider);
  }

  public static Vibrator proxyProvideVibrator(CoreModule instance, Context context) {
    // A null Vibrator raises a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideVibrator(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
