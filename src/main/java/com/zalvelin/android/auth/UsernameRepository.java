/*
 * Reads and writes the local username and wraps the profile endpoints of ProfileApi. The local
 * value lives under the "USERNAME" key of the "USERNAME_STORAGE" store. Each network method builds
 * the service, wraps the call in apiClient.withRetry and maps the response. No network method
 * writes the local name, so callers keep it in step through setUsername.
 */
package com.zalvelin.android.auth;

import com.zalvelin.android.R;
import com.zalvelin.android.auth.model.profile.ProfileApi;
import com.zalvelin.android.auth.model.profile.ProfileApiResponse;
import com.zalvelin.android.auth.model.profile.UserNameApiResponse;
import com.zalvelin.android.auth.model.profile.UsernameDto;
import com.zalvelin.core.network.ApiClient;
import com.zalvelin.core.storage.LocalStorage;
import com.zalvelin.core.util.TextHighlighter;

import io.reactivex.Observable;
import io.reactivex.Single;
import timber.log.Timber;

public class UsernameRepository {

    private LocalStorage preferences;
    private ApiClient apiClient;
    private TextHighlighter resourceProvider;
    private AuthSessionStore sessionStore;

    public UsernameRepository(LocalStorage preferences, ApiClient apiClient, TextHighlighter resourceProvider, AuthSessionStore sessionStore) {
        this.preferences = preferences;
        this.apiClient = apiClient;
        this.resourceProvider = resourceProvider;
        this.sessionStore = sessionStore;
    }

    public String getUsername() {
        // Returns null when no username has been stored.
        return preferences.getStringOrDefault("USERNAME_STORAGE", "USERNAME", (String) null);
    }

    public void setUsername(String username) {
        preferences.putString("USERNAME_STORAGE", "USERNAME", username);
    }

    public Single<String> fetchUsernameById(String id) {
		ProfileApi api = apiClient.createService(ProfileApi.class);
		Observable<UserNameApiResponse> response = apiClient.withRetry(api.getUsernameById(id));

		// singleOrError fails if the retried stream emits no item or more than one. fetchUsername
		// uses firstOrError, which takes the first item and fails only on none.
		return response
				.singleOrError()
				.map(r -> resolveUsername(id, r));
    }

	private String resolveUsername(String id, UserNameApiResponse response) throws Exception {
		// A false result flag, a null name or an empty name all fall back to the localized
		// shared_video string rather than an error. The Single therefore succeeds for any response
		// it receives.
		if (!response.isResult() || response.getUserName() == null || response.getUserName().isEmpty()) {
			Timber.e("getUsernameById: User %s doesn't have username set. He shared a video from public videos before setting username.", id);
			return resourceProvider.getString(R.string.shared_video);
		}

		return response.getUserName();
	}

	public Single<ProfileApiResponse> fetchUsername() {
		ProfileApi api = apiClient.createService(ProfileApi.class);
		Observable<ProfileApiResponse> response = apiClient.withRetry(api.getUsername());

		return response.firstOrError();
	}

	/**
	 * Emits the server's result flag; it does not store the new name locally, so getUsername
	 * stays unchanged until setUsername is called.
	 */
	public Observable<Boolean> updateUsername(String username) {
		ProfileApi api = apiClient.createService(ProfileApi.class);

		Observable<ProfileApiResponse> response = apiClient.withRetry(api.setUsername(new UsernameDto(username)));
		return response.map(ProfileApiResponse::isResult);
	}

	public Observable<Boolean> checkUsernameAvailable(String username) {
		ProfileApi api = apiClient.createService(ProfileApi.class);
		Observable<ProfileApiResponse> response = apiClient.withRetry(api.isUsernameAvailable(username));

		// Emits the server's availability flag for each response; it does not check the local
		// name.
		return response.map(ProfileApiResponse::isAvailable);
	}

	/**
	 * Delegates to the session store, so the value is set only after a successful verification has
	 * saved a session.
	 */
	public String getUserId() {
		return sessionStore.getUserId();
	}
}
