/*
 * Dagger factory for VibrationHelper. get() resolves an android.os.Vibrator and a CallConfig from
 * their providers and passes them to CallAppModule.provideDeviceVibrator. It goes through static
 * provideInstance and provideDeviceVibrator, the last of which rejects a null result.
 */
package com.zalvelin.android.call.di;

import android.os.Vibrator;

import com.zalvelin.android.call.CallConfig;
import com.zalvelin.android.device.VibrationHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class VibratorFactory implements Factory<VibrationHelper> {
  private final CallAppModule module;
  private final Provider<Vibrator> vibratorProvider;
  private final Provider<CallConfig> callProvider;

  public VibratorFactory(CallAppModule module, Provider<Vibrator> vibratorProvider,
      Provider<CallConfig> callProvider) {
    this.module = module;
    this.vibratorProvider = vibratorProvider;
    this.callProvider = callProvider;
  }

  @Override
  public VibrationHelper get() {
    return provideInstance(module, vibratorProvider, callProvider);
  }

  public static VibrationHelper provideInstance(CallAppModule instance,
      Provider<Vibrator> vibratorProvider, Provider<CallConfig> callProvider) {
    // The Vibrator is fetched before the CallConfig; both are resolved again on every get(), and
    // the module wraps them in a new VibrationHelper.
    return provideDeviceVibrator(instance, vibratorProvider.get(), callProvider.get());
  }

  public static VibratorFactory create(CallAppModule module,
      Provider<Vibrator> vibratorProvider, Provider<CallConfig> callProvider) {
    return new VibratorFactory(module, vibratorProvider, callProvider);
  }

  public static VibrationHelper provideDeviceVibrator(CallAppModule instance, Vibrator vibrator,
      CallConfig call) {
    // A null from the module raises a NullPointerException with this message instead of reaching
    // callers.
    return Preconditions.checkNotNull(instance.provideDeviceVibrator(vibrator, call),
        "Cannot return null from a non-@Nullable @Provides method");
  }

}
