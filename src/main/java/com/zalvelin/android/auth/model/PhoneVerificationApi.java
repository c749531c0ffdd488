/*
 * Retrofit interface for the auth endpoints that send, check and verify phone credentials. Each
 * method posts its DTO as the request body to a path relative to the client's base URL.
 */
package com.zalvelin.android.auth.model;

import com.zalvelin.android.auth.model.dto.AuthStatusDto;
import com.zalvelin.android.auth.model.dto.AuthVerifyDto;
import com.zalvelin.android.auth.model.dto.CodeStatusDto;
import com.zalvelin.android.auth.model.dto.PhoneVerifyDto;
import com.zalvelin.android.auth.model.dto.RequestCodeDto;

import io.reactivex.Observable;
import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PhoneVerificationApi {

    /**
     * A Single emits exactly one reply or an error, which matches a single request-response call.
     */
    @POST("auth/request-verification-code")
    Single<CodeStatusDto> requestAuthCode(@Body RequestCodeDto dto);

    @POST("auth/submit-verification-code")
    Single<PhoneVerifyDto> submitAuthCode(@Body AuthStatusDto dto);

    /**
     * These two return Observable rather than Single, so callers subscribe to a stream that ends
     * after the one reply.
     */
    @POST("auth/verify-credentials")
    Observable<PhoneVerifyDto> verifyCredentials(@Body AuthVerifyDto dto);

    @POST("auth/verify-truecaller-credentials")
    Observable<PhoneVerifyDto> verifyTruecallerCredentials(@Body AuthVerifyDto dto);
}
