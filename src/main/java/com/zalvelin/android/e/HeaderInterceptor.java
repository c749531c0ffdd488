/*
 * Supplies an OkHttp interceptor that adds fixed and session headers to every request. The fixed
 * headers are a build number, the API key, the app id and the country of the default locale. The
 * UserId and Authorization headers come from the session store and are read again on each request.
 * A 401 response is only logged and is passed back to the caller unchanged.
 */
package com.zalvelin.android.e;

import android.content.Context;
import android.text.TextUtils;

import com.zalvelin.android.auth.AuthSessionStore;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import timber.log.Timber;

public class HeaderInterceptor {

    private final Context context;
    private final AuthSessionStore authManager;
    private final String apiKey;
    private final String appId;

    public HeaderInterceptor(Context context, AuthSessionStore authManager, String apiKey, String appId) {
        this.context = context;
        this.authManager = authManager;
        this.apiKey = apiKey;
        this.appId = appId;
    }

    public Interceptor interceptor() {
        // Each call returns a new lambda, but every one of them reads the same store and keys.
        return chain -> intercept(chain);
    }

    private Response intercept(Interceptor.Chain chain) throws IOException {

        Request original = chain.request();

        // header replaces any value of the same name already on the request, so callers cannot
        // override these four. A locale with no country sends an empty Country value.
        Request.Builder builder = original.newBuilder()
                .header("Build", String.valueOf(2017080900))
                .header("API", apiKey)
                .header("appid", appId)
                .header("Country", Locale.getDefault().getCountry());

        // Empty or null ids are skipped, so logged-out requests go without UserId rather than with
        // an empty value.
        if (!TextUtils.isEmpty(authManager.getUserId())) {
            builder.header("UserId", authManager.getUserId());
        }

        if (!TextUtils.isEmpty(authManager.getToken())) {
            // Sent as "Bearer " plus the stored token. For example, the token abc becomes "Bearer
            // abc".
            builder.header("Authorization", "Bearer " + authManager.getToken());
        }

        builder.method(original.method(), original.body());

        Response response = chain.proceed(builder.build());

        // No retry or token refresh happens here: a 401 is written to the log and the response
        // goes on to the caller as is.
        if (response.code() == 401){
            Timber.e("We've asked something without the required token: %s", response.toString());
        }

        return response;
    }
}
