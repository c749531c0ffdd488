/*
 * Dagger factory that builds an OtpRepository from a Provider of ApiClient. The static methods do
 * the same construction either from a provider or from a client passed in directly.
 */
package com.zalvelin.android.auth.model;

import com.zalvelin.core.network.ApiClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OtpRepository_Factory implements Factory<OtpRepository> {
  private final Provider<ApiClient> serverInterfaceProvider;

  public OtpRepository_Factory(Provider<ApiClient> serverInterfaceProvider) {
    this.serverInterfaceProvider = serverInterfaceProvider;
  }

  @Override
  public OtpRepository get() {
    // Nothing is cached here: each get() asks the provider again and returns a separate
    // OtpRepository.
    return provideInstance(serverInterfaceProvider);
  }

  public static OtpRepository provideInstance(Provider<ApiClient> serverInterfaceProvider) {
    return new OtpRepository(serverInterfaceProvider.get());
  }

  public static OtpRepository_Factory create(Provider<ApiClient> serverInterfaceProvider) {
    return new OtpRepository_Factory(serverInterfaceProvider);
  }

  public static OtpRepository newOtpRepository(ApiClient serverInterface) {
    return new OtpRepository(serverInterface);
  }
}
