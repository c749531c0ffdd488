/*
 * Declares a Retrofit POST to satellite/installation whose body is any string-keyed map, with the
 * parsed RecordInstallResponseDto delivered through an RxJava Observable.
 */
package com.zalvelin.android.device.model;

import com.zalvelin.android.device.model.dto.RecordInstallResponseDto;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DeviceDataApi {

    @POST("satellite/installation")
    Observable<RecordInstallResponseDto> postInstallation(@Body Map<String, Object> body);
}
