/*
 * Declares the remote endpoint that uploads contact numbers and returns the sync response.
 */
package com.zalvelin.android.contacts.model;

import com.zalvelin.android.contacts.model.dto.ContactNumbersDto;
import com.zalvelin.android.contacts.model.dto.ContactsSyncResponseDto;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ContactsApi {
    /**
     * Retrofit resolves this relative path against its base URL.
     */
    @POST("satellite/contacts")
    Observable<ContactsSyncResponseDto> saveContacts(@Body ContactNumbersDto dto);
}
