/*
 * Supplies a RingerController by fetching a RingerManager from its Provider and handing it to
 * RingerModule.provideRingerController, which wraps it with a new Handler. get and provide run
 * through the same static methods a caller may use directly.
 */
package com.zalvelin.android.ringer.di;

import com.zalvelin.android.ringer.RingerController;
import com.zalvelin.android.ringer.RingerManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RingerControllerFactory implements Factory<RingerController> {
  private RingerModule module;
  
  private Provider<RingerManager> ringerManagerProvider;

  public RingerControllerFactory(
      RingerModule module,
      Provider<RingerManager> ringerManagerProvider) {
    this.module = module;
    this.ringerManagerProvider = ringerManagerProvider;
  }

  @Override
  public RingerController get() {
    return provide();
  }
  
  public RingerController provide() {
    return provideWithProvider(module, ringerManagerProvider);
  }
  
  public static RingerController provideWithProvider(RingerModule module,
      Provider<RingerManager> ringerManagerProvider) {
    // Each call obtains a RingerManager and builds a new controller, so its Handler binds to the
    // Looper of whichever thread calls this.
    return provideFromModule(module, ringerManagerProvider.get());
  }
  
  public static RingerController provideFromModule(RingerModule module,
      RingerManager ringerManager) {
    // Throws NullPointerException with this message if the module returns null.
    RingerController res = Preconditions.checkNotNull(module.provideRingerController(ringerManager), "Cannot return null from a non-@Nullable @Provides method");
    return res;
  }
}
