/*
 * Retrofit declarations for the media endpoints. Each POST returns an RxJava Observable. Three of
 * them decode the reply into ContentResponse, while copyMediaToPublic puts the media id into the
 * URL path and leaves its reply untyped as Object.
 */
package com.zalvelin.android.home.gallery_updated.gallerySave.uploadVideoUtils;

import com.zalvelin.android.home.channel.setringtone.CopyMediaDto;
import com.zalvelin.android.home.gallery_updated.model.CreateLocalMediaDto;
import com.zalvelin.android.home.gallery_updated.model.CreateMediaDto;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface UploadVideoApi {

    @POST("media/media/new")
    Observable<ContentResponse> createMedia(@Body CreateMediaDto createMediaDto);

    @POST("media/custom/new")
    Observable<ContentResponse> createLocalMedia(@Body CreateLocalMediaDto createLocalMediaDto);

    @POST("media/custom/copy")
    Observable<ContentResponse> copyExistingMedia(@Body CopyMediaDto copyMediaDto);

    @POST("media/media/copy-to-my-public/{mediaId}")
    Observable<Object> copyMediaToPublic(@Path("mediaId") String mediaId);

}
