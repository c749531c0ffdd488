/*
 * Dagger factory for RingtoneDetailsContract.View2. Each get() passes through controller() and
 * provideController to provideControllerChecked, which obtains a new RingtoneDetailsController
 * from the held RingtonesModule.
 */
package com.zalvelin.android.home.ringtones.factories;

import com.zalvelin.android.home.ringtones.details.RingtoneDetailsContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RingtoneDetailsControllerFactory implements Factory<RingtoneDetailsContract.View2> {
  private final RingtonesModule module;

  public RingtoneDetailsControllerFactory(RingtonesModule module) {
    this.module = module;
  }

  @Override
  public RingtoneDetailsContract.View2 get() {
    return controller();
  }

  public RingtoneDetailsContract.View2 controller() {
    return provideController(module);
  }

  public static RingtoneDetailsContract.View2 provideController(RingtonesModule module) {
    return provideControllerChecked(module);
  }

  public static RingtoneDetailsControllerFactory create(RingtonesModule module) {
    return new RingtoneDetailsControllerFactory(module);
  }

  public static RingtoneDetailsContract.View2 provideControllerChecked(RingtonesModule module) {
    // checkNotNull turns a null from provideRingtoneDetailsController into a NullPointerException
    // with this message. The value returned has the type that
    // RingtonesModule.provideRingtoneDetailsPresenter takes as its first argument.
    return Preconditions.checkNotNull(module.provideRingtoneDetailsController(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
