/*
 * Supplies a FirebaseJobDispatcher. get() pulls a Context from its provider at call time and
 * passes it to FirebaseModule.provideJobDispatcher, which wraps it in a GooglePlayDriver; a null
 * result is rejected.
 */
package com.zalvelin.android.firebase.di;

import android.content.Context;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class JobDispatcherFactory implements Factory<FirebaseJobDispatcher> {
  private final FirebaseModule module;

  /**
   * The constructor only stores this provider, so the Context is not requested until get() runs.
   */
  private final Provider<Context> contextProvider;

  public JobDispatcherFactory(FirebaseModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseJobDispatcher get() {
    return createJobDispatcher(module, contextProvider);
  }

  public static FirebaseJobDispatcher createJobDispatcher(
      FirebaseModule module, Provider<Context> contextProvider) {
    return provideJobDispatcher(module, contextProvider.get());
  }

  public static JobDispatcherFactory create(
      FirebaseModule module, Provider<Context> contextProvider) {
    return new JobDispatcherFactory(module, contextProvider);
  }

  /**
   * Static entry point that skips the provider when the caller already holds a Context.
   */
  public static FirebaseJobDispatcher provideJobDispatcher(FirebaseModule module, Context context) {
    return Preconditions.checkNotNull(
        module.provideJobDispatcher(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
