/*
 * Dagger factory for Retrofit. It resolves the ApiEndpoints and OkHttpClient providers on each get
 * and hands them to NetworkModule.provideRetrofit. A null result becomes a NullPointerException
 * with a fixed message. The same ApiEndpoints object must reach the module, because its address is
 * compared on every request.
 */
package com.zalvelin.android.e.a;

import com.zalvelin.core.network.ApiEndpoints;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  /**
   * The ApiEndpoints from this provider is read by the module both when Retrofit is built and
   * again on each request.
   */
  private final Provider<ApiEndpoints> baseUrlProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public RetrofitFactory(NetworkModule module, Provider<ApiEndpoints> baseUrlProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.baseUrlProvider = baseUrlProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    return getRetrofit(module, baseUrlProvider, okHttpClientProvider);
  }

  public static RetrofitFactory create(NetworkModule module,
      Provider<ApiEndpoints> baseUrlProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new RetrofitFactory(module, baseUrlProvider, okHttpClientProvider);
  }

  public static Retrofit getRetrofit(NetworkModule instance, Provider<ApiEndpoints> baseUrlProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    // The base URL provider is resolved before the client provider, so the endpoints object exists
    // before the client is built.
    return provideRetrofit(instance, baseUrlProvider.get(), okHttpClientProvider.get());
  }

  public static Retrofit provideRetrofit(NetworkModule instance, ApiEndpoints apiEndpoints,
      OkHttpClient okHttpClient) {
    // Each call returns a new Retrofit wrapping a copy of the supplied client.
    return Preconditions.checkNotNull(instance.provideRetrofit(apiEndpoints, okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
