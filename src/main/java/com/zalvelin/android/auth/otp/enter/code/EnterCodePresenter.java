/*
 * Drives code verification for one phone number. It checks the typed code, sends it with the
 * device's Android id and the E.164-formatted phone to OtpRepository, and turns the answer into
 * view calls. attachView, setPhone and startListening must run before verifyCode, which needs the
 * view, the phone and a live subscription set. stopListening drops the view and cancels any
 * request in flight.
 */
package com.zalvelin.android.auth.otp.enter.code;

import com.zalvelin.android.R;
import com.zalvelin.android.auth.model.OtpRepository;
import com.zalvelin.android.auth.model.dto.PhoneVerifyDto;
import com.zalvelin.android.auth.otp.OtpErrorHandler;
import com.zalvelin.android.util.SchedulerProvider;
import com.zalvelin.core.util.ActivityNavigator;
import com.zalvelin.core.util.AndroidHelper;
import com.zalvelin.core.util.PhoneNumberFormatter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class EnterCodePresenter {

    private final ActivityNavigator supportNavigator;
    private final AndroidHelper credentialStore;
    private final OtpRepository otpRepository;
    private final PhoneNumberFormatter phoneFormatter;
    private final OtpErrorHandler errorHandler;
    private EnterCodeView view;
    /**
     * Null if the controller had no phone argument, and passed unchecked to the label and the
     * formatter.
     */
    private String phone;
    private CompositeDisposable subscriptions;
    private SchedulerProvider transformer;

    EnterCodePresenter(OtpRepository otpRepository,
                              AndroidHelper credentialStore,
                              ActivityNavigator supportNavigator,
                              PhoneNumberFormatter phoneFormatter,
                              OtpErrorHandler errorHandler,
                              SchedulerProvider transformer) {
        this.otpRepository = otpRepository;
        this.credentialStore = credentialStore;
        this.supportNavigator = supportNavigator;
        this.phoneFormatter = phoneFormatter;
        this.errorHandler = errorHandler;
        this.transformer = transformer;
    }

    void startListening() {
        view.showPhoneLabel(phone);
        // A fresh set each time, because stopListening disposes the previous one.
        subscriptions = new CompositeDisposable();
    }

    void stopListening() {
        // Cleared before disposing, because disposal triggers doFinally, and hideLoading then sees
        // the null view and does nothing.
        view = null;
        subscriptions.dispose();
    }

    void attachView(EnterCodeView view) {
        this.view = view;
    }

    void verifyCode(String code) {
        // Only exactly four characters are sent; "123" or "12345" shows the enter_code prompt
        // instead.
        if (code.length() == 4) {
            String aid = credentialStore.getAndroidId();
            // In the chain below, a false result shows its error in handleResult and is then
            // dropped by the filter, so it completes without reaching deliverResult. Only a true
            // result shows success and is delivered on the main thread after the delay.
            String formattedPhone = phoneFormatter.formatNumberToE164Fuzzy(phone);
            // On success the success view is shown first and the result is delivered a second later.
            subscriptions.add(otpRepository.checkOtp(formattedPhone, aid, code)
                    .subscribeOn(transformer.getIoScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(this::showLoading)
                    .doFinally(this::hideLoading)
                    .doOnSuccess(this::handleResult)
                    .filter(PhoneVerifyDto::isResult)
                    .doOnSuccess(this::onVerificationSucceeded)
                    .delay(1L, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::deliverResult, this::handleError));
        } else {
            view.showMessage(R.string.enter_code);
        }
    }

    private void showLoading(Disposable disposable) throws Exception {
        view.setLoading(true);
    }

    private void hideLoading() throws Exception {
        // Needed because doFinally also runs when the request is disposed after stopListening has
        // nulled the view.
        if (view != null) {
            view.setLoading(false);
        }
    }

    private void handleResult(PhoneVerifyDto dto) throws Exception {
        if (!dto.isResult()) {
            // A reason such as "invalid code" picks the invalid-code message, and any other reason
            // picks the generic retry message.
            if (dto.getReason().contains("invalid")) {
                view.showMessage(R.string.error_invalid_code);
            } else {
                view.showMessage(R.string.error_try_again);
            }
            Timber.e("Code verification didn't succeed: %s", dto.getReason());
        }
    }

    private void onVerificationSucceeded(PhoneVerifyDto dto) throws Exception {
        view.showSuccess();
    }

    private void deliverResult(PhoneVerifyDto dto) throws Exception {
        view.showVerified(dto);
    }

    private void handleError(Throwable error) throws Exception {
        // The handler covers the offline and ConnectException cases; anything else is logged and
        // reported with the generic message.
        if (!errorHandler.handleError(error, view)) {
            Timber.i(error);
            view.showMessage(R.string.error_try_again);
        }
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    void goBack() {
        view.close();
    }

    void openSupport() {
        supportNavigator.sendIssueReport();
    }

    void validateCode(String charSequence) {
        // Next is enabled from four characters upward, so "123" disables it and "1234" enables it.
        // The exact-length check in verifyCode still applies on tap.
        view.setNextEnabled(charSequence.length() >= 4);
    }
}
