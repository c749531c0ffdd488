/*
 * Dagger factory for OkHttpClient. It holds the module and providers for the context, the header
 * interceptor and the logging interceptor factory. get resolves all three providers and calls
 * NetworkModule.provideOkHttpClient. checkNotNull throws a NullPointerException with a fixed
 * message if that returns null. Every get builds a new client, though clients still share the
 * module's static disk cache.
 */
package com.zalvelin.android.e.a;

import android.content.Context;

import com.zalvelin.android.e.HeaderInterceptor;
import com.zalvelin.android.e.LoggingInterceptorFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  /**
   * Resolved per get, so with an unscoped binding each client also receives its own
   * HeaderInterceptor.
   */
  private final Provider<HeaderInterceptor> headerInterceptorProvider;

  /**
   * Supplies the factory whose createInterceptor result is added as the first interceptor.
   */
  private final Provider<LoggingInterceptorFactory> loggingInterceptorFactoryProvider;

  public OkHttpClientFactory(NetworkModule module, Provider<Context> contextProvider,
      Provider<HeaderInterceptor> headerInterceptorProvider,
      Provider<LoggingInterceptorFactory> loggingInterceptorFactoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.headerInterceptorProvider = headerInterceptorProvider;
    this.loggingInterceptorFactoryProvider = loggingInterceptorFactoryProvider;
  }

  @Override
  public OkHttpClient get() {
    // No caching happens in this class, so repeated calls build separate OkHttpClient objects.
    return getOkHttpClient(module, contextProvider, headerInterceptorProvider, loggingInterceptorFactoryProvider);
  }

  public static OkHttpClientFactory create(NetworkModule module,
      Provider<Context> contextProvider, Provider<HeaderInterceptor> headerInterceptorProvider,
      Provider<LoggingInterceptorFactory> loggingInterceptorFactoryProvider) {
    return new OkHttpClientFactory(module, contextProvider, headerInterceptorProvider, loggingInterceptorFactoryProvider);
  }

  public static OkHttpClient getOkHttpClient(NetworkModule instance,
      Provider<Context> contextProvider, Provider<HeaderInterceptor> headerInterceptorProvider,
      Provider<LoggingInterceptorFactory> loggingInterceptorFactoryProvider) {
    // The providers are resolved in argument order, context, header interceptor, then logging
    // factory, before the module runs.
    return provideOkHttpClient(instance, contextProvider.get(), headerInterceptorProvider.get(), loggingInterceptorFactoryProvider.get());
  }

  public static OkHttpClient provideOkHttpClient(NetworkModule instance, Context context,
      HeaderInterceptor headerInterceptor, LoggingInterceptorFactory loggingInterceptorFactory) {
    // The module's return value passes through unchanged unless it is null.
    return Preconditions.checkNotNull(instance.provideOkHttpClient(context, headerInterceptor, loggingInterceptorFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
