/*
 * Declares Retrofit endpoints for reporting media events: set, share and like are PUTs keyed by
 * media id, and viewed videos are POSTed as a body with an explicit Authorization header. Each
 * returns Response<Void>, so callers can check the HTTP status when there is no body.
 */
package com.zalvelin.android.home.channel.share;

import com.zalvelin.android.video.model.VideoViewedDto;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface PublicMediaApi {

    @PUT("media/media/set/{mediaId}")
    Observable<Response<Void>> notifyMediaSet(@Path("mediaId") String mediaId);

    @PUT("media/share/{mediaId}")
    Observable<Response<Void>> notifyMediaShared(@Path("mediaId") String mediaId);

    @PUT("media/media/like/{mediaId}")
    Observable<Response<Void>> likeVideo(@Path("mediaId") String mediaId);

    /**
     * The leading slash makes this path resolve from the server root rather than under the base
     * URL's path, unlike the relative paths above.
     */
    @POST("/api/v2/media/view")
    Observable<Response<Void>> sendViewedVideos(@Header("Authorization") String token,
                                                 @Body VideoViewedDto videoViewedDto);
}
