/*
 * Supplies the Activity held by a CallModule2 as a Dagger Factory. get() and provideInstance both
 * lead to provideActivity, which returns the module's stored activity or throws
 * NullPointerException if it is null.
 */
package com.zalvelin.android.call.di;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityFactory implements Factory<Activity> {
  private final CallModule2 module;

  public ActivityFactory(CallModule2 module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return provideInstance(module);
  }

  public static Activity provideInstance(CallModule2 module) {
    return provideActivity(module);
  }

  public static ActivityFactory create(CallModule2 module) {
    return new ActivityFactory(module);
  }

  public static Activity provideActivity(CallModule2 instance) {
    return Preconditions.checkNotNull(instance.getActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
