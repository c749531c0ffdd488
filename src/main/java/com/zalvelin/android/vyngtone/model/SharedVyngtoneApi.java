/*
 * Declares the Retrofit endpoints for shared ringtones: asking a friend for a video, setting
 * personal media, reporting a sync, fetching new shared channels, querying sync status per
 * contact, and confirming a view. Each call returns an RxJava Observable that emits the parsed
 * response. Request and response bodies are the DTOs in the dto package, whose JSON keys come from
 * their Gson @SerializedName annotations.
 */
package com.zalvelin.android.vyngtone.model;

import com.zalvelin.android.home.channel.model.ChannelApiResponse;
import com.zalvelin.android.home.gallery_updated.model.AddMediaDto;
import com.zalvelin.android.vyngtone.model.dto.AskFriendForSharedVyngtoneDto;
import com.zalvelin.android.vyngtone.model.dto.GetNewSharedRingtonesResponseDto;
import com.zalvelin.android.vyngtone.model.dto.SharedRingtoneSyncResponseDto;
import com.zalvelin.android.vyngtone.model.dto.SharedRingtoneSyncedDto;
import com.zalvelin.android.vyngtone.model.dto.SharedVideoViewDto;
import com.zalvelin.android.vyngtone.model.dto.SyncStatusDto;
import com.zalvelin.android.vyngtone.model.dto.SyncStatusResponseDto;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface SharedVyngtoneApi {

    /**
     * The response is typed as Object, so any JSON body is accepted and no fields are bound for
     * the caller.
     */
    @POST("media/shared/request")
    Observable<Object> askFriendForSharedVyngtone(@Body AskFriendForSharedVyngtoneDto askFriendForSharedVyngtoneDto);


    @POST("shared/set")
    Observable<ChannelApiResponse> setPersonalMedia(@Body AddMediaDto addMediaDto);


    @POST("shared/synced")
    Observable<SharedRingtoneSyncResponseDto> notifyRingtoneSynced(@Body SharedRingtoneSyncedDto contactVideoTimestampSyncDto);


    @GET("shared/channels")
    Observable<GetNewSharedRingtonesResponseDto> getNewSharedRingtones();


    @POST("shared/status")
    Observable<SyncStatusResponseDto> getSyncStatus(@Body SyncStatusDto syncStatusDto);



    /**
     * Response<Void> gives the caller the HTTP status and headers without parsing a body.
     */
    @POST("shared/video-view-confirmation")
    Observable<Response<Void>> sendVideoViewConfirmation(@Body SharedVideoViewDto sharedVideoViewDto);


}
