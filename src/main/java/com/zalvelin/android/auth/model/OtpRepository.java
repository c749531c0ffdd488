/*
 * Sends the two one-time-code calls of phone verification through a PhoneVerificationApi service
 * that ApiClient builds on each call. requestOtp asks the server to send a code and reduces the
 * reply to its result flag. checkOtp submits the code the user typed and passes the server's reply
 * through unchanged.
 */
package com.zalvelin.android.auth.model;

import com.zalvelin.android.auth.AuthFlowController;
import com.zalvelin.android.auth.model.dto.AuthStatusDto;
import com.zalvelin.android.auth.model.dto.CodeStatusDto;
import com.zalvelin.android.auth.model.dto.PhoneVerifyDto;
import com.zalvelin.android.auth.model.dto.RequestCodeDto;
import com.zalvelin.core.network.ApiClient;

import io.reactivex.Single;

public class OtpRepository {
    private ApiClient serverInterface;

    public OtpRepository(ApiClient serverInterface){
        this.serverInterface = serverInterface;
    }

    public Single<Boolean> requestOtp(String phoneNumber, String countryName, String token, AuthFlowController.AuthProvider authProvider){
        // RequestCodeDto takes the token before the country name, the reverse of this method's
        // parameter order. authProvider is sent as its toString() text.
        return serverInterface.createService(PhoneVerificationApi.class)
                .requestAuthCode(new RequestCodeDto(phoneNumber, token, countryName, authProvider.toString()))
                .map(CodeStatusDto::isResult);
    }

    public Single<PhoneVerifyDto> checkOtp(String phoneNumber, String otpCode, String token){
        return serverInterface.createService(PhoneVerificationApi.class)
                .submitAuthCode(new AuthStatusDto(phoneNumber, otpCode, token));
    }
}
