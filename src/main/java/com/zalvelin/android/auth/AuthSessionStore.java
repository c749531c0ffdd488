/*
 * Keeps the verified session (token, phone number and user id) in AuthModel and mirrors the user
 * id into analytics. saveSession is package-private, so only classes in this package can write it,
 * while the getters are public.
 */
package com.zalvelin.android.auth;

import android.text.TextUtils;

import com.zalvelin.android.auth.model.AuthModel;
import com.zalvelin.core.analytics.AnalyticsHub;

public class AuthSessionStore {

	private AuthModel authModel;
	private AnalyticsHub analytics;

	public AuthSessionStore(AuthModel authModel, AnalyticsHub analytics) {
		this.authModel = authModel;
		this.analytics = analytics;
	}

	/**
	 * The token, number and id are written first, and phone_number_verified is logged after all
	 * three are set.
	 */
	void saveSession(String token, String phoneNumber, String userId) {
		setToken(token);
		setPhoneNumber(phoneNumber);
		setUserId(userId);
		trackVerified();
	}

	private void setUserId(String userId) {
		analytics.setUserId(userId);
		authModel.setUserId(userId);
	}

	public String getUserId() {
		return authModel.getUserId();
	}

	private void trackVerified() {
		analytics.logEvent("phone_number_verified");
	}

	public boolean isVerified() {
		// True only when all three values are non-empty, so a partial save reads as unverified.
		return !TextUtils.isEmpty(getToken()) && !TextUtils.isEmpty(getPhoneNumber()) && !TextUtils.isEmpty(getUserId());
	}

	private void setToken(String token) {
		authModel.setToken(token);
	}

	public String getToken() {
		return authModel.getToken();
	}

	public String getPhoneNumber() {
		return authModel.getPhoneNumber();
	}

	private void setPhoneNumber(String phoneNumber) {
		authModel.setPhoneNumber(phoneNumber);
	}
}
