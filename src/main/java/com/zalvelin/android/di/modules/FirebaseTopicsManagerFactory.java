/*
 * Supplies a FirebaseTopicsManager to Dagger by calling AppModule.provideFirebaseService() on each
 * get(), and it needs nothing but the module.
 */
package com.zalvelin.android.di.modules;

import com.zalvelin.android.firebase.FirebaseTopicsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FirebaseTopicsManagerFactory implements Factory<FirebaseTopicsManager> {
  private final AppModule module;

  public FirebaseTopicsManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public FirebaseTopicsManager get() {
    return provideInstance(module);
  }

  public static FirebaseTopicsManager provideInstance(AppModule module) {
    return provideFirebaseTopicsManager(module);
  }

  public static FirebaseTopicsManagerFactory create(AppModule module) {
    return new FirebaseTopicsManagerFactory(module);
  }

  public static FirebaseTopicsManager provideFirebaseTopicsManager(AppModule instance) {
    // Each call reaches the module again, and a null return fails here with a NullPointerException
    // carrying this message rather than being injected.
    return Preconditions.checkNotNull(instance.provideFirebaseService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
