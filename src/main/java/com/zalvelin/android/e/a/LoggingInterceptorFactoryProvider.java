/*
 * Dagger factory for LoggingInterceptorFactory. get and the static helpers pass through to
 * NetworkModule.provideLoggingInterceptorFactory. checkNotNull throws a NullPointerException with
 * a fixed message if the module returns null. Each get yields a new factory object.
 */
package com.zalvelin.android.e.a;

import com.zalvelin.android.e.LoggingInterceptorFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoggingInterceptorFactoryProvider implements Factory<LoggingInterceptorFactory> {
  private final NetworkModule module;

  public LoggingInterceptorFactoryProvider(NetworkModule module) {
    this.module = module;
  }

  @Override
  public LoggingInterceptorFactory get() {
    return getLoggingInterceptorFactory(module);
  }

  public static LoggingInterceptorFactoryProvider create(NetworkModule module) {
    return new LoggingInterceptorFactoryProvider(module);
  }

  public static LoggingInterceptorFactory getLoggingInterceptorFactory(NetworkModule instance) {
    return provideLoggingInterceptorFactory(instance);
  }

  /**
   * With the module shown, the result is always a factory with debug logging off.
   */
  public static LoggingInterceptorFactory provideLoggingInterceptorFactory(NetworkModule instance) {
    return Preconditions.checkNotNull(instance.provideLoggingInterceptorFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
