/*
 * Retrofit interface for the channel and media endpoints; each call returns an RxJava Observable
 * that sends its request when subscribed. The four getMediaForChannel overloads hit the same path
 * and differ only in which query parameters (limit, sort, page) they add. Methods that take
 * userCredentials send it as the Authorization header, and the others send no such header.
 */
package com.zalvelin.android.home.channel.model;

import com.zalvelin.android.home.channel.model.dto.CreateChannelDto;
import com.zalvelin.android.home.channel.model.dto.FlagVideoDto;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Package-private, so only classes in this package can create a service from it.
 */
interface ChannelsApi {

    String SORT_ORDER_BY_DATE = "date";
    String SORT_ORDER_BY_VALUE = "value";

    @GET("media/channel/{channelId}")
    Observable<ChannelApiResponse> getMediaForChannel(
            @Path("channelId") String channelId
    );

    @GET("media/channel/{channelId}")
    Observable<ChannelApiResponse> getMediaForChannel(
            @Path("channelId") String channelId,
            @Query(value = "limit") int limit
    );

    @GET("media/channel/{channelId}")
    Observable<ChannelApiResponse> getMediaForChannel(
            @Path("channelId") String channelId,
            @Query(value = "sort") String sort
    );

    /**
     * Limit and page are sent in parameter order; for example, limit 20 and page 2 request
     * media/channel/{channelId}?limit=20&page=2.
     */
    @GET("media/channel/{channelId}")
    Observable<ChannelApiResponse> getMediaForChannel(
            @Path("channelId") String channelId,
            @Query(value = "limit") int limit,
            @Query(value = "page") int page
    );

    @POST("media/channel")
    Observable<CreateChannelApiResponse> createChannel(
            @Header("Authorization") String userCredentials,
            @Body CreateChannelDto createChannelDto
    );


    @GET("media/channels")
    Observable<ChannelsApiResponse> getChannels();

    @GET("media/media/{mediaId}")
    Observable<MediaApiResponse> getMedia(@Header("Authorization") String userCredentials, @Path("mediaId") String mediaId);

    /**
     * A raw ResponseBody is returned, so the caller gets the body without it being mapped to a
     * response type.
     */
    @DELETE("media/media/{mediaId}")
    Observable<ResponseBody> deleteMedia(@Header("Authorization") String userCredentials, @Path("mediaId") String mediaId);

    @POST("satellite/flagvideo")
    Observable<ResponseBody> flagVideo(@Body FlagVideoDto flagVideoDto);
}
