/*
 * Builds EnterCodePresenter from six providers, one per constructor argument, in the constructor's
 * order. get and providePresenter read every provider on each call and create a new presenter, so
 * two calls never share a presenter even when the providers share their parts.
 * newEnterCodePresenter skips the providers, takes ready values and applies no null check.
 */
package com.zalvelin.android.auth.otp.enter.code;

import com.zalvelin.android.auth.model.OtpRepository;
import com.zalvelin.android.auth.otp.OtpErrorHandler;
import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.core.util.ActivityNavigator;
import com.zalvelin.core.util.AndroidHelper;
import com.zalvelin.core.util.PhoneNumberFormatter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EnterCodePresenter_Factory implements Factory {
  private Provider<OtpRepository> otpRepositoryProvider;

  private Provider<AndroidHelper> credentialStoreProvider;

  private Provider<ActivityNavigator> supportNavigatorProvider;

  private Provider<PhoneNumberFormatter> phoneFormatterProvider;

  private Provider<OtpErrorHandler> errorHandlerProvider;

  private Provider<SchedulerProvider> transformerProvider;

  /**
   * Only stores the providers; reading them waits until get is called.
   */
  public EnterCodePresenter_Factory(
      Provider<OtpRepository> otpRepositoryProvider,
      Provider<AndroidHelper> credentialStoreProvider,
      Provider<ActivityNavigator> supportNavigatorProvider,
      Provider<PhoneNumberFormatter> phoneFormatterProvider,
      Provider<OtpErrorHandler> errorHandlerProvider,
      Provider<SchedulerProvider> transformerProvider) {
    this.otpRepositoryProvider = otpRepositoryProvider;
    this.credentialStoreProvider = credentialStoreProvider;
    this.supportNavigatorProvider = supportNavigatorProvider;
    this.phoneFormatterProvider = phoneFormatterProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.transformerProvider = transformerProvider;
  }

  @Override
  public Object get() {
    return providePresenter();
  }

  public EnterCodePresenter providePresenter() {
    return provideInstance(otpRepositoryProvider, credentialStoreProvider, supportNavigatorProvider, phoneFormatterProvider, errorHandlerProvider, transformerProvider);
  }

  public static EnterCodePresenter provideInstance(
      Provider<OtpRepository> otpRepositoryProvider,
      Provider<AndroidHelper> credentialStoreProvider,
      Provider<ActivityNavigator> supportNavigatorProvider,
      Provider<PhoneNumberFormatter> phoneFormatterProvider,
      Provider<OtpErrorHandler> errorHandlerProvider,
      Provider<SchedulerProvider> transformerProvider) {
    // The argument order must match EnterCodePresenter's constructor: repository, Android helper,
    // navigator, formatter, error handler, scheduler provider.
    return new EnterCodePresenter(otpRepositoryProvider.get(), credentialStoreProvider.get(), supportNavigatorProvider.get(), phoneFormatterProvider.get(), errorHandlerProvider.get(), transformerProvider.get());
  }

  /**
   * Builds directly from values the caller has already resolved.
   */
  public static EnterCodePresenter newEnterCodePresenter(
      OtpRepository otpRepository,
      AndroidHelper credentialStore,
      ActivityNavigator supportNavigator,
      PhoneNumberFormatter phoneFormatter,
      OtpErrorHandler errorHandler,
      SchedulerProvider transformer) {
    return new EnterCodePresenter(otpRepository, credentialStore, supportNavigator, phoneFormatter, errorHandler, transformer);
  }
}
