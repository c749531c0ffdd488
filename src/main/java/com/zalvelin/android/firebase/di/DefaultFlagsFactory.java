/*
 * Supplies DefaultFlags through FirebaseModule.provideDefaultFlags. There are no dependencies, so
 * get(), createDefaultFlags and provideDefaultFlags all reduce to that one module call.
 */
package com.zalvelin.android.firebase.di;

import com.zalvelin.android.debugpanel.DefaultFlags;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DefaultFlagsFactory implements Factory<DefaultFlags> {
  private final FirebaseModule module;

  public DefaultFlagsFactory(FirebaseModule module) {
    this.module = module;
  }

  @Override
  public DefaultFlags get() {
    return createDefaultFlags(module);
  }

  public static DefaultFlags createDefaultFlags(FirebaseModule module) {
    return provideDefaultFlags(module);
  }

  public static DefaultFlagsFactory create(FirebaseModule module) {
    return new DefaultFlagsFactory(module);
  }

  /**
   * checkNotNull throws a NullPointerException carrying the message if the module returns null, so
   * callers never receive null here.
   */
  public static DefaultFlags provideDefaultFlags(FirebaseModule module) {
    return Preconditions.checkNotNull(
        module.provideDefaultFlags(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
