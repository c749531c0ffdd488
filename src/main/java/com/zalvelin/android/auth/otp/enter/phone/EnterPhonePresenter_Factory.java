/*
 * Builds EnterPhonePresenter instances for Dagger from five providers, one per constructor
 * argument. Each call to get or createPresenter asks every provider once and returns a new
 * presenter. Nothing is cached here, so whether two presenters share a dependency depends on the
 * providers. The factory has to sit in the presenter's package because the presenter constructor
 * is package-private.
 */
package com.zalvelin.android.auth.otp.enter.phone;

import com.zalvelin.android.auth.model.OtpRepository;
import com.zalvelin.android.auth.otp.OtpErrorHandler;
import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.core.util.AndroidHelper;
import com.zalvelin.core.util.PhoneNumberFormatter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EnterPhonePresenter_Factory implements Factory {

  private Provider<PhoneNumberFormatter> phoneUtilsProvider;

  private Provider<OtpRepository> otpRepositoryProvider;

  private Provider<AndroidHelper> accountKitConfigProvider;

  private Provider<OtpErrorHandler> otpErrorHandlerProvider;

  private Provider<SchedulerProvider> schedulersProvider;

  public EnterPhonePresenter_Factory(
      Provider<PhoneNumberFormatter> phoneUtilsProvider,
      Provider<OtpRepository> otpRepositoryProvider,
      Provider<AndroidHelper> accountKitConfigProvider,
      Provider<OtpErrorHandler> otpErrorHandlerProvider,
      Provider<SchedulerProvider> schedulersProvider) {
    this.phoneUtilsProvider = phoneUtilsProvider;
    this.otpRepositoryProvider = otpRepositoryProvider;
    this.accountKitConfigProvider = accountKitConfigProvider;
    this.otpErrorHandlerProvider = otpErrorHandlerProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public Object get() {
    return createPresenter();
  }

  public EnterPhonePresenter createPresenter() {
    return newInstance(
        phoneUtilsProvider,
        otpRepositoryProvider,
        accountKitConfigProvider,
        otpErrorHandlerProvider,
        schedulersProvider);
  }

  /**
   * Resolves each provider in turn and passes the values to the constructor in parameter order.
   */
  public static EnterPhonePresenter newInstance(
      Provider<PhoneNumberFormatter> phoneUtilsProvider,
      Provider<OtpRepository> otpRepositoryProvider,
      Provider<AndroidHelper> accountKitConfigProvider,
      Provider<OtpErrorHandler> otpErrorHandlerProvider,
      Provider<SchedulerProvider> schedulersProvider) {
    return new EnterPhonePresenter(
        phoneUtilsProvider.get(),
        otpRepositoryProvider.get(),
        accountKitConfigProvider.get(),
        otpErrorHandlerProvider.get(),
        schedulersProvider.get());
  }

  /**
   * Builds from ready instances, for callers that already hold the five dependencies.
   */
  public static EnterPhonePresenter newInstance(
      PhoneNumberFormatter phoneNumberUtils,
      OtpRepository otpRepository,
      AndroidHelper accountKitConfig,
      OtpErrorHandler otpErrorHandler,
      SchedulerProvider schedulers) {
    return new EnterPhonePresenter(
        phoneNumberUtils, otpRepository, accountKitConfig, otpErrorHandler, schedulers);
  }
}
