/*
 * Dagger factory for the base URL binding. get and the static helpers all end in
 * NetworkModule.provideBaseUrl. checkNotNull throws a NullPointerException with the given message
 * if the module ever returns null, so consumers never receive a null ApiEndpoints.
 */
package com.zalvelin.android.e.a;

import com.zalvelin.core.network.ApiEndpoints;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseUrlFactory implements Factory<ApiEndpoints> {
  private final NetworkModule module;

  public BaseUrlFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public ApiEndpoints get() {
    // Calls the module each time, so every get builds a new ApiEndpoints rather than reusing one.
    return getBaseUrl(module);
  }

  public static BaseUrlFactory create(NetworkModule module) {
    return new BaseUrlFactory(module);
  }

  public static ApiEndpoints getBaseUrl(NetworkModule instance) {
    return provideBaseUrl(instance);
  }

  public static ApiEndpoints provideBaseUrl(NetworkModule instance) {
    return Preconditions.checkNotNull(instance.provideBaseUrl(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
