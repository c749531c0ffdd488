/*
 * Runs phone-number verification and reports one AuthResult through the Single returned by
 * verify(). Subscribing starts a flow chosen from the remote "otp_provider" value. PHONE and
 * TRUECALLER, and GUPSHUP when the device country is not "IN", try a Truecaller profile request if
 * the button is usable and the toggle is on, and otherwise open the Account Kit phone screen.
 * Every other provider opens OtpActivity. Each path ends by pushing a value onto the shared
 * PublishSubject, which verify() reads once. A successful server check stores the token, number
 * and id in AuthSessionStore before SUCCESS is emitted.
 */
package com.zalvelin.android.auth;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.accountkit.Account;
import com.facebook.accountkit.AccountKit;
import com.facebook.accountkit.AccountKitCallback;
import com.facebook.accountkit.AccountKitError;
import com.facebook.accountkit.AccountKitLoginResult;
import com.facebook.accountkit.ui.AccountKitActivity;
import com.facebook.accountkit.ui.AccountKitConfiguration;
import com.facebook.accountkit.ui.LoginType;
import com.truecaller.android.sdk.ITrueCallback;
import com.truecaller.android.sdk.TrueButton;
import com.truecaller.android.sdk.TrueClient;
import com.truecaller.android.sdk.TrueError;
import com.truecaller.android.sdk.TrueProfile;
import com.zalvelin.android.auth.model.PhoneVerificationApi;
import com.zalvelin.android.auth.model.dto.AuthVerifyDto;
import com.zalvelin.android.auth.model.dto.PhoneVerifyDto;
import com.zalvelin.android.auth.otp.OtpActivity;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.analytics.EventTracker;
import com.zalvelin.core.analytics.FeatureFlags;
import com.zalvelin.core.config.FeatureToggles;
import com.zalvelin.core.network.ApiClient;
import com.zalvelin.core.util.ActivityNavigator;
import com.zalvelin.core.util.AndroidHelper;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;
import timber.log.Timber;

public class AuthFlowController implements ITrueCallback {

	public enum AuthProvider {
		PHONE,
		TWILIO,
		TWOFACTOR,
		GUPSHUP,
		TRUECALLER
	}

	/**
	 * Outcome pushed onto resultSubject by every path. ERROR is the only constant that
	 * handleResult treats specially: it triggers the phone fallback while Truecaller is selected.
	 */
	public enum AuthResult {

		SUCCESS,
		ERROR,
		CANCELED;

		private Throwable error;

		public void setError(Throwable error) {
			this.error = error;
		}
	}

	/**
	 * Provider read from remote config when a flow starts. It is used for routing and for the
	 * "otp_provider" value in analytics bundles.
	 */
	private AuthProvider currentProvider;

	/**
	 * Which screen is actually running, PHONE or TRUECALLER. It decides the event prefix and
	 * whether an ERROR triggers the phone fallback.
	 */
	private AuthFlowController.AuthProvider selectedProvider;
	private Activity activity;
	private ActivityNavigator activityLauncher;
	private ApiClient apiClient;
	private AuthSessionStore sessionStore;
	private AnalyticsHub analytics;
	private AndroidHelper deviceInfo;
	private FeatureToggles featureFlags;

	private TrueClient trueClient;
	private TrueButton trueButton;
	private FeatureFlags remoteConfig;
	/**
	 * Shared by all paths. The flow writes to it through emitResult, and verify() takes the next
	 * value. A PublishSubject replays nothing, so a value emitted while no one is subscribed is
	 * lost.
	 */
	private Subject<AuthResult> resultSubject = PublishSubject.create();
	private EventTracker eventTracker;


	/**
	 * Prefixes for event names, for example "phone" gives "phone_verification_start".
	 */
	private static String phoneEventPrefix = "phone";
	private static String truecallerEventPrefix = "truecaller";

	public AuthFlowController(Activity activity, ActivityNavigator activityLauncher, ApiClient apiClient,
							  AuthSessionStore sessionStore, AnalyticsHub analytics, AndroidHelper deviceInfo,
							  FeatureToggles featureFlags, FeatureFlags remoteConfig, EventTracker eventTracker) {
		// PHONE by default, so currentEventPrefix returns "phone" until a Truecaller attempt
		// starts.
		this.selectedProvider = AuthProvider.PHONE; //Set default to Phone
		this.activityLauncher = activityLauncher;
		this.apiClient = apiClient;
		this.sessionStore = sessionStore;
		this.analytics = analytics;
		this.activity = activity;
		this.deviceInfo = deviceInfo;
		this.featureFlags = featureFlags;
		// This controller is the callback, so Truecaller outcomes arrive at onSuccesProfileShared
		// and onFailureProfileShared.
		trueClient = new TrueClient(activity, this);
		trueButton = new TrueButton(activity);
		this.remoteConfig = remoteConfig;
		this.eventTracker = eventTracker;
		trueButton.setTrueClient(trueClient);
	}

	/**
	 * The subject subscription is set up while subscribing, and the flow is started from
	 * doOnSubscribe. Results arrive later from activity or network callbacks. trackResult runs
	 * before handleResult sees the value.
	 */
	public Single<AuthResult> verify() {
		return awaitResult()
				.doOnSubscribe(this::onFlowSubscribed)
				.flatMap(this::handleResult);
	}

	private void onFlowSubscribed(Disposable subscription) throws Exception{
		startVerification();
	}

	// A failed Truecaller attempt falls back to phone verification once
	private SingleSource handleResult(AuthResult result) throws Exception {
		if (AuthResult.ERROR.equals(result) && AuthProvider.TRUECALLER.equals(selectedProvider)) {
			analytics.logEvent("truecaller_failed_fallback_to_phone");
			startPhoneVerification();
			return awaitResult();
		}
		return Single.just(result);
	}


	private void startVerification() {
		currentProvider = getProvider();
		analytics.logEvent("enter_phone_verification");
		// Example: "gupshup" with country "US" takes the second branch, "gupshup" with "IN" takes
		// the OTP branch, and "twilio" always takes the OTP branch.
		if (isPhoneFlow()) {
			chooseVerificationMethod();
		} else if (isGupshupFallback(currentProvider)) {
			Bundle bundle = new Bundle();
			bundle.putString("From provider", currentProvider.toString());
			analytics.logEvent("auth_provider_fallback_facebook", bundle);
			chooseVerificationMethod();
		} else {
			startOtpVerification(currentProvider);
		}
	}

	private boolean isPhoneFlow() {
		return AuthFlowController.AuthProvider.PHONE.equals(currentProvider)
				|| AuthFlowController.AuthProvider.TRUECALLER.equals(currentProvider);
	}

	private boolean isGupshupFallback(AuthFlowController.AuthProvider provider) {
		return AuthFlowController.AuthProvider.GUPSHUP.equals(provider) && isOutsideIndia();
	}

	private boolean isOutsideIndia() {
		// The comparison ignores case, so "in" also counts as inside.
		return !deviceInfo.getCountryIso().equalsIgnoreCase("IN");
	}

	private AuthFlowController.AuthProvider getProvider() {
		return loadProviderFromConfig();
	}

	private boolean isGupshupTwoFactorEnabled() {
		// True only when the remote flag is on and the device country is "IN".
		return remoteConfig.getBoolean("gupshup_vs_2factor_enabled") && !isOutsideIndia();
	}

	@SuppressLint("CheckResult")
	private void startOtpVerification(AuthFlowController.AuthProvider provider) {
		// The extra tracker event is sent only when isGupshupTwoFactorEnabled is true.
		if (isGupshupTwoFactorEnabled())
			eventTracker.logEvent("event1", buildProviderBundle());

		analytics.logEvent(phoneEventPrefix + "_verification_start", buildProviderBundle());
		Intent intent = buildOtpIntent(provider);

		// The error consumer only logs at info level.
		activityLauncher.startForResult(intent)
				.subscribe(
						this::onOtpResult,
						Timber::i
				);
	}

	/**
	 * Only RESULT_OK and RESULT_CANCELED emit a value. The OK path reads the number and the
	 * PhoneVerifyDto from the extras and passes an empty provider, so the events become
	 * "verify_credentials_succeeded" or "verify_credentials_failed".
	 */
	private void onOtpResult(ActivityNavigator.ActivityResult result) throws Exception {
		if (result.getResultCode() == Activity.RESULT_OK) {
			analytics.logEvent("phone_verification_complete");
			String stringExtra = result.getData().getStringExtra("PHONE_NUMBER");
			completeVerification((PhoneVerifyDto) result.getData().getSerializableExtra("AuthResult"), stringExtra, "");
		} else if (result.getResultCode() == Activity.RESULT_CANCELED) {
			resultSubject.onNext(AuthResult.CANCELED);
		}
	}

	private AuthFlowController.AuthProvider loadProviderFromConfig() { //otp_provider
		try {
			// Example: "twilio" is upper-cased to "TWILIO" and maps to TWILIO. Any name without a
			// matching constant falls back to PHONE.
			return AuthProvider.valueOf(remoteConfig.getString("otp_provider").toUpperCase()); // COnverts Strings to ENum
		} catch (IllegalArgumentException e) {
			Timber.d(e, "Unexpected provider name");
			return AuthProvider.PHONE;
		}

	}

	private void chooseVerificationMethod() {
		// Both conditions must hold; otherwise the Account Kit phone screen opens instead.
		if (trueButton.isUsable() && featureFlags.getBoolean("truecaller_verification_enabled")) {
			startTruecallerVerification();
		} else {
			startPhoneVerification();
		}
	}

	private Single<AuthResult> awaitResult() {
		// firstOrError completes on the next value emitted after subscribing and then
		// unsubscribes. Each call makes a new, independent wait.
		return resultSubject.firstOrError()
				.doOnSuccess(this::trackResult);
	}

	private void trackResult(AuthResult result) throws Exception {
		switch (result) {
			case SUCCESS:
				analytics.setUserProperty("verified", "true");
				break;
			case ERROR:
				// currentEventPrefix is "truecaller" whenever selectedProvider is not PHONE. In
				// that case the Truecaller event is logged without a bundle, and phone failures
				// carry the otp_provider bundle.
				if (currentEventPrefix().equals(AuthFlowController.AuthProvider.TRUECALLER.toString()
						.toLowerCase())) {
					analytics.logEvent(currentEventPrefix() + "_verification_failed");
				} else {
					Bundle bundle = buildProviderBundle();
					analytics.logEvent(phoneEventPrefix + "_verification_failed", bundle);
				}
				break;
			case CANCELED:
				if (currentEventPrefix().equals(AuthFlowController.AuthProvider.TRUECALLER.toString()
						.toLowerCase())) {
					analytics.logEvent(currentEventPrefix() + "_verification_canceled");
				} else {
					Bundle bundle = buildProviderBundle();
					analytics.logEvent(phoneEventPrefix + "_verification_canceled", bundle);
				}
				break;
		}
	}

	private Bundle buildProviderBundle() {
		// Loads the provider if no flow has set it yet, so the bundle always has a value, e.g.
		// {otp_provider: "gupshup"}.
		if (currentProvider == null) {
			currentProvider = getProvider();
		}
		Bundle bundle = new Bundle();
		bundle.putString("otp_provider", currentProvider.toString().toLowerCase());
		return bundle;
	}


	@SuppressLint("CheckResult")
	private void startTruecallerVerification() {
		// Set before subscribing so that onTruecallerStarted and trackResult use the "truecaller"
		// prefix.
		selectedProvider = AuthProvider.TRUECALLER;

		// The profile request is made from doOnSubscribe, so it starts only once this chain is
		// subscribed. Request code 100 is passed back to trueClient.onActivityResult and must stay
		// equal there.
		activityLauncher.resultForRequestCode(100)
				.doOnSubscribe(this::onTruecallerStarted)
				.map(AuthFlowController::requireResultData)
				.subscribe(this::onTruecallerResult, this::onTruecallerError);
	}

	private void onTruecallerStarted(Disposable subscription) throws Exception {
		trueClient.getTruecallerUserProfile(activity);
		String prefix;
		prefix = currentEventPrefix();
		if (isGupshupTwoFactorEnabled())
			eventTracker.logEvent("event1", buildProviderBundle());
		analytics.logEvent(prefix + "_verification_start");
	}

	/**
	 * A result without data becomes an error, which reaches onTruecallerError and starts the phone
	 * fallback.
	 */
	private static ActivityNavigator.ActivityResult requireResultData(ActivityNavigator.ActivityResult activityResult) throws Exception {
		if (activityResult.getData() == null) throw new IllegalArgumentException("Activity result must not be null");
		return activityResult;
	}

	private void onTruecallerResult(ActivityNavigator.ActivityResult activityResult) throws Exception {
		trueClient.onActivityResult(100, activityResult.getResultCode(), activityResult.getData());
	}

	/**
	 * This fallback runs without emitting any value, so verify() keeps waiting for the phone
	 * screen's result.
	 */
	private void onTruecallerError(Throwable error) throws Exception {
		Timber.d(error, "Truecaller auth problem");
		analytics.logEvent("truecaller_failed_fallback_to_phone");
		startPhoneVerification();
	}

	private void startPhoneVerification() {
		// Switching to PHONE means a later ERROR is returned to the caller rather than triggering
		// another fallback.
		selectedProvider = AuthFlowController.AuthProvider.PHONE;
		Intent intent = buildAccountKitIntent();
		if (isGupshupTwoFactorEnabled())
			eventTracker.logEvent("event1", buildProviderBundle());
		analytics.logEvent(phoneEventPrefix + "_verification_start", buildProviderBundle());

		// The result is handled in doOnSuccess, so the success consumer is empty. Only a launch
		// error emits ERROR, carrying its Throwable.
		activityLauncher.startForResult(intent)
				.doOnSuccess(this::onPhoneResult)
				.subscribe(r -> { }, this::onPhoneLaunchError);
	}

	private void onPhoneResult(ActivityNavigator.ActivityResult activityResult) throws Exception {
		handleAccountKitResult(activityResult.getData());
	}

	private void onPhoneLaunchError(Throwable e) {
		Timber.d(e, "Phone auth launch error");
		AuthResult result = AuthResult.ERROR;
		result.setError(e);
		emitResult(result);
	}

	private Intent buildOtpIntent(AuthProvider provider) {
		Intent intent = new Intent(activityLauncher.getActivity(), OtpActivity.class);
		intent.putExtra("AUTH_METHOD", provider);
		return intent;
	}

	private Intent buildAccountKitIntent() {
		final Intent intent = new Intent(activityLauncher.getActivity(), AccountKitActivity.class);
		AccountKitConfiguration.AccountKitConfigurationBuilder configurationBuilder =
				new AccountKitConfiguration.AccountKitConfigurationBuilder(
						LoginType.PHONE,
						AccountKitActivity.ResponseType.TOKEN);
		intent.putExtra(AccountKitActivity.ACCOUNT_KIT_ACTIVITY_CONFIGURATION, configurationBuilder.build());
		return intent;
	}

	/**
	 * Cases in order: missing data, a missing login result or a cancel gives CANCELED even if an
	 * error is present; an error gives ERROR; an access token leads to a server check; anything
	 * else gives ERROR.
	 */
	private void handleAccountKitResult(Intent data) {
		Timber.d("Phone Auth result!");

		final AccountKitLoginResult loginResult = (data != null) ? (AccountKitLoginResult) data.getParcelableExtra("account_kit_log_in_result") : null;

		if (loginResult == null || loginResult.wasCancelled()) {
			Timber.w("Login Cancelled");

			if (loginResult != null && loginResult.getError() != null) {
				Timber.e("AccountKit error - code : %d message: %s",
						loginResult.getError().getDetailErrorCode(),
						loginResult.getError().getUserFacingMessage()
				);
			}

			emitResult(AuthResult.CANCELED);
		} else {
			if (loginResult.getError() != null) {
				Timber.e("AccountKit error - code : %d, errorType: %s, message: %s",
						loginResult.getError().getDetailErrorCode(),
						loginResult.getError().getErrorType().getMessage(),
						loginResult.getError().getUserFacingMessage()
				);

				emitResult(AuthResult.ERROR);
			} else if (loginResult.getAccessToken() != null) {
				Timber.d("Login Success!");

				AccountKitLoginResult finalLoginResult = loginResult;
				// The account lookup is asynchronous. The phone number used for the server check
				// comes from the account, not from the login result.
				AccountKit.getCurrentAccount(new AccountKitCallback<Account>() {
					@Override
					public void onSuccess(Account account) {
						Timber.d("AccountKit login Success!");
						analytics.logEvent("phone_verification_complete");
						String msisdn = account.getPhoneNumber().toString();

						// The Android id, the Account Kit token and the account's number go to the
						// phone endpoint.
						verifyCredentials(new AuthVerifyDto(deviceInfo.getAndroidId(), finalLoginResult.getAccessToken().getToken(), msisdn), AuthProvider.PHONE);
					}

					@Override
					public void onError(AccountKitError error) {
						Timber.e("AccountKit getCurrentAccount error - code : %d, errorType: %s, message: %s",
								error.getDetailErrorCode(),
								error.getErrorType().getMessage(),
								error.getUserFacingMessage()
						);

						emitResult(AuthResult.ERROR);
					}
				});
			} else { // no access token
				Timber.e("No access token!");

				if (loginResult.getError() != null) {
					Timber.e("AccountKit error - code : %d, errorType: %s, message: %s",
							loginResult.getError().getDetailErrorCode(),
							loginResult.getError().getErrorType().getMessage(),
							loginResult.getError().getUserFacingMessage()
					);
				}

				emitResult(AuthResult.ERROR);
			}
		}
	}

	/**
	 * Both cases build the service and wrap the call in withRetry. Each response is finished by
	 * completeVerification, and each failure emits ERROR. Other providers fall through and emit
	 * nothing.
	 */
	private void verifyCredentials(AuthVerifyDto dto, AuthProvider provider) {

		switch (provider) {
			case PHONE:
				PhoneVerificationApi phoneApi = apiClient.createService(PhoneVerificationApi.class);
				Observable<PhoneVerifyDto> phonerv = apiClient.withRetry(phoneApi.verifyCredentials(dto));
				phonerv.subscribe(r -> onPhoneVerified(dto, r),
						e -> onPhoneVerifyError(dto, e));
				break;
			case TRUECALLER:
				PhoneVerificationApi truecallerApi = apiClient.createService(PhoneVerificationApi.class);
				Observable<PhoneVerifyDto> truerv = apiClient.withRetry(truecallerApi.verifyTruecallerCredentials(dto));
				truerv.subscribe(r -> onTruecallerVerified(dto, r),
						e -> onTruecallerVerifyError(dto, e));
				break;
		}

	}

	private void onPhoneVerified(AuthVerifyDto dto, PhoneVerifyDto r) throws Exception {
		completeVerification(r, dto.getPhoneNumber(), "");
	}

	private void onPhoneVerifyError(AuthVerifyDto dto, Throwable e) throws Exception{
		Timber.d(e, "Phone auth error. Dto is: %s", dto.toString());
		// The value is emitted before the failure event is logged, so trackResult's event comes
		// first.
		AuthResult result = AuthResult.ERROR;
		result.setError(e);
		emitResult(result);
		Bundle bundle = buildProviderBundle();
		analytics.logEvent("verify_credentials_failed", bundle);
	}

	private void onTruecallerVerified(AuthVerifyDto dto, PhoneVerifyDto r) throws Exception {
		// Passing "truecaller" produces event names such as
		// "verifytruecaller_credentials_succeeded", while the phone path's "" gives
		// "verify_credentials_succeeded".
		completeVerification(r, dto.getPhoneNumber(), truecallerEventPrefix);
	}

	private void onTruecallerVerifyError(AuthVerifyDto dto, Throwable e) throws Exception{
		Timber.d(e, "Truecaller auth error. Dto is: %s", dto.toString());
		AuthResult result = AuthResult.ERROR;
		result.setError(e);
		emitResult(result);
		analytics.logEvent("verify_truecaller_credentials_failed");
	}

	private String currentEventPrefix() {
		return selectedProvider == AuthProvider.PHONE ? phoneEventPrefix : truecallerEventPrefix;
	}

	private void completeVerification(PhoneVerifyDto response, String phoneNumber, String provider) {
		// Success needs a true result flag and a non-empty token. The session is saved before
		// SUCCESS is emitted, so the store is already filled when the caller sees it.
		if (response.isResult() && !TextUtils.isEmpty(response.getToken())) {
			sessionStore.saveSession(response.getToken(), phoneNumber, response.getId());
			emitResult(AuthResult.SUCCESS);
			analytics.logEvent("verify" + provider + "_credentials_succeeded", buildProviderBundle());
		} else {
			Timber.e("Phone verification failed. Dto is: %s", response.toString());
			emitResult(AuthResult.ERROR);
			analytics.logEvent("verify" + provider + "_credentials_failed", buildProviderBundle());
		}
	}

	private void emitResult(AuthResult result) {
		resultSubject.onNext(result);
	}

	@Override
	public void onSuccesProfileShared(TrueProfile trueProfile) {
		// The profile signature is sent as the credential, together with the Android id and the
		// profile's phone number, to the Truecaller endpoint.
		verifyCredentials(new AuthVerifyDto(deviceInfo.getAndroidId(), trueProfile.signature, trueProfile.phoneNumber),
				AuthProvider.TRUECALLER);
	}

	@Override
	public void onFailureProfileShared(TrueError trueError) {
		// Type 1 and any unlisted type map to ERROR, and ERROR starts the phone fallback in
		// handleResult. Type 2 maps to CANCELED, which ends the flow.
		switch (trueError.getErrorType()) {
			case 1:
				Timber.w("Truecaller network error");
				emitResult(AuthResult.ERROR);
				break;
			case 2:
				Timber.w("Truecaller auth cancelled");
				emitResult(AuthResult.CANCELED);
				break;
			default:
				Timber.e("We've got Truecaller error. Error code: %d", trueError.getErrorType());
				emitResult(AuthResult.ERROR);
				break;
		}
	}
}
