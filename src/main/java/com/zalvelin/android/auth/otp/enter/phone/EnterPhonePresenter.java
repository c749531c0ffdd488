/*
 * Holds the logic of the phone-entry screen. It decides whether a typed number is valid, turns a
 * valid one into E.164 form and asks OtpRepository to send a code, reporting progress, success and
 * failure back through EnterPhoneView. The view and the composite of running requests are shared
 * state with a fixed call order: attachView, then showCountryCode, which creates the composite and
 * must precede requestOtp and detachView. detachView clears the view and cancels any request still
 * running.
 */
package com.zalvelin.android.auth.otp.enter.phone;

import com.zalvelin.android.R;
import com.zalvelin.android.auth.AuthFlowController.AuthProvider;
import com.zalvelin.android.auth.model.OtpRepository;
import com.zalvelin.android.auth.otp.OtpErrorHandler;
import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.core.util.AndroidHelper;
import com.zalvelin.core.util.PhoneNumberFormatter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import timber.log.Timber;

public class EnterPhonePresenter {

    private final SchedulerProvider schedulers;
    private final PhoneNumberFormatter phoneNumberUtils;
    private final OtpRepository otpRepository;
    private final AndroidHelper accountKitConfig;
    private final OtpErrorHandler otpErrorHandler;

    /**
     * Null outside attachView and detachView; hideProgress is the only callback that checks for
     * that.
     */
    private EnterPhoneView view;
    private AuthProvider authType;

    private CompositeDisposable disposables;

    EnterPhonePresenter(PhoneNumberFormatter phoneNumberUtils,
                        OtpRepository otpRepository,
                        AndroidHelper accountKitConfig,
                        OtpErrorHandler otpErrorHandler,
                        SchedulerProvider schedulers) {
        this.phoneNumberUtils = phoneNumberUtils;
        this.otpRepository = otpRepository;
        this.accountKitConfig = accountKitConfig;
        this.otpErrorHandler = otpErrorHandler;
        this.schedulers = schedulers;
    }

    public void attachView(EnterPhoneView enterPhoneView) {
        view = enterPhoneView;
    }

    void showCountryCode() {
        // The composite is created here rather than in attachView. This call must therefore come
        // before requestOtp and detachView, which would otherwise meet a null field.
        disposables = new CompositeDisposable();
        // For example, a country code of 44 gives the prefix "+44" in the field.
        String countryCode = "+" + phoneNumberUtils.getCountryCode();
        view.setNumber(countryCode);
    }

    void setAuthType(AuthProvider authType) {
        this.authType = authType;
    }

    void requestOtp(String number) {
        // The check is repeated here because the Next button's state can trail the field by the
        // debounce delay.
        if (!phoneNumberUtils.isValidNumber(number)) {
            view.showMessage(R.string.error_incorrect_number);
            return;
        }
        // Only the E.164 form goes to the server; the original text is kept for the code screen.
        String numberE164 = phoneNumberUtils.formatNumberToE164Fuzzy(number);

        String deviceId = accountKitConfig.getAndroidId();
        String language = accountKitConfig.getLanguage();

        // Work runs on the IO scheduler and results arrive on the main thread. The loading view is
        // shown on subscribe and hidden in doFinally, which runs on success, on error and on
        // disposal alike.
        disposables.add(otpRepository.requestOtp(numberE164, deviceId, language, authType)
                .subscribeOn(schedulers.getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showProgress)
                .doFinally(this::hideProgress)
                .subscribe(success -> handleOtpResult(number, numberE164, success),
                        throwable -> handleRequestError(throwable))
        );
    }

    private void showProgress(Disposable disposable) throws Exception {
        view.setLoading(true);
    }

    private void hideProgress() throws Exception {
        // doFinally also runs when detachView disposes the composite, and by then view is already
        // null.
        if (view != null) {
            view.setLoading(false);
        }
    }

    private void handleOtpResult(String originalNumber, String numberE164, Boolean success) throws Exception {
        // A false result means the call completed but no code was sent. The user gets a retry
        // message and the E.164 number is logged.
        if (success) {
            view.openCodeScreen(originalNumber);
        } else {
            view.showMessage(R.string.error_try_again_phone);
            Timber.e("Server haven't sent the code to: %s", numberE164);
        }
    }

    private void handleRequestError(Throwable e) throws Exception {
        // The error handler gets the first chance. A true result means it has dealt with the
        // error, so the generic message is skipped.
        if (otpErrorHandler.handleError(e, view)) {
            return;
        }

        Timber.d(e, "Someone has a connection but can't send a phone");
        view.showMessage(R.string.error_try_again);
    }

    /**
     * Called with each debounced edit; Next is enabled exactly when the text passes isValidNumber.
     */
    void onNumberChanged(String number) {
        view.setNextEnabled(phoneNumberUtils.isValidNumber(number));
    }

    void detachView() {
        // The view is cleared before disposing, so the doFinally that disposal can trigger sees
        // null and leaves the view alone.
        view = null;
        disposables.dispose();
    }
}
