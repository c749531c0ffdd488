/*
 * Dagger factory for ApiClient. It resolves providers for Retrofit, ConnectionMonitor and
 * ToastUtils on each get and passes them to NetworkModule.provideApiService. A null from the
 * module becomes a NullPointerException with a fixed message. Because each get resolves Retrofit
 * again, an unscoped graph gives every ApiClient its own Retrofit and client chain.
 */
package com.zalvelin.android.e.a;

import com.zalvelin.core.network.ApiClient;
import com.zalvelin.core.util.ConnectionMonitor;
import com.zalvelin.core.util.ToastUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServiceFactory implements Factory<ApiClient> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  /**
   * sessionProvider supplies the ConnectionMonitor handed to ApiClient.
   */
  private final Provider<ConnectionMonitor> sessionProvider;

  /**
   * schedulerProvider supplies the ToastUtils handed to ApiClient.
   */
  private final Provider<ToastUtils> schedulerProvider;

  public ServiceFactory(NetworkModule module, Provider<Retrofit> retrofitProvider,
      Provider<ConnectionMonitor> sessionProvider, Provider<ToastUtils> schedulerProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.sessionProvider = sessionProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public ApiClient get() {
    return getApiService(module, retrofitProvider, sessionProvider, schedulerProvider);
  }

  public static ServiceFactory create(NetworkModule module, Provider<Retrofit> retrofitProvider,
      Provider<ConnectionMonitor> sessionProvider, Provider<ToastUtils> schedulerProvider) {
    return new ServiceFactory(module, retrofitProvider, sessionProvider, schedulerProvider);
  }

  public static ApiClient getApiService(NetworkModule instance,
      Provider<Retrofit> retrofitProvider, Provider<ConnectionMonitor> sessionProvider,
      Provider<ToastUtils> schedulerProvider) {
    // Providers are resolved in order, Retrofit first, so the whole network chain is built before
    // the monitor and toast helper.
    return provideApiService(instance, retrofitProvider.get(), sessionProvider.get(), schedulerProvider.get());
  }

  public static ApiClient provideApiService(NetworkModule instance, Retrofit retrofit,
      ConnectionMonitor sessionChecker, ToastUtils toastUtils) {
    // The module builds a new ApiClient each time, and it is returned unless null.
    return Preconditions.checkNotNull(instance.provideApiService(retrofit, sessionChecker, toastUtils), "Cannot return null from a non-@Nullable @Provides method");
  }
}
