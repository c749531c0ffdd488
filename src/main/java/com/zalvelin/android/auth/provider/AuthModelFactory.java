/*
 * Dagger factory for AuthModel. get() pulls a LocalStorage and a PhoneNumberFormatter from its
 * providers, passes them to AuthModule.provideAuthModel and rejects a null result. The module
 * constructs a new AuthModel on every call, so each get() yields a separate instance over the same
 * kind of storage.
 */
package com.zalvelin.android.auth.provider;

import com.zalvelin.android.auth.model.AuthModel;
import com.zalvelin.core.storage.LocalStorage;
import com.zalvelin.core.util.PhoneNumberFormatter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthModelFactory implements Factory<AuthModel> {
  private final AuthModule module;

  private final Provider<LocalStorage> localDataProvider;

  private final Provider<PhoneNumberFormatter> phoneUtilsProvider;

  public AuthModelFactory(AuthModule module,
      Provider<LocalStorage> localDataProvider, Provider<PhoneNumberFormatter> phoneUtilsProvider) {
    this.module = module;
    this.localDataProvider = localDataProvider;
    this.phoneUtilsProvider = phoneUtilsProvider;
  }

  @Override
  public AuthModel get() {
    return provideInstance(module, localDataProvider, phoneUtilsProvider);
  }

  public static AuthModel provideInstance(AuthModule module,
      Provider<LocalStorage> localDataProvider, Provider<PhoneNumberFormatter> phoneUtilsProvider) {
    // Storage is resolved before the formatter. The module receives them in that order, as
    // preferences and helper.
    return provideAuthModel(module, localDataProvider.get(), phoneUtilsProvider.get());
  }

  public static AuthModelFactory create(AuthModule module,
      Provider<LocalStorage> localDataProvider, Provider<PhoneNumberFormatter> phoneUtilsProvider) {
    return new AuthModelFactory(module, localDataProvider, phoneUtilsProvider);
  }

  public static AuthModel provideAuthModel(AuthModule instance, LocalStorage preferences,
      PhoneNumberFormatter helper) {
    // A null from the module raises a NullPointerException with this message and is never
    // returned.
    return Preconditions.checkNotNull(instance.provideAuthModel(preferences, helper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
